/*
 * Shows any list of joke data as rows of text and reports row taps by position to an optional
 * listener. The given list is kept as is, so its owner refills it and calls notifyDataSetChanged.
 */
package com.dorleno.mastersy.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ui.entity.Joke;

import java.util.List;

/**
 * 笑话列表适配器: a row per joke with its text.
 */
public class JokeAdapter extends RecyclerView.Adapter<JokeAdapter.ViewHolder> {
    private Context context;
    /**
     * The wildcard lets subclasses pass lists of any subtype, such as random joke results.
     * Elements are only read here.
     */
    private List<? extends Joke.ResultBean.Data> list;
    private OnClickListener listener;

    public JokeAdapter(Context context, List<? extends Joke.ResultBean.Data> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, so rows take that
        // context's theme.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_joke, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mTv_joke.setText(list.get(position).getContent());
        // The listener field is read at click time. A listener set after binding still receives
        // taps, and taps before one is set are ignored.
        holder.mTv_joke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the one captured when the row was bound.
                    listener.onClick(position);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; null turns tap reporting off.
     */
    public void setOnListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv_joke;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv_joke = itemView.findViewById(R.id.tv_joke);
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
