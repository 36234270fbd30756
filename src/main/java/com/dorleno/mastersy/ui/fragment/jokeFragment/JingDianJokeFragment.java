/*
 * Shows a pull-to-refresh list of jokes fetched through RequestManager, with this fragment as the
 * result listener. onCreateView inflates the layout itself, finds the views by id and sends the
 * first request. It then wires the refresh layout and builds the adapter over the list field. Each
 * success callback appends its results to that list and redraws. Refresh empties the list before
 * asking again, and load-more asks again after a delay. Tapping a row opens JokeActivity with that
 * row's text as the joke extra.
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
import com.dorleno.mastersy.listener.OnJingDianJokeListener;
import com.dorleno.mastersy.ui.activity.JokeActivity;
import com.dorleno.mastersy.ui.adapter.JingDianJokeAdapter;
import com.dorleno.mastersy.ui.entity.RandomJoke;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class JingDianJokeFragment extends BaseFragment implements OnJingDianJokeListener {

    private JingDianJokeAdapter jokeAdapter;
    private int page = 1;
    private static int TIME_OUT_GO = 2000;
    Unbinder unbinder;
    RecyclerView recycler;
    SmartRefreshLayout refreshLayout;
    private List<RandomJoke.Result> list = new ArrayList<>();
    private ImageView mIvhint;
    private TextView mTvhint;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates directly instead of calling the base onCreateView, using the same layout that
        // getContentId names.
        View v = inflater.inflate(R.layout.fragment_joke_child,container,false);
        unbinder = ButterKnife.bind(this,v);
        recycler = v.findViewById(R.id.recycler);
        refreshLayout = v.findViewById(R.id.refreshLayout);
        mIvhint = v.findViewById(R.id.iv_data_hint);
        mTvhint = v.findViewById(R.id.tv_data_hint);

        // The request goes out before initAdapter creates jokeAdapter, so onJingDianSuccess, which
        // calls jokeAdapter, relies on the answer arriving after this method returns.
        request();
        initData();
        initAdapter();
        return v;
    }



    public void request(){
        RequestManager.getInstance().requestJingDianJoke(this);
    }

    public void initAdapter(){
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        jokeAdapter = new JingDianJokeAdapter(getContext(),list);
        recycler.setAdapter(jokeAdapter);
        // list is normally still empty here, so the view cache is sized from that early count and
        // is not enlarged as rows arrive.
        recycler.setItemViewCacheSize(list.size());

        // INVISIBLE hides the empty-data hint but keeps its space in the layout.
        mIvhint.setVisibility(View.INVISIBLE);
        mTvhint.setVisibility(View.INVISIBLE);

        jokeAdapter.setOnListener(new JingDianJokeAdapter.OnClickListener() {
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
                // finishLoadMore(TIME_OUT_GO) closes the loading footer 2000 ms later whether or
                // not results have come back. The next request is posted with the same 2000 ms
                // delay.
                refreshlayout.finishLoadMore(TIME_OUT_GO);//传入false表示加载失败
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        request();
                    }
                },TIME_OUT_GO);


            }
        });
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // The refresh header closes after 2000 ms, while the new request below is sent at
                // once.
                refreshlayout.finishRefresh(TIME_OUT_GO);//传入false表示刷新失败
                refreshlayout.setEnableAutoLoadMore(true);
                page = 1;
                // Clearing and notifying before the request makes the old rows vanish immediately;
                // onJingDianSuccess then appends the fresh results to the empty list.
                list.clear();
                jokeAdapter.notifyDataSetChanged();
                request();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_joke_child;
    }

    @Override
    public void onJingDianSuccess(List<RandomJoke.Result> list) {
        // A null result is ignored; otherwise rows are appended, never replaced, which is why
        // refresh must clear the list first.
        if(list!=null){
            this.list.addAll(list);
            jokeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onJingDianFail(int code, String faileMeg) {

    }
}
