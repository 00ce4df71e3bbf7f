/*
 * Shows a grid of picked media. Each item's display path comes from PhotoUtils.selectPhotoShow,
 * and an item with an empty path shows the add-photo placeholder. Video paths also fill a
 * UIKitVideoView with the file's URI and show a play button. Whether the delete button shows
 * depends on whether the item is last and what its path holds. The picture and the delete button
 * are registered as child clicks for the host.
 */
package com.ixvera.blackrabbit.ui.live.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.utils.MediaFile;
import com.ixvera.blackrabbit.widget.PhotoUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.StringUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.utile.ImageUtils;
import com.tencent.qcloud.tuikit.tuichat.component.video.UIKitVideoView;

import java.io.File;

public class SelectImageAdapter extends CommonQuickAdapter<LocalMedia> {
    /**
     * This is an index limit. Items at positions 0 to 8 (nine in all) are shown, and any later
     * item is hidden.
     */
    int imageCount = 8;

    public SelectImageAdapter() {
        super(R.layout.item_select_img2);
        addChildClickViewIds(R.id.pic, R.id.del_pic);
    }


    @Override
    protected void convert(BaseViewHolder holder, LocalMedia localMedia) {
        // getItemPosition finds the bean's index in the data. Positions above imageCount hide both
        // the row and its picture.
        if (getItemPosition(localMedia) > imageCount) {
            holder.setGone(R.id.rl_item, true);
            holder.setGone(R.id.pic, true);
        } else {
            // Visibility is restored because a recycled holder may have been hidden by an earlier
            // bind.
            holder.setVisible(R.id.rl_item, true);
            holder.setVisible(R.id.pic, true);
            holder.setVisible(R.id.del_pic, true);
            // The video view and the play button start hidden on every bind and reappear only for
            // video paths.
            UIKitVideoView videoView = holder.getView(R.id.iv_video);
            videoView.setVisibility(View.GONE);
            holder.setGone(R.id.video_play_btn, true);
            holder.setVisible(R.id.pic, true);

            String path = PhotoUtils.selectPhotoShow(localMedia);

            if (!StringUtils.isEmpty(path)) {

                //判断视频/图片
                if (MediaFile.isVideoFileType(path)) {

                    Log.e("Network request", "convert111: " + path);
                    // Uri.fromFile turns the local path into a file URI for the video view.
                    Uri videoUri = Uri.fromFile(new File(path));
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoURI(videoUri);
                    holder.setVisible(R.id.video_play_btn, true);

                }

                // The picture loads for both images and videos.
                ImageUtils.getPic(path, (ImageView) holder.getView(R.id.pic), getContext());
            } else {
                holder.setImageResource(R.id.pic, R.drawable.ic_add_photo);
            }

            // For the last item: an empty path hides the delete button, a video path forces it
            // visible (setGone with false), and an image path keeps the visibility set at the top
            // of this branch.
            if (getItemPosition(localMedia) == getData().size() - 1) {
                if (!StringUtils.isEmpty(path)) {
                    if (MediaFile.isVideoFileType(path)) {
                        holder.setGone(R.id.del_pic, false);
                    }
                } else {
                    //删除按钮
                    holder.setGone(R.id.del_pic, true);
                }
            } else {
                // Every item except the last always shows the delete button.
                holder.setVisible(R.id.del_pic, true);
            }


        }

    }
}
