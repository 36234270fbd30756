/*
 * Lists the sounds of one voice pack, chosen by the "title" extra, which indexes parallel arrays
 * of pack titles and raw sounds. Every row plays its sound through a single MediaPlayer. That
 * player is released before the next sound starts and when the screen closes, so only one sound
 * plays at a time. A favourite is stored in CollectDb as name, raw id and pack index, the same
 * values the row was built from.
 */
package com.dorleno.mastersy.ui.activity;

import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ad.base.BaseActivity;
import com.dorleno.mastersy.db.CollectDb;
import com.dorleno.mastersy.ui.entity.Collect;

/**
 * One voice pack ("title" extra = pack index): its sounds by name; a tap plays one, 收藏 adds it
 * to the favourites.
 */
public class YuyinbaoActivity extends BaseActivity {

    /**
     * Pack titles and sounds, in the order of the voice pack grid.
     */
    private static final int[] TITLES = {R.string.yuyin_gaoxiao, R.string.yuyin_gongting, R.string.yuyin_chiji,
            R.string.yuyin_liyunlong, R.string.yuyin_daxiao, R.string.yuyin_xiaozhu, R.string.yuyin_luoli,
            R.string.yuyin_mengmei, R.string.yuyin_zhouxingchi};
    /**
     * Row i of SOUNDS belongs to TITLES[i], and type indexes both, so the arrays must keep the
     * same length and order. Every pack here has two sounds, so every list shows two rows.
     */
    private static final int[][] SOUNDS = {{R.raw.yuyin0_1, R.raw.yuyin0_2}, {R.raw.yuyin1_1, R.raw.yuyin1_2},
            {R.raw.yuyin2_1, R.raw.yuyin2_2}, {R.raw.yuyin3_1, R.raw.yuyin3_2}, {R.raw.yuyin4_1, R.raw.yuyin4_2},
            {R.raw.yuyin5_1, R.raw.yuyin5_2}, {R.raw.yuyin6_1, R.raw.yuyin6_2}, {R.raw.yuyin7_1, R.raw.yuyin7_2},
            {R.raw.yuyin8_1, R.raw.yuyin8_2}};

    /**
     * The pack index from the "title" extra; it is 0 when the extra is missing, so the first pack
     * opens.
     */
    private int type;
    private MediaPlayer mediaPlayer;

    @Override
    protected int getContentId() {
        return R.layout.activity_yuyinbao;
    }

    @Override
    protected void initWidget() {
        type = getIntent().getIntExtra("title", 0);
        setToolbar(getString(TITLES[type]));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SoundAdapter());
    }

    private String soundName(int index) {
        // The name is the pack title without "语音包" plus a one-based number; e.g. title "X语音包" at
        // index 0 gives "X 1".
        return getString(TITLES[type]).replace("语音包", "") + " " + (index + 1);
    }

    private void play(int raw) {
        // The previous player is released first, so its sound stops and its resources are freed
        // before the next one starts.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // MediaPlayer.create returns an already prepared player, so start() can follow directly.
        mediaPlayer = MediaPlayer.create(this, raw);
        mediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing here stops any sound still playing when the screen is left.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Rows come straight from SOUNDS[type], with no separate data list.
     */
    private class SoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. Row
            // views are looked up at bind time rather than cached in the holder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The raw id is read once per bind and shared by both listeners.
            final int raw = SOUNDS[type][position];
            TextView name = holder.itemView.findViewById(R.id.tv_name);
            name.setText(soundName(position));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(raw);
                }
            });
            holder.itemView.findViewById(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap adds another row, since the table has no unique constraint.
                    CollectDb.getInstance(YuyinbaoActivity.this).insert(new Collect(soundName(position), raw, type));
                    Toast.makeText(YuyinbaoActivity.this, "已收藏", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count is the pack's sound count.
            return SOUNDS[type].length;
        }
    }
}
