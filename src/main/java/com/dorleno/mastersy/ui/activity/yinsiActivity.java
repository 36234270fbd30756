/*
 * Shows one fixed legal text under the title passed in the "title" extra.
 */
package com.dorleno.mastersy.ui.activity;

import android.widget.TextView;

import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ad.base.BaseActivity;

/**
 * Shows the "title" extra and, for "flg" 1, the privacy statement, for 2 the user agreement.
 */
public class yinsiActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_yinsi;
    }

    @Override
    protected void initWidget() {
        setToolbar(getIntent().getStringExtra("title"));
        // Any value other than 2, including a missing extra, shows the privacy statement.
        int flg = getIntent().getIntExtra("flg", 1);
        ((TextView) findViewById(R.id.tv_content)).setText(flg == 2 ? R.string.user_agreement : R.string.privacy_statement);
    }
}
