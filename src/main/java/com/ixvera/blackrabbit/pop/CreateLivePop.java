/*
 * A full-width popup collects a live room's name, type and cover image, then creates the room. The
 * constructor loads the type list into a LiveTypePopup; picking a type there sets typeId and the
 * type label. Tapping start checks the name, then the type, then the cover, and uploads the cover
 * through UploadImgPresenter. The presenter calls back uploadSuccess, which requests camera and
 * audio permission and then posts live/createLive with the first uploaded URL. A successful create
 * opens LiveStartWaitActivity with the returned room, notifies the OnPushInterface listener and
 * dismisses the popup; showing and dismissing also switch the status bar color.
 */
package com.ixvera.blackrabbit.pop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.api.Constants;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.model.UserDataInfo;
import com.ixvera.blackrabbit.ui.course.bean.CourseTypeBean;
import com.ixvera.blackrabbit.ui.live.activity.LiveStartWaitActivity;
import com.ixvera.blackrabbit.ui.live.bean.LiveRoomBean;
import com.ixvera.blackrabbit.ui.mine.presenter.UploadImgPresenter;
import com.ixvera.blackrabbit.widget.PhotoUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.permissionx.guolindev.PermissionX;
import com.previewlibrary.utile.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing IUploadImg lets the presenter built in onClick report back to this popup through
 * uploadSuccess and uploadFailed.
 */
public class CreateLivePop extends PopupWindow implements UploadImgPresenter.IUploadImg {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_start)
    TextView tvStart;
    /**
     * The name field is typed as a TextView; a tap opens AddLiveLabelPop, and that popup's
     * listener writes the entered text back here.
     */
    @BindView(R.id.et_name)
    TextView etName;

    private FragmentActivity mContext;
    protected UserDataInfo userInfo;
    /**
     * Replaced by the picker's result list; only its first item is used, as the cover.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    private CourseTypeBean mCourseTypeBean;


    private LiveTypePopup liveTypePopup;
    /**
     * The value -1 means no type has been picked yet, and the start click refuses to continue
     * while it holds.
     */
    private int typeId = -1;
    /**
     * Read from etName on the start click and read again after permissions are granted; it is sent
     * as the theme parameter.
     */
    private String mName;

    /**
     * Local path of the chosen cover image; while it is null or empty the start click stops,
     * otherwise it is the single entry in the upload list.
     */
    private String coverPath;

    public CreateLivePop(FragmentActivity context, UserDataInfo userInfo) {
        super(context);
        this.mContext = context;
        this.userInfo = userInfo;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_create_live, null);
        // Binding must come before anything touches the views, because the type listener below
        // writes to tvType.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // One type popup is built here and reused for every tap; it only has entries after
        // courseType succeeds.
        liveTypePopup = new LiveTypePopup(mContext);
        liveTypePopup.setPopupGravity(Gravity.BOTTOM);
        liveTypePopup.setListener(new LiveTypePopup.OnSelectValueListener() {
            @Override
            public void onSelect(CourseTypeBean courseTypeBean, int select) {
                mCourseTypeBean = courseTypeBean;
                // The picked bean's id replaces the -1 sentinel, so the start check passes from
                // now on.
                typeId = mCourseTypeBean.getId();
                tvType.setText(mCourseTypeBean.getTypeName());
            }
        });
        setOutsideTouchable(false);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The type request starts at construction, so the list can load before the popup is shown.
        courseType();
    }


    /**
     * A single handler serves all five bound views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_close, R.id.iv_thumb, R.id.tv_type, R.id.tv_start, R.id.et_name})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_name:
                showTalkPop();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_thumb:
                // Hides the keyboard before opening the photo picker.
                hideSoftInput(etName);
                PhotoUtils.selectSinglePhoto(mContext, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> medias) {
                        mSelectList = medias;
                        // The picker may return null or an empty list; only then is nothing shown.
                        // The first item's path is both loaded into ivThumb, with a placeholder,
                        // and kept as coverPath.
                        if (mSelectList != null && mSelectList.size() > 0) {
                            ImageUtils.getPic(PhotoUtils.selectPhotoShow(mSelectList.get(0)), ivThumb, mContext, R.drawable.ic_circle_header);
                            coverPath=PhotoUtils.selectPhotoShow(mSelectList.get(0));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.tv_type:
                hideSoftInput(etName);
                liveTypePopup.showPopupWindow();
                break;
            case R.id.tv_start:
                hideSoftInput(etName);
                mName = etName.getText().toString();
                // Checks run as name, then type, then cover; the first one missing shows a toast
                // and returns, so no upload starts.
                if (TextUtils.isEmpty(mName)) {
                    ToastUtil.show(mContext, "请输入直播间名称");
                    return;
                }
                if (typeId == -1) {
                    ToastUtil.show(mContext, "请选择直播类型");
                    return;
                }
                else if (TextUtils.isEmpty(coverPath)) {
                    ToastUtil.show(mContext, "请选择直播间封面");
                    return;
                }
                // The upload list holds only the cover path; the 1 is passed to imgListUpload
                // unchanged.
                ArrayList<String> datas = new ArrayList<>();
                datas.add(coverPath);
                // A new presenter is made on each tap; its result arrives in uploadSuccess on this
                // popup.
                new UploadImgPresenter(mContext, this).imgListUpload(datas,1);
                break;
        }
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The status bar is dimmed while the popup is shown; dismiss sets it back to transparent.
        // Both steps are skipped when mContext is null.
        super.showAtLocation(parent, gravity, x, y);
        if (mContext != null) {
            StatusBarUtil.setStatusBarColor(mContext, R.color.color_66666666);
        }
    }

    @Override
    public void dismiss() {
        // Also reached after a successful create, so the status bar is reset on that path too.
        super.dismiss();
        if (mContext != null) {
            StatusBarUtil.setStatusBarColor(mContext, R.color.transparent);
        }
    }


    /**
     * 隐藏键盘
     */
    protected void hideSoftInput(View view) {
        // Hides the keyboard tied to the given view's window token.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    private void showTalkPop() {
        // A new label popup is made on each tap, prefilled with the current name trimmed; its
        // listener copies the content back and closes it.
        AddLiveLabelPop pop = new AddLiveLabelPop(mContext);
        pop.setFocusable(true);
        pop.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setContent(etName.getText().toString().trim());
        pop.setAddLabelListener(content -> {
            etName.setText(content);
            pop.dismiss();
        });
        // Anchored at the bottom of the activity's decor view.
        pop.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
    private void courseType() {
        // Requests the type list with source=3; the result is parsed into CourseTypeBean items.
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("currency/dataType/list"))
                .addParam("source", 3)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                List<CourseTypeBean> types= JSONUtils.jsonString2Beans(result,CourseTypeBean.class);
                // If parsing yields null, the type popup keeps whatever list it already had.
                if (types == null) return;
                liveTypePopup.setBean(types);
            }

            @Override
            public void onFail(int errType, String errMsg) {

            }
        });

    }


    private void onUpload(List<String> imgUrl) {
        Map<String, List<String>> imgs = new HashMap<>();
        imgs.put("files", imgUrl);
        ProRequest.get(mContext).setUrl(Constants.getUrl("common/batchFileUploadAli"))
                .upLoadImages(imgs).setLoading(true).setLoadingMessage("正在上传图片。。。")
                .build().uploadFiles(new ICallback() {
            @Override
            public void onSuccess(String result, String msg) {
                try {
                    List<String> mThumbs = JSONUtils.jsonString2Beans(result, String.class);
                    if (mThumbs.size() > 0) {
                        createLive(mThumbs.get(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int failNum, String err) {
                Log.e("测试的数据:", err);

            }
        });
    }

    private void createLive(String uploadUrl) {
        // Posts the chosen typeId, the name held in mName, and the uploaded cover URL as thumb.
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("live/createLive"))
                .addParam("liveTypeId", typeId)
                .addParam("theme", mName)
                .addParam("thumb", uploadUrl)
                .build().postBodyAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // The parsed room is passed to the waiting activity under the extra key
                // liveRoomBean.
                LiveRoomBean liveRoomBean = JSONUtils.jsonString2Bean(result, LiveRoomBean.class);
                Intent intent = new Intent(mContext, LiveStartWaitActivity.class);
                intent.putExtra("liveRoomBean", liveRoomBean);
                mContext.startActivity(intent);
                // The listener is optional; when it is null, success only starts the activity and
                // dismisses.
                if (onPushInterface != null) {
                    onPushInterface.onBack();
                }
                dismiss();
            }

            @Override
            public void onFail(int errType, String errMsg) {
                // On failure the server message is shown and the popup stays open, so the user can
                // try again.
                ToastUtil.show(mContext, errMsg);
            }
        });
    }

    public void setOnPushInterface(OnPushInterface onPushInterface) {
        this.onPushInterface = onPushInterface;
    }

    /**
     * Public field, also assigned by setOnPushInterface; it is called once after a successful
     * create.
     */
    public OnPushInterface onPushInterface;

    public interface OnPushInterface {
        void onBack();
    }

    @Override
    public void uploadSuccess(List<String> list,int type) {
        // A null or empty upload result ends here with no create request.
        if (list == null || list.size() == 0) {
            return;
        }
        // Camera and audio permission are requested only after the upload succeeds; unless all are
        // granted, no create is sent and the popup stays open.
        PermissionX.init(mContext)
                .permissions(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // The name is read again in case the field changed while the permission
                        // prompt was up.
                        mName = etName.getText().toString();
                        createLive(list.get(0));
                    }
                });
    }

    /**
     * 上传文件失败或图片失败
     */
    @Override
    public void uploadFailed(String msg) {

    }
}
