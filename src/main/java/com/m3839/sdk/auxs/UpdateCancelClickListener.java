package com.m3839.sdk.auxs;

import android.view.View;

import com.m3839.sdk.auxs.ui.UpdateTipDialog;

/**
 * Closes the update dialog and tells its listener.
 */
public class UpdateCancelClickListener implements View.OnClickListener {

    public final UpdateTipDialog dialog;

    public UpdateCancelClickListener(UpdateTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.dialogListener != null) {
            dialog.dialogListener.onCancel();
        }
    }
}
