package com.m3839.sdk.auxs;

import android.view.View;

import com.m3839.sdk.auxs.ui.UpdateTipDialog;

/**
 * Tells the update dialog's listener; the dialog closes itself on a tap.
 */
public class UpdateCancelClickListener implements View.OnClickListener {

    public final UpdateTipDialog dialog;

    public UpdateCancelClickListener(UpdateTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.dialogListener != null) {
            dialog.dialogListener.onCancel();
        }
    }
}
