/*
 * Starts an ACTION_VIEW activity for the update's address, using the tapped view's context.
 * Nothing here closes the dialog or tells its listener.
 */
package com.m3839.sdk.auxs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.m3839.sdk.auxs.ui.UpdateTipDialog;

/**
 * Opens the update's address.
 */
public class UpdateConfirmClickListener implements View.OnClickListener {

    public final UpdateTipDialog dialog;

    public UpdateConfirmClickListener(UpdateTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // dialog.updateConfig must be set before the tap, or this throws NullPointerException.
        v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.updateConfig.updateUrl)));
    }
}
