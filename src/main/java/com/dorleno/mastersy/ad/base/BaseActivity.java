package com.dorleno.mastersy.ad.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout from getContentId(), binds the views, then calls initWidget() and initClick().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        ButterKnife.bind(this);
        initWidget();
        initClick();
    }

    protected abstract int getContentId();

    protected void initWidget() {
    }

    protected void initClick() {
    }
}
