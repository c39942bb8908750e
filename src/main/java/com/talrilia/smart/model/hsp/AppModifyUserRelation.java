/*
 * Renames (MODIFY) or removes (DELETE) a family member. On success the stored member follows:
 * the remark is written to the family and lock-user tables, or the member is deleted.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.DoorLockUserInfoDao;
import com.talrilia.smart.dao.FamilyUserRelationDao;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.AppModifyUserRelationEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Request object for changing one family relation. appModifyUserRelation records what was asked,
 * and the handler applies it locally once the result is 0.
 */
public class AppModifyUserRelation extends BaseRequest {
    private final static String TAG = AppModifyUserRelation.class.getSimpleName();

    /**
     * These three fields hold the last call's arguments, and the handler reads them rather than
     * the reply. A second call before the reply overwrites them.
     */
    private int userId;
    private String familyRem;
    private ModifyType modifyType;

    public void appModifyUserRelation(int userId, String familyRem, ModifyType modifyType) {
        this.userId = userId;
        this.familyRem = familyRem;
        this.modifyType = modifyType;
        Command cmd = CmdManage.appModifyUserRelation(userId, familyRem, modifyType);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppModifyUserRelationEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            if (event.getResult() == 0) {
                // Any modifyType other than MODIFY or DELETE, including null, stores nothing.
                if (modifyType == ModifyType.MODIFY) {
                    // The new remark is written to both tables so the family and lock-user data
                    // agree.
                    FamilyUserRelationDao.updateFamilyRem(userId, familyRem);
                    DoorLockUserInfoDao.updateFamilyRem(userId, familyRem);
                } else if (modifyType == ModifyType.DELETE) {
                    // The deletion removes only the family relation row. The lock-user rows for
                    // this user keep their data.
                    FamilyUserRelationDao.delFamilyUserRelationByUserId(userId);
                }
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppModifyUserRelationEvent event = new AppModifyUserRelationEvent("appModifyUserRelation", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
