/*
 * Shows a paged, pull-to-refresh joke list loaded through requestKaixinJoke, with this fragment
 * receiving the results. The page field is the single cursor. The first request and every refresh
 * use page 1, and each load-more advances page before asking again after a delay. onKaixinSuccess
 * appends each answer to the list and redraws, so rows appear in the order the answers arrive.
 * Tapping a row opens JokeActivity with its text.
 */
package com.dorleno.mastersy.ui.fragment.jokeFragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ad.base.BaseFragment;
import com.dorleno.mastersy.ad.util.Logger;
import com.dorleno.mastersy.https.RequestManager;
import com.dorleno.mastersy.listener.OnJokeListener;
import com.dorleno.mastersy.ui.activity.JokeActivity;
import com.dorleno.mastersy.ui.adapter.JokeAdapter;
import com.dorleno.mastersy.ui.entity.Joke;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class JokeChildFragment extends BaseFragment implements OnJokeListener {

    private JokeAdapter jokeAdapter;
    private int page = 1;
    private static int TIME_OUT_GO = 2000;
    Unbinder unbinder;
    RecyclerView recycler;
    SmartRefreshLayout refreshLayout;
    private List<Joke.ResultBean.Data> list = new ArrayList<>();
    private ImageView mIvhint;
    private TextView mTvhint;
    int number;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_joke_child,container,false);
        unbinder = ButterKnife.bind(this,v);
        recycler = v.findViewById(R.id.recycler);
        refreshLayout = v.findViewById(R.id.refreshLayout);
        mIvhint = v.findViewById(R.id.iv_data_hint);
        mTvhint = v.findViewById(R.id.tv_data_hint);
        // request declares ParseException, so each call site catches it, only prints the stack
        // trace and carries on.
        try {
            // Sent before initAdapter creates jokeAdapter, so onKaixinSuccess relies on the answer
            // arriving after onCreateView returns.
            request(page);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        initData();
        initAdapter();
        return v;
    }



    public void request(int page) throws ParseException {
        RequestManager.getInstance().requestKaixinJoke(page,this);
    }

    public void initAdapter(){
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        jokeAdapter = new JokeAdapter(getContext(),list);
        recycler.setAdapter(jokeAdapter);
        // list is normally still empty at this point, so the view cache is sized from that count
        // and not enlarged as pages arrive.
        recycler.setItemViewCacheSize(list.size());

        mIvhint.setVisibility(View.INVISIBLE);
        mTvhint.setVisibility(View.INVISIBLE);

        jokeAdapter.setOnListener(new JokeAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getContext(),JokeActivity.class);
                intent.putExtra("joke",list.get(position).getContent());
                startActivity(intent);
            }
        });
    }

    public void initData(){
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setHeaderHeight(55);
        refreshLayout.setFooterHeight(55);
        //加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                Logger.outPut("requestJoke","onLoadMore");
                // Closes the loading footer after 2000 ms whether or not the next page has come
                // back.
                refreshlayout.finishLoadMore(TIME_OUT_GO);//传入false表示加载失败
                // page is incremented at once but read only when the delayed runnable runs. So a
                // refresh inside those 2000 ms resets it to 1, and the delayed call then fetches
                // page 1. Normally page 1 becomes 2 and request(2) is sent two seconds later.
                page ++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            request(page);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                },TIME_OUT_GO);


            }
        });
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(TIME_OUT_GO);//传入false表示刷新失败
                // Turns automatic load-more back on, so scrolling to the end after a refresh
                // triggers onLoadMore again.
                refreshlayout.setEnableAutoLoadMore(true);
                // Refresh restarts at page 1 and drops the old rows at once. Results are appended
                // by onKaixinSuccess.
                page = 1;
                list.clear();
                jokeAdapter.notifyDataSetChanged();

                try {
                    request(page);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onKaixinSuccess(List<Joke.ResultBean.Data> list) {
        // A null page is ignored; otherwise its rows are appended after the earlier pages.
        if(list!=null){
            this.list.addAll(list);
            jokeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onKaixinFail(int code, String faileMeg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getContentId() {
        // Names the same layout that onCreateView inflates directly.
        return R.layout.fragment_joke_child;
    }

}
