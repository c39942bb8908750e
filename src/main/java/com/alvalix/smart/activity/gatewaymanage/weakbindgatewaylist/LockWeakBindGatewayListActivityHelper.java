/*
 * Loads the weak-binding gateways of lockObj from the server in pages of 30 and turns each
 * LockWeakBindGatewayBean into an RssiDeviceCell for display. cellListData gathers cells across
 * pages, and curIndex counts them to serve as the next page's start index; a reply whose start
 * index is 0 clears both first. isRequesting lets only one request run at a time, and a call made
 * while one is pending returns without calling its callback. Replies for another lock id are
 * ignored. Otherwise the callback gets the whole accumulated list, the server result and whether
 * the page was non-empty.
 */
package com.alvalix.smart.activity.gatewaymanage.weakbindgatewaylist;

import android.content.Context;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.cateyelock.cateyelockdetails.ComPageListCallback;
import com.alvalix.smart.activity.gatewaymanage.weakbindlocklist.RssiDeviceCell;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.LockWeakBindGatewayBean;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.event.GetLockNearGatewayRssiListEvent;
import com.talrilia.smart.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class LockWeakBindGatewayListActivityHelper {
    /**
     * Set when a request is sent and cleared only once a reply for the current lock is handled.
     */
    private boolean isRequesting = false;
    /**
     * Equals the number of cells held: after pages of 30 and 12 it is 42, so the next load asks
     * from index 42.
     */
    private long curIndex = 0;
    Context context = AlvaLixApplication.getAppContext();

    public DoorLockInfo lockObj;
    private List<RssiDeviceCell> cellListData = new ArrayList<>();

    public void loadDataFromServer(boolean refresh, ComPageListCallback<List<RssiDeviceCell>> comPageCallback) {
        if (isRequesting){return;}
        isRequesting = true;
        long lockId = this.lockObj.getLockId();
        // A refresh asks from 0; the old list is cleared only when the reply comes back, inside
        // addCells.
        long startIndex = refresh ? 0 : curIndex;
        int pageSize = 30;
        AlvalixApi.queryWeakBindingGatewayList(lockId, startIndex, pageSize, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                if (event instanceof GetLockNearGatewayRssiListEvent) {
                    GetLockNearGatewayRssiListEvent rssiListEvent = (GetLockNearGatewayRssiListEvent) event;
                    //过滤错误消息
                    long curLockId = lockObj.getLockId();
                    // A reply for a different lock is dropped before it can touch the list or the
                    // callback.
                    if (rssiListEvent.getLockId() != curLockId) {
                        return;
                    }

                    boolean canLoadMore = false;
                    if (rssiListEvent.getResult() == 0) {
                        //添加到Cell
                        boolean reset = rssiListEvent.getStartIndex() == 0;
                        addCells(rssiListEvent.getDeviceList(), reset);

                        //是否加载更多
                        if (rssiListEvent.getDeviceList() != null && rssiListEvent.getDeviceList().size() > 0) {
                            canLoadMore = true;
                        }
                        if (!canLoadMore) {
                            // The no-more-data toast is shown only for later pages; an empty first
                            // page just leaves the adapter's empty view.
                            if (rssiListEvent.getStartIndex() != 0) {
                                ToastUtil.show(context.getString(R.string.Localizable_NoMoreData));
                            }
                        }
                    } else {
                        // On error canLoadMore stays false and cellListData is left unchanged.
                        ToastUtil.show(ErrorMessage.getCommonToast(event));
                    }
                    isRequesting = false;

                    if (comPageCallback != null) {
                        // The same list instance is passed on every call, holding all pages loaded
                        // so far.
                        comPageCallback.onPageListResult(cellListData, rssiListEvent.getResult(), canLoadMore);
                    }
                }
            }
        });
    }

    private void addCells(List<LockWeakBindGatewayBean> modelArr, boolean replace) {
        if (replace) {
            cellListData.clear();
            // curIndex is reset together with the list, so it stays equal to cellListData.size().
            curIndex = 0;
        }
        if (modelArr != null && modelArr.size() > 0) {
            for (LockWeakBindGatewayBean model : modelArr) {
                RssiDeviceCell cell = new RssiDeviceCell(model);
                updateCell(cell, model);
                curIndex += 1;

                cellListData.add(cell);
            }
        }//end of if
    }

    //更新cell
    public void updateCell(RssiDeviceCell c, LockWeakBindGatewayBean model) {
        if (model == null) {
            return;
        }
        // uniqueId is the model's lockId printed in decimal.
        c.uniqueId = String.format("%d", model.lockId);
        c.title = model.gatewayName;
        c.subTitle1 = model.gatewayMac; //mac
        // createTime is treated as seconds: it is multiplied by 1000 to get milliseconds, and the
        // L suffix keeps the product in long arithmetic.
        c.subTitle2 = TimeUtils.millis2String(model.createTime * 1000L); //绑定时间
        if (model.uplinkRssi != null){
            c.rssiStr = String.format("%d dBm", model.uplinkRssi);
        }else{
            // A missing RSSI is shown as a dash instead of a number.
            c.rssiStr = "- dBm";
        }
        c.iconSrcId = gatewayBLERSSIImgName(model.uplinkRssi);
        //在线状态
        if (model.gatewayState == 3) {//3-在线
            c.deviceStatus = context.getString(R.string.online);
            c.colorStyle = 0;
        } else {
            c.deviceStatus = context.getString(R.string.offline);
            c.colorStyle = 1;
        }
    }

    /**
     * Maps RSSI in dBm to one of six signal icons: -70 falls in (-78, -66] and gives signal_2, -40
     * is above -42 and gives signal_5, and null or anything at or below -90 gives signal_0.
     */
    private int gatewayBLERSSIImgName(Integer rssi) {
        int imgName = R.drawable._signal_0_icon;
        if (rssi == null) {
            return imgName;
        }
        if (rssi <= -90) {
            imgName = R.drawable._signal_0_icon;
        } else if (rssi > -90 && rssi <= -78) {
            imgName = R.drawable._signal_1_icon;
        } else if (rssi > -78 && rssi <= -66) {
            imgName = R.drawable._signal_2_icon;
        } else if (rssi > -66 && rssi <= -55) {
            imgName = R.drawable._signal_3_icon;
        } else if (rssi > -55 && rssi <= -42) {
            imgName = R.drawable._signal_4_icon;
        } else {
            imgName = R.drawable._signal_5_icon;
        }
        return imgName;
    }
}
