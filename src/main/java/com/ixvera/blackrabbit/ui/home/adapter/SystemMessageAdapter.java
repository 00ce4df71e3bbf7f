/*
 * Shows system messages as rows with a title, creation time and content. Taps on the delete view
 * and on the left block go to the child-click listener.
 */
package com.ixvera.blackrabbit.ui.home.adapter;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.bean.SystemMessageBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class SystemMessageAdapter extends CommonQuickAdapter<SystemMessageBean> {

    public SystemMessageAdapter() {
        super(R.layout.item_system_message);
        // Both the delete button and the left content area report child clicks, so the host can
        // tell a delete from opening the message.
        addChildClickViewIds(R.id.tv_delete, R.id.ll_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean item) {
        // The message title is written into tv_status, not into a title view.
        helper.setText(R.id.tv_status, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getContent());

    }
}
