/*
 * Lists saved recordings (Collect entries), each with its name, its duration, an icon and label
 * chosen by its type, and a delete button. Even rows also carry an info ad slot. Tapping a row
 * plays its file through one MediaPlayer shared by all rows. The fields position and isPlay record
 * which row is playing, so a tap can stop that playback or switch it to another row. Deleting asks
 * for confirmation, removes the entry through CollectDb, reloads the whole list from the database
 * and redraws every row.
 */
package com.dorleno.mastersy.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ad.util.Logger;
import com.dorleno.mastersy.ad.util.Tool;
import com.dorleno.mastersy.db.CollectDb;
import com.dorleno.mastersy.ui.dialog.ExitDialog;
import com.dorleno.mastersy.ui.entity.Collect;

import java.util.List;

/**
 * 收藏夹适配器
 */
public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ViewHolder> {
    Context context;
    List<Collect> list;
    /**
     * Shared by all rows, so starting a file in one row means stopping and releasing the player of
     * another.
     */
    MediaPlayer mediaPlayer;
    private OnClickListener listener;
    /**
     * The row whose file was last started; this field and onBindViewHolder's position parameter
     * share a name, so the handler reaches the field through CollectAdapter.this.
     */
    int position;
    /**
     * Set true when playback starts from idle, and false again when it is stopped by a second tap
     * or plays to its end.
     */
    boolean isPlay = false;
    private Activity activity;

    public CollectAdapter(Context context, List<Collect> list) {
        this.context = context;
        // The cast requires an Activity context and throws ClassCastException for any other;
        // showInfoAD receives this activity.
        this.activity = (Activity) context;
        this.list = list;
    }

    public void setAdapter(Context context, List<Collect> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collect, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The info ad is requested for row 0 and every even row (0, 2, 4, ...). Odd rows request
        // no ad and clear what a recycled row may still hold.
        if (position==0){
            ADHelper.createPageFactory(context).showInfoAD(activity, holder.mAD_Layout,0);
        }else if (position%2==0){
            ADHelper.createPageFactory(context).showInfoAD(activity, holder.mAD_Layout,0);
        }else {
            holder.mAD_Layout.removeAllViews();
        }
        Logger.outPut("kd", "onBindView");

        holder.tv_name.setText(list.get(position).getName());
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ExitDialog(context, "是否删除？", new ExitDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Deletes the entry at the position captured at bind time and then reads
                        // the list again from the database instead of removing it from the list in
                        // memory.
                        CollectDb.getInstance(context).delete(list.get(position));
                        list = CollectDb.getInstance(context).searAll();
                        // The reloaded list replaces the adapter's list, and notifyDataSetChanged
                        // rebinds every row, so each click handler captures its new index.
                        CollectAdapter.this.setAdapter(context, list);
                        CollectAdapter.this.notifyDataSetChanged();
                    }
                }).show();

            }
        });
        // 仅用于读取时长，不覆盖正在播放的播放器
        MediaPlayer durationPlayer = MediaPlayer.create(context, list.get(position).getPath());
        // getDuration returns milliseconds, and Tool.getTime turns that value into the text shown
        // in tv_size.
        holder.tv_size.setText(Tool.getTime(durationPlayer.getDuration()));
        durationPlayer.release();
        holder.ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the tapped row is playing, the tap stops it. If another row is playing, it is
                // stopped and the tapped row starts. With nothing playing, the tapped row starts
                // and isPlay is set. A player is released once it is stopped or has played out.
                if (isPlay) {
                    // If the tapped row is the one stored in the field, the tap is a stop; any
                    // other row is a switch.
                    if (CollectAdapter.this.position == position) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        isPlay = false;
                    } else {
                        mediaPlayer.stop();
                        // The field is updated before the new player starts, so the next tap on
                        // this row is taken as a stop.
                        CollectAdapter.this.position = position;
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(context, list.get(position).getPath());
                        mediaPlayer.start();
                        // When the new file ends, isPlay goes false, so the next tap takes the
                        // idle branch and creates a fresh player.
                        mediaPlayer.setOnCompletionListener(mp -> {
                            isPlay = false;
                            mp.release();
                        });
                    }

                } else {
                    CollectAdapter.this.position = position;
                    // From idle, for example tapping row 2 stores 2, creates a player for that
                    // entry's path and sets isPlay.
                    mediaPlayer = MediaPlayer.create(context, list.get(position).getPath());
                    mediaPlayer.start();
                    isPlay = true;
                    mediaPlayer.setOnCompletionListener(mp -> {
                        isPlay = false;
                        mp.release();
                    });
                }

            }
        });
        // The entry's type picks the icon and pack label; for example, type 3 shows iv_liyunlong
        // with the 李云龙 label. Types outside 0 to 8 set nothing, so the holder keeps its previous
        // icon and label.
        switch (list.get(position).getType()) {
            case 0:
                holder.iv_type.setImageResource(R.drawable.iv_gaoxiao);
                holder.tv_yuyinbao.setText("搞笑语音包");
                break;
            case 1:
                holder.iv_type.setImageResource(R.drawable.iv_gongting);
                holder.tv_yuyinbao.setText("宫廷语音包");
                break;
            case 2:
                holder.iv_type.setImageResource(R.drawable.iv_chiji);
                holder.tv_yuyinbao.setText("吃鸡语音包");
                break;
            case 3:
                holder.iv_type.setImageResource(R.drawable.iv_liyunlong);
                holder.tv_yuyinbao.setText("李云龙语音包");
                break;
            case 4:
                holder.iv_type.setImageResource(R.drawable.iv_daxiao);
                holder.tv_yuyinbao.setText("笑声语音包");
                break;
            case 5:
                holder.iv_type.setImageResource(R.drawable.iv_xiaozhu);
                holder.tv_yuyinbao.setText("小猪佩奇语音包");
                break;
            case 6:
                holder.iv_type.setImageResource(R.drawable.iv_luoli);
                holder.tv_yuyinbao.setText("萝莉语音包");
                break;
            case 7:
                holder.iv_type.setImageResource(R.drawable.iv_mengmei);
                holder.tv_yuyinbao.setText("萌妹语音包");
                break;
            case 8:
                holder.iv_type.setImageResource(R.drawable.iv_zhouxingchi);
                holder.tv_yuyinbao.setText("周星驰语音包");
                break;
            default:
                break;
        }

    }

    public void setOnListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_yuyinbao;
        private ImageView iv_type;
        private ImageView iv_delete;
        private LinearLayout ll_collect;
        private TextView tv_size;
        /**
         * Container that showInfoAD fills on even rows; odd rows empty it.
         */
        private FrameLayout mAD_Layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_yuyinbao = itemView.findViewById(R.id.tv_type);
            iv_type = itemView.findViewById(R.id.iv_type);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            ll_collect = itemView.findViewById(R.id.ll_collect);
            tv_size = itemView.findViewById(R.id.tv_size);
            mAD_Layout=itemView.findViewById(R.id.frame_ad);
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
