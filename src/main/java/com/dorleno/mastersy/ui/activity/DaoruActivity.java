/*
 * Lets the user pick a short audio clip from the device's media library. onCreate sets up a yellow
 * toolbar whose back arrow finishes the activity, then calls getMusic. getMusic queries MediaStore
 * for external audio and adds each entry under one minute to list. The filled list goes to
 * DaoruAdapter together with this activity, and a "暂无音频" toast appears when nothing qualifies.
 * getMusic must run before the adapter is built, because the adapter gets the list in its finished
 * state.
 */
package com.dorleno.mastersy.ui.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ui.adapter.DaoruAdapter;
import com.dorleno.mastersy.ui.entity.Voice;

import java.util.ArrayList;
import java.util.List;

public class DaoruActivity extends AppCompatActivity {


    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.recyclerView_daoru)
    RecyclerView recyclerView;
    private DaoruAdapter daoruAdapter;
    /**
     * Starts empty and is filled only by getMusic, so if the query fails or finds nothing it stays
     * empty and the toast shows.
     */
    private List<Voice> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daoru);
        ButterKnife.bind(this);
        toolBarTitle.setText("选择音频");
        toolBar.setBackgroundResource(R.color.colorYellow);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_back);
        // 返回按钮的点击事件设置
        toolBarOnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //得到音频歌曲信息
        getMusic();

        // An empty list can mean the query failed, there is no audio at all, or every clip is a
        // minute or longer.
        if (list.size() == 0){
            Toast.makeText(this,"暂无音频",Toast.LENGTH_SHORT).show();
        }
          //设置显示属性
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        daoruAdapter = new DaoruAdapter(this, list, this);
        // The view cache matches the number of clips, so each row view is kept once created.
        recyclerView.setItemViewCacheSize(list.size());
        recyclerView.setAdapter(daoruAdapter);
    }

    /*
   * 歌曲扫描器，得到表里面的字段
   * 将歌曲名、时长、文件路径放进列表
   * */
    public void getMusic() {
        // The column order in this projection fixes the indexes read below: 0 title, 1 duration, 2
        // artist, 3 _ID, 4 data path. Only 0, 1 and 4 are used.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                , new String[]{MediaStore.Audio.Media.TITLE, //歌曲标题字段名
                        MediaStore.Audio.Media.DURATION,      //时长
                        MediaStore.Audio.Media.ARTIST,       //歌手名
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.DATA}        //歌曲路径
                , null, null, null);
        // A null cursor returns at once, leaving list empty.
        if (null == cursor) {
            System.out.println("————查询失败！————");
            return;
        } else if (!cursor.moveToFirst()) {
            System.out.println("————音频不存在！————");
        }
        //如果游标不是空指针，音频文件存在，遍历游标，获得字段信息
        //只把时长不到一分钟的音频放进列表
        if (cursor.moveToFirst() && cursor.getCount() > 0) {
            do {
                // Inside a do-while, continue jumps to the loop condition, so moveToNext still
                // runs and a row with no duration is skipped rather than looping forever.
                if (cursor.getString(1) == null) {
                    continue;
                }
                // Duration is in milliseconds: 45000 is kept, while 60000 and longer are dropped.
                // A duration that is not a number makes parseLong throw NumberFormatException.
                if (Long.parseLong(cursor.getString(1)) < 60000) {
                    Voice voice = new Voice();
                    voice.setName(cursor.getString(0));
                    voice.setDuration(cursor.getString(1));
                    voice.setPath(cursor.getString(4));
                    list.add(voice);
                }
            } while (cursor.moveToNext());  //游标下移动
        }
        cursor.close();
    }



}
