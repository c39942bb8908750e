/*
 * Shows hotel lock doors from an activity-scoped HotelViewModel in a bottom sheet: the first home
 * door as a tappable label and the inner doors in a two-column grid. Tapping a door shows an
 * unlocking dialog. It then asks for BLE permission, checks that Bluetooth is on and asks for
 * location permission. Only after that does it authenticate through AuthManager and send an
 * open-lock command through HxjImplBleManage. Auth and unlock callbacks are acted on only when
 * their MAC matches tempLockMac, the last tapped lock, compared case-insensitively; results appear
 * as toasts and close the loading dialog.
 */
package com.alvalix.smart.hxj3_0.ui.home.homehotel

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.hxjblinklibrary.blinkble.entity.Response
import com.example.hxjblinklibrary.blinkble.entity.reslut.HxBLEUnlockResult
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenLockAction
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback
import com.example.hxjblinklibrary.blinkble.profile.data.common.HxbleError
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode
import com.example.hxjblinklibrary.blinkble.scanner.HxjScanner
import com.example.hxjblinklibrary.blinkble.utils_2.Utils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvalix.smart.R
import com.alvalix.smart.activity.BaseActivity
import com.alvalix.smart.activity.SystemPermissionsHelper
import com.alvalix.smart.databinding.FragmentHotelRoomListDialogListDialogBinding
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage
import com.alvalix.smart.hxj3_0.common.AuthManager
import com.alvalix.smart.util.ToastUtil
import com.talrilia.smart.bo.HotelLockInfo
import com.tbruyelle.rxpermissions3.RxPermissions

class HotelRoomListDialogFragment : BottomSheetDialogFragment(),SystemPermissionsHelper {

    companion object {

        const val TAG = "HotelListDialogFragment"
        const val ARG_ITEM_COUNT = "item_count"

        /**
         * Stores the count in the fragment arguments bundle under ARG_ITEM_COUNT, where Android
         * keeps it across fragment recreation.
         */
        fun newInstance(itemCount: Int): HotelRoomListDialogFragment =
            HotelRoomListDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_ITEM_COUNT, itemCount)
                }
            }
    }

    private lateinit var binding: FragmentHotelRoomListDialogListDialogBinding

    private var rxPermissions: RxPermissions?=null

    /**
     * Creates one RxPermissions bound to this fragment on first access and returns the same
     * instance for every later permission request.
     */
    private val currentRxPermission: RxPermissions
        get() {
            if (rxPermissions==null){
                rxPermissions=RxPermissions(this@HotelRoomListDialogFragment)
            }
            return rxPermissions!!
        }

    private val hxjScanner = HxjScanner()



    private lateinit var viewModel : HotelViewModel


    private lateinit var innerDoorAdapter : InnerDoorAdapter
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHotelRoomListDialogListDialogBinding.inflate(layoutInflater)
        return binding.root
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ViewModel comes from the host activity's store, so this dialog sees door lists the
        // activity already holds; the fragment must be attached for the cast to succeed.
        viewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(HotelViewModel::class.java)
        // Both lists are read once as current values, so door changes made after the sheet opens
        // are not shown.
        val innerDoor: List<HotelLockInfo>? = viewModel.innerDoor.value
        val homeDoor = viewModel.homeDoor.value
        innerDoorAdapter = InnerDoorAdapter(innerDoor)

        // Set the adapter
        with(binding.list) {
            val gridLayoutManager = GridLayoutManager(this@HotelRoomListDialogFragment.context, 2)
            layoutManager =  gridLayoutManager
            if (innerDoor != null) {
                // A lone inner door spans both grid columns, so it fills its row; with two or
                // more, each takes one column, so three doors give rows of 2 and 1.
                innerDoorAdapter.setSpanSizeLookup { gridLayoutManager1: GridLayoutManager?, position: Int ->
                    if (innerDoor.size <= 1) {
                        2
                    } else {
                        1
                    }
                }
            }
            adapter = innerDoorAdapter
        }
        // A null home-door list leaves the home-door label without text or a click listener.
        if (homeDoor != null) {
            initHomeDoor(homeDoor)
        }
        initListener()
    }

    private fun initHomeDoor(homeDoor: List<HotelLockInfo>) {
        // Only the first home door is used; an empty list leaves the label untouched and not
        // clickable.
        if (homeDoor.isNotEmpty()){
            binding.imageTextHomeDoor.text = homeDoor[0].lockName
            binding.imageTextHomeDoor.setOnClickListener {
                openLock(homeDoor[0])
            }
        }
    }

    private fun initListener(){
        innerDoorAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as HotelLockInfo
            openLock(item)
        }

        binding.imageViewClose.setOnClickListener {
            dismiss()
        }


    }

    private fun openLock(hotelLockInfo: HotelLockInfo) {
        // The loading dialog is shown before any permission prompt, and only the auth and unlock
        // callbacks in open dismiss it.
        if (activity!=null){
            (activity as BaseActivity).showDialogNow(getString(R.string.unlocking))
        }
        openDevice(hotelLockInfo)
    }


    private fun openDevice(lockInfo: HotelLockInfo) {
        // Permission checks are nested: the location request starts only from the BLE-permission
        // success callback, and the BLE session starts only from the location success callback.
        requestBLEPermission(
            currentRxPermission,activity as BaseActivity,object :
                FunCallback<String> {
                override fun onResponse(response: Response<String>?) {
                    // If Bluetooth is off at this point, the flow ends here and no auth or unlock
                    // is attempted.
                    if (!Utils.isBleEnabled()) {
                        if (activity!=null)
                            (activity as BaseActivity).dismissDialog()
                        if (context!=null)
                            ToastUtil.show(getString(R.string.ble_disable))
                        return
                    }
                    requestLocationPermission(
                        currentRxPermission,
                        activity as BaseActivity,
                        object : FunCallback<String> {
                            override fun onResponse(response: Response<String>?) {
                                Log.e(TAG,"开始扫描"+lockInfo.lockMac)
                                // The BLE manager is looked up from the activity context each time
                                // a door is opened.
                                val instance = HxjImplBleManage.getInstance(activity as Context?)
                                open(lockInfo,instance)
                            }
                            override fun onFailure(t: Throwable?) {
                                if (activity!=null)
                                    (activity as BaseActivity).dismissDialog()
                                t?.message?.let { ToastUtil.show(it) }
                            }
                        })
                }

                override fun onFailure(t: Throwable?) {
                    if (activity!=null)
                        (activity as BaseActivity).dismissDialog()
                    t?.message?.let { ToastUtil.show(it) }
                }
            }
        )
    }

    /**
     * Overwritten on every tap. A callback still arriving for an earlier lock fails the MAC
     * comparisons below and is ignored, so only the last tapped door can report a result.
     */
    var tempLockMac=""
    fun open(lockInfo: HotelLockInfo, instance: HxjImplBleManage) {
        // 1: 执行鉴权 请求  2:鉴权结果匹配当前锁，请求开锁  3: 开锁结果 ，断开连接
        tempLockMac=lockInfo.lockMac
        // Authenticates with the lock's protocol version and MAC; onAuth may carry an action for a
        // different MAC, which is why it is checked before unlocking.
        AuthManager.auth(
            lockInfo.bleProtocolVer,
            lockInfo.lockMac,
            object : AuthManager.AuthAction {
                override fun onAuth(authAction: BlinkyAuthAction) {
                    if (authAction.mac?.equals(tempLockMac,true) == true){
                        // 开锁
                        val openLockAction = OpenLockAction()
                        // The unlock request reuses the auth result as its base and takes the key
                        // start time from the auth begin time.
                        openLockAction.baseAuthAction = authAction
                        openLockAction.aPPKeyStartTime = authAction.beginTime
                        Log.d(TAG, "鉴权结果$openLockAction")

                        instance.openLock(openLockAction, object : FunCallback<HxBLEUnlockResult?> {
                            override fun onResponse(response: Response<HxBLEUnlockResult?>) {
                                // The unlock response must also name the current lock, again
                                // compared without regard to case, before any toast or dismissal
                                // happens.
                                if (response.lockMac?.equals(tempLockMac,true)==true){
                                    Log.e(TAG,"onResponse:"+response.body())
                                    // 开锁结果
                                    if (context!=null){
                                        // StatusCode.parse turns the numeric response code into
                                        // the message text shown to the user.
                                        ToastUtil.show(StatusCode.parse(response.code(), context!!))
                                    }
                                    if (activity!=null)
                                        (activity as BaseActivity).dismissDialog()
                                    // 开锁后关闭连接
                                    instance.disConnectBle(null)
                                }
                            }

                            override fun onFailure(throwable: Throwable) {
                                // Only HxbleError failures carrying the current lock's MAC are
                                // reported; any other throwable leaves the loading dialog open.
                                if (throwable is HxbleError && throwable.lockMac?.equals(tempLockMac,true) == true) {
                                    if (activity!=null)
                                        (activity as BaseActivity).dismissDialog()
                                    ToastUtil.show(getString(R.string.ble_connect_failed) + throwable.message)
                                }
                            }
                        })
                    }
                }

                // Auth failure has no MAC check: it always closes the loading dialog and shows the
                // message AuthManager supplied.
                override fun onAuthFail(commonToast: String, statusCode: Int) {
                    if (activity!=null)
                        (activity as BaseActivity).dismissDialog()
                    ToastUtil.show(commonToast)


                }
            })



    }

    /**
     * Lists inner doors using the shared BaseQuickAdapter item layout; clicks are handled through
     * the item click listener set in initListener.
     */
    class InnerDoorAdapter(data: List<HotelLockInfo>?) :BaseQuickAdapter<HotelLockInfo,BaseViewHolder>(R.layout.fragment_hotel_room_list_dialog_list_dialog_item,data),Function2<GridLayoutManager, Int, Int> {

        override fun convert(holder: BaseViewHolder, item: HotelLockInfo) {
            // Each cell shows only the lock name; tapping the cell opens that lock.
            holder.setText(R.id.button_inner_home,item.lockName)
        }

        override fun invoke(
            layoutManager: GridLayoutManager,
            position: Int
        ): Int {
            return 0
        }

    }


}
