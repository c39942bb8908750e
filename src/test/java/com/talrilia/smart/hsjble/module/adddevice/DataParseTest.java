package com.talrilia.smart.hsjble.module.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talrilia.smart.hsjble.module.data.DnaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The binary DNA of a lock being added: each TLV value reaches DnaInfo as the hex text BleJoinUp
 * parses back, unknown tags are skipped and a record running past the end stops the walk.
 */
@RunWith(RobolectricTestRunner.class)
public class DataParseTest {

    @Test
    public void dnaRecordsBecomeHexText() {
        byte[] dna = {
                7, 1, (byte) 0xAA, (byte) 0xBB, (byte) 0xCC, 0x01, 0x02, 0x03,   // mac
                2, 6, 0x0A,                                                      // protocol version
                5, 4, 'V', '1', '.', '2',                                        // hardware version
                3, 0x7F, 0x01, 0x02,                                             // unknown tag
                3, 7, 0x01, 0x2C,                                                // command set
                5, 18, 0x00, 0x00, 0x01, 0x1F,                                   // project id
                9, 9, 0x01,                                                      // runs past the end
        };
        DnaInfo info = DataParse.dnaBytesToBean(dna);

        assertEquals("aabbcc010203", info.getMac().toLowerCase());
        assertEquals(10, Integer.parseInt(info.getProtocolVer(), 16));
        assertEquals("5631", info.getHardWareVer().substring(0, 4));
        assertEquals(300, Integer.parseInt(info.getAppCmdSets(), 16));
        assertEquals(287L, Long.parseLong(info.getProjectID(), 16));
        assertNull(info.getAuthorizedRoot());
    }
}
