/*
 * Builds a two-button tip dialog. The chained setters only store texts and listeners in fields,
 * and show reads them all at once to fill a new platform Dialog, so setters called after show take
 * effect only at the next show. Each show replaces the dialog field, which isVisible and dismiss
 * act on, and bindButton needs show to have set it first.
 */
package com.m3839.sdk.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.m3839.sdk.anti.R;

/**
 * A tip with a title, a content and two buttons. A tap on either button closes the dialog and
 * then runs its listener.
 */
public class TipDialog {

    public String title;

    public String content;

    public String confirm;

    public String cancel;

    public View.OnClickListener confirmListener;

    public View.OnClickListener cancelListener;

    public Dialog dialog;

    public TipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public TipDialog setConfirm(String confirm) {
        this.confirm = confirm;
        return this;
    }

    public TipDialog setCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public TipDialog setOnConfirmClickListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public TipDialog setOnCancelClickListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /**
     * The layout shown: it holds title_txt, content_txt, cancel_txt and confirm_txt.
     */
    public int getLayoutId() {
        return R.layout.hykb_common_dialog_tip;
    }

    public void show(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutId());
        // Not cancelable, so the back key or a tap outside cannot close it, and only the two
        // buttons do.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.title_txt)).setText(title);
        ((TextView) dialog.findViewById(R.id.content_txt)).setText(content);
        // These calls need dialog to be set above. A null text gives an empty button, and a null
        // listener still closes the dialog.
        bindButton(R.id.confirm_txt, confirm, confirmListener);
        bindButton(R.id.cancel_txt, cancel, cancelListener);
        dialog.show();
    }

    public boolean isVisible() {
        // False before the first show and after a dismiss.
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void bindButton(int id, String text, final View.OnClickListener listener) {
        TextView button = (TextView) dialog.findViewById(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed first, so that a listener may show the dialog again.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
