/*
 * Shows a bottom sheet grid of the floors in a hotel lift record passed in through the arguments,
 * and sends the chosen floor to the lift over Bluetooth. onViewCreated reads the record, builds
 * the three-column grid and wires the clicks. A tap on a floor, or a record with exactly one
 * floor, leads to goLiftNumber. That method shows a progress dialog on the host activity,
 * authorises against the record's lock MAC, then sends the building code, floor number and NTP
 * time. Each ending (auth failure, or a failure or response from the matching MAC) dismisses the
 * dialog and shows a message, and the Bluetooth link is dropped on a response and again when the
 * fragment is destroyed.
 */
package com.alvalix.smart.hxj3_0.ui.home.homehotel

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.hxjblinklibrary.blinkble.entity.Response
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction
import com.example.hxjblinklibrary.blinkble.entity.requestaction.LiftGoNumberAction
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback
import com.example.hxjblinklibrary.blinkble.profile.data.common.HxbleError
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvalix.smart.R
import com.alvalix.smart.activity.BaseActivity
import com.alvalix.smart.databinding.FragmentHotelLiftFloorDialogListDialogBinding
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage
import com.alvalix.smart.hxj3_0.common.AuthManager
import com.alvalix.smart.util.ToastUtil
import com.talrilia.smart.bo.HotelLiftFloorInfo
import com.talrilia.smart.bo.HotelLiftFloorInfo.FloorInfo
import com.talrilia.smart.core.NtpTimeInstance

/**
 * 楼层列表弹窗
 */

class HotelLiftFloorDialogFragment : BottomSheetDialogFragment() {

    private lateinit var innerDoorAdapter: InnerDoorAdapter

    /**
     * Floor record taken from the arguments in onViewCreated; every other member reads it, so
     * nothing that uses it may run before that step.
     */
    private lateinit var mLiftFloorInfo: HotelLiftFloorInfo
    private lateinit var binding: FragmentHotelLiftFloorDialogListDialogBinding
    private lateinit var viewModel: HotelViewModel

    /**
     * MAC of the lock the current request targets; callbacks carrying a different MAC, compared
     * ignoring case, do not end this flow.
     */
    var tempMac = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHotelLiftFloorDialogListDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to the host activity, so the activity must implement
        // ViewModelStoreOwner.
        viewModel = ViewModelProvider(activity as ViewModelStoreOwner)[HotelViewModel::class.java]
        // The cast accepts no null, so the sheet must be built through newInstance, which puts the
        // record under LIFT_FLOOR_INFO.
        mLiftFloorInfo = arguments?.getSerializable(LIFT_FLOOR_INFO) as HotelLiftFloorInfo
        initView()
        initListener()
    }

    private fun initView() {
        innerDoorAdapter = InnerDoorAdapter(mLiftFloorInfo.floorList)
        // Three columns per row; with a single floor the span lookup below gives that item all 3
        // spans so it fills the row, otherwise each floor takes 1 span.
        binding.list.layoutManager = GridLayoutManager(context, 3)
        // 只有一层时占满一整行
        innerDoorAdapter.setSpanSizeLookup { gridLayoutManager, position -> if (mLiftFloorInfo.floorList.size == 1) 3 else 1 }
        binding.list.adapter = innerDoorAdapter
        // The empty layout replaces the grid when floorList has no items.
        innerDoorAdapter.setEmptyView(
            R.layout.lift_list_empty,
            binding.list.parent as ViewGroup
        )
        Log.d(TAG, "initView() called$mLiftFloorInfo")
        // 只有一层时 直接进入电梯
        if (mLiftFloorInfo.floorList.size == 1) {
            val floorCode = mLiftFloorInfo.floorList[0].floorCode
            // floorCode is parsed as an Int here and in the click listener, so it must hold a
            // whole number; for example "12" sends floor 12.
            goLiftNumber(floorCode.toInt())
        }
    }

    private fun initListener() {
        // Clicks come only from the button registered in convert, and position indexes the
        // adapter's data, which is the same floorList.
        innerDoorAdapter.setOnItemChildClickListener { adapter, view, position ->
            val floorInfo: FloorInfo =
                adapter.data[position] as FloorInfo
            val floorId = floorInfo.floorCode
            goLiftNumber(floorId.toInt())
        }
        binding.imageViewClose.setOnClickListener { view -> dismiss() }
    }

    private fun goLiftNumber(floorId: Int) {
        (activity as BaseActivity?)!!.showDialogNow(getString(R.string.show_go_floor_content, floorId))
        // Set before auth starts so the callbacks below can match replies against this request's
        // lock.
        tempMac = mLiftFloorInfo.lockMac
        AuthManager.auth(25, mLiftFloorInfo.lockMac, object : AuthManager.AuthAction {
            override fun onAuth(authAction: BlinkyAuthAction) {
                val action = LiftGoNumberAction()
                action.baseAuthAction = authAction
                action.buildingID = mLiftFloorInfo.buildingCode
                action.floorID = floorId
                // systemTime is whole seconds: an NTP time of 12,345,678 ms becomes 12,345 by
                // integer division.
                action.systemTime = NtpTimeInstance.getInstance().ntpTimeMillis / 1000
                HxjImplBleManage.getInstance(activity)
                    .liftGoNumber(action, object : FunCallback<Any> {
                        override fun onFailure(throwable: Throwable) {
                            // Only an HxbleError whose lockMac matches tempMac ends the flow in
                            // this branch.
                            if (throwable is HxbleError) {
                                val errorLockMac = throwable.lockMac
                                if (errorLockMac != null && errorLockMac.equals(
                                        tempMac,
                                        true
                                    )
                                ) {
                                    //流程结束
                                    (activity as BaseActivity?)?.dismissDialog()
                                    ToastUtil.show(throwable.message)
                                }
                            }
                        }

                        override fun onResponse(response: Response<Any>?) {
                            val responseLockMac = response?.lockMac
                            // Replies from another lock are ignored; the match ignores case, so
                            // aa:bb and AA:BB agree.
                            if (responseLockMac != null && responseLockMac.equals(tempMac, true)) {
                                //流程结束
                                (activity as BaseActivity?)?.dismissDialog()
                                // The link is released once the lift has answered, and then the
                                // reply's code is turned into text by StatusCode.parse.
                                HxjImplBleManage.getInstance(context).disConnectBle(null)
                                if (context != null) response?.let {
                                    Toast.makeText(
                                        context,
                                        StatusCode.parse(it.code(), context),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }
                        }
                    })
            }

            // Auth failure ends the flow before any lift command is sent; only the supplied
            // message is shown.
            override fun onAuthFail(commonToast: String, statusCode: Int) {
                //流程结束
                (activity as BaseActivity?)?.dismissDialog()
                ToastUtil.show(commonToast)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects whether or not a request finished, since the response path disconnects only
        // when a matching reply arrives.
        HxjImplBleManage.getInstance(context).disConnectBle(null)
    }

    class InnerDoorAdapter(data: ArrayList<FloorInfo>) :
        BaseQuickAdapter<FloorInfo, BaseViewHolder>(
            R.layout.fragment_hotel_lift_floor_dialog_list_dialog_item,
            data
        ) {

        override fun convert(holder: BaseViewHolder, item: FloorInfo) {
            // The label falls back to the floor code when floorName is null or empty; for example,
            // an empty name with code 5 shows "5".
            if (!TextUtils.isEmpty(item.floorName)) {
                holder.setText(R.id.button_inner_home, item.floorName.toString())
            } else {
                holder.setText(R.id.button_inner_home, "" + item.floorCode)
            }
            // Registering this child click is what makes the listener in initListener fire for the
            // button.
            holder.addOnClickListener(R.id.button_inner_home)
        }
    }


    companion object {
        const val TAG = "HotelLiftFragment"
        const val LIFT_FLOOR_INFO = "liftFloorInfo"
        /**
         * Builds the sheet with the record stored under LIFT_FLOOR_INFO, which onViewCreated
         * requires.
         */
        fun newInstance(liftFloorInfo: HotelLiftFloorInfo): HotelLiftFloorDialogFragment {
            val fragment = HotelLiftFloorDialogFragment()
            val args = Bundle()
            args.putSerializable(LIFT_FLOOR_INFO, liftFloorInfo)
            fragment.arguments = args
            return fragment
        }
    }
}
