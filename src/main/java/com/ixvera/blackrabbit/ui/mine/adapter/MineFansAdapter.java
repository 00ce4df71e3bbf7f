/*
 * Lists fans with avatar, nickname and fan count, reusing the item_follow row layout. The follow
 * button shows +关注 or 已关注 from the bean's isConcerns value, and the button and avatar are
 * registered for child clicks.
 */
package com.ixvera.blackrabbit.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.bean.FansBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class MineFansAdapter extends CommonQuickAdapter<FansBean> {
    public MineFansAdapter() {
        super(R.layout.item_follow);
        addChildClickViewIds(R.id.tv_follow, R.id.riv_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, FansBean item) {
        TextView tvFollow = holder.findView(R.id.tv_follow);
        // Only 0 counts as not followed; any other value gets the 已关注 style and text.
        if (item.getIsConcerns() == 0) {
            tvFollow.setBackgroundResource(R.drawable.shape_follow);
            tvFollow.setTextColor(getContext().getResources().getColor(R.color.white));
            tvFollow.setText("+关注");
        } else {
            tvFollow.setBackgroundResource(R.drawable.fans_no_follow);
            tvFollow.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvFollow.setText("已关注");
        }
        ImageUtils.getPic(item.getAvatar(), (ImageView) holder.findView(R.id.riv_view), getContext());
        holder.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_content, "粉丝： " + item.getFansNum());
        //判断是否为当前登录用户的主页
        if (!AppApplication.getInstance().userInfo.getUserinfo().getId().equals(item.getUserId())) {
            holder.setVisible(R.id.tv_follow, true);
        } else {
            holder.setVisible(R.id.tv_follow, false);
        }
    }
}
