/*
 * Implements GiftAnimLayout's callbacks for the live-viewing screen. It inflates the gift bar
 * layout for each animation slot, binds the sender's face and the gift image, and answers
 * show-count queries from the gift model. The other callbacks only log. A tap on the head image
 * passes the sender's user id to the listener given to setOnItemHeadClick. That listener is read
 * when the tap happens, so it must be set before a bar can be tapped.
 */
package com.ixvera.blackrabbit.ui.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.qssq666.giftmodule.bean.GiftDemoModel;
import cn.qssq666.giftmodule.interfacei.GiftModelI;
import cn.qssq666.giftmodule.interfacei.UserInfoI;
import cn.qssq666.giftmodule.periscope.GiftAnimLayout;
import cn.qssq666.giftmodule.ui.StrokeTextView;

import com.ixvera.blackrabbit.R;
import com.previewlibrary.utile.ImageUtils;

/**
 * 礼物动画栏适配器  观看直播
 */

public class LookLiveGiftBarAdapter implements GiftAnimLayout.GiftCallBack {
    private static final String TAG = "GiftBarAdapter";
    private Context mContext;
    /**
     * Public, and also set through setOnItemHeadClick. It is read only inside the click lambda.
     */
    public LookLiveGiftBarAdapter.onItemHeadClick onItemHeadClick;

    public LookLiveGiftBarAdapter(Activity context) {
        mContext = context;
    }

    /**
     * Casts to GiftDemoModel, so any other GiftModelI type passed here throws ClassCastException.
     * It sets the model's show count to 3 after its animation ends.
     */
    @Override
    public void onGiftAnimOver(GiftModelI giftModel) {

        ((GiftDemoModel) giftModel).setShowcount(3);
        Log.e(TAG, "onGiftAnimOver:" + giftModel);
    }

    @Override
    public void onFindExistGiftAnim(GiftModelI giftModel) {//找到存在的礼物
        Log.e(TAG, "onFindExistGiftAnim:" + giftModel);
    }

    @Override
    public void onAddNewGift(GiftModelI giftModel) {//通知新加到底部了
        Log.e(TAG, "onAddNewGift:" + giftModel);
    }

    @Override
    public void onAddWaitUnique(GiftModelI giftModel) {

        Log.e(TAG, "onAddWaitUnique:" + giftModel);
    }

    /**
     * Returns the model's own showcount, so after onGiftAnimOver this gives 3 for that model.
     */
    @Override
    public int onRequestShowGiftCount(GiftModelI giftModel, StrokeTextView view) {
        //在这里拿到礼物信息，然后让他自己为自己添加数据
        return giftModel.getShowcount();
    }

    @Override
    public ViewGroup getGiftLayout(GiftAnimLayout layout) {


        // Inflates from the layout's own context with attachToRoot false. The returned group is
        // not yet attached to the layout.
        LayoutInflater mInflater = LayoutInflater.from(layout.getContext());
        return (ViewGroup) mInflater.inflate(R.layout.layout_live_gift_bar_prescro,
                layout, false);

    }

    /**
     * Loads both images with the activity context passed to the constructor.
     */
    @Override
    public boolean onBindPic(UserInfoI userInfoI, GiftModelI giftModel, GiftAnimLayout.GiftHolder holder) {
        ImageUtils.getPic(userInfoI.getFace(), holder.ivFace, mContext);
        ImageUtils.getPic(giftModel.getGiftImage(), holder.ivGift, mContext);
        // The click listener is replaced on every bind. The lambda captures this bind's userInfoI,
        // so a tap reports the sender currently shown in the slot.
        holder.itemView.findViewById(R.id.iv_head).setOnClickListener(view -> {
            onItemHeadClick.onHeadClick(userInfoI.getUserId());
        });
        return true;
    }

    public void setOnItemHeadClick(LookLiveGiftBarAdapter.onItemHeadClick onItemHeadClick) {
        this.onItemHeadClick = onItemHeadClick;
    }

    public interface onItemHeadClick {
        void onHeadClick(String userId);
    }
}
