/*
 * Holds a parsed random joke response; its entries subclass the paged joke's Data, so code that
 * reads Data handles both responses.
 */
package com.dorleno.mastersy.ui.entity;

import java.util.List;

/**
 * The random joke answer: result is the list of jokes, each shaped like a paged joke.
 */
public class RandomJoke {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result extends Joke.ResultBean.Data {
    }
}
