package com.m3839.sdk.auxs.ui;

import com.m3839.sdk.auxs.R;
import com.m3839.sdk.auxs.UpdateConfig;
import com.m3839.sdk.auxs.UpdateDialogListener;
import com.m3839.sdk.common.dialog.TipDialog;

/**
 * Offers the update that the config gives.
 */
public class UpdateTipDialog extends TipDialog {

    public UpdateConfig updateConfig;

    /**
     * Told when the player puts the update off.
     */
    public UpdateDialogListener dialogListener;

    @Override
    public int getLayoutId() {
        return R.layout.update_tip_dialog;
    }
}
