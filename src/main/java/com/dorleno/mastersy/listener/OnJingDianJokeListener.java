/*
 * Callback for a request that returns a list of RandomJoke.Result items on success, or a code and
 * message on failure.
 */
package com.dorleno.mastersy.listener;

import com.dorleno.mastersy.ui.entity.RandomJoke;

import java.util.List;

public interface OnJingDianJokeListener {
    void onJingDianSuccess(List<RandomJoke.Result> mJokeList);
    void onJingDianFail(int code, String msg);
}
