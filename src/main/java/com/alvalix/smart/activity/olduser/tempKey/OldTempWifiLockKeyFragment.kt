/*
 * Collects a start time and the admin password for a lock, asks OldTempWifiLockViewModel for a
 * temporary password, and shows the result in a PassWordItemListDialogFragment. The lock record
 * arrives in the arguments Bundle written by newInstance and is read in onCreateView.
 * onViewCreated registers the observer before any click can call makePwd, so no result posted to
 * the LiveData is missed. The shared field time is either fixed to now or set by the date picker,
 * and the same value goes both into the password and into the result sheet.
 */
package com.alvalix.smart.activity.olduser.tempKey

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.alvalix.smart.R
import com.alvalix.smart.databinding.OldTempWifiKeyLayoutBinding
import com.alvalix.smart.util.HideUtil
import com.talrilia.smart.bo.DoorLockInfo
import com.talrilia.smart.util.TimeUtils
import java.util.Calendar

class OldTempWifiLockKeyFragment : AppCompatDialogFragment() {
    /**
     * Scoped to this fragment, so the generated-password LiveData lives as long as the fragment
     * rather than the activity.
     */
    private val homeViewModel: OldTempWifiLockViewModel by lazy {
        ViewModelProvider(this).get(OldTempWifiLockViewModel::class.java)
    }
    /**
     * Start time in epoch milliseconds; 0 means nothing has been chosen yet, and generation stays
     * blocked until it changes.
     */
    private var time: Long = 0


    private lateinit var binding: OldTempWifiKeyLayoutBinding
    private lateinit var doorLockInfo: DoorLockInfo
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The cast throws when this argument is absent, so the fragment must be created through
        // newInstance.
        doorLockInfo = arguments?.getSerializable("homePageDoorLookInfo") as DoorLockInfo
        binding = OldTempWifiKeyLayoutBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observerData()
        initListener()
        initViews()
    }

    private fun initViews() {
        binding.etAdminPwd.isFocusable = true
        binding.etAdminPwd.isFocusableInTouchMode = true
        binding.etAdminPwd.requestFocus();
        binding.etAdminPwd.rightEditText.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        binding.etAdminPwd.rightEditText.setEms(10)
        binding.etAdminPwd.rightEditText.inputType = InputType.TYPE_CLASS_NUMBER
        HideUtil.init(activity!!)
        // Bit 8 of lockConfig decides whether the lock takes a chosen start time. For example,
        // 0x0100 shifts to 0x01 and shows the picker row, while 0x00FF shifts to 0x00, hides the
        // row and fixes the start to now.
        if (((doorLockInfo.lockConfig.toInt() shr 8) and 0x01) == 0x01) {
            binding.ciSelectTime.visibility = View.VISIBLE
        } else {
            binding.ciSelectTime.visibility = View.GONE
            time = TimeUtils.getNowMills()
        }
    }

    private fun initListener() {
        binding.buttonGenerate.setOnClickListener {
            // This branch can only be reached when the picker row is visible and no date has been
            // confirmed yet.
            if (time == 0L) {
                Toast.makeText(
                    context,
                    R.string.select_start_time,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (TextUtils.isEmpty(binding.etAdminPwd.rightText)) {
                Toast.makeText(
                    context,
                    R.string.doorlock_admin_password_hint,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // The ViewModel posts the formatted result to text, and observerData turns that
                // into the result sheet.
                homeViewModel.makePwd(binding.etAdminPwd.rightText.toString(), time)
            }
        }
        binding.ciSelectTime.setOnClickListener {
            HideUtil.hideSoftInput(activity!!, binding.ciSelectTime.windowToken)
            showDatePicker()
        }
    }

    /**
     * 监听密码的结果
     */
    private fun observerData() {
        // Each posted password opens a new bottom sheet on the activity's fragment manager. The
        // sheet carries the current time value, which is the same start that makePwd just encoded.
        homeViewModel.text.observe(viewLifecycleOwner) {
            val itemDialogFragment = PassWordItemListDialogFragment.getInstance(it,time)
            activity?.supportFragmentManager?.beginTransaction()?.add(itemDialogFragment, "1")
                ?.commit()

        }
    }

    /**
     * 显示时间选择框
     */

    private fun showDatePicker() {
        val selectedDate = Calendar.getInstance() //系统当前时间

        // The picker's range runs from the present moment to ten years ahead.
        val endDate = Calendar.getInstance()
        endDate.add(Calendar.YEAR, 10)

        val pvTime =
            TimePickerBuilder(activity) { date, v ->
                if (TimeUtils.getTimeSpanByNow(date!!.time, 60000) < 0) {
                    Toast.makeText(
                        activity,
                        R.string.old_temp_key_tips, Toast.LENGTH_SHORT
                    ).show();
                } else {
                    time = date!!.time
                    showTimeView(date!!.time)
                }
            }
                .setRangDate(selectedDate, endDate)
        // The flags stand for year, month, day, hour, minute and seconds, so every column except
        // seconds is shown.
        pvTime.setType(booleanArrayOf(true, true, true, true, true, false))

        pvTime.setLabel(
            getString(R.string.year),
            getString(R.string.month),
            getString(R.string.day),
            getString(R.string.hour),
            getString(R.string.minute),
            getString(R.string.sec)
        )
        pvTime.setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.confirm))
        pvTime.build().show()
    }

    /**
     * 赋值显示时间
     */
    private fun showTimeView(time: Long) {
        binding.ciSelectTime.rightTextView.setText(TimeUtils.millis2StringShort(time))
    }

    /**
     * 隐藏键盘
     */
    private fun hideSoftInput(view: View) {
        // A view without a window token is not attached to a window, so there is no keyboard to
        // hide and nothing is done.
        if (view.windowToken != null) {
            val inputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    companion object {
        /**
         * Stores the lock record as a Serializable argument under the key that onCreateView reads
         * back, so it survives fragment recreation.
         */
        @JvmStatic
        fun newInstance(mHomePageDoorLookInfo: DoorLockInfo):
                OldTempWifiLockKeyFragment {
            val fragment = OldTempWifiLockKeyFragment()
            val bundle = Bundle()
            bundle.putSerializable("homePageDoorLookInfo", mHomePageDoorLookInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
