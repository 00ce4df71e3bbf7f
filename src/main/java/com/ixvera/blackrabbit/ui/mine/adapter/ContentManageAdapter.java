/*
 * Renders the user's own posts in a list mode chosen by the type string given to the constructor,
 * showing or hiding the reject reason, edit, delete and counter views per mode. Each row shows
 * either a video cover or a nine-grid of images split from a comma-separated URL string. The
 * avatar, edit, delete and whole-item views are registered for child clicks, so the owner reacts
 * through the adapter's child-click listener.
 */
package com.ixvera.blackrabbit.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.bean.ContentManageBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;
import com.previewlibrary.wight.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

public class ContentManageAdapter extends CommonQuickAdapter<ContentManageBean> {
    /**
     * Mode fixed at construction; "1" and "2" are the values tested, and "2" is the mode in which
     * the rejection reason appears.
     */
    private String mType;

    public ContentManageAdapter(String type) {
        super(R.layout.item_content_manage);
        this.mType = type;
        addChildClickViewIds(R.id.riv_head, R.id.tv_edit, R.id.tv_delete, R.id.ll_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContentManageBean item) {
        NineGridTestLayout nineGridTestLayout = holder.findView(R.id.ngv_view);
        RelativeLayout rlVideo = holder.findView(R.id.rl_video);
        ImageUtils.getPic(item.getUserAvatar(), (ImageView) holder.findView(R.id.riv_head), getContext());
        holder.setText(R.id.tv_title, item.getDynamicContent())
                .setText(R.id.tv_name, item.getUserNickName())
                .setText(R.id.tv_time, item.getCreateTime() + "")
                .setText(R.id.tv_down_reason, "驳回原因：" + item.getRejectionReason());//发布审核不通过，需提供原因

        // setGone hides with GONE, but setVisible(false) only makes a view INVISIBLE, so in modes
        // other than "1" and "2" the delete button still keeps its space; the reason and edit
        // views show only in mode "2".
        holder.setGone(R.id.tv_down_reason, !"2".equals(mType));
        holder.setVisible(R.id.tv_delete, "1".equals(mType) || "2".equals(mType));
        holder.setGone(R.id.tv_edit, !"2".equals(mType));
        //视频类型（1图集2视频）
        if (item.getImgOrVideo() == 2) {
            rlVideo.setVisibility(View.VISIBLE);
            nineGridTestLayout.setVisibility(View.GONE);
            ImageUtils.getPic(item.getMainImg(), (ImageView) holder.findView(R.id.iv_bg), getContext());
        } else {
            // Example: "a.jpg,b.jpg" gives two URLs and "a.jpg" gives one; an empty or null string
            // leaves the list empty, which clears any images a recycled grid still held.
            List<String> imgList = new ArrayList<>();
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                if (item.getImgUrl().contains(",")) {
                    String[] imgs = item.getImgUrl().split(",");
                    for (int i = 0; i < imgs.length; i++) {
                        imgList.add(imgs[i]);
                    }
                } else {
                    imgList.add(item.getImgUrl());
                }
            }
            nineGridTestLayout.setUrlList(imgList);
            rlVideo.setVisibility(View.GONE);
            nineGridTestLayout.setVisibility(View.VISIBLE);
        }
        //已发布
        if ("1".equals(mType)) {
            holder.setVisible(R.id.ll_collect, true);
            holder.setText(R.id.tv_collect_count, item.getCollectionNum() + "");
            holder.setVisible(R.id.ll_shape, true);
            holder.setText(R.id.tv_shape_count, item.getShareNum() + "");
        } else {
            holder.setGone(R.id.ll_collect, true);
            holder.setGone(R.id.ll_shape, true);
        }

    }
}
