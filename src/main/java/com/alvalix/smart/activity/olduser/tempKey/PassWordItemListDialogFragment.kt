/*
 * Shows a generated temporary password in a bottom sheet and lets the user copy or share it.
 * getInstance stores the password and start time as arguments, and onViewCreated reads them into
 * fields before anything calls getSharedText. That one message is used for the tips line, the
 * clipboard and the share intent alike.
 */
package com.alvalix.smart.activity.olduser.tempKey

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvalix.smart.R
import com.alvalix.smart.databinding.FragmentPassworditemDialogBinding
import com.talrilia.smart.util.TimeUtils

class PassWordItemListDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentPassworditemDialogBinding

    private lateinit var startTimeStr: String
    private lateinit var endTimeStr: String

    private var password: String? = null;
    private var startTime: Long = 0L;


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPassworditemDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        password = arguments?.getString("pwd")
        // A missing Bundle or a missing time key both leave startTime at 0.
        startTime = arguments?.getLong("time",0)?:0
        binding.tvPwd.setText(password)
        binding.tvTips1.setText(getSharedText())

        initEvent()
    }

    private fun initEvent() {

        binding.llShare2.setOnClickListener {
            intentShareText()
        }

        binding.llShare1.setOnClickListener {
            shareToClipboard()
        }
    }

    /**
     * 复制到剪切板
     */
    private fun shareToClipboard() {
        val clipboardManager = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has no label and holds the whole shared message, not just the password.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, getSharedText()))

        Toast.makeText(context, getString(R.string.already_copy_to_clipboard), Toast.LENGTH_SHORT).show()

    }


    private fun intentShareText() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, getSharedText())
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))

        }
        // The chooser starts only when some activity handles a text/plain ACTION_SEND, which
        // avoids an ActivityNotFoundException; otherwise a long toast says there is nothing to
        // share with.
        if (sendIntent.resolveActivity(activity!!.packageManager) != null) {
            startActivity(Intent.createChooser(sendIntent, context!!.getString(R.string.share)))
        } else {
            Toast.makeText(context, getString(R.string.no_share_chooser), Toast.LENGTH_LONG).show()
        }

    }


    /**
     * Fills the template with the app name, the password, the formatted start time, a fixed
     * validity of "10" plus the minute label, and the one-time label. The argument order must
     * match the placeholders in temp_password_shared_text.
     */
    private fun getSharedText(): CharSequence {

        return getString(
            R.string.temp_password_shared_text,
            getString(R.string.app_name), password,
            TimeUtils.millis2StringShort(startTime),
            "10"+getString(R.string.minute),
            getString(R.string.one_time)
        )
    }

    companion object {

        /**
         * The values go into arguments rather than fields, so they come back when the sheet is
         * recreated.
         */
        fun getInstance(pwd:String,time:Long) =
           PassWordItemListDialogFragment().apply {
            arguments = Bundle().apply {
                putString("pwd", pwd)
                putLong("time",time)


            }
        }
    }
}
