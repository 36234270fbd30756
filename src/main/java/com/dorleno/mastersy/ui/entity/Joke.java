/*
 * Holds a parsed paged joke response; a joke's text is reached as getResult().getData(), then
 * getContent() on each entry.
 */
package com.dorleno.mastersy.ui.entity;

import java.util.List;

/**
 * The paged joke answer: result.data is the page's jokes.
 */
public class Joke {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        /**
         * RandomJoke.Result extends this type, so both responses share getContent().
         */
        public static class Data {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
