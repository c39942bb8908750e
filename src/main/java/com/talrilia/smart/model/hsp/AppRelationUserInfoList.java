/*
 * Loads the family members of the user. On success the stored members are replaced by the list
 * the server sent; the family screens then reload from FamilyUserRelationDao.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.FamilyUserRelation;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.FamilyUserRelationDao;
import com.talrilia.smart.event.AppRelationUserInfoListEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Request object for the family list. The call takes no arguments, and the handler rebuilds the
 * stored list from a successful reply.
 */
public class AppRelationUserInfoList extends BaseRequest {
    private final static String TAG = AppRelationUserInfoList.class.getSimpleName();

    public void appRelationUserInfoList() {
        Command cmd = CmdManage.appRelationUserInfoList();
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppRelationUserInfoListEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            if (event.getResult() == 0) {
                List<FamilyUserRelation> familyUserRelations = event.getFamilyUserRelations();
                // The old rows are read first and deleted one user id at a time, since the only
                // deletion used here takes a user id.
                List<FamilyUserRelation> oldRelations = FamilyUserRelationDao.selFamilyUserRelations();
                if (oldRelations != null) {
                    for (FamilyUserRelation oldRelation : oldRelations) {
                        // With three stored members, this makes three delete calls before the new
                        // list is written.
                        FamilyUserRelationDao.delFamilyUserRelationByUserId(oldRelation.getUserId());
                    }
                }
                // A null list from the server leaves the family table empty after the deletions
                // above.
                if (familyUserRelations != null) {
                    FamilyUserRelationDao.updateFamilyUserRelations(familyUserRelations);
                }
            }
            returnListener(event);
        }
    }

    /**
     * A failure becomes an AppRelationUserInfoListEvent tagged "appRelationUserInfoList" and goes
     * to returnException.
     */
    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppRelationUserInfoListEvent event = new AppRelationUserInfoListEvent("appRelationUserInfoList", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
