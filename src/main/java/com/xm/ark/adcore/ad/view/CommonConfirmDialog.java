/*
 * Builds its layout in code as a vertical LinearLayout holding the title, the message, then the
 * cancel and confirm buttons, with default labels from string resources. Clicks go to the
 * callback's onConfirm or onCancel. Neither click dismisses the dialog here, so closing it is left
 * to the callback or the caller.
 */
package com.xm.ark.adcore.ad.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * 确认对话框：标题、内容、确定与取消；按钮文字为空时用默认的
 */
public class CommonConfirmDialog extends Dialog {

    public interface ConfirmDialogCallback {
        void onConfirm();

        void onCancel();
    }

    private final TextView titleView;
    private final TextView messageView;
    private final Button confirmButton;
    private final Button cancelButton;
    private ConfirmDialogCallback callback;

    public CommonConfirmDialog(Activity activity) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        messageView = new TextView(activity);
        cancelButton = new Button(activity);
        cancelButton.setText(R.string.scenesdk_cancel);
        confirmButton = new Button(activity);
        confirmButton.setText(R.string.scenesdk_confirm);
        content.addView(titleView);
        content.addView(messageView);
        content.addView(cancelButton);
        content.addView(confirmButton);
        setContentView(content);
        // The callback is read when the click happens, so setCallback may be called after
        // construction; with none set, the click does nothing.
        confirmButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
        });
        cancelButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCancel();
            }
        });
    }

    /**
     * Overrides Dialog.setTitle so the text goes into the title view inside the content rather
     * than the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setConfirmText(CharSequence text) {
        // A null or empty text keeps the current label, which is the default unless changed
        // before.
        if (!TextUtils.isEmpty(text)) {
            confirmButton.setText(text);
        }
    }

    public void setCancelText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            cancelButton.setText(text);
        }
    }

    public void setCallback(ConfirmDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Exposes the confirm button so callers can restyle it or change its state.
     */
    public Button getConfirmButton() {
        return confirmButton;
    }
}
