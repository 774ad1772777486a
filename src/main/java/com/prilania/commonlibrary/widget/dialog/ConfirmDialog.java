/*
 * Wraps an AlertDialog whose positive and negative buttons call the listener's confirm() and
 * cancel(). Either button also dismisses the dialog, as AlertDialog buttons do. Closing it with
 * back or an outside touch calls neither method.
 */
package com.prilania.commonlibrary.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Shows a message with 确定 and 取消 and reports which one was tapped. */
public class ConfirmDialog extends AlertDialog {

    public interface OnDialogClickListener {
        void confirm();

        void cancel();
    }

    public ConfirmDialog(Context context, String message, OnDialogClickListener listener) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is dereferenced only here, so a null listener fails when a button
                // is tapped, not when the dialog is built.
                listener.confirm();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.cancel();
            }
        });
    }
}
