/*
 * Shows a bottom-sliding share sheet whose buttons report a numeric share type, or a report
 * action, to an OnShareContent callback. Creating the popup starts an asynchronous request for the
 * share-page config group. Its parsed SystemConfigBean is stored in mBean and handed to every
 * shareCount call. setContent prepares the description and thumbnail that shareToPlatform puts
 * into a web-link share through ShareAction. mBean stays null until the request succeeds, so a tap
 * before then passes null.
 */
package com.ixvera.blackrabbit.pop;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.ui.live.bean.SystemConfigBean;
import com.ixvera.blackrabbit.utils.AnimationUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import razerdp.basepopup.BasePopupWindow;

public class SharePop extends BasePopupWindow {

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_share);
    }
    @BindView(R.id.tv_share_wx)
    TextView tvShareWx;
    @BindView(R.id.tv_share_circle)
    TextView tvShareCircle;
    @BindView(R.id.tv_share_qq)
    TextView tvShareQq;

    private Activity mContext;
    private String mDynamicContent;

    private String mMainImg;
    private SystemConfigBean mBean;

    public SharePop(Activity context) {
        super(context);
        this.mContext = context;
        ButterKnife.bind(this, getContentView());
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
        // Starts the config request right away; the popup doesn't wait for the reply, which lands
        // in mBean whenever it arrives.
        shareContent();
    }

    @OnClick({R.id.tv_share_wx, R.id.tv_share_circle, R.id.tv_share_qq, R.id.tv_report})
    public void onClick(View view) {
        // Dismisses before dispatching, so every button closes the sheet even when no callback is
        // set. tv_share_wx sends 1, tv_share_circle 2 and tv_share_qq 3, each with whatever mBean
        // holds at that moment.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_share_wx:
                if (onShareContent != null) {
                    onShareContent.shareCount(1,mBean);
                }
                break;
            case R.id.tv_share_circle:
                if (onShareContent != null) {
                    onShareContent.shareCount(2,mBean);
                }
                break;
            case R.id.tv_share_qq:
                if (onShareContent != null) {
                    onShareContent.shareCount(3,mBean);
                }
                break;
            case R.id.tv_report:
                if (onShareContent != null) {
                    onShareContent.onReport();
                }
                break;
        }
    }

    private void shareContent() {
        // Asks for the sharePage config group; on success the result string is parsed into mBean.
        ProRequest.get(mContext)
                .setUrl(AppConfig.getUrl("config/config/queryByConfigGroup"))
                .addParam("configGroup", "sharePage")
                .build()
                .getAsync(new ICallback<String>() {

                    @Override
                    public void onSuccess(String result, String message) {
                        mBean = JSONUtils.jsonString2Bean(result,SystemConfigBean.class);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    /**
     * Builds a web-link share from the config's share page, using mMainImg as the thumbnail and
     * the trimmed text as the description. type reaches shareCount only after the platform
     * reports success.
     */
    private void shareToPlatform(SHARE_MEDIA media, int type) {
        UMWeb web = new UMWeb(mBean.getSharePage());
        web.setThumb(new UMImage(mContext, mMainImg));
        web.setTitle("动态");
        web.setDescription(mDynamicContent);
        new ShareAction(mContext)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Logs the platform, then forwards the type with the current mBean.
                        Log.e("Network request", "onResult: 成功分享" + share_media.toString());
                        if (onShareContent != null) {
                            onShareContent.shareCount(type,mBean);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.e("Network request", "onCancel: 取消分享");
                    }
                })
                .share();
    }

    //    ===================对外提供的方法
    public OnShareContent onShareContent;

    public void setOnShareContent(OnShareContent onShareContent) {
        this.onShareContent = onShareContent;
    }

    /**
     * 设置分享内容和图片
     */
    public void setContent(String dynamicContent, String mainImg) {
        // Image and text are handled separately: an empty mainImg keeps the previous thumbnail,
        // while empty text falls back to a fixed description. Longer text keeps only its first 40
        // chars, e.g. a 55-char post becomes chars 0 to 39, counted in UTF-16 units.
        if (!StringUtils.isEmpty(mainImg)) {
            this.mMainImg = mainImg;
        }
        if (!StringUtils.isEmpty(dynamicContent)) {
            if (dynamicContent.length() > 40) {
                this.mDynamicContent = dynamicContent.substring(0, 40);
            } else {
                this.mDynamicContent = dynamicContent;
            }
        } else {
            this.mDynamicContent = "分享动态";
        }
    }

    /**
     * 设置弹窗回调
     */
    public interface OnShareContent {
        /**
         * type is 1, 2 or 3 from the buttons, or the value given to shareToPlatform. bean may be
         * null if the config request has not succeeded.
         */
        void shareCount(int type, SystemConfigBean bean);

        void onReport();
    }

}
