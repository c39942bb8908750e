/*
 * Builds record pages byte by byte with ByteBuffer, which is big-endian by default, and checks
 * what HxSyncRecordsParser.parseList makes of them. Each page starts with two header bytes
 * followed by fixed-size records. Records are 9 bytes in the short layout (time, type and a
 * four-byte payload) and 32 bytes in the long one. The short layout is parsed with arguments 0x15
 * and 0, the long one with 0x1F and 1. Results come back as typed models and a list of raw copies.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordDataResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordAddKeyModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordUnlockModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2BaseModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2UnlockModel;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

/** Record pages in both record formats, as the lock sends them in sync replies. */
@RunWith(RobolectricTestRunner.class)
public class HxSyncRecordsParserTest {

    @Test
    public void shortRecordsAreParsedWithTheirRawCopies() {
        // start number 7, an unlock by groups 3 and 4, an add of key 9 (type 2) by group 1
        ByteBuffer bb = ByteBuffer.allocate(2 + 9 + 9);
        // Two-byte page header with value 7; the records follow at offset 2.
        bb.putShort((short) 7);
        // Type 1, an unlock. Payload 0x00300400 splits into the 12-bit fields 0x003 and 0x004 plus
        // a final 0x00 byte, giving groups 3 and 4.
        bb.putInt(1700000000).put((byte) 1).putInt(0x00300400);
        // Type 3, an add. 0x00100902 splits into 0x001 (group 1), 0x009 (key 9) and 0x02 (key type
        // 2).
        bb.putInt(1700000060).put((byte) 3).putInt(0x00100902);

        // The buffer's whole array is parsed, 2 + 9 + 9 = 20 bytes, which holds exactly two short
        // records.
        LockRecordDataResult page = HxSyncRecordsParser.parseList(new HXData(bb.array()), 0x15, 0);

        // A page holding records reports more data; compare the empty page at the end.
        assertTrue(page.isMoreData());
        // Both 9-byte records are counted, so the header bytes were not read as a record.
        assertEquals(2, page.getLogNum());
        HXRecordUnlockModel unlock = (HXRecordUnlockModel) page.getLog1Array().get(0);
        // The unlock's two operating groups come from the first two 12-bit fields of the payload.
        assertEquals(3, unlock.getOperKeyGroupId1());
        assertEquals(4, unlock.getOperKeyGroupId2());
        assertEquals(1700000000L, unlock.getRecordTime());
        HXRecordAddKeyModel add = (HXRecordAddKeyModel) page.getLog1Array().get(1);
        assertEquals(1, add.getOperKeyGroupId());
        assertEquals(9, add.getAddLockKeyId());
        assertEquals(2, add.getKeyType());
        // The raw copy of the add record shows its payload as hex without leading zeros, so
        // 00100902 becomes 100902.
        assertEquals("100902", page.getLockLogV2List().get(1).getParsingContent());
        // A page with only the two header bytes and no records reports no more data.
        assertFalse(HxSyncRecordsParser.parseList(new HXData(new byte[]{0, 0}), 0x15, 1).isMoreData());
    }

    @Test
    public void longRecordsCarryKeysAndUnknownTypesKeepTheirHeader() {
        // The header is followed by two long records of 32 bytes each.
        ByteBuffer bb = ByteBuffer.allocate(2 + 32 + 32);
        bb.putShort((short) 0);
        // unlock: group1 5, type 1, id 12, 254 uses left; no second key; key 3 bytes 12 34 56
        bb.putInt(1700000100).put((byte) 1).put((byte) 2);
        // After the 4-byte time, type 1 and mode byte 2, the key block holds: group 5, key type 1,
        // id 12, 254 uses left, four zero bytes for the absent second key, length 3 and three key
        // bytes. 4 + 1 + 1 + 12 + 14 = 32.
        bb.put(new byte[]{5, 1, 12, (byte) 254, 0, 0, 0, 0, 3, 0x12, 0x34, 0x56}).put(new byte[14]);
        // Type 0x7E has no model of its own. 4 + 1 + 1 + 26 = 32, so the record still ends on the
        // boundary.
        bb.putInt(1700000200).put((byte) 0x7E).put((byte) 0).put(new byte[26]);

        LockRecordDataResult page = HxSyncRecordsParser.parseList(new HXData(bb.array()), 0x1F, 1);

        assertEquals(2, page.getLogNum());
        HXRecord2UnlockModel unlock = (HXRecord2UnlockModel) page.getLog2Array().get(0);
        assertEquals(5, unlock.getOperKeyGroupId1());
        assertEquals(12, unlock.getLockKeyId1());
        // The uses byte 0xFE is read unsigned, so it gives 254 rather than -2.
        assertEquals(254, unlock.getKey1RemainingTimes());
        // Three key bytes give a reported length of 6 and the string 123456, one pair of digits
        // per byte.
        assertEquals(6, unlock.getKeyLen1());
        assertEquals("123456", unlock.getKey1());
        // The mode is the byte right after the type.
        assertEquals(2, unlock.getOperMode());
        HXRecord2BaseModel other = page.getLog2Array().get(1);
        // An unknown type comes back as the plain base class, whose type and time can still be
        // read.
        assertEquals(HXRecord2BaseModel.class, other.getClass());
        assertEquals(0x7E, other.getRecordType());
        assertEquals(1700000200L, other.getRecordTime());
    }
}
