/*
 * Yes-or-no dialog. The message is set at construction; 确定 runs the listener, and 取消 only closes
 * the dialog.
 */
package com.dorleno.mastersy.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Asks the message; confirming calls the listener.
 */
public class ExitDialog extends AlertDialog {

    public ExitDialog(Context context, String message, final OnClickListener listener) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // AlertDialog closes itself on either button. The listener runs only on confirm
                // and must not be null.
                listener.onClick();
            }
        });
        // A null listener makes 取消 simply dismiss the dialog.
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }

    public interface OnClickListener {
        void onClick();
    }
}
