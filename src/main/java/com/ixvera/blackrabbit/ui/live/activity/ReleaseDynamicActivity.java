/*
 * Lets a user write a dynamic post with text, a type, and either up to nine images or one video
 * with a cover image, then sends it to a release endpoint, or to an edit endpoint when an existing
 * post is passed in. Setup requests location permission and starts a one-shot AMap fix that fills
 * mCity and mCityCode. It also fires async requests for OSS credentials, post types and a tips
 * config. Picker results land in mSelectImg and are merged into mLocalList, the grid's backing
 * list, after any existing server items kept in mBeanList. On submit, image picks go to the upload
 * presenter, whose uploadSuccess builds showUrl and calls postNews. A new video first uploads its
 * cover (type 2), then goes to OSS, whose success callback sets mVideoUrl and calls postNews.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.pop.SelectReleaseTypePop;
import com.ixvera.blackrabbit.ui.course.bean.CourseTypeBean;
import com.ixvera.blackrabbit.ui.live.adapter.SelectImageAdapter;
import com.ixvera.blackrabbit.ui.live.bean.ReleaseOssBean;
import com.ixvera.blackrabbit.ui.live.bean.SystemConfigBean;
import com.ixvera.blackrabbit.ui.mine.bean.ContentManageBean;
import com.ixvera.blackrabbit.ui.mine.presenter.UploadImgPresenter;
import com.ixvera.blackrabbit.utils.AliyunUploadFile;
import com.ixvera.blackrabbit.utils.FileUtils;
import com.ixvera.blackrabbit.utils.MediaFile;
import com.ixvera.blackrabbit.widget.PhotoUtils;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.previewlibrary.utile.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a new dynamic post, or edits an existing one when an "itemBean" extra is passed.
 * Images go through the upload presenter. Videos go to OSS using the credentials fetched by
 * loadOssSignature().
 */
public class ReleaseDynamicActivity extends BaseActivity implements UploadImgPresenter.IUploadImg {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_select_type)
    TextView tvSelectType;
    @BindView(R.id.iv_video_thumb)
    ImageView ivVideoThumb;
    @BindView(R.id.ll_video_thumb)
    LinearLayout llVideoThumb;
    @BindView(R.id.riv_view)
    RecyclerView rvList;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Stays null until loadDynamicTips succeeds; while null, the first tap on an image tile shows
     * no tips dialog and opens no picker.
     */
    private SystemConfigBean mSystemConfigBean;
    private SelectImageAdapter mAdapter;
    /**
     * Comma-joined image URLs sent as imgUrl; uploadSuccess rebuilds it with a trailing comma,
     * which postNews strips.
     */
    private String showUrl = "";
    /**
     * Set from the edited post or from the OSS success callback, and sent as videoUrl; mVideoImg
     * below is the cover URL sent as mainImg.
     */
    private String mVideoUrl = "";
    private String mVideoImg = "";
    /**
     * The current local picks from request 101; each picker result replaces the whole list, and it
     * is passed back to the picker as the preselection.
     */
    List<LocalMedia> mSelectImg = new ArrayList<>();
    /**
     * Grid contents in order: kept server items, then local picks, then an optional empty
     * LocalMedia that serves as the add tile.
     */
    private List<LocalMedia> mLocalList = new ArrayList<>();
    private SelectReleaseTypePop mSelectReleaseTypePop;    //选择发布类型
    private List<CourseTypeBean> mTypeBeanList;
    private String mTypeId = "";
    private String mContent;
    /**
     * Cover image picked with request 102 for a new video post.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private AliyunUploadFile aliyunUploadFile;
    /**
     * Filled by loadOssSignature; every OSS upload reads its credentials, bucket and host from
     * here.
     */
    private ReleaseOssBean mBean;      //oss response object
    private String mCity;              //城市名
    private String mCityCode;          //城市code
    public AMapLocationClientOption mLocationOption;
    private AMapLocationClient mLocationClient;
    private ContentManageBean manageBean;
    private UploadImgPresenter mUploadImgPresenter;
    private String selectPhotoShow;
    private ProgressDialog mUploadDialog;
    private int currentProgress = 0;
    /**
     * Created during activity construction without an explicit Looper, so it binds to the main
     * thread's looper; the OSS progress callback posts message 123 here to move the dialog's bar.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 123) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUploadDialog.setProgress(currentProgress);
                    }
                });
            }
            // Checked on every message, so the dialog closes once a progress callback reports the
            // full size.
            if (currentProgress >= 100) {
                Log.e("ywh", "time-----" + System.currentTimeMillis());
                mUploadDialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    protected void initViewsAndEvents() {
        // A non-null manageBean puts the screen in edit mode, which most branches below test.
        manageBean = (ContentManageBean) getIntent().getSerializableExtra("itemBean");
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // Location starts only if both permissions are granted; otherwise mCity and mCityCode stay
        // null for postNews.
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        AMapLocationClient.updatePrivacyShow(mActivity, true, true);
                        MapsInitializer.updatePrivacyAgree(mActivity, true);
                        initLocation();
                    }
                });
        // The adapter must exist before setContent() fills it. initPop() runs last, so mUploadDialog stays
        // null until then.
        initPresenter();
        initAdapter();
        loadOssSignature();
        courseType();
        setContent();
        loadDynamicTips();
        initPop();
    }

    private void initPop() {
        // Horizontal progress dialog shown during OSS video uploads; its negative button cancels
        // the running OSS task.
        mUploadDialog = new ProgressDialog(mActivity);
        mUploadDialog.setTitle("");
        mUploadDialog.setProgress(100);
        mUploadDialog.setMessage("上传视频中...");
        mUploadDialog.setCanceledOnTouchOutside(false);
        // Back can dismiss the dialog, which does not reach the negative button's handler.
        mUploadDialog.setCancelable(true);
        mUploadDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消发布", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getAliTask may be null when no upload has been started yet.
                if (aliyunUploadFile != null) {
                    OSSAsyncTask aliTask = aliyunUploadFile.getAliTask();
                    if (aliTask != null) {
                        aliTask.cancel();
                    }
                }
            }
        });
        mUploadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }

    /**
     * In edit mode, an image post's imgUrl is split on commas into one LocalMedia per URL in
     * mBeanList, then copied into the grid. A video post contributes only its cover image and
     * keeps its video URL. A new post starts with just the add tile.
     */
    private void setContent() {
        if (manageBean != null) {
            etContent.setText(manageBean.getDynamicContent());
            etContent.setSelection(etContent.getText().length());
            tvSelectType.setText(manageBean.getDynamicTypeTitle());
            mTypeId = manageBean.getDynamicTypeId();
            if (manageBean.getImgOrVideo() == 1) {
                if (!TextUtils.isEmpty(manageBean.getImgUrl())) {
                    if (manageBean.getImgUrl().contains(",")) {
                        String[] image = manageBean.getImgUrl().split(",");
                        for (int i = 0; i < image.length; i++) {
                            LocalMedia bean = new LocalMedia();
                            bean.setPath(image[i]);
                            mBeanList.add(bean);
                        }
                    } else {
                        LocalMedia bean = new LocalMedia();
                        bean.setPath(manageBean.getImgUrl());
                        mBeanList.add(bean);
                    }
                    showUrl = manageBean.getImgUrl();
                    mLocalList.addAll(mBeanList);
                }
            } else {
                mVideoUrl = manageBean.getVideoUrl();
                mVideoImg = manageBean.getMainImg();
                LocalMedia bean = new LocalMedia();
                bean.setPath(mVideoImg);
                mBeanList.add(bean);
                mLocalList.addAll(mBeanList);
            }

            if (manageBean.getImgOrVideo() == 1) {
                // Add tile only while fewer than eight items: "a,b,c" gives three tiles plus an
                // add tile, while eight existing URLs give no add tile.
                if (mLocalList.size() < 8) {
                    mLocalList.add(new LocalMedia());
                }
            }
        } else {
            mLocalList.add(new LocalMedia());
        }
        // Refresh the grid after the list has been rebuilt.
        mAdapter.setNewInstance(mLocalList);
        mAdapter.notifyDataSetChanged();
    }

    private void initPresenter() {
        // The presenter reports results back through this activity's uploadSuccess and
        // uploadFailed.
        mUploadImgPresenter = new UploadImgPresenter(mActivity, this);
        aliyunUploadFile = new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
            @Override
            public void uploadProgress(long currentSize, long totalSize) {
                // Float math keeps the fraction from truncating: 512 of 2048 bytes gives 0.25 *
                // 100 = 25. A total of zero with zero sent yields NaN, which casts to 0.
                currentProgress = (int) (1f * currentSize / (totalSize * 1f) * 100);
                handler.sendEmptyMessage(123);
            }

            @Override
            public void uploadSuccess(String url, String fileKey) {
                // The stored video URL must be set before postNews, which sends it as videoUrl.
                mVideoUrl = url;
                postNews();
            }

            @Override
            public void uploadFailed(String msg) {
                // An OSS failure closes both progress indicators and posts nothing.
                hideProgress();
                mUploadDialog.dismiss();
                toast(msg);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new SelectImageAdapter();
        // Three tiles per row, with vertical scrolling turned off for the grid itself.
        rvList.setLayoutManager(new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.del_pic) {
                // Deleting the last remaining entry, a pick or an existing item, leaves a fresh add
                // tile, so the grid is never empty.
                if (mLocalList.size() == 1) {
                    mLocalList.remove(position);
                    mLocalList.add(new LocalMedia());
                    mSelectImg.clear();
                    mBeanList.clear();
                } else {
                    // Server URLs (paths containing "http") lead the grid, at the same positions
                    // as in mBeanList. The local picks are the grid's own entries of mSelectImg
                    // (a video edit's picks replace the cover in the grid).
                    if (mAdapter.getData().get(position).getPath().contains("http")) {
                        if (mBeanList.size() > 0) {
                            mBeanList.remove(position);
                        }
                    } else if (mSelectImg.size() > 0) {
                        mSelectImg.remove(mAdapter.getData().get(position));
                    }
                    mLocalList.remove(position);
                }
                mAdapter.setNewInstance(mLocalList);
                mAdapter.notifyDataSetChanged();
            } else if (viewId == R.id.pic) {
                // The first tap sets the flag and shows the tips dialog only if the config loaded
                // with non-empty tips; then only its confirm button opens the picker. Later taps
                // open the picker directly.
                if (!isTipsShown) {
                    isTipsShown = true;
                    if (mSystemConfigBean != null) {
                        if (!TextUtils.isEmpty(mSystemConfigBean.getDynamicTips())) {
                            showTwoDialog("提示", mSystemConfigBean.getDynamicTips(), "取消", "确定", new QuickActivity.IDialogListener() {
                                @Override
                                public void rightClick() {
                                    if (mBeanList.size() > 0) {  //说明是编辑发布
                                        // The pick limit is nine minus the existing server items:
                                        // three kept URLs allow six new picks. Request 101 is
                                        // handled in onActivityResult.
                                        PhotoUtils.selectSingleAll(mActivity, 9 - mBeanList.size(), mSelectImg, 101);
                                    } else {   //发布动态
                                        PhotoUtils.selectSingleAll(mActivity, 9, mSelectImg, 101);
                                    }
                                }

                                @Override
                                public void leftClick() {
                                }

                            });
                        }
                    }
                } else {
                    if (mBeanList.size() > 0) {  //说明是编辑发布
                        PhotoUtils.selectSingleAll(mActivity, 9 - mBeanList.size(), mSelectImg, 101);
                    } else {   //发布动态
                        PhotoUtils.selectSingleAll(mActivity, 9, mSelectImg, 101);
                    }
                }
            }
        });

        // The chosen type id feeds releaseContent's required-type check and postNews'
        // dynamicTypeIds.
        mSelectReleaseTypePop = new SelectReleaseTypePop(mActivity);
        mSelectReleaseTypePop.setPopupGravity(Gravity.BOTTOM);
        mSelectReleaseTypePop.setListener((typeName, typeId) -> {
            mTypeId = typeId;
            tvSelectType.setText(typeName);
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mUploadDialog != null) {
            mUploadDialog.dismiss();
        }
    }

    private void loadDynamicTips() {
        // A failure is ignored, leaving mSystemConfigBean null, so the tips dialog is skipped.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("config/config/queryByConfigGroup"))
                .addParam("configGroup", "dynamicTips")
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        mSystemConfigBean = JSONUtils.jsonString2Bean(data, SystemConfigBean.class);
                    }

                    @Override
                    public void onFail(int code, String message) {

                    }
                });
    }

    /**
     * 防止多次点弹窗
     */
    private boolean isTipsShown;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no OK result and leaves the current picks and grid untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                mSelectImg = PictureSelector.obtainMultipleResult(data);
                try {
                    if (mSelectImg.size() > 0) {
                        // Server items are kept only when editing an image post; mBeanList is only
                        // filled in edit mode, so its size check guards the manageBean call.
                        mLocalList.clear();
                        if (mBeanList.size() > 0 && manageBean.getImgOrVideo() == 1) {
                            mLocalList.addAll(mBeanList);
                        }
                        mLocalList.addAll(mSelectImg);
                        String path = PhotoUtils.selectPhotoShow(mSelectImg.get(0));
                        // The type of the first pick decides the layout. With images, an add tile
                        // is appended while under nine: two kept plus three picks gives six tiles,
                        // and two plus seven gives nine with none. With a video, the cover picker
                        // row is shown instead.
                        if (!MediaFile.isVideoFileType(path)) {
                            if (mLocalList.size() < 9) {
                                mLocalList.add(new LocalMedia());
                            }
                            llVideoThumb.setVisibility(View.GONE);
                        } else {
                            llVideoThumb.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setNewInstance(mLocalList);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            } else if (requestCode == 102) {
                // The cover pick is previewed in ivVideoThumb and uploaded as the cover when a new
                // video is submitted.
                mSelectList = PictureSelector.obtainMultipleResult(data);
                if (mSelectList != null && mSelectList.size() > 0) {
                    String thumb = PhotoUtils.selectPhotoShow(mSelectList.get(0));
                    ImageUtils.getPic(thumb, ivVideoThumb, mActivity);
                }
            }
        }
    }

    //获取课程类型
    private void courseType() {
        // Loads the post types for the type popup; mTypeBeanList stays null until it succeeds and
        // is passed to the popup as is.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("currency/dataType/list"))
                .addParam("source", 2)
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        mTypeBeanList = JSONUtils.jsonString2Beans(data, CourseTypeBean.class);
                    }

                    @Override
                    public void onFail(int code, String message) {

                    }
                });
    }

    /**
     * Fetches the OSS credentials; releaseContent refuses a video upload while mBean is still
     * null.
     */
    private void loadOssSignature() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("common/getSignature"))
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        mBean = JSONUtils.jsonString2Bean(data, ReleaseOssBean.class);
                    }

                    @Override
                    public void onFail(int code, String message) {

                    }
                });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_select_type, R.id.iv_video_thumb, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_select_type:
                closeSoftKeyboard();
                mSelectReleaseTypePop.setBean(mTypeBeanList);
                mSelectReleaseTypePop.showPopupWindow();
                break;
            case R.id.iv_video_thumb:
                closeSoftKeyboard();
                PhotoUtils.selectReleaseSinglePhoto(mActivity, mSelectList, true, 102);
                break;
            case R.id.tv_submit:
                // The release runs only when location is granted. initLocation starts a new async
                // fix, but releaseContent runs at once, so the city values come from an earlier
                // fix, if any.
                PermissionX.init(this)
                        .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                AMapLocationClient.updatePrivacyShow(mActivity, true, true);
                                MapsInitializer.updatePrivacyAgree(mActivity, true);
                                initLocation();
                                Log.e("ywh", "开始时间----" + System.currentTimeMillis());
                                releaseContent();
                            }
                        });
                break;
        }
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    private void releaseContent() {
        // Trimmed text must be non-empty and a type must be chosen before any upload starts.
        mContent = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            toast("请输入发布动态内容");
            return;
        }
        if (TextUtils.isEmpty(mTypeId)) {
            ToastUtil.show(mActivity, "请选择发布分类");
            return;
        }

        if (manageBean != null) {
            if (mBeanList.size() == 0 && mSelectImg.size() == 0) {
                toast("请选择上传文件");
                return;
            }
            // For edits, the post's original kind decides the path, not the kind of the new picks.
            // With no new picks, the existing URLs still in mBeanList are posted.
            if (manageBean.getImgOrVideo() == 1) {
                // New image picks are uploaded as type 1; uploadSuccess then prefixes the kept
                // server URLs.
                if (mSelectImg.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < mSelectImg.size(); i++) {
                        list.add(PhotoUtils.selectPhotoShow(mSelectImg.get(i)));
                    }
                    mUploadImgPresenter.imgListUpload(list, 1);
                } else {
                    // With no new picks, an empty upload result rebuilds showUrl from the
                    // remaining server items: kept [a, b] gives "a,b," and postNews sends "a,b".
                    uploadSuccess(new ArrayList<>(), 1);
                }
            } else {
                // For a video edit, the first new pick goes straight to OSS and the existing cover
                // in mVideoImg is kept; with no picks, the post is resent with the existing video.
                if (mSelectImg.size() > 0) {
                    if (mBean == null) {
                        toast("未获取到阿里云数据");
                        return;
                    }
                    if (mUploadDialog != null) {
                        mUploadDialog.show();
                    }
                    selectPhotoShow = PhotoUtils.selectPhotoShow(mSelectImg.get(0));
                    aliyunUploadFile.uploadFile(mActivity, mBean.getAccessid(), mBean.getAccessKeySecret(),
                            mBean.getSecurityToken(),
                            mBean.getUrl(), mBean.getBucketName(), mBean.getHost(),
                            FileUtils.getFileName(selectPhotoShow), selectPhotoShow);
                } else {
                    postNews();
                }
            }
        } else {
            // A new post needs at least one pick.
            if (mSelectImg.size() == 0) {
                toast("请选择上传文件");
                return;
            }
            selectPhotoShow = PhotoUtils.selectPhotoShow(mSelectImg.get(0));
            // A new video also needs a cover. The cover is uploaded first through the presenter as
            // type 2, and uploadSuccess then starts the OSS video upload using selectPhotoShow.
            if (MediaFile.isVideoFileType(selectPhotoShow)) {
                if (mBean == null) {
                    toast("未获取到阿里云数据");
                    return;
                }
                if (mSelectList.size() == 0) {
                    toast("请选择视频封面");
                    return;
                }
                showProgress();
                if (manageBean != null) {
                    if (mSelectImg != null) {
                        if (mUploadDialog != null) {
                            mUploadDialog.show();
                        }
                        aliyunUploadFile.uploadFile(mActivity, mBean.getAccessid(), mBean.getAccessKeySecret(),
                                mBean.getSecurityToken(),
                                mBean.getUrl(), mBean.getBucketName(), mBean.getHost(),
                                FileUtils.getFileName(selectPhotoShow), selectPhotoShow);
                    } else {
                        postNews();
                    }
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(PhotoUtils.selectPhotoShow(mSelectList.get(0)));
                    mUploadImgPresenter.imgListUpload(list, 2);
                }
            } else {
                if (manageBean != null) {
                    if (mSelectImg != null) {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < mSelectImg.size(); i++) {
                            list.add(PhotoUtils.selectPhotoShow(mSelectImg.get(i)));
                        }
                        mUploadImgPresenter.imgListUpload(list, 1);
                    } else {
                        postNews();
                    }
                } else {
                    // For new image posts, every pick is uploaded as type 1.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < mSelectImg.size(); i++) {
                        list.add(PhotoUtils.selectPhotoShow(mSelectImg.get(i)));
                    }
                    mUploadImgPresenter.imgListUpload(list, 1);
                }
            }
        }
    }

    private void postNews() {
        // An edit sends to the edit endpoint and adds the post id; a release omits it.
        ProRequest.RequestBuilder build = ProRequest.get(mActivity).setUrl(AppConfig.getUrl(manageBean == null ? "user/dynamic/releaseDynamic" : "user/dynamic/editDynamic"));
        if (manageBean != null) {
            build.addParam("id", manageBean.getId());
        }
        build.addParam("cityCode", mCityCode)
                .addParam("cityName", mCity)
                .addParam("dynamicContent", mContent)
                .addParam("dynamicTypeIds", mTypeId)
                .addParam("imgUrl", showUrl.contains(",") && showUrl.endsWith(",") ? showUrl.substring(0, showUrl.length() - 1) : showUrl)
                .addParam("videoUrl", mVideoUrl)
                .addParam("mainImg", mVideoImg)
                .build()
                .postBodyAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        hideProgress();
                        openActivity(ReleaseSuccessActivity.class);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        hideProgress();
                        toast(message);
                    }
                });
    }

    /**
     * Server-side items kept while editing, in the same order and positions as the start of the
     * grid.
     */
    List<LocalMedia> mBeanList = new ArrayList<>();

    @Override
    public void uploadSuccess(List<String> imgUrl, int type) {
        // Type 1 joins kept and new URLs, each followed by a comma: kept [a] with uploaded [x, y]
        // gives "a,x,y,".
        if (type == 1) {
            //重新拼接：已有图片 + 新上传图片
            showUrl = "";
            if (mBeanList.size() > 0) {
                for (int i = 0; i < mBeanList.size(); i++) {
                    showUrl += mBeanList.get(i).getPath() + ",";
                }
            }
            for (int i = 0; i < imgUrl.size(); i++) {
                showUrl += imgUrl.get(i) + ",";
            }
            postNews();
        } else if (type == 2) {
            if (mUploadDialog != null) {
                mUploadDialog.show();
            }
            mVideoImg = imgUrl.get(0);
            aliyunUploadFile.uploadFile(mActivity, mBean.getAccessid(), mBean.getAccessKeySecret(), mBean.getSecurityToken(),
                    mBean.getUrl(), mBean.getBucketName(), mBean.getHost(),
                    FileUtils.getFileName(selectPhotoShow), selectPhotoShow);
        }
    }

    @Override
    public void uploadFailed(String msg) {
        hideProgress();
        toast(msg);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只是定位一次。
        mLocationOption.setOnceLocation(true);
        //关闭位置缓存
        mLocationOption.setLocationCacheEnable(false);
        //最新位置
        mLocationOption.setOnceLocationLatest(true);

        // Each call creates a new one-shot client; if creation throws, the error is printed and
        // the city values keep whatever they held.
        try {
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            if (null != mLocationClient) {
                //设置定位回调监听
                mLocationClient.setLocationListener(mLocationListener);
                //给定位客户端对象设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                //启动定位
                mLocationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位监听
     */
    private AMapLocationListener mLocationListener = location -> {
        // A null location is ignored; a non-zero error code keeps any earlier city values and only
        // shows a toast.
        if (null != location) {
            //errCode等于0代表定位成功，其他的为定位失败
            if (location.getErrorCode() == 0) {
                // These values are sent as cityName and cityCode by postNews.
                mCity = location.getCity();
                mCityCode = location.getCityCode();
            } else {
                toast("定位失败");
                Log.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    };
}
