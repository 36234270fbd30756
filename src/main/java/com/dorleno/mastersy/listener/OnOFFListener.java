/*
 * Callback that reports success with an int key, or failure with a code and message.
 */
package com.dorleno.mastersy.listener;

public interface OnOFFListener {

    void onOffSuccess(int key);
    void onOffFail(int code,String msg);

}
