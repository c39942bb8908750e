/*
 * Shows a bottom sheet that fetches an elevator QR code for one lock and draws it as an image.
 * newInstance puts the lock ID and use type into the arguments bundle, and onViewCreated reads
 * them back, wires the buttons and starts the first request. getElevatorQRCode shows the loading
 * view and picks the API call by use type. Its callback hides loading, keeps the code on a zero
 * result or toasts the error, then calls updateContentView to choose between the image and the
 * retry button.
 */
package com.alvalix.smart.hxj3_0.ui.home.homehotel

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvalix.smart.data.ErrorMessage
import com.alvalix.smart.databinding.FragmentElevatorQrCodeBinding
import com.alvalix.smart.util.CreateImgQRCodeHelper
import com.alvalix.smart.util.ToastUtil
import com.talrilia.smart.api.AlvalixApi
import com.talrilia.smart.event.ElevatorQRCodeEvent

class ElevatorQrCodeDialogFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentElevatorQrCodeBinding
    private var lockId: Long = 0L
    /**
     * Overwritten from the arguments in onViewCreated; 1 selects the apartment request and 5 the
     * plain elevator request.
     */
    private var useType: Int = 5
    /**
     * Holds the last code returned with result 0; while it is empty, updateContentView shows the
     * retry button instead of the image.
     */
    private var qrCode: String = ""

    companion object {
        const val TAG = "ElevatorQrCodeDialogFragment"
        const val ARG_LOCK_ID = "lock_id"
        const val ARG_USE_TYPE = "use_type"

        /**
         * 创建电梯二维码Dialog实例
         * @param lockId 锁ID
         * @param useType 使用类型：1-公寓电梯二维码，5-电梯二维码（默认）
         * @return ElevatorQrCodeDialogFragment实例
         */
        fun newInstance(lockId: Long, useType: Int = 5): ElevatorQrCodeDialogFragment {
            // Values travel in the arguments bundle so onViewCreated can read them back from the
            // fragment itself.
            val fragment = ElevatorQrCodeDialogFragment()
            val args = Bundle()
            args.putLong(ARG_LOCK_ID, lockId)
            args.putInt(ARG_USE_TYPE,useType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentElevatorQrCodeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 获取传递的参数
        lockId = arguments?.get(ARG_LOCK_ID) as Long
        // Both casts rely on the keys that newInstance sets.
        useType = arguments?.get(ARG_USE_TYPE) as Int
        initView()
        initListener()
        getElevatorQRCode()
    }

    private fun startLoading(){
        binding.loadingView.visibility = View.VISIBLE
    }

    private fun stopLoading(){
        binding.loadingView.visibility = View.GONE
    }

    private fun updateContentView(){
        // A non-empty code hides retry and shows the tips and the image; otherwise only the retry
        // button is made visible.
        if (!TextUtils.isEmpty(qrCode)) {
            binding.retryBtn.visibility = View.GONE
            binding.scanQrCodeTips.visibility = View.VISIBLE
            binding.qrCodeImgView.visibility = View.VISIBLE
            CreateImgQRCodeHelper.setQRCodeImg(binding.qrCodeImgView,qrCode)
        }else{
            binding.retryBtn.visibility = View.VISIBLE
        }
    }
    private fun initView() {

    }

    private fun initListener() {
        binding.imageViewClose.setOnClickListener {
            dismiss()
        }

        // Both the retry button and a tap on the image hide retry and request a fresh code.
        binding.retryBtn.setOnClickListener {
            binding.retryBtn.visibility = View.GONE
            getElevatorQRCode()
        }

        binding.qrCodeImgView.setOnClickListener {
            binding.retryBtn.visibility = View.GONE
            getElevatorQRCode()
        }
    }

    private fun getElevatorQRCode() {
        startLoading()
        when (useType) {
            1 -> {
                AlvalixApi.getApartmentElevatorQRCode(lockId) { event ->
                    if (event is ElevatorQRCodeEvent) {
                        stopLoading()
                        // A zero result stores the returned code, so the image is drawn. Any other
                        // result shows the common error toast and leaves qrCode as it was.
                        if (event.result == 0) {
                            qrCode = event.qrCode
                        } else {
                            ToastUtil.show(ErrorMessage.getCommonToast(event))
                        }
                        updateContentView()
                    }
                }
            }
            // Same handling as the apartment branch, through the plain elevator request.
            5 -> {
                AlvalixApi.getElevatorQRCode(lockId) { event ->
                    if (event is ElevatorQRCodeEvent) {
                        stopLoading()
                        if (event.result == 0) {
                            qrCode = event.qrCode
                        } else {
                            ToastUtil.show(ErrorMessage.getCommonToast(event))
                        }
                        updateContentView()
                    }
                }
            }
        }
    }
}
