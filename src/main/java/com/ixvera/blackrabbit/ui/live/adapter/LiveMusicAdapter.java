/*
 * Shows music tracks by name with a play or stop icon. A track whose select flag is set shows the
 * stop icon, and all others show the play icon.
 */
package com.ixvera.blackrabbit.ui.live.adapter;

import android.widget.ImageView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.live.bean.LiveMusicBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class LiveMusicAdapter extends CommonQuickAdapter<LiveMusicBean> {

    public LiveMusicAdapter() {
        super(R.layout.item_live_music);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveMusicBean bean) {
        holder.setText(R.id.tv_name, bean.getMusicName());
        ImageView ivState = holder.findView(R.id.iv_play_state);
        // Both branches set the icon, so a recycled row never keeps the previous track's state.
        if (bean.isSelect()) {
            ivState.setImageResource(R.mipmap.live_music_item_stop);
        } else {
            ivState.setImageResource(R.mipmap.live_music_item_play);
        }

    }
}
