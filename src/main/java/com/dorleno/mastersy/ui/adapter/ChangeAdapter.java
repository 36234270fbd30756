/*
 * Binds a list of image resource ids to rows of item_change and pairs each row with a label from a
 * fixed six-entry list built in the constructor. Taps on a row's image are reported by position to
 * the listener set with setOnListener. The image list decides the row count, but labels are read
 * at the same index, so it must hold at most six entries or binding row six throws
 * IndexOutOfBoundsException.
 */
package com.dorleno.mastersy.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorleno.mastersy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 声音变声适配器
 */
public class ChangeAdapter extends RecyclerView.Adapter<ChangeAdapter.ViewHolder> {
    private Context context;
    private List<Integer> list;
    /**
     * Labels are indexed by row position, so entry 0 goes with the first image, entry 1 with the
     * second, and so on.
     */
    private List<String> mTvList=new ArrayList<>();
    private OnClickListener listener;

    public ChangeAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
        mTvList.add("原声");
        mTvList.add("萝莉");
        mTvList.add("大叔");
        mTvList.add("惊悚");
        mTvList.add("搞怪");
        mTvList.add("空灵");
    }

    /**
     * Replaces only the context and the image list; the labels stay, and the adapter is not
     * notified, so the caller must call a notify method itself.
     */
    public void setAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.item_change,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mIv_change.setImageResource(list.get(position));
        holder.mTv_change.setText(mTvList.get(position));
        // The listener closes over the position given at bind time, so a tap reports the index the
        // row had when it was last bound.
        holder.mIv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setOnListener is called, taps on the image do nothing.
                if (listener!=null){
                    listener.onClick(position);
                }
            }
        });
    }

    public void setOnListener(OnClickListener listener){
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    static  class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView  mIv_change;
        private TextView  mTv_change;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv_change=itemView.findViewById(R.id.iv_change);
            mTv_change=itemView.findViewById(R.id.tv_change);
        }
    }

    public interface OnClickListener{
        void onClick(int position);
    }
}
