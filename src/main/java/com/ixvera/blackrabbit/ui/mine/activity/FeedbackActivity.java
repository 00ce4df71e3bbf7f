/*
 * Collects a feedback submission made of a type chosen from a server-loaded list, a text body and
 * at least one picked image. Submitting checks the type, the text and the images, in that order,
 * and hands the images to UploadImgPresenter. Only when uploadSuccess returns the hosted URLs are
 * they joined and the form posted to the feedback endpoint; the screen closes on success. mType,
 * mContent and showUrl carry the state between these steps: they are filled before the upload and
 * read by the later request. The title bar's right text opens the feedback history.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.mine.adapter.FeedbackItemTypeAdapter;
import com.ixvera.blackrabbit.ui.mine.bean.FeedbackTypeInfo;
import com.ixvera.blackrabbit.ui.mine.presenter.UploadImgPresenter;
import com.ixvera.blackrabbit.widget.FlowLayoutManager;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseTitleActivity implements UploadImgPresenter.IUploadImg {

    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.iv_select)
    CustomSelectImageView ivSelect;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private FeedbackItemTypeAdapter mTypeAdapter;

    private List<FeedbackTypeInfo> mList = new ArrayList<>();
    /**
     * Id of the selected type. It stays null until a type item is tapped, and submit() refuses to
     * go on while it is empty.
     */
    private String mType;
    private String mContent;
    @BindView(R.id.edt_phone)
    EditText edtPhone;

    private UploadImgPresenter mUploadImgPresenter;
    /**
     * Comma-joined URLs of the uploaded images. It starts empty and is rebuilt on each successful
     * upload.
     */
    private String showUrl = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        mUploadImgPresenter = new UploadImgPresenter(mActivity, this);
        initView();
        initTitle();
    }

    private void initTitle() {
        actionBar.getRightTxt().setVisibility(View.VISIBLE);
        actionBar.getRightTxt().setText("反馈记录");
        actionBar.getRightTxt().setTextColor(getResources().getColor(R.color.colorTheme));
        actionBar.getRightTxt().setOnClickListener(view -> openActivity(HistoricalFeedbackActivity.class));
    }

    private void initView() {
        // Lets the text box scroll its own content: the parent is told not to intercept touches,
        // and returning false leaves normal editing and cursor handling to the EditText.
        edtContent.setOnTouchListener((view, event) -> {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });

        // The picker runs with the camera off and request code 101. Its result arrives through
        // onActivityResult, which forwards it to this view.
        ivSelect.setCamera(false);
        ivSelect.setRequestCode(101);

        mTypeAdapter = new FeedbackItemTypeAdapter();
        rvType.setLayoutManager(new FlowLayoutManager());
        rvType.setAdapter(mTypeAdapter);
        // Only one type can be selected: every item is cleared, the tapped one is marked and the
        // whole list is redrawn. mType keeps the tapped item's id, so tapping position 2 stores
        // the id of item 2.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mTypeAdapter.getItemCount(); i++) {
                mTypeAdapter.getItem(i).setSelect(false);
            }
            mTypeAdapter.getData().get(position).setSelect(true);
            mTypeAdapter.notifyDataSetChanged();
            mType = mTypeAdapter.getData().get(position).getId();
        });

        getFeedbackType();
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        submit();
    }

    private void submit() {
        // Read and trimmed here so that submitFeedback(), which runs later from the upload
        // callback, sends the text as it was when submit was tapped.
        mContent = edtContent.getText().toString().trim();
        if (StringUtils.isEmpty(mType)) {
            toast("请选择反馈类型");
            return;
        }
        if (StringUtils.isEmpty(mContent)) {
            toast("请输入反馈内容");
            return;
        }

        // Images are required: nothing is sent without at least one, and the form itself is posted
        // only after the upload reports back through uploadSuccess().
        List<String> selectImgs = ivSelect.getSelectsImageList();
        if (selectImgs != null && selectImgs.size() != 0) {
            mUploadImgPresenter.imgListUpload(selectImgs, 1);
        } else {
            toast("请上传反馈图片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the super call so the image picker view can add the chosen images to its
        // selection.
        ivSelect.onActivityResult(requestCode, resultCode, data);
    }

    private void getFeedbackType() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("currency/feedbackType/list"))
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String t, String msg) {
                        // The reply's "records" node holds the array of types, which replaces the
                        // adapter's list.
                        String strArray = JSONUtils.getNoteJson(t, "records");
                        List<FeedbackTypeInfo> array = JSONUtils.jsonString2Beans(strArray,
                                FeedbackTypeInfo.class);
                        mTypeAdapter.setNewInstance(array);
                    }

                    @Override
                    public void onFail(int errCode, String message) {
                        toast(message);

                    }
                });

    }

    private void submitFeedback() {

        // the uploaded urls are joined with a trailing comma, which is dropped here
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("currency/feedback/add"))
                .addParam("typeId", mType)
                .addParam("content", mContent)
                .addParam("imgs", showUrl.contains(",") ? showUrl.substring(0, showUrl.length() - 1) : showUrl)
                .build()
                .postBodyAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String t, String msg) {
                        // Logs the same trimmed URL string that was sent as "imgs".
                        Log.e("FeedbackActivity", "onSuccess: " + (showUrl.contains(",") ? showUrl.substring(0,
                                showUrl.length() - 1) : showUrl));
                        toast(msg);
                        // The screen closes only after the server accepts the feedback; on failure
                        // only a toast is shown and the form keeps its input.
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String message) {
                        toast(message);

                    }
                });
    }

    @Override
    public void uploadSuccess(List<String> urls, int code) {
        if (urls.size() == 0) {
            toast("请上传反馈图片");
            return;
        }
        // Reset first so a retry after an earlier upload does not add to the old URLs.
        showUrl = "";
        for (int i = 0; i < urls.size(); i++) {
            showUrl += urls.get(i) + ",";
        }

        submitFeedback();
    }

    @Override
    public void uploadFailed(String message) {
        // A failed upload ends the attempt, and the form is not posted.
        toast(message);
    }

    @Override
    protected String getActionBarTitle() {
        return "我要反馈";
    }

}
