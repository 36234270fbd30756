/*
 * Lists local audio files (Voice entries) by name and stored duration, for picking one file to
 * work on. Tapping a row first tells the optional listener, then opens ChangeActivity with the
 * file's path as the "path" extra, and then finishes the hosting activity. The delete and date
 * views in the shared row layout are hidden on every bind.
 */
package com.dorleno.mastersy.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ad.util.Logger;
import com.dorleno.mastersy.ad.util.Tool;
import com.dorleno.mastersy.ui.activity.ChangeActivity;
import com.dorleno.mastersy.ui.entity.Voice;

import java.io.IOException;
import java.util.List;

/**
 * 本地声音适配器
 */
public class DaoruAdapter extends RecyclerView.Adapter<DaoruAdapter.ViewHolder> {
    private Context context;
    private List<Voice> list;
    private OnClickListener listener;
    /**
     * The screen that hosts this list; it is finished after ChangeActivity starts, so the back key
     * from ChangeActivity skips this screen.
     */
    private Activity activity;
    /**
     * Held only long enough to prepare and release during a bind; no row plays audio from it.
     */
    private MediaPlayer mediaPlayer;

    public DaoruAdapter(Context context, List<Voice> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    public void setAdapter(Context context, List<Voice> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_daoru, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Logger.outPut("Daoru kd", "onBindView");
        // A player is created, prepared and released again on every bind. A failed prepare is
        // only printed, and the row still binds.
        mediaPlayer = new MediaPlayer();
        try {
            // setDataSource and prepare both run on the thread that binds the row, which blocks
            // until the file is opened.
            mediaPlayer.setDataSource(list.get(position).getPath());
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.release();
        holder.mTv_name.setText(list.get(position).getName());
        // The stored duration is a numeric string parsed to long for Tool.getTime; a null or
        // non-numeric value throws here and stops the bind.
        holder.mTv_duration.setText(Tool.getTime(Long.parseLong(list.get(position).getDuration())));
        // Both views are hidden on every bind, so a recycled holder never shows them.
        holder.mIv_delete.setVisibility(View.INVISIBLE);

        holder.mTv_data.setVisibility(View.INVISIBLE);

        holder.mLl_Library.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears about the tap before navigation, while the hosting activity
                // is still alive.
                if (listener!=null){
                    listener.onClick(position);
                }
                // The path extra is read from the list at tap time, using the position from the
                // last bind.
                Intent intent=new Intent(context, ChangeActivity.class);
                intent.putExtra("path",list.get(position).getPath());
                context.startActivity(intent);
                // Finishing after startActivity closes this picker once the choice is made.
                activity.finish();
            }
        });
    }

    public void setOnListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIv_play;
        private ImageView mIv_delete;
        private TextView mTv_name;
        private TextView mTv_data;
        private TextView mTv_duration;
        private ProgressBar progressBar;
        private LinearLayout mLl_Library;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv_play = itemView.findViewById(R.id.iv_play);
            mIv_delete = itemView.findViewById(R.id.iv_delete);
            mTv_name = itemView.findViewById(R.id.tv_name);
            mTv_data = itemView.findViewById(R.id.tv_data);
            mTv_duration = itemView.findViewById(R.id.tv_duration);
            progressBar = itemView.findViewById(R.id.ProgressBar);
            mLl_Library = itemView.findViewById(R.id.ll_library);
        }
    }

    /**
     * Callback for row taps; it receives the row position before ChangeActivity is opened.
     */
    public interface OnClickListener {
        void onClick(int position);
    }
}
