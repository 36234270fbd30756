package com.dorleno.mastersy.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dorleno.mastersy.R;

/**
 * Shows the "title" extra and, for "flg" 1, the privacy statement, for 2 the user agreement.
 */
public class yinsiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
        View back = findViewById(R.id.toolBar_onBack);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolBar_title)).setText(getIntent().getStringExtra("title"));
        int flg = getIntent().getIntExtra("flg", 1);
        ((TextView) findViewById(R.id.tv_content)).setText(flg == 2 ? R.string.user_agreement : R.string.privacy_statement);
    }
}
