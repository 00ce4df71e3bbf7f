/*
 * Lists followed users with avatar, nickname and profile text, plus a follow button that always
 * reads 已关注 in the followed style. The button and the avatar are registered for child clicks.
 */
package com.ixvera.blackrabbit.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.bean.FollowBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class FollowAdapter extends CommonQuickAdapter<FollowBean> {
    public FollowAdapter() {
        super(R.layout.item_follow);
        addChildClickViewIds(R.id.tv_follow, R.id.riv_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowBean item) {
        TextView tvFollow = holder.findView(R.id.tv_follow);
        // Style and text are reset on every bind with the same values, since each row here is a
        // user already followed.
        tvFollow.setBackgroundResource(R.drawable.fans_no_follow);
        tvFollow.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        tvFollow.setText("已关注");
        ImageUtils.getPic(item.getAvatar(), (ImageView) holder.findView(R.id.riv_view), getContext());
        holder.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_content, item.getPersonalProfile());
        //判断是否为当前登录用户的主页
        if (AppApplication.getInstance().userInfo.getUserinfo().getId().equals(item.getUserId())) {
            holder.setVisible(R.id.tv_follow, true);
        } else {
            holder.setVisible(R.id.tv_follow, false);
        }
    }
}
