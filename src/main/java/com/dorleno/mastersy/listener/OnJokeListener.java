/*
 * Callback that reports a list of Joke.ResultBean.Data items on success, or a failure code and
 * message.
 */
package com.dorleno.mastersy.listener;

import com.dorleno.mastersy.ui.entity.Joke;

import java.util.List;

public interface OnJokeListener {
    void onKaixinSuccess(List<Joke.ResultBean.Data> mJokeList);
    void onKaixinFail(int code, String msg);
}
