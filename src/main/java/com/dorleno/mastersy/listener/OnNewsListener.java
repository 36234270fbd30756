/*
 * Callback that reports a list of News.ResultBean.Data items on success, or a failure code and
 * message.
 */
package com.dorleno.mastersy.listener;

import com.dorleno.mastersy.news.entity.News;

import java.util.List;

public interface OnNewsListener {

    void onNewsSuccess(List<News.ResultBean.Data> newsList);
    void onNewsFail(int code, String msg);

}
