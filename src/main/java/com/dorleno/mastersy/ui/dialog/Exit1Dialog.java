/*
 * Adds nothing to ExitDialog: the same message, buttons and listener.
 */
package com.dorleno.mastersy.ui.dialog;

import android.content.Context;

/**
 * The unlock question, asked like ExitDialog.
 */
public class Exit1Dialog extends ExitDialog {

    public Exit1Dialog(Context context, String message, OnClickListener listener) {
        super(context, message, listener);
    }
}
