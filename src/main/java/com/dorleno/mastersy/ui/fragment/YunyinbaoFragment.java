/*
 * Builds a two-column grid of nine entries for ChooseYuyinbaoAdapter, each pairing a drawable with
 * the string resource at the same index. initWidget fills both lists and sets up the RecyclerView,
 * initData colours the toolbar and sets its title, and onDestroy empties the lists. The views
 * these methods touch are filled by ButterKnife in onCreateView, so both init methods need that
 * binding done first.
 */
package com.dorleno.mastersy.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ad.base.BaseFragment;
import com.dorleno.mastersy.ui.adapter.ChooseYuyinbaoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 语音包
 */
public class YunyinbaoFragment extends BaseFragment {


    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ChooseYuyinbaoAdapter chooseYuyinbaoAdapter;
    /**
     * Index i here belongs with index i of Tvlist, so both lists must be appended in the same
     * order and to the same length.
     */
    private List<Integer> list = new ArrayList<>();
    private List<Integer> Tvlist = new ArrayList<>();

    @Override
    protected void initWidget() {

        list.add(R.drawable.iv_gaoxiao);
        list.add(R.drawable.iv_gongting);
        list.add(R.drawable.iv_chiji);
        list.add(R.drawable.iv_liyunlong);
        list.add(R.drawable.iv_daxiao);
        list.add(R.drawable.iv_xiaozhu);
        list.add(R.drawable.iv_luoli);
        list.add(R.drawable.iv_mengmei);
        list.add(R.drawable.iv_zhouxingchi);


        Tvlist.add(R.string.yuyin_gaoxiao);
        Tvlist.add(R.string.yuyin_gongting);
        Tvlist.add(R.string.yuyin_chiji);
        Tvlist.add(R.string.yuyin_liyunlong);
        Tvlist.add(R.string.yuyin_daxiao);
        Tvlist.add(R.string.yuyin_xiaozhu);
        Tvlist.add(R.string.yuyin_luoli);
        Tvlist.add(R.string.yuyin_mengmei);
        Tvlist.add(R.string.yuyin_zhouxingchi);

        // Two spans per row, so the nine entries make four full rows plus a fifth row with one
        // cell.
        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        mRecyclerView.setLayoutManager(manager);

        chooseYuyinbaoAdapter = new ChooseYuyinbaoAdapter(getActivity(),list,Tvlist);
        // The cache size equals the item count, nine, so every cell can stay cached off screen
        // instead of being rebound when scrolled back.
        mRecyclerView.setItemViewCacheSize(list.size());
        mRecyclerView.setAdapter(chooseYuyinbaoAdapter);


    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        toolBar.setBackgroundResource(R.color.colorYellow);
        toolBarTitle.setText("语音包");
        toolBarTitle.setTextColor(Color.WHITE);

    }

    @Override
    public int getContentId() {
        return R.layout.fragment_yunyinbao;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v =  super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Both lists are emptied together, so they never differ in length.
        list.clear();
        Tvlist.clear();
        super.onDestroy();
    }
}
