/*
 * Binds searched users to rows with an avatar, nickname, profile text and a follow button. The
 * follow button's look follows the item's isFollow flag. It is hidden on the row of the user whose
 * id was passed in. Clicks on the whole row and on the follow button go to the child-click
 * listener, which decides what to do.
 */
package com.ixvera.blackrabbit.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.bean.SearchUserBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class SearchUserAdapter extends CommonQuickAdapter<SearchUserBean> {

    /**
     * The id of the current user, compared with each row's id to hide that row's follow button. It
     * must be non-null, because every bind calls equals on it.
     */
    private String mUserId;

    public SearchUserAdapter(String userId) {
        super(R.layout.item_search_user);
        mUserId = userId;
        // Registering these ids is what makes clicks on rl_item and tv_follow reach the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.rl_item,R.id.tv_follow);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchUserBean item) {
        TextView textView = holder.findView(R.id.tv_follow);
        // Only 0 counts as not followed. Any other value, 1 or otherwise, draws the grey "already
        // followed" style.
        if (item.getIsFollow()==0){
            textView.setBackgroundResource(R.drawable.shape_follow);
            textView .setTextColor(getContext().getResources().getColor(R.color.white));
            textView .setText("+关注");
        }else {
            textView.setBackgroundResource(R.drawable.shape_no_follow);
            textView .setTextColor(getContext().getResources().getColor(R.color.color_999999));
            textView .setText("已关注");
        }
        // Visibility is set in both branches because recycled rows keep the state of their last
        // item. A row once hidden would otherwise stay hidden for other users.
        if (mUserId.equals(item.getId())){
            textView .setVisibility(View.GONE);
        }else {
            textView .setVisibility(View.VISIBLE);
        }
        ImageUtils.getPic(item.getAvatar(), holder.findView(R.id.riv_view), getContext());
        holder.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_content, item.getPersonalProfile());
    }

}
