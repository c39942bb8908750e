/*
 * Keeps one lock's related locks and lift floor information in LiveData and splits the lock list
 * into three views by channel type. loadData fetches the lock list from the server, writes it to
 * the local store and publishes it, falling back to the stored copy on failure; loadDataFromDb
 * publishes only the stored copy. The three door lists are derived from hotelLockInfo, so every
 * assignment to it refreshes all of them. loadLiftData fills hotelLiftInfo and
 * hotelElevatorQRCodeEntry from one of two elevator requests chosen by useType.
 */
package com.alvalix.smart.hxj3_0.ui.home.homehotel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.alvalix.smart.data.ErrorMessage
import com.alvalix.smart.util.ToastUtil
import com.talrilia.smart.api.AlvalixApi
import com.talrilia.smart.bo.HotelLiftFloorInfo
import com.talrilia.smart.bo.HotelLockInfo
import com.talrilia.smart.dao.HotelLockInfoDao
import com.talrilia.smart.event.HotelElevatorRelaEvent
import com.talrilia.smart.event.HotelToolsRelaEvent

class HotelViewModel : ViewModel() {

    /**
     * Single source for homeDoor, innerDoor and transDoor; it is created lazily on first access,
     * before the derived maps below read it.
     */
    val hotelLockInfo: MutableLiveData<List<HotelLockInfo>> by lazy {
        MutableLiveData<List<HotelLockInfo>>()
    }
    /**
     * 房门
     */
    val homeDoor: LiveData<List<HotelLockInfo>> = Transformations.map(hotelLockInfo) {
        // The mapping runs only while homeDoor has an active observer; for channel types [8, 9, 5]
        // it yields just the first entry.
        it.filter {
            it.channelType == 8
        }
    }

    /**
     * 房内门
     */
    val innerDoor: LiveData<List<HotelLockInfo>> = Transformations.map(hotelLockInfo) {
        it.filter {
            it.channelType == 9
        }
    }

    /**
     * 通道门
     */
    val transDoor: LiveData<List<HotelLockInfo>> = Transformations.map(hotelLockInfo) {
        it.filter {
            // Types 5, 6 and 7 land here and 8 and 9 in the other lists, so a type outside 5 to 9
            // appears in none of the three.
            it.channelType == 5 || it.channelType == 6 || it.channelType == 7
        }
    }

    //楼层信息
    val hotelLiftInfo = MutableLiveData<List<HotelLiftFloorInfo>>()

    /**
     * Holds hasQrCode from the last successful elevator response; a failed response leaves the
     * previous value in place.
     */
    val hotelElevatorQRCodeEntry = MutableLiveData<Int>()

    fun loadDataFromDb(lockId: Long) {
        // Reads the store synchronously and assigns value, so it must be called on the main
        // thread.
        hotelLockInfo.value = HotelLockInfoDao.selHotelLockInfoByLockId(lockId)
    }

    fun loadData(lockId: Long) {
        // A new list is built on each call, so the value published below is never a list already
        // held by observers.
        val data: ArrayList<HotelLockInfo> = arrayListOf()
        AlvalixApi.appGetHotelToolsRelaLockList(lockId) {
            // The callback may deliver responses for other requests, so only this method name is
            // handled.
            if ("appGetHotelToolsRelaLockList" == it.method) {
                if (it.result == 0) {
                    val data2 = it as HotelToolsRelaEvent
                    hotelLockInfo.apply {
                        data.clear()
                        data.addAll(data2.hotelLockInfoList.list)
                        Log.d("DAO1", "${data2.hotelLockInfoList.list}")
                        // The store is written before publishing, so a later loadDataFromDb
                        // returns this same list.
                        HotelLockInfoDao.updateLockInfoList(data2.hotelLockInfoList.list, lockId)
                        value = data
                    }
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(it.result, it.errorMessage))
                    // On a server error the user sees a toast and the last stored list is shown
                    // instead.
                    hotelLockInfo.value = HotelLockInfoDao.selHotelLockInfoByLockId(lockId)
                }
            }
        }
    }

    /**
     * Only useType 5 and 1 send a request; any other value leaves both LiveData fields unchanged.
     */
    fun loadLiftData(lockId: Long, useType: Int = 5) {

        when (useType) {
            5 -> {
                AlvalixApi.appGetHotelToolsElevatorLockList(lockId) {
                    Log.e("bbbb", "loadLiftData: $it")
                    if ("appGetHotelToolsElevatorLockList" == it.method) {
                        if (it.result == 0) {
                            it as HotelElevatorRelaEvent
                            hotelElevatorQRCodeEntry.value = it.hotelLiftInfoList.hasQrCode
                            hotelLiftInfo.value = it.hotelLiftInfoList.list
                        } else {
                            // An empty list is published so observers clear the floors;
                            // hotelElevatorQRCodeEntry is not reset.
                            hotelLiftInfo.value = arrayListOf()
                        }
                    }
                }
            }
            1 -> {
                AlvalixApi.appGetElevatorLockList(lockId) {
                    Log.e("aaaa", "loadLiftData: $it")
                    if ("appGetHotelToolsElevatorLockList" == it.method) {
                        if (it.result == 0) {
                            it as HotelElevatorRelaEvent
                            hotelElevatorQRCodeEntry.value = it.hotelLiftInfoList.hasQrCode
                            hotelLiftInfo.value = it.hotelLiftInfoList.list
                        } else {
                            hotelLiftInfo.value = arrayListOf()
                        }
                    }
                }
            }
            else -> {

            }
        }


    }

}
