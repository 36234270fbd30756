/*
 * Gson target for the news answer. Field names match the JSON keys exactly, which is why some
 * contain underscores. There are no setters because Gson fills the private fields directly.
 */
package com.dorleno.mastersy.news.entity;

import java.util.List;

/**
 * The news answer: result.data is the list of news items.
 */
public class News {
    /**
     * Stays null if the answer has no "result" key; RequestManager unwraps it straight to its data
     * list.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public static class Data {
            private String title;
            private String author_name;
            private String url;
            /**
             * Up to three thumbnail addresses; any that is absent from the answer stays null.
             */
            private String thumbnail_pic_s;
            private String thumbnail_pic_s02;
            private String thumbnail_pic_s03;

            public String getTitle() {
                return title;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public String getUrl() {
                return url;
            }

            public String getThumbnail_pic_s() {
                return thumbnail_pic_s;
            }

            public String getThumbnail_pic_s02() {
                return thumbnail_pic_s02;
            }

            public String getThumbnail_pic_s03() {
                return thumbnail_pic_s03;
            }
        }
    }
}
