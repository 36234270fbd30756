/*
 * Asks for a title in a plain EditText; the text reaches the listener only when 确定 is pressed.
 */
package com.dorleno.mastersy.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

/**
 * Asks for a title; confirming hands the typed text to the listener.
 */
public class InputNameDialog extends AlertDialog {

    public InputNameDialog(Context context, final OnInputListener listener) {
        super(context);
        setTitle("编辑标题");
        // The EditText is built from the dialog's context and becomes the dialog's whole content
        // view.
        final EditText editText = new EditText(context);
        setView(editText);
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Surrounding spaces are trimmed, so input of only spaces arrives as an empty
                // string, which callers must handle.
                listener.onInput(editText.getText().toString().trim());
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }

    public interface OnInputListener {
        void onInput(String name);
    }
}
