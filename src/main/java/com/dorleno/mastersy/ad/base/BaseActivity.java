/*
 * Base for the app's screens. onCreate fixes the order: layout, view binding, widget setup, click
 * setup. Because of that order, subclasses can use their bound fields in initWidget and initClick,
 * and they override only the hooks they need.
 */
package com.dorleno.mastersy.ad.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dorleno.mastersy.R;

import butterknife.ButterKnife;

/**
 * Sets the layout from getContentId(), binds the views, then calls initWidget() and initClick().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // Binding must follow setContentView, since the views it looks up exist only once the
        // layout is set.
        ButterKnife.bind(this);
        initWidget();
        initClick();
    }

    protected abstract int getContentId();

    protected void initWidget() {
    }

    protected void initClick() {
    }

    /**
     * Shows the toolbar's title and its back control, which finishes the screen.
     */
    protected void setToolbar(CharSequence title) {
        // The layout must contain toolBar_onBack and toolBar_title; otherwise findViewById returns
        // null and the next call throws.
        View back = findViewById(R.id.toolBar_onBack);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolBar_title)).setText(title);
    }
}
