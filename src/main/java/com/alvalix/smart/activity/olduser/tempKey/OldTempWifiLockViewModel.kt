/*
 * Turns an admin password and a start time into a 13-digit temporary password published through
 * text. The start becomes a count of minutes since 2000-01-01, packed into five bytes. The
 * password is BCD-packed and folded into four bytes, from which JniCaller derives a key. Two
 * TES_Encrypt passes then scramble the bytes before they are printed in decimal.
 */
package com.alvalix.smart.activity.olduser.tempKey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.teslibrary.JniCaller
import com.alvalix.smart.util.EncodeUtil
import com.talrilia.smart.util.TimeUtils
import java.util.Calendar

class OldTempWifiLockViewModel : ViewModel() {

    private val _text = MutableLiveData<String>()
    val text: LiveData<String> = _text


    fun makePwd(adminPwd: String, time: Long) {
        var tempPwd = getTimeSpanBytes(time)
        var pPasswd = EncodeUtil.str2Bcd(adminPwd, 6)
        // The XOR folds bytes 5 and 4 into bytes 0 and 1, so all six BCD bytes shape the four
        // bytes passed to calcKey.
        pPasswd!![0] = (pPasswd[0].toInt() xor pPasswd[5].toInt()).toByte()
        pPasswd[1] = (pPasswd[1].toInt() xor pPasswd[4].toInt()).toByte()
        val mKey = JniCaller().calcKey(pPasswd.copyOfRange(0, 4))
        run {
            // Keeps the bits of mKey[0] above its low nibble and ORs them into byte 3, whose low
            // two bits hold minute bits 24-25; for example, an mKey[0] of 0xA5 adds 0xA0.
            tempPwd[3] = (tempPwd[3].toInt() or (mKey[0].toInt() and 0x0F.inv())).toByte()
        }
        tempPwd[4] = mKey[7]
        // The first pass encrypts bytes 0-3; the second covers bytes 1-4 using those results, so
        // the key byte in slot 4 gets mixed in and bytes 1-3 are encrypted twice.
        var encrypted = JniCaller().TES_Encrypt(mKey, tempPwd.copyOfRange(0, 4))
        tempPwd[0] = encrypted[0]
        tempPwd[1] = encrypted[1]
        tempPwd[2] = encrypted[2]
        tempPwd[3] = encrypted[3]
        encrypted = JniCaller().TES_Encrypt(mKey, tempPwd.copyOfRange(1, 5))
        tempPwd[1] = encrypted[0]
        tempPwd[2] = encrypted[1]
        tempPwd[3] = encrypted[2]
        tempPwd[4] = encrypted[3]
        // Ten digits for the first four bytes plus three for the last byte make 13 digits, grouped
        // 4-3-3-3; for example, 0000012345 and 007 become 0000 012 345 007.
        var p1 = String.format("%010d", EncodeUtil.bytes2long(tempPwd.copyOfRange(0, 4)))
        var p2 = String.format("%03d", tempPwd.last().toInt() and 0xff)
        var text = "$p1$p2"

        text = "${text.subSequence(0,4)} ${text.subSequence(4,7)} ${text.subSequence(7,10)} ${text.subSequence(10,13)}"

        _text.value =text

    }

    private fun getTimeSpanBytes(time: Long): ByteArray {
        val instance = Calendar.getInstance()
        // The reference point is 2000-01-01 00:00:00 in the default time zone; Calendar months are
        // zero-based, so 0 means January.
        instance.set(2000, 0, 1, 0, 0, 0)
        instance.set(Calendar.MILLISECOND, 0)
        val timeSpan: Long = TimeUtils.getTimeSpan(
            time,
            instance.timeInMillis,
            60000
        ) //计算的分钟数
        // Low byte first. Only 26 bits of the minute count are kept, because byte 3 is masked to
        // its low two bits, and byte 4 stays 0 for makePwd to fill.
        return byteArrayOf(
            timeSpan.toInt().toByte(),
            (timeSpan shr 8).toInt().toByte(),
            (timeSpan shr 16).toInt().toByte(),
            ((timeSpan shr 24).toInt().toByte().toInt() and 3).toByte(),
            0
        )


    }



}
