/*
 * Reuses JokeAdapter unchanged, which requires RandomJoke.Result to be a subtype of JokeAdapter's
 * joke data type.
 */
package com.dorleno.mastersy.ui.adapter;

import android.content.Context;

import com.dorleno.mastersy.ui.entity.RandomJoke;

import java.util.List;

/**
 * 经典笑话适配器: the random jokes, in JokeAdapter's rows.
 */
public class JingDianJokeAdapter extends JokeAdapter {

    public JingDianJokeAdapter(Context context, List<RandomJoke.Result> list) {
        super(context, list);
    }
}
