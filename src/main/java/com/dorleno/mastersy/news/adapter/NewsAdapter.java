/*
 * Shows a list of news items in a RecyclerView. Each row gets a title, an author name and up to
 * three thumbnails loaded by Glide with disk and memory caching turned off, and tapping the row
 * opens NewsWebActivity with the item's url. onBindViewHolder fills the text and the click
 * handler, then hands the images and the feed ad to setGlide. The adapter remembers the last
 * holder and position it bound, so mHandler can reload the images of that row when it gets what =
 * 1. It keeps the caller's list rather than a copy, so counts and bindings read the list as it is
 * at that moment.
 */
package com.dorleno.mastersy.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.by.zhangying.adhelper.ADHelper;
import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ad.util.Logger;
import com.dorleno.mastersy.news.activity.NewsWebActivity;
import com.dorleno.mastersy.news.entity.News;

import java.util.List;

/**
 * 资讯页面的adapter
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    /**
     * Used to inflate rows, to build each Glide request, to start the web page and to create the
     * ad factory.
     */
    private Context context;
    private List<News.ResultBean.Data> mNewsList;
    /**
     * The same object as context, cast once for the ad call; the constructor throws
     * ClassCastException if it is given a Context that is not an Activity.
     */
    private Activity activity;

    /**
     * Overwritten on every bind, so these hold only the most recently bound row, and mHandler can
     * reload that row alone.
     */
    private int lastPosition;
    private ViewHolder lastHolder;

    public NewsAdapter(Context context, List<News.ResultBean.Data> mNewsList) {
        this.context = context;
        this.activity = (Activity) context;
        this.mNewsList = mNewsList;
        // The log call reads size(), so a null list fails here rather than at the first layout.
        Logger.outPut("debug", mNewsList.size()+"zzzzzz");
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_news, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        lastHolder = viewHolder;
        lastPosition = i;
        setGlide(viewHolder, i);
        Logger.outPut("debug", "lastPosition="+lastPosition);
        viewHolder.mNews_title.setText(mNewsList.get(i).getTitle());
        viewHolder.mNews_author_name.setText(mNewsList.get(i).getAuthor_name());
        // Each bind sets a new listener, which replaces the one a recycled row had. The listener
        // reads the url from the list at index i when tapped, so i must still be that item's index
        // then.
        viewHolder.mLl_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsWebActivity.class);
                intent.putExtra("url", mNewsList.get(i).getUrl());
                context.startActivity(intent);
            }
        });




    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the adapter. On what = 1 it runs setGlide again for lastHolder and lastPosition; other codes
     * do nothing here.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                setGlide(lastHolder,lastPosition);
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Loads the three thumbnails of item i into the holder and then decides the ad slot. When all
     * three URLs are present, each image view is set to 350 × 350 px with margins 1, 1, 2, 1.
     * Otherwise the views keep whatever layout params they already have, which on a recycled row
     * can be the ones set by an earlier bind. Neither cache is used, so every image is fetched
     * again, and a null URL is still passed to Glide.
     */
    public void setGlide(@NonNull ViewHolder viewHolder, int i){
        if (mNewsList.get(i).getThumbnail_pic_s()!=null&& mNewsList.get(i).getThumbnail_pic_s02()!=null&& mNewsList.get(i).getThumbnail_pic_s03()!=null){
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(350, 350); //创建LayoutParams对象
            linearParams.setMargins(1,1,2,1);
            viewHolder.mNews_iv1.setLayoutParams(linearParams);
            LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(350, 350); //创建LayoutParams对象
            linearParams1.setMargins(1,1,2,1);
            viewHolder.mNews_iv2.setLayoutParams(linearParams1);
            LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(350, 350); //创建LayoutParams对象
            linearParams2.setMargins(1,1,2,1);
            viewHolder.mNews_iv3.setLayoutParams(linearParams2);
            Glide.with(context)
                    .load(mNewsList.get(i).getThumbnail_pic_s())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(viewHolder.mNews_iv1);
            Glide.with(context)
                    .load(mNewsList.get(i).getThumbnail_pic_s02())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(viewHolder.mNews_iv2);
            Glide.with(context)
                    .load(mNewsList.get(i).getThumbnail_pic_s03())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(viewHolder.mNews_iv3);
        }else {
            Glide.with(context)
                    .load(mNewsList.get(i).getThumbnail_pic_s())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(viewHolder.mNews_iv1);
            Glide.with(context)
                    .load(mNewsList.get(i).getThumbnail_pic_s02())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(viewHolder.mNews_iv2);
            Glide.with(context)
                    .load(mNewsList.get(i).getThumbnail_pic_s03())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(viewHolder.mNews_iv3);
        }

        // Puts a feed ad into positions 0, 2, 4 and so on. Position 0 is already even, so both
        // branches cover the same set of rows. Odd rows clear what a recycled row may still hold.
        if (i == 0){
            // 第一项插入广告
            ADHelper.createPageFactory(context)
                    .showInfoAD(activity,viewHolder.mADLayout, 0);
        }else{
            if (i%2==0){
                ADHelper.createPageFactory(context)
                        .showInfoAD(activity,viewHolder.mADLayout, 0);
            }else {
                viewHolder.mADLayout.removeAllViews();
            }
        }
    }


    @Override
    public int getItemCount() {
        return mNewsList.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binds do not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mNews_title;
        private TextView mNews_author_name;
        private ImageView mNews_iv1;
        private ImageView mNews_iv2;
        private ImageView mNews_iv3;
        private LinearLayout mLl_news;
        private FrameLayout mADLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mNews_title = itemView.findViewById(R.id.tv_news_title);
            mNews_author_name = itemView.findViewById(R.id.tv_author_name);
            mNews_iv1 = itemView.findViewById(R.id.iv_news_1);
            mNews_iv2 = itemView.findViewById(R.id.iv_news_2);
            mNews_iv3 = itemView.findViewById(R.id.iv_news_3);
            mLl_news = itemView.findViewById(R.id.ll_news);
            mADLayout = itemView.findViewById(R.id.frame_ad);
        }
    }
}
