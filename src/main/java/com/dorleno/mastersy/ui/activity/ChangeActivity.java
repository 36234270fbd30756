/*
 * Screen that plays a recorded or imported audio file through a chosen voice effect and lets the
 * user name it and save it. onCreate sets up FMOD, takes the file from the intent extra "path" or
 * from a default file on external storage, and prepares a MediaPlayer that is read only for the
 * clip length. A play submits PlayerThread, which calls ChangeUtils.change with the current path
 * and type, and ProgressThread, which ticks the label through handler. isPlay and playCount are
 * shared by the main thread and the ticker, and they end an old ticker. The effect grid maps each
 * position to a type, two effects are locked behind a video ad with flags in SharedPreUtils, and
 * saving posts a RecorderEvent on EventBus.
 */
package com.dorleno.mastersy.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.zhangying.adhelper.ADHelper;
import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ad.util.Logger;
import com.dorleno.mastersy.ad.util.SharedPreUtils;
import com.dorleno.mastersy.ad.util.Tool;
import com.dorleno.mastersy.ui.adapter.ChangeAdapter;
import com.dorleno.mastersy.ui.dialog.Exit1Dialog;
import com.dorleno.mastersy.ui.dialog.ExitDialog;
import com.dorleno.mastersy.ui.dialog.InputNameDialog;
import com.dorleno.mastersy.ui.event.RecorderEvent;
import com.dorleno.mastersy.utils.ChangeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.fmod.FMOD;
import org.greenrobot.eventbus.EventBus;

/**
 * 变声页面
 */
public class ChangeActivity extends AppCompatActivity {


    /**
     * ButterKnife fills these four views in onCreate, so they are null until ButterKnife.bind has
     * run.
     */
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Prepared in setPlay and never started here; it supplies the clip length that the label and
     * the ticker use.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Null means there is nothing to play: play, effect taps and save all check it and show a
     * toast instead.
     */
    private String path;
    /**
     * One instance of each task is reused for every play; each run reads path, type or playCount
     * afresh.
     */
    private PlayerThread playerThread;
    private ProgressThread progressThread;
    /**
     * Two threads, so a player and a ticker can run at once; tasks submitted while both threads
     * are busy wait in the queue.
     */
    private ExecutorService fixedThreadPool;

    /**
     * Whole seconds shown on the label; the ticker writes it and handler reads it on the main
     * thread.
     */
    private int progress;

    /**
     * One icon per grid position, six in all; entries 1 and 2 switch between the locked and the
     * unlocked icon.
     */
    List<Integer> ImgList = new ArrayList<>();
    ChangeAdapter changeAdapter;

    /**
     * Effect number passed to ChangeUtils.change. Grid positions 3 and 4 give types 4 and 3; every
     * other position gives its own number.
     */
    int type = 0;

    /**
     * Set true when a play starts and false when it is stopped or the ticker reaches the end; the
     * ticker checks it before each tick.
     */
    private volatile boolean isPlay = false;
    /**
     * Counts the plays started, so a progress ticker left from an earlier play stops counting.
     */
    private volatile int playCount;
    /**
     * Stays empty until the title dialog returns a name, and save refuses to run while it is
     * empty.
     */
    private String voiceTitle = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change);
        ButterKnife.bind(this);
        // Must come before any ChangeUtils call; onDestroy closes it.
        FMOD.init(this);
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "ChangeVoice/change.wav";

        // When the extra "path" is present, it replaces the default file.
        String getPath = getIntent().getStringExtra("path");
        if (getPath != null) path = getPath;
        playerThread = new PlayerThread();
        progressThread = new ProgressThread();
        fixedThreadPool = Executors.newFixedThreadPool(2);

        // setImgList must run before setAdapter, which hands ImgList to the adapter; setPlay
        // writes mTvDuration, so it needs the binding above.
        setImgList();
        setAdapter();
        setPlay();

    }

    /**
     * Prepares synchronously on the calling thread and shows "current/total", which right after
     * prepare is the start position over the full length. Any IOException sets path to null, which
     * every later action treats as no audio.
     */
    public void setPlay() {
        try {
            if (path != null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(path);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.prepare();
                mTvDuration.setText(Tool.getTime(mediaPlayer.getCurrentPosition()) + "/" + Tool.getTime(mediaPlayer.getDuration()));
            }
        } catch (IOException e) {
            // An unreadable file counts as nothing to play.
            path = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_daoru, R.id.iv_play, R.id.ll_edit, R.id.ll_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_daoru:
                // From API level M the storage permission is asked at run time; when it is not
                // granted, this tap only sends the request with code 1 and does not open
                // DaoruActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkPermission = ContextCompat.checkSelfPermission(ChangeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ChangeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        startActivity(new Intent(this, DaoruActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, DaoruActivity.class));
                }
                break;
            case R.id.iv_play:
                if (path != null) {
                    // Starts a play. playCount and isPlay change before the ticker is submitted,
                    // so the new ticker reads the new count and sees isPlay true.
                    if (!isPlay) {
                        try {
                            fixedThreadPool.execute(playerThread);
                            mIvPlay.setImageResource(R.drawable.icon_stop);
                            playCount++;
                            isPlay = true;
                            fixedThreadPool.execute(progressThread);
                        } catch (Exception e) {
                            Logger.outPut("kd", e.getMessage());
                            e.printStackTrace();
                        }
                    } else {
                        // Stopping only clears isPlay here; the running ticker notices on its next
                        // tick, resets progress to 0 and ends.
                        ChangeUtils.stop();
                        mIvPlay.setImageResource(R.drawable.icon_play);
                        isPlay = false;
                    }
                } else {
                    Toast.makeText(this, "请先录音或者导入音频", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_edit:
                //编辑标题
                new InputNameDialog(this, name -> {
                    voiceTitle = name;
                    mTvTitle.setText(voiceTitle);
                }).show();

                break;
            case R.id.ll_save:
                // Stops any playback first, the same way the play button does.
                if (isPlay) {
                    mIvPlay.setImageResource(R.drawable.icon_play);
                    ChangeUtils.stop();
                    isPlay = false;
                }

                if (!voiceTitle.equals("")) {
                    new ExitDialog(this, "是否保存？", () -> {
                        // 保存文件
                        if (path != null) {
                            // A clip of zero length counts as no audio.
                            if (mediaPlayer.getDuration() > 0) {
                                // Counts the files already in ChangeV on external storage; when
                                // there are none, nothing is posted.
                                int fileCount = Tool.getAllFiles(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ChangeV/").size();
                                if (fileCount == 0) {
                                    Toast.makeText(ChangeActivity.this, "请先至少保存一个录音或语音包！", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Hands the source path, the effect type, the target file
                                    // sdcard/ChangeV/<title>.wav and the duration to EventBus
                                    // subscribers. The success toast follows at once, not after
                                    // they finish.
                                    EventBus.getDefault().post(new RecorderEvent(path, type, "sdcard/ChangeV/" + voiceTitle + ".wav", mediaPlayer.getDuration()));
                                    Toast.makeText(ChangeActivity.this, "成功保存至作品库！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "请先录音或者导入音频", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(ChangeActivity.this, "请先录音或者导入音频", Toast.LENGTH_SHORT).show();
                        }

                    }).show();
                } else {
                    Toast.makeText(this, "请先编辑标题！", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Plays the effect currently in type. If something is playing, it stops it, then starts again
     * with the new type; the old progress ticker ends on its next tick.
     */
    public void setOnclikPlay() {
        if (path != null) {
            if (isPlay) {
                Logger.outPut("kd", "Stop");
                ChangeUtils.stop();
                mIvPlay.setImageResource(R.drawable.icon_play);
                isPlay = false;

                // If the old player and ticker still hold both pool threads, these new tasks wait
                // in the queue until one of them ends.
                fixedThreadPool.execute(playerThread);
                mIvPlay.setImageResource(R.drawable.icon_stop);
                playCount++;
                isPlay = true;
                fixedThreadPool.execute(progressThread);

            } else {
                fixedThreadPool.execute(playerThread);
                mIvPlay.setImageResource(R.drawable.icon_stop);
                playCount++;
                isPlay = true;
                fixedThreadPool.execute(progressThread);
                Logger.outPut("kd", "Play");
                Logger.outPut("kd", isPlay + "");

            }
        } else {
            Toast.makeText(this, "请先录音或者导入音频", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Reads path and type when it runs, not when it is submitted, so a type set before the pool
     * starts the task takes effect.
     */
    class PlayerThread implements Runnable {

        @Override
        public void run() {
            ChangeUtils.change(path, type, 0);
        }
    }

    /**
     * Extends Thread but is handed to the pool as a Runnable, so run() executes on a pool thread.
     */
    public class ProgressThread extends Thread {
        @Override
        public void run() {
            setTime();
        }
    }

    /**
     * Ticks once per whole second of the clip. For example, 5500 ms gives 5 ticks, and a clip
     * under 1000 ms gives none and ends at once. Each tick sleeps 1 s, stores the second in
     * progress and posts what = 1.
     */
    public void setTime() {
        // Snapshot of the play number; once a later play raises playCount, this loop stops.
        int count = playCount;
        // Under one second there are no ticks, so the play icon is put back at once.
        if (mediaPlayer.getDuration() / 1000 == 0) {
            isPlay = false;
            handler.sendEmptyMessage(2);
        }
        for (int i = 1; i <= mediaPlayer.getDuration() / 1000; i++) {
            // Checked before the sleep. If playback stops at 2.5 s, tick 3 still posts progress 3
            // after waking, and the next pass posts 0 and ends.
            if (isPlay && count == playCount) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                progress = i;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                // The count check stops an old ticker from clearing isPlay or the icon of a play
                // started during its last sleep.
                if (i == mediaPlayer.getDuration() / 1000 && count == playCount) {
                    //播放完成
                    isPlay = false;
                    Message message2 = new Message();
                    message2.what = 2;
                    handler.sendMessage(message2);
                }
            } else {
                // Playback was stopped or started again: resets the label to 0 and ends the loop.
                progress = 0;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                break;
            }

        }

    }

    /**
     * Created on the main thread along with the activity, so these updates run on the UI thread: 1
     * redraws "progress/total" from progress in seconds, and 2 puts back the play icon.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mTvDuration.setText(Tool.getTime(progress * 1000) + "/" + Tool.getTime(mediaPlayer.getDuration()));
                    Logger.outPut("debug", mediaPlayer.getCurrentPosition() + " .");
                    break;
                case 2:
                    mIvPlay.setImageResource(R.drawable.icon_play);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The flags isFirst and isFirst1 default to false, which shows the locked icons for positions
     * 1 and 2.
     */
    public void setImgList() {
        ImgList.add(R.drawable.icon_yuansheng);
        if (!SharedPreUtils.getInstance().getBoolean("isFirst", false)) {
            ImgList.add(R.drawable.icon_luoli_default);
        } else {
            ImgList.add(R.drawable.icon_luoli);
        }

        if (!SharedPreUtils.getInstance().getBoolean("isFirst1", false)) {
            ImgList.add(R.drawable.icon_dashu_default);
        } else {
            ImgList.add(R.drawable.icon_dashu);
        }

        ImgList.add(R.drawable.icon_jingsong);
        ImgList.add(R.drawable.icon_gaoguai);
        ImgList.add(R.drawable.icon_kongling);
    }

    public void setAdapter() {
        // Three columns, so the six icons fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        changeAdapter = new ChangeAdapter(this, ImgList);
        recyclerView.setAdapter(changeAdapter);
        changeAdapter.setOnListener(i -> {
            // i is the tapped grid index; each unlocked effect sets type and then restarts
            // playback with it.
            switch (i) {
                case 0:
                    type = 0;
                    setOnclikPlay();
                    break;
                case 1:
                    // 看视频
                    if (!SharedPreUtils.getInstance().getBoolean("isFirst", false)) {
                        // Locked: after the confirm dialog it sets type 1, stops playback and
                        // shows a video ad. The ad callback stores isFirst, swaps in the unlocked
                        // icon and refreshes the grid, but does not start playback.
                        Exit1Dialog exit1Dialog = new Exit1Dialog(ChangeActivity.this,"是否解锁该音效？",new Exit1Dialog.OnClickListener(){
                            @Override
                            public void onClick() {
                                type = 1;
                                ChangeUtils.stop();
                                mIvPlay.setImageResource(R.drawable.icon_play);
                                isPlay = false;
                                ADHelper.createPageFactory(ChangeActivity.this)
                                        .showVideoAD(ChangeActivity.this, () -> {
                                            SharedPreUtils.getInstance().putBoolean("isFirst",true);
                                            ImgList.set(1, R.drawable.icon_luoli);
                                            changeAdapter.setAdapter(ChangeActivity.this, ImgList);
                                            changeAdapter.notifyDataSetChanged();
                                        });
                            }
                        });
                        exit1Dialog.show();
                    } else {
                        type = 1;
                        setOnclikPlay();
                    }
                    break;
                case 2:

                    if (!SharedPreUtils.getInstance().getBoolean("isFirst1", false)) {
                        // Same unlock flow for position 2 with the flag isFirst1, except that
                        // playback already running is not stopped.
                        Exit1Dialog exit1Dialog = new Exit1Dialog(ChangeActivity.this,"是否解锁该音效？",() -> {
                            type = 2;
                            ADHelper.createPageFactory(ChangeActivity.this)
                                    .showVideoAD(ChangeActivity.this, () -> {
                                        SharedPreUtils.getInstance().putBoolean("isFirst1",true);
                                        ImgList.set(2, R.drawable.icon_dashu);
                                        changeAdapter.setAdapter(ChangeActivity.this, ImgList);
                                        changeAdapter.notifyDataSetChanged();
                                    });
                        });
                        exit1Dialog.show();
                    } else {
                        type = 2;
                        setOnclikPlay();
                    }
                    break;
                case 3:
                    type = 4;
                    setOnclikPlay();
                    break;
                case 4:
                    type = 3;
                    setOnclikPlay();
                    break;
                case 5:
                    type = 5;
                    setOnclikPlay();
                    break;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the effect playback, then releases FMOD, which was set up in onCreate.
        ChangeUtils.stop();
        FMOD.close();
        // Clearing isPlay ends the ticker on its next tick; shutdown accepts no new tasks but lets
        // queued ones run.
        isPlay = false;
        fixedThreadPool.shutdown();
    }
}
