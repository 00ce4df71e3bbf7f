/*
 * Runs the real-name verification form: name, ID number, phone, SMS code and two ID card photos.
 * The get-code button asks AccountPresenter to send a code, and its success callback starts a
 * countdown on that button. Photos are picked with request codes 1002 and 1003, and
 * onActivityResult replaces the matching list and previews its first image. Submitting validates
 * the form, then chains work through uploadSuccess: the front image uploads as type 1, then the
 * back as type 2, then the authentication request is posted. On success the activity opens
 * VerifiedStateActivity and closes itself.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.mine.presenter.AccountPresenter;
import com.ixvera.blackrabbit.ui.mine.presenter.UploadImgPresenter;
import com.ixvera.blackrabbit.widget.PhotoUtils;
import com.ixvera.blackrabbit.widget.TimerUtil;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.utile.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证
 */
public class VerifiedActivity extends BaseTitleActivity implements UploadImgPresenter.IUploadImg {

  /**
   * Used here only to request the verification code and report when it was sent.
   */
  private AccountPresenter loginP;
  private UploadImgPresenter mUploadImgPresenter;

  @BindView(R.id.tv_name)
  EditText tvName;
  @BindView(R.id.tv_code)
  EditText tvCode;
  @BindView(R.id.tv_phone)
  EditText tvPhone;
  @BindView(R.id.iv_card_front)
  ImageView ivCardFront;
  @BindView(R.id.ll_card_front)
  LinearLayout llCardFront;
  @BindView(R.id.iv_card_reverse)
  ImageView ivCardReverse;
  @BindView(R.id.ll_card_reverse)
  LinearLayout llCardReverse;
  @BindView(R.id.tv_submit)
  TextView tvSubmit;
  @BindView(R.id.tv_audit_state)
  TextView tvAuditState;
  @BindView(R.id.tv_reason)
  TextView tvReason;
  @BindView(R.id.ll_audit_state)
  LinearLayout llAuditState;
  @BindView(R.id.et_next_new_pwd)
  EditText etNextNewPwd;
  @BindView(R.id.tv_get_code)
  TextView tvGetCode;
  /**
   * Filled by submit and read later by authenticationAdd, after both uploads finish, so the
   * request carries the form as it was at submit time.
   */
  private String mNameContent;
  private String mIdCardContent;
  private String mPhoneContent;
  /**
   * Holds the verification code typed into etNextNewPwd; mIdCardContent holds the ID card number
   * from tvCode.
   */
  private String mCode;
  /**
   * Replaced wholesale in onActivityResult. submit requires each list to be non-empty, and only
   * element 0 is ever uploaded.
   */
  private List<LocalMedia> mCardFrontList = new ArrayList<>();
  private List<LocalMedia> mCardBackList = new ArrayList<>();
  /**
   * Start empty and are set from upload results. They are sent as cardPositive and cardBack.
   */
  private String mCardFrontImg="";
  private String mCardBackImg="";
  private TimerUtil mTimerUtil;

  @Override
  protected String getActionBarTitle() {
    return "实名认证";
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_verified;
  }

  @Override
  protected void getIntentData(Intent intent) {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

  }

  @Override
  protected void initViewsAndEvents() {
    initPresenter();
  }

  private void initPresenter() {
    // The timer is tied to the get-code button but starts only from onGetVerifyCodeSuccess, not on
    // the click.
    mTimerUtil = new TimerUtil(tvGetCode);
    mUploadImgPresenter =new UploadImgPresenter(mActivity,this);
    loginP = new AccountPresenter(mActivity);
    loginP.setAccountInterface(new AccountPresenter.IAccountInterface() {

      @Override
      public void onGetVerifyCodeSuccess() {
        mTimerUtil.timers();
      }
    });
  }


  @OnClick({R.id.ll_card_front, R.id.ll_card_reverse, R.id.tv_submit,R.id.tv_get_code})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_get_code: //发送验证码
        // The phone is read at click time and is not checked for emptiness here; submit's checks
        // do not apply to this button.
        loginP.getCode(tvPhone.getText().toString().trim(),"authentication");
        break;
      case R.id.ll_card_front:  //身份证正面
        // The request code routes the picker result to the matching branch of onActivityResult
        // (1002 front, 1003 back).
        PhotoUtils.selectSinglePhoto(mActivity, mCardFrontList, false, 1002);
        break;
      case R.id.ll_card_reverse:  //身份证反面
        PhotoUtils.selectSinglePhoto(mActivity, mCardBackList, false, 1003);
        break;
      case R.id.tv_submit:  //提交
        submit();
        break;
    }
  }

  private void submit() {
    mNameContent = tvName.getText().toString().trim();
    mIdCardContent = tvCode.getText().toString().trim();
    mPhoneContent = tvPhone.getText().toString().trim();
    mCode = etNextNewPwd.getText().toString().trim();
    // Checks run in order and stop at the first failure. For example, an empty name and an empty
    // code show only the name prompt.
    if (TextUtils.isEmpty(mNameContent)) {
      toast("请输入您的真实姓名");
      return;
    }
    if (TextUtils.isEmpty(mIdCardContent)) {
      toast("请输入您的身份证号码");
      return;
    }
    if (TextUtils.isEmpty(mPhoneContent)) {
      toast("请输入您的联系方式");
      return;
    }
    if (TextUtils.isEmpty(mCode)) {
      toast("请输入验证码");
      return;
    }

    // Photo checks come after all text checks, so a missing photo is reported only once the text
    // fields are filled.
    if (mCardFrontList.size()==0){
      toast("请上传身份证正面图片");
      return;
    }

    if (mCardBackList.size()==0){
      toast("请上传身份证反面图片");
      return;
    }
    // Only the front image is uploaded here. The back upload starts from uploadSuccess with type
    // 1, so the two uploads run one after another.
    List<String> frontImgs = new ArrayList<>();
    frontImgs.add(PhotoUtils.selectPhotoShow(mCardFrontList.get(0)));
    mUploadImgPresenter.imgListUpload(frontImgs,1);
  }

  /**
   * Called only from uploadSuccess with type 2, after both image URLs have been collected.
   */
  private void authenticationAdd(){
    ProRequest.get(mActivity)
        .setUrl(AppConfig.getUrl("user/userAuthentication/authentication"))
        .addParam("realName", mNameContent)
        .addParam("idCard", mIdCardContent)
        .addParam("mobile", mPhoneContent)
        .addParam("verificationCode", mCode)
        .addParam("cardPositive", mCardFrontImg)
        .addParam("cardBack", mCardBackImg)
        .build()
        .postBodyAsync(new ICallback<String>() {
          @Override
          public void onSuccess(String result, String msg) {
            // Finishing after opening the status screen means back does not return to a form that
            // was already submitted.
            openActivity(VerifiedStateActivity.class);
            finish();
          }

          @Override
          public void onFail(int code, String msg) {
            // The fields and stored image URLs stay as they are, and a later submit uploads both
            // images again from the start.
            toast(msg);
          }
        });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCode is not checked. The list takes whatever the picker returns, and the preview
    // changes only when that list holds at least one item.
    if (requestCode == 1002) {
      mCardFrontList = PictureSelector.obtainMultipleResult(data);
      if (mCardFrontList != null && mCardFrontList.size() > 0) {
        ImageUtils.getPic(PhotoUtils.selectPhotoShow(mCardFrontList.get(0)), ivCardFront, mActivity);
      }
    }

    if (requestCode == 1003) {
      mCardBackList = PictureSelector.obtainMultipleResult(data);
      if (mCardBackList != null && mCardBackList.size() > 0) {
        ImageUtils.getPic(PhotoUtils.selectPhotoShow(mCardBackList.get(0)), ivCardReverse, mActivity);
      }
    }
  }

  @Override
  public void uploadSuccess(List<String> result, int type) {
    // A type 1 result with an empty list starts neither the back upload nor the request, so the
    // chain ends with no message.
    if (type ==1 && result.size()>0){
      mCardFrontImg =result.get(0);
      List<String> backImgs = new ArrayList<>();
      // Element 0 exists here because submit already refused an empty back list.
      backImgs.add(PhotoUtils.selectPhotoShow(mCardBackList.get(0)));
      mUploadImgPresenter.imgListUpload(backImgs,2);
    }

    // Type 2 submits even with an empty result, leaving mCardBackImg at its earlier value.
    if (type ==2 ){
      if (result.size()>0){
        mCardBackImg =result.get(0);
      }
      authenticationAdd();
    }
  }

  @Override
  public void uploadFailed(String msg) {
    // Any failed upload in the chain shows the message and stops. No authentication request is
    // sent.
    toast(msg);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null check covers the case where initPresenter never ran, since that is where the timer
    // is created.
    if (mTimerUtil != null) {
      mTimerUtil.onDestroy();
    }
  }
}
