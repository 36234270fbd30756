/*
 * Shows the news list. initWidget attaches an adapter over the fragment's own list, and
 * processLogic starts the request. onNewsSuccess refills that list in place and notifies the same
 * adapter. RequestManager delivers both callbacks on the main thread, so they can update the views
 * directly.
 */
package com.dorleno.mastersy.news.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ad.base.BaseFragment;
import com.dorleno.mastersy.ad.util.Logger;
import com.dorleno.mastersy.https.RequestManager;
import com.dorleno.mastersy.listener.OnNewsListener;
import com.dorleno.mastersy.news.adapter.NewsAdapter;
import com.dorleno.mastersy.news.entity.News;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯: the news list from the news web API.
 */
public class NewsFragment extends BaseFragment implements OnNewsListener {

    /**
     * This list object is the one handed to NewsAdapter, which is why it is refilled in place
     * rather than replaced.
     */
    private List<News.ResultBean.Data> list = new ArrayList<>();
    private NewsAdapter newsAdapter;

    @Override
    protected void initWidget() {
        // getView() is non-null here because BaseFragment calls initWidget from onViewCreated.
        RecyclerView recycler = getView().findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        newsAdapter = new NewsAdapter(getActivity(), list);
        recycler.setAdapter(newsAdapter);
    }

    @Override
    protected void processLogic() {
        RequestManager.getInstance().requestNews(this);
    }

    @Override
    public void onNewsSuccess(List<News.ResultBean.Data> newsList) {
        // Clearing first means each success shows only the latest answer, with nothing appended to
        // older items.
        list.clear();
        list.addAll(newsList);
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNewsFail(int code, String msg) {
        // A failure is only logged, and the list keeps what it showed before.
        Logger.outPut("news", code + " " + msg);
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_news;
    }
}
