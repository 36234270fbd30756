/*
 * Shows voice-pack rows whose image and label resource ids are both read by position, and locks
 * rows 1, 3 and 7 behind a video ad. Each locked row has its own SharedPreUtils boolean, which is
 * false until the ad callback sets it. While a flag is false, the row shows an overlay image and a
 * tap opens a confirm dialog that leads to the ad. Once the flag is true, or for any other row, a
 * tap opens YuyinbaoActivity with the row position as the "title" extra.
 */
package com.dorleno.mastersy.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.by.zhangying.adhelper.ADHelper;
import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ad.util.SharedPreUtils;
import com.dorleno.mastersy.ui.activity.YuyinbaoActivity;
import com.dorleno.mastersy.ui.dialog.Exit1Dialog;

import java.util.List;

/**
 * 语音包选择适配器
 */
public class ChooseYuyinbaoAdapter extends RecyclerView.Adapter<ChooseYuyinbaoAdapter.ViewHolder> {
    /**
     * Held as an Activity because it starts activities, hosts the confirm dialog and is handed to
     * ADHelper.
     */
    Activity context;
    private List<Integer> list;
    /**
     * Holds string resource ids, so setText(int) resolves each label from resources; it must be at
     * least as long as list.
     */
    private List<Integer> mTvList;
    private OnClickListener listener;

    public ChooseYuyinbaoAdapter(Activity context, List<Integer> list,List<Integer> mTvList) {
        this.context = context;
        this.list = list;
        this.mTvList=mTvList;
    }

    /**
     * Replaces the image list but keeps mTvList, and it does not notify the adapter.
     */
    public void setAdapter(Activity  context, List<Integer> list) {
        this.context = context;
        this.list = list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_yuyinbao,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.mIv_change.setImageResource(list.get(position));
        holder.mTv_change.setText(mTvList.get(position));
        // Positions 1, 3 and 7 are the only locked rows. Each uses the same preference key here
        // and in the click handler below, so a key renamed in one place must be renamed in the
        // other.
        switch (position){
            case 1:
                // Visibility is set for every position, so a recycled holder never keeps the
                // previous row's overlay state.
                if (SharedPreUtils.getInstance().getBoolean("isGongtingFirst", false)){
                    holder.mIv_touming.setVisibility(View.INVISIBLE);
                }else {
                    holder.mIv_touming.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (SharedPreUtils.getInstance().getBoolean("isLiFirst", false)){
                    holder.mIv_touming.setVisibility(View.INVISIBLE);
                }else {
                    holder.mIv_touming.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                if (SharedPreUtils.getInstance().getBoolean("isMengFirst", false)){
                    holder.mIv_touming.setVisibility(View.INVISIBLE);
                }else {
                    holder.mIv_touming.setVisibility(View.VISIBLE);
                }
                break;
            default:
                holder.mIv_touming.setVisibility(View.INVISIBLE);
                break;
        }


        holder.ll_yuyinbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at tap time, so a row unlocked since its last bind opens
                // the pack instead of asking a second time.
                if (position==1){
                    if (!SharedPreUtils.getInstance().getBoolean("isGongtingFirst",false)){
                        new Exit1Dialog(context, "是否解锁该语音包？", new Exit1Dialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                // The callback passed to showVideoAD saves the unlock flag and
                                // hides this holder's overlay directly, without notifying the
                                // adapter.
                                ADHelper.createPageFactory(context).showVideoAD(context, () -> {
                                    Toast.makeText(context, "11111", Toast.LENGTH_SHORT).show();
                                    SharedPreUtils.getInstance().putBoolean("isGongtingFirst", true);
                                    holder.mIv_touming.setVisibility(View.INVISIBLE);
                                });
                            }
                        }).show();
                    }else {
                        Intent intent=new Intent(context, YuyinbaoActivity.class);
                        // The int position goes in the "title" extra; for example, tapping row 5
                        // starts YuyinbaoActivity with title 5.
                        intent.putExtra("title",position);
                        context.startActivity(intent);
                    }

                }else if (position==3){
                    if (!SharedPreUtils.getInstance().getBoolean("isLiFirst",false)){
                        new Exit1Dialog(context, "是否解锁该语音包？", new Exit1Dialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                ADHelper.createPageFactory(context).showVideoAD(context, () -> {
                                    SharedPreUtils.getInstance().putBoolean("isLiFirst", true);
                                    holder.mIv_touming.setVisibility(View.INVISIBLE);
                                });
                            }
                        }).show();
                    }else {
                        Intent intent=new Intent(context, YuyinbaoActivity.class);
                        intent.putExtra("title",position);
                        context.startActivity(intent);
                    }

                }else if (position==7){
                    if (!SharedPreUtils.getInstance().getBoolean("isMengFirst",false)){
                        // Same unlock flow as rows 1 and 3, written with lambdas; the flag here is
                        // isMengFirst.
                        new Exit1Dialog(context, "是否解锁该语音包？", () -> ADHelper.createPageFactory(context).showVideoAD(context, () -> {
                            SharedPreUtils.getInstance().putBoolean("isMengFirst", true);
                            holder.mIv_touming.setVisibility(View.INVISIBLE);
                        })).show();
                    }else {
                        Intent intent=new Intent(context, YuyinbaoActivity.class);
                        intent.putExtra("title",position);
                        context.startActivity(intent);
                    }

                }else {
                    // Rows other than 1, 3 and 7 never ask for an ad and always open the pack.
                    Intent intent=new Intent(context, YuyinbaoActivity.class);
                    intent.putExtra("title",position);
                    context.startActivity(intent);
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


    /**
     * Returns the default, so every row shares one view type and one holder layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    static  class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView  mIv_change;
        private TextView  mTv_change;
        private LinearLayout ll_yuyinbao;
        /**
         * Left package-private, unlike the other views, so the ad callbacks in the enclosing
         * adapter set its visibility directly.
         */
        ImageView mIv_touming;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv_change=itemView.findViewById(R.id.iv_yuyinbao);
            mTv_change=itemView.findViewById(R.id.tv_yuyinbao);
            ll_yuyinbao=itemView.findViewById(R.id.ll_yuyinbao);
            mIv_touming=itemView.findViewById(R.id.iv_touming);
        }
    }

    public interface OnClickListener{
        void onClick(int position);
    }
}
