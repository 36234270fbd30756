/*
 * Shows the saved collection items as a single-column list. onCreate inflates the layout, binds
 * the views, and sets up the toolbar with a back arrow that finishes the activity, the title "收藏",
 * black text and a white background. It then reads every record from CollectDb once and hands that
 * list to CollectAdapter.
 */
package com.dorleno.mastersy.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ad.util.Logger;
import com.dorleno.mastersy.db.CollectDb;
import com.dorleno.mastersy.ui.adapter.CollectAdapter;
import com.dorleno.mastersy.ui.entity.Collect;

import java.util.List;

public class CollectActivity extends AppCompatActivity {

    private List<Collect> list;
    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    private CollectAdapter collectAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // 返回按钮的点击事件设置
        toolBarOnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBarOnBack.setImageResource(R.drawable.icon_back);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarTitle.setText("收藏");
        toolBarTitle.setTextColor(Color.BLACK);
        toolBar.setBackgroundResource(R.color.colorWhite);

       // The list is read once here, so records added or removed in the database later appear only
       // when the activity is created again.
       list = CollectDb.getInstance(this).searAll() ;
        Logger.outPut("Collect kd",  list.size()+"");
        // A span count of 1 makes the grid lay out one item per row, like a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(layoutManager);
        collectAdapter = new CollectAdapter(this, list);
        // The cache size equals the item count, so every row view is kept after it is created
        // instead of being recycled. With an empty list the cache size is 0.
        mRecyclerView.setItemViewCacheSize(list.size());
        mRecyclerView.setAdapter(collectAdapter);
    }


}
