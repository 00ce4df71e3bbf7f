/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday and signature. The
 * profile is loaded from userinfo/userInfo into mShowInfo and the rows. Avatar picks arrive
 * through onActivityResult with codes 101 and 102, and the name and signature editors return with
 * codes 300 and 400. Saving with a newly picked photo first uploads it through UploadImgPresenter,
 * and uploadSuccess stores the returned path in imageList before calling editUserInfo. With no new
 * photo, editUserInfo runs directly, validates every row and posts to user/improveInformation.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.api.Constants;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.model.UserInfo;
import com.ixvera.blackrabbit.pop.SelectListPopup;
import com.ixvera.blackrabbit.pop.SelectPhotoPopup;
import com.ixvera.blackrabbit.ui.mine.presenter.UploadImgPresenter;
import com.ixvera.blackrabbit.widget.PhotoUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CompleteActivity extends BaseTitleActivity implements UploadImgPresenter.IUploadImg {

    @BindView(R.id.riv_img)
    RoundedImageView rivImg;
    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.iv_sex_back)
    ImageView ivSexBack;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;

    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.iv_birthday_back)
    ImageView ivBirthdayBack;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.et_autograph)
    TextView etAutograph;
    @BindView(R.id.iv_autograph_back)
    ImageView ivAutographBack;
    @BindView(R.id.rl_autograph)
    RelativeLayout rlAutograph;
    @BindView(R.id.ll_nam)
    LinearLayout llNam;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    /**
     * Holds the media returned by the photo picker and is replaced by each picker result. When it
     * is non-empty, save uploads the first item before posting the profile.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private UploadImgPresenter mUploadImgPresenter;
    /**
     * Holds at most one uploaded image path, set in uploadSuccess. When it is present, the avatar
     * parameter is sent and the IM profile is updated.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * The fetched profile stays null until userinfo/userInfo succeeds. editUserInfo reads its
     * avatar to decide whether an image is still required.
     */
    private UserInfo mShowInfo;
    /**
     * Built lazily, either from the fetched birthday or on the first birthday-row tap.
     */
    private TimePickerView mTimePickerView;

    @Override
    protected void initViewsAndEvents() {
        // The presenter must exist before the save handler set in initTitle can run an upload.
        mUploadImgPresenter = new UploadImgPresenter(mActivity, this);
        initTitle();
        // The profile is fetched only when a user is present; the birthday picker is built from
        // the fetched birthday, or on the first tap of the birthday row if none has arrived.
        if (userInfo != null) {
            getUserInfo();
        }
    }

    private void initTitle() {
        actionBar.setRightText("保存");
        actionBar.getRightTxt().setTextColor(getResources().getColor(R.color.colorTheme));
        actionBar.getRightTxt().setOnClickListener(v -> {
            // Without a picked photo the profile is posted directly. Otherwise the photo is
            // uploaded first, and editUserInfo continues from uploadSuccess.
            if (mSelectList.size() == 0) {
                editUserInfo();
            } else {
                List<String> picList = new ArrayList<>();
                picList.add(PhotoUtils.selectPhotoShow(mSelectList.get(0)));
                mUploadImgPresenter.imgListUpload(picList, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick has a result code other than RESULT_OK, so the previous selection and
        // avatar preview stay as they are.
        if (resultCode == RESULT_OK && (requestCode == 101 || requestCode == 102)) {
            // 图片选择结果回调（101 拍照，102 相册）
            mSelectList = PictureSelector.obtainMultipleResult(data);
            if (mSelectList != null && mSelectList.size() > 0) {
                // Previews the picked image in the avatar view, using the circle header drawable
                // as placeholder.
                ImageUtils.getPic(PhotoUtils.selectPhotoShow(mSelectList.get(0)), rivImg,
                        this,R.drawable.ic_circle_header);
            }
        }
        // The child editors return a result code equal to the request code, so both must match
        // before the extra is read.
        if (requestCode == 300 && resultCode == 300) {
            String name = data.getStringExtra("name");
            etName.setText(name);
        }
        if (requestCode == 400 && resultCode == 400) {
            String signature = data.getStringExtra("signature");
            etAutograph.setText(signature);
        }
    }

    @OnClick({R.id.rl_head, R.id.rl_birthday, R.id.rl_sex, R.id.ll_nam, R.id.rl_autograph})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                closeSoftKeyboard();
                showSelectPhotoPop();
                break;
            case R.id.rl_birthday:
                closeSoftKeyboard();
                // mTimePickerView is built in initTime, which runs once the profile has loaded;
                // before that, or after a failed load, it is built here from the shown birthday.
                if (mTimePickerView == null) {
                    initTime(tvBirthday.getText().toString());
                }
                mTimePickerView.show();
                break;
            case R.id.rl_sex:
                closeSoftKeyboard();
                showSelectListPopup();
                break;
            case R.id.ll_nam:
                Bundle bundle = new Bundle();
                // The current nickname is passed under "nickName" for the name editor to prefill.
                bundle.putString("nickName", etName.getText().toString().trim());
                openActivityForResult(ChangeNameActivity.class, bundle, 300);
                break;
            case R.id.rl_autograph:
                Bundle bundleAutograph = new Bundle();
                // The "signature" key matches the extra that ChangeSignatureActivity reads and
                // returns.
                bundleAutograph.putString("signature", etAutograph.getText().toString().trim());
                openActivityForResult(ChangeSignatureActivity.class, bundleAutograph, 400);
                break;
        }

    }

    /**
     * Dates can be picked from 1970-01-01 up to the current time. The initial date is the birthday
     * parsed as yyyy-MM-dd; for example, "1995-06-20" opens on that day. If parsing fails, such as
     * on an empty string, selectedDate stays at today.
     */
    private void initTime(String birthday) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 1970);
        startDate.set(Calendar.MONTH, 0);
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar selectedDate = Calendar.getInstance();
        try {
            selectedDate.setTime(formatter.parse(birthday));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar endDate = Calendar.getInstance();//系统当前时间
        mTimePickerView = new TimePickerBuilder(mActivity, (date, v) -> {//选中事件回调
            // Only the visible birthday text changes here. The value reaches the server when the
            // profile is saved.
            tvBirthday.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)
                .setTextColorOut(getResources().getColor(R.color.color_999999))
                .setLabel("年", "月", "日", "", "", "")
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    // Finish calls returnData, which fires the select callback that writes
                    // tvBirthday, and then dismisses. Cancel only dismisses and leaves the text
                    // unchanged. The handlers read mTimePickerView when clicked, after build has
                    // assigned it.
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    tvFinish.setOnClickListener(view -> {
                        mTimePickerView.returnData();
                        mTimePickerView.dismiss();
                    });
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvCancel.setOnClickListener(view -> {
                        mTimePickerView.dismiss();
                    });
                })
                .setDividerColor(getResources().getColor(R.color.color_FFFFFF))
                .build();
    }

    private void showSelectListPopup() {
        SelectListPopup selectListPopup = new SelectListPopup(mActivity, position -> {
            // Position 0 becomes "男" and any other position becomes "女". editUserInfo later maps
            // this text back to 1 or 2.
            tvSex.setText(position == 0 ? "男" : "女");
        });
        selectListPopup.setPopupGravity(Gravity.BOTTOM);
        selectListPopup.showPopupWindow();
    }

    private void showSelectPhotoPop() {
        SelectPhotoPopup selectPhotoPopup = new SelectPhotoPopup(this, position -> {
            // Position 0 opens the camera with code 101. Any other position opens single-photo
            // selection with code 102, passing the current selection.
            if (position == 0) {
                PhotoUtils.cameraPhoto(mActivity, true, 101);
            } else {
                PhotoUtils.selectSinglePhoto(mActivity, mSelectList, true, 102);
            }
        });
        selectPhotoPopup.setPopupGravity(Gravity.BOTTOM);
        selectPhotoPopup.showPopupWindow();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_complete;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected String getActionBarTitle() {
        return "我的资料";
    }

    private void getUserInfo() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("userinfo/userInfo"))
                .addParam("user_id", userInfo.getUserinfo().getId())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        mShowInfo = JSONUtils.jsonString2Bean(data, UserInfo.class);
                        // The picker is built from the fetched birthday before the rows are
                        // filled. Any exception from setUserInfo is swallowed, so a failure part
                        // way through can leave some rows unfilled.
                        initTime(mShowInfo.getBirthday());
                        try {
                            setUserInfo();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure mShowInfo stays null, so the birthday picker is built on
                        // first tap and save demands a new avatar.
                        toast(msg);
                    }
                });
    }

    private void setUserInfo() {
        if(null==mShowInfo){
            return;
        }
        ImageUtils.getPic(mShowInfo.getAvatar(), rivImg, mActivity,R.drawable.ic_circle_header);
        etName.setText(mShowInfo.getNickName());
        etAutograph.setText(mShowInfo.getPersonalProfile());
        // Sex 1 shows "男" and 2 shows "女". Any other value leaves the row blank, and save is
        // refused until a sex is chosen.
        tvSex.setText(mShowInfo.getSex() == 1 ? "男" : mShowInfo.getSex() == 2 ? "女" : "");
        tvBirthday.setText(mShowInfo.getBirthday());

    }

    private void editUserInfo() {
        // The builder and user_id are set up before validation, so a failed check simply returns
        // without sending.
        ProRequest.RequestBuilder requestBuilder = ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("user/improveInformation"));
        requestBuilder.addParam("user_id", userInfo.getUserinfo().getId());
        // An avatar is required: either one uploaded in this session or one already on the
        // profile (none while the profile has not loaded). On any failed check the request
        // builder is dropped unsent.
        if ((imageList.size() == 0) && (mShowInfo == null || TextUtils.isEmpty(mShowInfo.getAvatar()))) {
            toast("请选择图片");
            return;
        }
        // Each remaining row must be non-blank after trimming, checked in screen order, and the
        // first blank one stops the save with its own message.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            toast("请输入昵称");
            return;
        }
        if (TextUtils.isEmpty(tvSex.getText().toString().trim())) {
            toast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(tvBirthday.getText().toString().trim())) {
            toast("请选择生日");
            return;
        }
        if (TextUtils.isEmpty(etAutograph.getText().toString().trim())) {
            toast("请输入个性签名");
            return;
        }
        // An avatar parameter is sent only for an image uploaded in this session; otherwise the
        // request carries no avatar.
        if (imageList.size() != 0) {
            requestBuilder.addParam("avatar", imageList.get(0));
        }
        requestBuilder.addParam("nickname", etName.getText().toString().trim());
        // Any text other than "男" is sent as 2. The blank case was already refused above.
        requestBuilder.addParam("sex", tvSex.getText().toString().equals("男") ? 1 : 2);
        requestBuilder.addParam("birthday", tvBirthday.getText().toString().trim());
        requestBuilder.addParam("personalProfile", etAutograph.getText().toString().trim());
        requestBuilder.build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        // The IM self-profile gets the new face URL and nickname only when an
                        // avatar was uploaded. Its callbacks are empty, and finish runs without
                        // waiting for them.
                        if(imageList.size()>0){
                            V2TIMUserFullInfo info=new V2TIMUserFullInfo();
                            info.setFaceUrl(Constants.createPhotoUrl(imageList.get(0)));
                            info.setNickname(etName.getText().toString().trim());
                             V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });
                        }
                        toast(message);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    @Override
    public void uploadSuccess(List<String> imgPath, int index) {
        // Clearing first leaves exactly one path. The index argument is not used.
        imageList.clear();
        imageList.add(imgPath.get(0));
        // If validation in editUserInfo then fails, the upload has already happened. mSelectList
        // is still non-empty, so the next save uploads again.
        editUserInfo();
    }

    @Override
    public void uploadFailed(String msg) {
        // On upload failure only the message is shown, and no profile request is sent.
        toast(msg);
    }
}
