/*
 * Shows the avatars of room users, each with a 1-based index label, and caps the list at nine
 * rows.
 */
package com.ixvera.blackrabbit.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.live.bean.LiveUserBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class LivePersonAdapter extends CommonQuickAdapter<LiveUserBean> {
    public LivePersonAdapter() {
        super(R.layout.item_live_person);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveUserBean liveUserBean) {
        ImageUtils.getPic(liveUserBean.getUseAvatar(), (ImageView) holder.findView(R.id.riv_view)
                , getContext());
        TextView tvCount = holder.findView(R.id.tv_count);
        // The index label is made visible on every bind.
        tvCount.setVisibility(View.VISIBLE);
        // Integer addition comes first, so position 0 reads "1".
        tvCount.setText(holder.getAdapterPosition() + 1 + "");
    }

    /**
     * Only the row count is capped, and getData() still holds every user. For example, 15 users
     * give 9 rows, indexes 0 to 8.
     */
    @Override
    public int getItemCount() {
        //列表展示最多9个
        return Math.min(getData().size(), 9);
    }
}
