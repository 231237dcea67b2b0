package com.m3839.sdk.auxs;

/**
 * When the player puts the update off, the flow goes on to the start check.
 */
public class UpdateDialogListener {

    public final CheckFlow flow;

    public UpdateDialogListener(CheckFlow flow) {
        this.flow = flow;
    }

    public void onCancel() {
        flow.handleUpdate(null);
    }
}
