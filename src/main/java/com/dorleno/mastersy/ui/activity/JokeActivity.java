/*
 * Shows one joke passed in the intent under the "joke" key, with an ad below it. onCreate binds
 * the views, styles a yellow toolbar with a white title and a back arrow that finishes the
 * activity, sets the joke text, and then asks ADHelper's page factory to show an info ad inside
 * mFrameAd.
 */
package com.dorleno.mastersy.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.zhangying.adhelper.ADHelper;
import com.dorleno.mastersy.R;

public class JokeActivity extends AppCompatActivity {

    @BindView(R.id.toolBar_onBack)
    ImageView toolbarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_joke_data)
    TextView mTvJokeData;
    @BindView(R.id.frame_ad)
    FrameLayout mFrameAd;
    @BindView(R.id.toolBar)
    Toolbar rlToolLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joke);
        ButterKnife.bind(this);

        toolbarOnBack.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.VISIBLE);
        rlToolLayout.setBackgroundResource(R.color.colorYellow);
        toolbarTitle.setText("笑话");
        toolbarTitle.setTextColor(Color.WHITE);
        toolbarOnBack.setImageResource(R.drawable.icon_pre);
        // The lambda works like the anonymous OnClickListener used in the other activities.
        toolbarOnBack.setOnClickListener(v -> finish());
        // The five spaces indent the first line. If the extra is missing, getStringExtra returns
        // null, and the concatenation then shows the word "null".
        mTvJokeData.setText("     "+getIntent().getStringExtra("joke"));




        // The ad is requested after the text is set, using this activity and the bound frame; the
        // final argument is passed through unchanged.
        ADHelper.createPageFactory(this).showInfoAD(this,
              mFrameAd, 0);


    }

}
