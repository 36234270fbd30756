/*
 * Shows a settings screen that puts the app's version in a text view and asks ADHelper to fill a
 * frame with an info ad. Four rows share one click handler, which picks the activity to start from
 * the clicked view's id. ButterKnife fills the annotated fields and click wiring in onCreateView,
 * on the view the base class returns, and onDestroyView releases them.
 */
package com.dorleno.mastersy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.by.zhangying.adhelper.ADHelper;
import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ad.base.BaseFragment;
import com.dorleno.mastersy.ad.util.Tool;
import com.dorleno.mastersy.ui.activity.CollectActivity;
import com.dorleno.mastersy.ui.activity.IssueHelpActivity;
import com.dorleno.mastersy.ui.activity.yinsiActivity;

public class SettingFragment extends BaseFragment {


    @BindView(R.id.ll_yinsi)
    RelativeLayout llYinsi;
    @BindView(R.id.ll_user)
    RelativeLayout llUser;
    Unbinder unbinder;
    @BindView(R.id.tv_version_code)
    TextView mTvVersion;
    @BindView(R.id.frame_ad)
    FrameLayout mFrameLayout;

    public SettingFragment() {
        // Required empty public constructor
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Both mTvVersion and mFrameLayout stay null until ButterKnife.bind in onCreateView has
        // run, so this needs the binding done first.
        mTvVersion.setText(Tool.getVersionCode(getContext()));
        ADHelper.createPageFactory(getContext()).showInfoAD(getActivity(), mFrameLayout, 20);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v =  super.onCreateView(inflater,container,savedInstanceState);
        // The Unbinder is kept so onDestroyView can null the bound fields and remove the row click
        // listeners for this view.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run only once per binding, because a second unbind on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * ll_issue and ll_collect have no fields but still send their clicks here. Both ll_yinsi and
     * ll_user open yinsiActivity and differ only in the title extra and in flg being 1 or 2. Any
     * other id falls through the switch and starts nothing.
     */
    @OnClick({R.id.ll_yinsi, R.id.ll_user, R.id.ll_issue, R.id.ll_collect})
    public void onViewClicked(View view) {
        Intent intent ;
        switch (view.getId()) {
            case R.id.ll_yinsi:
                intent = new Intent(getContext(), yinsiActivity.class);
                intent.putExtra("title","隐私声明");
                intent.putExtra("flg",1);
                startActivity(intent);
                break;
            case R.id.ll_user:
                intent = new Intent(getContext(), yinsiActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("flg",2);
                startActivity(intent);
                break;
            case R.id.ll_issue:
                intent = new Intent(getActivity(),IssueHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_collect:
                intent = new Intent(getActivity(),CollectActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_setting;
    }

}
