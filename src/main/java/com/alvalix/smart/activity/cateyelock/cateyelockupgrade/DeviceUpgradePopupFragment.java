/*
 * Popup offering a firmware upgrade of a cat-eye lock, shown by the details screen when the cloud
 * reports a newer version. build keeps the callback: the confirm button calls onConfirm, the
 * cancel button, back or a tap outside call onCancel; either way the popup closes.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockupgrade;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alvalix.smart.R;

public class DeviceUpgradePopupFragment extends DialogFragment {

    private ViewConfrimAndCancelCallback callback;
    /** set once the confirm button has answered, so dismissing does not also cancel */
    private boolean answered;

    public static DeviceUpgradePopupFragment build(ViewConfrimAndCancelCallback callback) {
        DeviceUpgradePopupFragment fragment = new DeviceUpgradePopupFragment();
        fragment.callback = callback;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.version_update)
                .setMessage(R.string.screens_cateye_upgrade_offer)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    answered = true;
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!answered && callback != null) {
            answered = true;
            callback.onCancel();
        }
    }
}
