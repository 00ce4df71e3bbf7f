/*
 * Lists room users next to moderation buttons. Each row shows the avatar, the name, a mute label
 * and a mic label. The four buttons are registered as child click views, so taps go to the host
 * through the adapter's child click listener, and this class only sets labels.
 */
package com.ixvera.blackrabbit.ui.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.live.bean.LiveUserBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class LiveUserAdapter extends CommonQuickAdapter<LiveUserBean> {
    public LiveUserAdapter() {
        super(R.layout.item_live_user);
        // Registering the ids makes the base adapter send clicks on these child views to its
        // item-child click listener.
        addChildClickViewIds(R.id.tv_under_wheat, R.id.tv_propose,
                R.id.tv_mute, R.id.tv_black);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveUserBean liveUserBean) {
        TextView tvUnderWheat = holder.findView(R.id.tv_under_wheat);
        TextView tvPropose = holder.findView(R.id.tv_propose);
        TextView tvMute = holder.findView(R.id.tv_mute);
        TextView tvBlack = holder.findView(R.id.tv_black);
        ImageUtils.getPic(liveUserBean.getUseAvatar(), (ImageView) holder.findView(R.id.riv_head)
                , getContext());
        holder.setText(R.id.tv_name, liveUserBean.getUserName());
        // A muteUntil value above zero shows "取消禁言", and zero or a negative value shows "禁言".
        if (liveUserBean.getMuteUntil() > 0) {
            tvMute.setText("取消禁言");
        } else {
            tvMute.setText("禁言");
        }

        //是否是上麦
        tvUnderWheat.setText(liveUserBean.isMai() ? "下麦" : "上麦");

    }


}
