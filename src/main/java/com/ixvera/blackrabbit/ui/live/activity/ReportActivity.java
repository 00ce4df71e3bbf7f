/*
 * Report screen: the user picks one report tag, types a description and selects images. submit
 * then uploads the images through UploadImgPresenter and posts the report when the upload returns.
 * ReportPresenter loads the tags into the adapter through getFeedBackType, and a tap stores the
 * chosen tag id in mType. submit validates the three inputs and stores the trimmed text in mBody
 * before starting the upload, so uploadSuccess posts the values that were current at submit time.
 * When the upload type is 1, the optional userId from the intent is sent as the reported user.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.ui.live.presenter.ReportPresenter;
import com.ixvera.blackrabbit.ui.mine.adapter.ReportTypeAdapter;
import com.ixvera.blackrabbit.ui.mine.bean.FeedbackTypeInfo;
import com.ixvera.blackrabbit.ui.mine.bean.ReportTypeBean;
import com.ixvera.blackrabbit.ui.mine.presenter.UploadImgPresenter;
import com.ixvera.blackrabbit.widget.FlowLayoutManager;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity implements UploadImgPresenter.IUploadImg, ReportPresenter.ReportView {
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.iv_select)
    CustomSelectImageView ivSelect;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.center_title)
    TextView centerTitle;
    private List<FeedbackTypeInfo> mList = new ArrayList<>();
    private ReportTypeAdapter mTypeAdapter;
    private UploadImgPresenter mUploadImgPresenter;
    /**
     * Upload results joined with commas, rebuilt on each successful upload.
     */
    private String showUrl = "";
    private ReportPresenter mPresenter;
    /**
     * Id of the chosen report tag; it is null until an item is tapped, and submit stops with a
     * prompt while it is empty.
     */
    private String mType;
    private String mBody;
    /**
     * Read from the intent with -1 as the default; uploadSuccess branches on its own type
     * parameter, not on this field.
     */
    private int type = -1;
    private String userId = "";

    @Override
    protected void getIntentData(Intent intent) {
        type = intent.getIntExtra("type", -1);
        userId = intent.getStringExtra("userId");
    }

    @Override
    protected void initViewsAndEvents() {
        mUploadImgPresenter = new UploadImgPresenter(mActivity, this);
        mPresenter = new ReportPresenter(this, this);
        initView();
    }

    private void initView() {
        centerTitle.setText("举报");
        // Stops parent views from intercepting touches on the text box so a long entry can scroll
        // inside it; returning false leaves normal handling to the EditText.
        edtContent.setOnTouchListener((view, motionEvent) -> {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        ivSelect.setCamera(false);
        // Request code 101 identifies the picker's result, which onActivityResult forwards back to
        // this view.
        ivSelect.setRequestCode(101);
        mTypeAdapter = new ReportTypeAdapter();
        rvType.setLayoutManager(new FlowLayoutManager());
        rvType.setAdapter(mTypeAdapter);
        // Single selection: every item is unchecked, the tapped one is checked and the whole list
        // redrawn. For example, tapping position 2 after position 0 leaves only 2 checked, and
        // mType becomes the id at position 2.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mTypeAdapter.getItemCount(); i++) {
                mTypeAdapter.getItem(i).setChecked(false);
            }
            mTypeAdapter.getData().get(position).setChecked(true);
            mTypeAdapter.notifyDataSetChanged();
            mType = mTypeAdapter.getData().get(position).getId();
        });
        // 获取反馈类型
        mPresenter.getFeedBackType();
    }

    @Override
    public void uploadSuccess(List<String> list, int type) {
        // An empty result shows the same missing-image prompt that submit uses, and nothing is
        // posted.
        if (list.size()==0){
            toast("请上传反馈图片");
            return;
        }
        // The reset stops a repeated upload from appending to the previous one; two addresses a
        // and b give "a,b," with a trailing comma.
        showUrl = "";
        for (int i = 0; i < list.size(); i++) {
            showUrl += list.get(i) + ",";
        }
        // type is the value passed to imgListUpload, which submit sets to 1, so this branch adds
        // reportUserId; the else branch posts the same fields without it.
        if (type == 1) {
            ProRequest.get(mActivity)
                    .setUrl(AppConfig.getUrl("live/liveReport/add"))
                    .addParam("tagIds", mType)
                    .addParam("description", mBody)
                    .addParam("imgs", showUrl)
                    .addParam("reportUserId", userId)
                    .build()
                    .postBodyAsync(new ICallback<String>() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            ToastUtil.show(mActivity, "举报成功");
                            // The screen closes only after the server accepts the report; on
                            // failure the server's message is shown and the form stays open.
                            finish();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtil.show(mActivity, msg);
                        }
                    });

        } else {
            ProRequest.get(mActivity)
                    .setUrl(AppConfig.getUrl("live/liveReport/add"))
                    .addParam("tagIds", mType)
                    .addParam("description", mBody)
                    .addParam("imgs", showUrl)
                    .build()
                    .postBodyAsync(new ICallback<String>() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            ToastUtil.show(mActivity, "举报成功");
                            finish();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtil.show(mActivity, msg);
                        }
                    });
        }
    }

    @Override
    public void uploadFailed(String msg) {
        toast(msg);
    }

    /**
     * Empty here; the report is posted from uploadSuccess instead.
     */
    @Override
    public void submitFeedback() {

    }

    @Override
    public void getFeedBackType(ReportTypeBean data) {
        // Replaces the tag list with the returned records; no tag counts as chosen until one is
        // tapped.
        List<ReportTypeBean.Records> records = data.getRecords();
        mTypeAdapter.setList(records);
    }

    @OnClick({R.id.img_back, R.id.tv_submit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // The checks run in order (tag, text, images), and the first failure shows a prompt and
        // returns before any upload.
        if (StringUtils.isEmpty(mType)) {
            toast("请选择反馈类型");
            return;
        }
        mBody = edtContent.getText().toString().trim();
        if (StringUtils.isEmpty(mBody)) {
            toast("请输入反馈内容");
            return;
        }
        List<String> imageList = ivSelect.getSelectsImageList();
        if (imageList == null || imageList.size() == 0) {
            toast("请上传反馈图片");
            return;
        }
        // Passing 1 makes uploadSuccess include reportUserId in the post.
        mUploadImgPresenter.imgListUpload(imageList, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the picker view so it can read the images chosen under request
        // code 101.
        ivSelect.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_report;
    }

}
