/*
 * Renders the user's past feedback: content folded to 40 characters with an expand icon, type and
 * time labels, a nine-grid of attached images split from a comma-separated string, and a platform
 * reply block shown only when a reply exists. Every row uses the one head image passed to the
 * constructor.
 */
package com.ixvera.blackrabbit.ui.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.bean.HistoricalFeedbackBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;
import com.previewlibrary.wight.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

public class HistoricalFeedbackAdapter extends CommonQuickAdapter<HistoricalFeedbackBean> {
    /**
     * Avatar URL shared by all rows, loaded into img_head on each bind.
     */
    private String showHeadImg;

    public HistoricalFeedbackAdapter(String headImg) {
        super(R.layout.adapter_history_feedback);
        this.showHeadImg = headImg;
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoricalFeedbackBean item) {
        TextView tvContent = holder.getView(R.id.tv_content);
        ImageView ivExpand = holder.getView(R.id.iv_expand);
        // Content over 40 characters starts folded to its first 40 UTF-16 chars with the icon
        // shown; shorter or null content is shown whole and the icon is GONE.
        if (item.getContent() != null && item.getContent().length() > 40) {
            holder.setGone(R.id.iv_expand, false);
            tvContent.setText(item.getContent().substring(0,40));
        } else {
            holder.setGone(R.id.iv_expand, true);
            tvContent.setText(item.getContent());
        }

        // A new listener is set on every bind so it captures this row's item and TextView, not
        // those of the item the recycled view last held. Example with 100-char content: the folded
        // text is 40 long, not over 40, so a tap shows all 100; the next tap sees 100 > 40 and
        // folds it back.
        ivExpand.setOnClickListener(v -> {
            if (tvContent.getText().toString().trim() == null || tvContent.getText().toString().trim().length() > 40) {
                tvContent.setText(item.getContent().substring(0,40));
            } else {
                tvContent.setText(item.getContent());
            }
        });

        holder.setText(R.id.tv_feedback_type, "反馈类型：" + item.getTypeTitle())
                .setText(R.id.tv_feedback_time, "反馈时间：" + item.getCreateTime());
        NineGridTestLayout nineGridTestLayout = holder.findView(R.id.ngv_view);
        List<String> imgList = new ArrayList<>();
        // "a.png,b.png" gives two URLs; an empty or null value leaves the list empty, clearing
        // images a recycled grid still held.
        if (!TextUtils.isEmpty(item.getImgs())) {
            if (item.getImgs().contains(",")) {
                String[] imgs = item.getImgs().split(",");
                for (int i = 0; i < imgs.length; i++) {
                    imgList.add(imgs[i]);
                }
            } else {
                imgList.add(item.getImgs());
            }
        }
        nineGridTestLayout.setUrlList(imgList);
        ImageUtils.getPic(showHeadImg, (ImageView) holder.getView(R.id.img_head), getContext());

        // The reply block is set GONE when there is no reply text, so a recycled row never shows
        // another entry's reply.
        if (!TextUtils.isEmpty(item.getReplyContent())) {
            holder.setGone(R.id.ll_reply, false);
            holder.setText(R.id.tv_reply, "平台回复：" + item.getReplyContent());
        } else {
            holder.setGone(R.id.ll_reply, true);
        }
    }
}
