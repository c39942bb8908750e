/*
 * Builds and maintains the flat, day-sectioned row list for a lock's log detail screen, loaded
 * from the local DAO or from paged server queries, and patches it when a single new log arrives.
 * Both addLogs and insertLogObj send every log through initCell, which fills in the title,
 * message, icon and colours, and may make the row the one running a remote-unlock countdown. The
 * fields curIndex, lastSectionYYYYMMdd, firstLogObj, firstUnlockLogObj and firstCountdownCell are
 * cleared on a refresh and carried across appended pages, so pages must be added in order.
 * catEyeLockObj must be assigned before either load method is called.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockdetails;

import android.content.Context;
import android.text.TextUtils;

import com.byl.clipheadphoto.clip.ComSuccessCallback;
import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.HXCloudDeviceAPI;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CatEyeLockLogInfoBean;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.core.NtpTimeInstance;
import com.talrilia.smart.dao.CatEyeLockLogInfoDao;
import com.talrilia.smart.event.AppCloudLockLogListEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 猫眼锁状态详情页帮助类
 *     根据接口拉取的数据，按天组装成列表供页面显示
 *     收到新记录时，按天插入到列表中
 */
public class CatEyeLockDetailsActivityHelper {

    /**
     * Application context, used only to resolve strings and colours, so the helper holds no
     * reference to an Activity.
     */
    Context context;

    /**
     * Must be set by the caller before loading; both load paths read its device id directly.
     */
    public CloudDeviceInfoBean catEyeLockObj;//猫眼锁
    /**
     * Mixed list of header rows and log rows, handed by reference to every callback, so callers
     * see later changes to it.
     */
    public List<CatEyeLockLogCell> logListData;//状态列表数据
    /**
     * Counts only log rows added since the last refresh, never headers; for example, after two
     * full pages it is 60 and the next request starts there.
     */
    public long curIndex;//已拉取到的下标，从服务器接口拉取数据时，作为起始下标参数

    /**
     * Blocks overlapping server requests; it is cleared only inside the listener, after a response
     * for this device arrives.
     */
    private boolean isRequesting = false;
    /**
     * Date header text of the most recently added row; a new header row is added only when the
     * next log's header text differs from it.
     */
    private String lastSectionYYYYMMdd = null;
    private CatEyeLockLogCell firstCountdownCell;//第一条要倒计时的远程开锁请求记录
    /**
     * Taken from the head of a refreshed list, or from the top log row after insertLogObj.
     */
    private CatEyeLockLogInfoBean firstLogObj;//首条记录
    /**
     * Holds the unlock log (logType 1, or logType 4 with info type 16) with the largest createTime
     * seen so far.
     */
    private CatEyeLockLogInfoBean firstUnlockLogObj;//第一条开锁记录

    public CatEyeLockDetailsActivityHelper() {
        this.context = AlvaLixApplication.getAppContext();
        this.logListData = new ArrayList<CatEyeLockLogCell>();
    }

    /** 从数据库加载数据 */
    public void loadDataFromDB(final ComSuccessCallback<List<CatEyeLockLogCell>> callback) {
        // Passes isRefresh true, so rows and counters from any earlier load are discarded before
        // the stored logs are added.
        List<CatEyeLockLogInfoBean> list = CatEyeLockLogInfoDao.getLogList(catEyeLockObj.getDeviceId());
        addLogs(list,true);

        if (callback != null) {
            // Called synchronously, after the list has been rebuilt.
            callback.onSuccess(logListData);
        }
    }

    /** 从服务器拉取数据 */
    public void loadDataFromServer(final boolean isFirstLoad,final ComPageListCallback<List<CatEyeLockLogCell>> callback){
        //正在刷新，本次刷新不执行
        if (isRequesting) {
            return;
        }
        // Set before the asynchronous query so that a second call made before the response arrives
        // returns at once.
        isRequesting = true;
        String deviceId = catEyeLockObj.getDeviceId();
        // A first load always starts at 0; later loads continue from the number of log rows
        // already held.
        long startIndex = isFirstLoad ? 0 : curIndex;
        int size = 30;
        HXCloudDeviceAPI.queryCatEyeLockLogList(deviceId, startIndex, size , new EventDataListener(){
            @Override
            public void eventReturned(BaseEvent event) {
                if (event instanceof AppCloudLockLogListEvent){
                    AppCloudLockLogListEvent evt = (AppCloudLockLogListEvent)event;
                    String curDeviceId = catEyeLockObj.getDeviceId();
                    // Drops events for other devices, comparing ids case-insensitively, and leaves
                    // isRequesting untouched for them.
                    if (curDeviceId != null && evt.getDeviceId() != null && evt.getDeviceId().equalsIgnoreCase(curDeviceId)){
                        boolean hasMore = true;
                        if(evt.getResult() == 0) {
                            // Whether to refresh comes from the start index echoed in the event,
                            // not from isFirstLoad, so any response that starts at 0 replaces the
                            // whole list.
                            boolean isRefresh = (evt.getStartIndex() == 0);
                            addLogs(evt.getLogList(),isRefresh);

                            // Any non-empty page reports more data, even one shorter than the
                            // requested 30; only an empty page ends paging.
                            if (evt.getLogList() != null && evt.getLogList().size() > 0){
                                hasMore = true;
                            } else {
                                hasMore = false;
                                if (evt.getStartIndex() != 0){
                                    // The no-more-data toast appears only for follow-up pages; an
                                    // empty first page is silent.
                                    ToastUtil.show(context.getString(R.string.Localizable_NoMoreData));
                                }
                            }
                        } else {
                            hasMore = false;
                            // On a non-zero result the list is left as it was, and paging stops.
                            ToastUtil.show(ErrorMessage.getCommonToast(event));
                        }

                        isRequesting = false;
                        if (callback != null){
                            // The raw result code goes to the caller, so the caller can tell an
                            // empty page (0) from a failure.
                            callback.onPageListResult(logListData,evt.getResult(),hasMore);
                        }
                    }
                }
            }
        });
    }

    /** 添加日志列表数据（从服务器/DB加载） */
    private void addLogs(final List<CatEyeLockLogInfoBean> list,final boolean isRefresh){
        // 刷新，清空之前缓存的数据
        if (isRefresh){
            // Everything derived from earlier rows is reset here, so a refresh never carries a
            // stale countdown or a stale unlock record.
            firstCountdownCell = null;
            firstLogObj = null;
            firstUnlockLogObj = null;
            logListData.clear();
            curIndex = 0;
            lastSectionYYYYMMdd = null;

            // firstLogObj is taken only on refresh; appended pages never change it.
            if (list != null && list.size() > 0) {
                firstLogObj = list.get(0);
            }
        }
        // 没有数据返回
        if (list == null || list.size() == 0){
            // An empty refresh still leaves the list cleared and curIndex at 0.
            return;
        }

        // Midnight is computed once per batch, so every row in a batch is labelled against the
        // same day boundary.
        long today0SecondTime = getToday0SecondTime();
        // 循环插入数据列表
        for (CatEyeLockLogInfoBean logObj : list) {
            int logType = logObj.getLogType();
            int logInfoType = logObj.getLogInfoType();

            //保存第一条开锁记录
            if (logType == 1
                    || (logType == 4 && logInfoType == 16)) {
                // Updated before initCell runs for this log, because initCell checks a
                // remote-unlock request against the newest unlock known at that moment.
                if (firstUnlockLogObj == null
                    || firstUnlockLogObj != null && firstUnlockLogObj.getCreateTime() < logObj.getCreateTime()){
                    firstUnlockLogObj = logObj;
                }
            }

            //Section日期时间构造：
            String[] array = getDateAndTime(logObj.getCreateTime(),today0SecondTime);
            String dateHeaderText = array[0];
            String time = array[1];
            boolean hasHeader = true;

            //日期：
            if (lastSectionYYYYMMdd == null || (lastSectionYYYYMMdd != null && !lastSectionYYYYMMdd.equals(dateHeaderText))) {
                lastSectionYYYYMMdd = dateHeaderText;
                hasHeader = true;
            } else {
                hasHeader = false;
            }

            //增加该天的首条数据
            if (hasHeader) {
                CatEyeLockLogCell cell = new CatEyeLockLogCell(true, dateHeaderText);
                logListData.add(cell);
            }

            //初始化一行数据
            CatEyeLockLogCell cell = initCell(logObj, dateHeaderText, time);//普通记录

            logListData.add(cell);
            // Advanced once per log row, so the server offset ignores header rows.
            curIndex += 1;
        }
    }

    /** 是否需要开启倒计时 */
    public boolean isNeedStartCountdown(){
        // Becomes false once insertLogObj sees a newer unlock and zeroes the countdown.
        return (firstCountdownCell != null && firstCountdownCell.countdownSecond > 0);
    }

    /** 获得第一条用户要倒计时的记录 */
    public CatEyeLockLogInfoBean getFirstCountdownCellLogObj(){
        CatEyeLockLogInfoBean retObj = null;
        if (firstCountdownCell != null && firstCountdownCell.t != null){
            // A countdown cell's t is cast back to the log bean that initCell built it from.
            retObj = (CatEyeLockLogInfoBean)firstCountdownCell.t;
        }
        return retObj;
    }

    /** 插入一条新日志，显示最新一条 */
    public void insertLogObj(CatEyeLockLogInfoBean obj, final ComPageListCallback<List<CatEyeLockLogCell>> callback){
        // 日志无ID或列表中已存在此日志时为 true
        boolean isNewLog = obj.logId == null;
        // 是否有今天的数据标题，Section
        boolean isHasTodaySectionHeader = false;
        // 第一条今天的数据插入的位置
        int todayFirstInsertIndex = -1;

        // 判断数据中是否含有此条日志数据以及是否有标题Header
        if (logListData != null || logListData.size() > 0) {
            // A single pass notes whether a today header exists, whether this log id is already
            // present, and the first log row after that header that is not newer than the new log.
            for (int i = 0; i < logListData.size(); i++) {
                CatEyeLockLogCell cell = logListData.get(i);
                if (cell.isHeader) {
                    if (cell.title != null && cell.title.equals(context.getString(R.string.today))) {
                        isHasTodaySectionHeader = true;
                    }
                } else {
                    // 判断列表中是否已有此日志记录
                    if (cell.uniqueId.equals(obj.logId)) {
                        isNewLog = true;
                    }
                    // 获取应当插入的新日志位置
                    if (isHasTodaySectionHeader && !isNewLog && todayFirstInsertIndex == -1 && cell.sortValue <= obj.createTime) {
                        // cell.sortValue 为记录的创建时间, obj.createTime 为新日志的创建时间
                        todayFirstInsertIndex = i;
                    }
                }
            }
        }

        // 日志已存在或无ID，则不予处理
        if (isNewLog) {
            return;
        }

        long today0SecondTime = getToday0SecondTime();
        // 获取新日志的 天 和 时间
        String[] timeArray = getDateAndTime(obj.getCreateTime(), today0SecondTime);
        String dateHeaderText = timeArray[0];
        String time = timeArray[1];

        // 如果新日志不是今日记录，则不处理
        if (!dateHeaderText.equals(context.getString(R.string.today))) {
            return;
        }

        // 初始化新增加的 Cell
        CatEyeLockLogCell cell = initCell(obj, dateHeaderText, time);
        // This path inserts at todayFirstInsertIndex, the slot found by the scan, or at the end
        // when the scan found no slot.
        if (isHasTodaySectionHeader) {
            // 之前有 Header 直接添加新日志 Cell
            logListData.add(todayFirstInsertIndex == -1 ? logListData.size() : todayFirstInsertIndex, cell);
        } else {
            // 之前是没有 Header 并且是今天的日志
            // 添加 Header
            CatEyeLockLogCell sectionHeaderCell = new CatEyeLockLogCell(true, dateHeaderText);
            // With no today header yet, the header goes at the very top and the new row right
            // after it.
            logListData.add(0, sectionHeaderCell);
            // 接下来添加新日志
            logListData.add(1, cell);
        }

        // Kept in step with the inserted row, so the next page request skips it.
        curIndex += 1;

        //保存第一条开锁记录
        if (obj.logType == 1
                || (obj.logType == 4 && obj.logInfoType == 16)) {
            // Same unlock tracking as in addLogs, so the countdown check below sees this log if it
            // is an unlock.
            if (firstUnlockLogObj == null
                    || firstUnlockLogObj != null && firstUnlockLogObj.createTime < obj.createTime){
                firstUnlockLogObj = obj;
            }
        }

        //开锁晚于倒计时记录时，停止倒计时
        if (firstCountdownCell != null){
            // An unlock newer than the pending remote-unlock request ends its countdown, and
            // isNeedStartCountdown then returns false.
            if (firstUnlockLogObj != null
                    && firstUnlockLogObj.createTime > firstCountdownCell.sortValue){
                firstCountdownCell.countdownSecond = 0;
            }
        }

        // 重置 firstLogObj
        CatEyeLockLogCell firstCell = logListData.get(0);
        if (firstCell.isHeader && logListData.size() >= 2){
            firstCell = logListData.get(1);
        }
        if (firstCell != null && firstCell.t != null){
            firstLogObj = (CatEyeLockLogInfoBean)firstCell.t;
        }

        if (callback != null){
            // Always reports result 0 and more data, because an insert says nothing about paging.
            callback.onPageListResult(logListData,0,true);
        }
    }

    // 初始化一个 Cell
    private CatEyeLockLogCell initCell(CatEyeLockLogInfoBean logObj, String dateHeaderText, String time){
        // Each row carries the source bean, its date section, its log id (used for duplicate
        // checks) and its createTime as sortValue.
        CatEyeLockLogCell cell = new CatEyeLockLogCell(logObj);

        cell.sectionId = dateHeaderText;
        cell.uniqueId = logObj.getLogId();
        cell.title = getLogTitle(logObj, context);
        cell.message = getLogMessage(logObj, time, context);

        // 设置 Cell 的图片信息
        if (!TextUtils.isEmpty(logObj.getImageUrl())){
            cell.photoImgUrl = logObj.getImageUrl();
            cell.photoImgPlaceholderSrcId = R.drawable.mr_img;
        } else {
            cell.iconImgSrcId = getCellIconImgName(logObj);
        }

        cell.titleColorId = getCellTitleColor(logObj,context);
        cell.pointColorId = getCellPointColor(logObj,context);
        cell.countdownSecond = 0;
        // mediaState 1 marks a row with a video, unless it is later turned into a countdown row.
        cell.isVideo = logObj.mediaState == 1;

        // 记录第一条倒计时记录（远程开锁请求，60秒内有效）
        if (logObj.getLogType() == 3) {
            boolean isLessOrEqualUnlockTime = true;
            if (firstUnlockLogObj != null && firstUnlockLogObj.getCreateTime() > logObj.getCreateTime()) {
                isLessOrEqualUnlockTime = false;
            }
            if (isLessOrEqualUnlockTime) {
                // Age in seconds, measured with NTP time against createTime, which is also in
                // seconds; a negative age from clock skew is clamped to 0.
                long second = (NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000) - logObj.getCreateTime();
                if (second < 0) {
                    second = 0;
                }

                // Example: a request made 15 s ago gives countdownSecond 45; one made 60 s or more
                // ago gets no countdown.
                if (second < 60) {
                    // Only the newest qualifying request keeps a countdown; an older countdown
                    // cell is set to 0 when it is replaced.
                    if (firstCountdownCell == null || ((CatEyeLockLogInfoBean) firstCountdownCell.t).getCreateTime() < logObj.getCreateTime()) {
                        if (firstCountdownCell != null) {
                            firstCountdownCell.countdownSecond = 0;
                        }

                        //开启倒计时
                        cell.countdownSecond = 60 - (int) second;
                        cell.isVideo = false;//倒计时状态没有视频入口
                        firstCountdownCell = cell;
                    }
                }
            }
        }

        // sortValue drives the insert position in insertLogObj and the unlock-versus-request
        // comparison there.
        cell.sortValue = logObj.getCreateTime();
        return cell;
    }

    //-----------------------------------日志类型数据转换-----------------------------------
    /** 首条日志的显示信息 */
    public String[] getFirstLogInfo() {
        // With no first log the array has two elements; otherwise it has four: type code, title,
        // formatted time, and a drawable id as a string.
        if (firstLogObj == null){
            return new String[]{String.valueOf(1), context.getString(R.string.Localizable_NoStatusRecordYet)};
        }

        //根据日志的类型进行不同的显示
        String title = getLogTitle(firstLogObj,context);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createTime is in seconds, so it is scaled to milliseconds for formatting.
        String time = TimeUtils.millis2String(firstLogObj.getCreateTime() * 1000,format);

        //显示类型及图标：
        int type = 1;
        // titleColor holds a drawable resource id despite its name, and stays -1 when no icon
        // applies.
        int titleColor = -1;

        int logType = firstLogObj.getLogType();
        int logInfoType = firstLogObj.getLogInfoType();

        // The type code maps logType 0 to 2, logTypes 1 and 3 to 1, logType 2 to 3, and logType 4
        // to 3 for info type 3, or to 4 otherwise.
        if (logType == 0) {
            type = 2;
        }else if (logType == 1) {
            type = 1;
        }else if (logType == 2){
            type = 3;
        } else if (logType == 3){
            type = 1;
            titleColor = R.drawable.lock_ycks_icon;
        } else if (logType == 4){
            if (logInfoType == 3) {
                type =3;
            } else {
                type = 4;
                if (logInfoType == 5){
                    titleColor = R.drawable.lock_fsgm_icin;
                } else if (logInfoType == 6
                        ||logInfoType == 7
                        ||logInfoType == 16
                        ||logInfoType == 17){
                    titleColor = R.drawable.lock_mydk_icon;
                } else if (logInfoType == 8){
                    titleColor = R.drawable.lock_ddltx_icon;
                } else if (logInfoType == 9){
                    titleColor = R.drawable.lock_xzyh_icon;
                } else if (logInfoType == 10
                        || logInfoType == 13
                        ||logInfoType == 11){
                    titleColor = R.drawable.lock_scyh_icon;
                }
            }
        }

        return new String[]{String.valueOf(type),title,time,String.valueOf(titleColor)};
    }

    /** 根据日志类型 返回标题 */
    public static String getLogTitle(CatEyeLockLogInfoBean log,Context context) {
        // Titles come from logType, and for logTypes 2 and 4 also from logInfoType; any pair not
        // handled falls through to the fallback below.
        String title = "";
        int logType = log.getLogType();
        int logInfoType = log.getLogInfoType();

        if (logType == 0) {
            title = context.getString(R.string.Localizable_log_doorIsLocked);
        }else if (logType == 1) {
            title = context.getString(R.string.Localizable_log_doorLockIsOpen);
        }else if (logType == 2){
            if(logInfoType == 0){
                //疑似撬锁
                title = context.getString(R.string.Localizable_log_smartLockPicked);
            }else if (logInfoType == 1){
                //强开
                title = context.getString(R.string.Localizable_log_ForciblyUnlock);
            }else if (logInfoType == 2
                    || logInfoType == 3
                    || logInfoType == 4
                    || logInfoType == 5
                    || logInfoType == 6
                    || logInfoType == 10){
                //开锁受阻
                title = context.getString(R.string.Localizable_log_unlockIsBlock);
            }else if (logInfoType == 8){
                //胁迫开锁
                title = context.getString(R.string.Localizable_log_DuressUnlockAlarm);
            }else if (logInfoType == 9){
                title = context.getString(R.string.Localizable_log_TeslaUnlockAlarm);
            }else if (logInfoType == 11){
                //尝试人脸开锁
                title = context.getString(R.string.Localizable_log_FaceTryToUnlockAlarm);
            }else if (logInfoType == 12){
                //尝试掌纹开锁
                title = context.getString(R.string.Localizable_log_PalmPrintAttemptToUnlockAlarm);
            }else if (logInfoType == 13){
                //陌生人滞留
                title = context.getString(R.string.Localizable_log_StrangerStayAlarm);
            }else if (logInfoType == 14){
                //火灾
                title = context.getString(R.string.Localizable_log_FireAlarm);
            }else if (logInfoType == 15){
                //门外有人
                title = context.getString(R.string.Localizable_log_StrangersAtTheDoor);
            }else if (logInfoType == 16){
                //非活体人脸
                title = context.getString(R.string.Localizable_log_nonLivingFace);
            }else if (logInfoType == 17){
                //劫锁
                title = context.getString(R.string.Localizable_log_Hijacked);
            }else if (logInfoType == 18){
                //尾随
                title = context.getString(R.string.Localizable_log_beingFollowed);
            }else if (logInfoType == 19){
                //有人徘徊在门口
                title = context.getString(R.string.Localizable_log_SomeoneLingeringAtTheDoor);
            }else if (logInfoType == 20){
                //尝试指纹开锁
                title = context.getString(R.string.Localizable_log_FingerprintTryToUnlockAlarm);
            }else if (logInfoType == 21){
                //尝试密码开锁
                title = context.getString(R.string.Localizable_log_PasswordTryToUnlockAlarm);
            }else if (logInfoType == 22){
                //尝试卡开锁
                title = context.getString(R.string.Localizable_log_CardTryToUnlockAlarm);
            }else if (logInfoType == 23){
                //系统锁定
                title = context.getString(R.string.Localizable_log_systemLockAlarm);
            }
        } else if (logType == 3){
            title = context.getString(R.string.Localizable_log_RemoteUnlockRequest);
        } else if (logType == 4){
            if (logInfoType == 0){
                //忘拔钥匙
                title = context.getString(R.string.Localizable_log_ForgetToPullOutTheKey);
            } else if (logInfoType == 1){
                title = context.getString(R.string.Localizable_log_doorLockReminder);
            } else if (logInfoType == 2){
                //敲门
                title = context.getString(R.string.Localizable_log_knockOnDoor);
            } else if (logInfoType == 3){
                //SOS事件提醒
                title = context.getString(R.string.Localizable_log_SOSReminder);
            } else if (logInfoType == 4){
                //门未关
                title = context.getString(R.string.Localizable_log_theDoorIsNotClosed);
            } else if (logInfoType == 5){
                //门已反锁
                title = context.getString(R.string.Localizable_log_doorIsAntiLock);
            } else if (logInfoType == 6){
                title = context.getString(R.string.Localizable_log_doorUnlocked);
            } else if (logInfoType == 7){
                //常开开启提醒
                title = context.getString(R.string.Localizable_log_NormallyOpenIsOn);
            } else if (logInfoType == 8){
                //低电量提醒
                title = context.getString(R.string.Localizable_log_LowBatteryReminder);
            } else if (logInfoType == 9){
                //添加用户
                title = context.getString(R.string.Localizable_log_AddUser);
            } else if (logInfoType == 10){
                //删除用户
                title = context.getString(R.string.Localizable_log_DeleteUser);
            } else if (logInfoType == 11){
                //初始化用户
                title = context.getString(R.string.Localizable_log_InitUser);
            } else if (logInfoType == 12){
                //门铃提醒
                title = context.getString(R.string.Localizable_log_doorbellReminder);
            } else if (logInfoType == 13){
                //删除所有用户
                title = context.getString(R.string.Localizable_log_DeleteAllUsers);
            } else if (logInfoType == 14){
                //定时上锁提醒
                title = context.getString(R.string.Localizable_log_TimedLockReminder);
            } else if (logInfoType == 15){
                title = context.getString(R.string.Localizable_log_ProactivelyViewReminders);
            } else if (logInfoType == 16){
                //门钥开锁
                title = context.getString(R.string.Localizable_log_DoorKeyToUnlock);
            } else if (logInfoType == 17){
                //门把手开锁
                title = context.getString(R.string.Localizable_log_doorHandleUnlock);
            }
        }

        // Example: logType 2 with info type 7 matches no branch and is shown as "Log Type 2".
        if (title.length() == 0) {
            title = "Log Type " + logType;
        }

        return title;
    }

    /** 内容区域显示 */
    public static String getLogMessage(CatEyeLockLogInfoBean log,String time,Context context) {
        StringBuilder message = new StringBuilder();
        int logType = log.getLogType();
        int logInfoType = log.getLogInfoType();

        //显示具体开锁/用户信息
        if (logType == 1
                || (logType == 4 && logInfoType == 9)
                || (logType == 4 && logInfoType == 10)
                || (logType == 4 && logInfoType == 15)) {
            // Unlock logs and user add, delete and view logs read "time keyName: user", built from
            // the key type name plus either a key name or the key id.
            message.append(time + " "+getCatEyeLockKeyTypeName(log.getKeyType(), context) + ": ");
            // For the app key type the key name is appended as it is, with no fall-back to the
            // numeric key id.
            if (log.getKeyType() == 5) {
                //APP开锁
                message.append(log.getKeyName());
            } else {
                if (log.getKeyName() != null && log.getKeyName().length() > 0) {
                    message.append(log.getKeyName());
                } else {
                    // A key with no name is shown by its id, zero-padded to three digits; for
                    // example, 7 becomes "007".
                    message.append(String.format("%03d", log.getLockKeyId()));
                }
            }
        } else {
            // All other logs show just the time of day.
            message.append(time);
        }

        return message.toString();
    }

    /** 返回锁键类型 */
    public static String getCatEyeLockKeyTypeName(int type,Context context){
        // A key type with no matching branch is returned as its number in text, for example "12".
        String name = "" + type;
        if (type == 0) {
            name = context.getString(R.string.Localizable_key_default);
        } else if (type == 1) {
            name =context.getString(R.string.Localizable_key_fingerprint);
        } else if (type == 2) {
            name = context.getString(R.string.Localizable_key_password);
        } else if (type == 3) {
            name = context.getString(R.string.Localizable_key_card);
        } else if (type == 4) {
            name = context.getString(R.string.Localizable_key_physicalkey);
        } else if (type == 5) {
            name = context.getString(R.string.Localizable_key_app);
        } else if (type == 6) {
            name = context.getString(R.string.Localizable_key_face);
        } else if (type == 7) {
            name = context.getString(R.string.Localizable_key_palmprint);
        } else if (type == 8) {
            name = context.getString(R.string.Localizable_key_iris);
        } else if (type == 9) {
            name = context.getString(R.string.Localizable_key_temp);
        } else if (type == 10) {
            name = context.getString(R.string.Localizable_key_fingervein);
        } else if (type == 11) {
            name = context.getString(R.string.Localizable_key_palmvein);
        }
        return name;
    }


    //-----------------------------------设置界面显示-----------------------------------
    /** 设置cell图标的显示 */
    private int getCellIconImgName(CatEyeLockLogInfoBean log){
        // Returns -1 for logType 3 and for unknown types, so such rows have no icon resource.
        int imgResource = -1;
        int type = log.getLogType();
        int logInfotype = log.getLogInfoType();
        switch (type){
            case 0:
                imgResource = R.drawable.lock_close_icon;
                break;
            case 1:
                imgResource = R.drawable.lock_on_icon;
                break;
            case 4:
                if (logInfotype == 3) {
                    imgResource = R.drawable.bojing_icon;
                }else if (logInfotype == 5){
                    imgResource = R.drawable.lock_close_icon;
                }else if (logInfotype == 6
                        || logInfotype == 7
                        || logInfotype == 16
                        || logInfotype == 17){
                    imgResource = R.drawable.lock_on_icon;
                }else if (logInfotype == 8){
                    imgResource = R.drawable.didili_icon;
                }else if (logInfotype == 9){
                    imgResource = R.drawable.xzyh_icon;
                }else if (logInfotype == 10
                    || logInfotype == 13
                    || logInfotype == 11){
                    imgResource = R.drawable.scyh_icon;
                }else {
                    // Every logType 4 info type not listed above uses this generic icon.
                    imgResource = R.drawable.lock_tsty_icon;
                }
                break;
            case 2:
                imgResource = R.drawable.bojing_icon;
                break;
            default:
                break;
        }
        return imgResource;
    }

    /** 设置cell标题颜色：报警及SOS为红色 */
    private int getCellTitleColor(CatEyeLockLogInfoBean log,Context context) {
        // Unlike the other cell helpers, this returns a resolved colour value, not a resource id.
        int color = context.getResources().getColor(R.color.black_333333);
        int type = log.getLogType();
        // Alarms (logType 2) and SOS reminders (logType 4, info type 3) get the red title.
        if (type == 2){
            color = context.getResources().getColor(R.color.text_red_e72e2e);
        } else if (type == 4
                && log.getLogInfoType() == 3) {
            color = context.getResources().getColor(R.color.text_red_e72e2e);
        }
        return color;
    }

    /** 设置cell的圆点显示颜色 */
    private int getCellPointColor(CatEyeLockLogInfoBean log,Context context) {
        // The blue dot is the default for logType 3 and for unknown types.
        int pointColor = R.drawable.round_common_blue;
        int type = log.getLogType();
        switch (type){
            case 0:
                pointColor = R.drawable.round_green_00bf91;
                break;
            case 1:
                pointColor = R.drawable.round_common_blue;
                break;
            case 4:
                if (log.getLogInfoType() == 3){
                    pointColor = R.drawable.round_red_e72e2e;
                }else {
                    pointColor = R.drawable.round_orange_ff9519;
                }
                break;
            case 2:
                pointColor = R.drawable.round_red_e72e2e;
                break;
            default:
                break;
        }
        return pointColor;
    }

    //-----------------------------------日期时间数据转换-----------------------------------
    private String[] getDateAndTime(long timeSecond, long today0SecondTime){
        // Formats timeSecond as local date and time, then splits it on the single space into a day
        // part and a time part.
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTime = TimeUtils.millis2String(timeSecond * 1000,sdFormat);

        String[] timeArray = dateTime.split(" ");

        String dateHeaderText = dateTime;
        String time = dateTime;

        // If the split does not give exactly two parts, the full string is used for both the
        // header and the time.
        if (timeArray != null && timeArray.length == 2){
            dateHeaderText = timeArray[0];
            dateHeaderText = transferYYYYMMdd(dateHeaderText,today0SecondTime);
            time = timeArray[1];
        }

        return new String[]{dateHeaderText, time};
    }

    /** 返回"今天"or"昨天"or"日期" */
    private String transferYYYYMMdd(String dateTime, long today0SecondTime){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing the day alone gives that day's local midnight, so the comparison below is
        // between two midnights.
        long millis = TimeUtils.string2Millis(dateTime,format);
        long seconds = millis / 1000;

        if (seconds == -1) {
            return dateTime;
        }

        // Example: a log dated today gives diff 0 and is labelled today; one dated the day before
        // gives diff 86400 and is labelled yesterday; anything earlier keeps its yyyy-MM-dd text.
        long diff = today0SecondTime - seconds;
        if (diff <= 0) {
            return context.getString(R.string.today);
        }
        else if (diff > 0 && diff <= 24 * 3600) {
            return context.getString(R.string.yesterday);
        }
        else {
            return dateTime;
        }
    }

    /** 返回当天零点时刻的时间戳 */
    private long getToday0SecondTime() {
        // Uses the device clock in the default time zone, unlike initCell, which ages requests
        // with NTP time.
        Calendar today0Calendar = Calendar.getInstance();
        today0Calendar.setTimeInMillis(System.currentTimeMillis());
        today0Calendar.set(Calendar.HOUR_OF_DAY, 0);
        today0Calendar.set(Calendar.MINUTE, 0);
        today0Calendar.set(Calendar.SECOND, 0);
        today0Calendar.set(Calendar.MILLISECOND, 0);

        // Returned in seconds so it can be compared with the parsed day values in
        // transferYYYYMMdd.
        return today0Calendar.getTimeInMillis() / 1000;
    }

}
