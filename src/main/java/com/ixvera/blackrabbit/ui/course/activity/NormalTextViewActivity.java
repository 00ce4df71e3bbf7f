/*
 * Displays text handed over in the launching Intent, either as plain text or rendered from HTML,
 * below a title bar the caller can hide. initViewsAndEvents reads the extras and fills the views,
 * and the back control only finishes the screen.
 */
package com.ixvera.blackrabbit.ui.course.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.BaseActivity;

/**
 * use:课程文本展示
 */
public class NormalTextViewActivity extends BaseActivity {
    @BindView(R.id.center_title)
    TextView centerTitle;

    @BindView(R.id.webVi_message_details)
    TextView webViMessageDetails;
    @BindView(R.id.view_title)
    View view_title;
    @BindView(R.id.view_line)
    View viewLine;
    private String strUrl, strTitle;
    private boolean isShowTitle = true,isHtmlText =false;
    @Override
    protected void initViewsAndEvents() {
        // The "url" extra holds the text to show. With no such extra, strUrl is null.
        strUrl = getIntent().getStringExtra("url");
        strTitle = getIntent().getStringExtra("title");
        // The title bar is shown unless the caller passes false. The content is treated as HTML
        // only if the caller passes true.
        isShowTitle = getIntent().getBooleanExtra("isShowTitle", true);
        isHtmlText = getIntent().getBooleanExtra("isHtmlText",false);
        viewLine.setVisibility(View.VISIBLE);
        if (isShowTitle) {
            view_title.setVisibility(View.VISIBLE);
            centerTitle.setText(strTitle + "");
        } else {
            view_title.setVisibility(View.GONE);
        }
        // Appending "" turns a null extra into the literal text "null" rather than passing null to
        // setText or Html.fromHtml.
        webViMessageDetails.setText(isHtmlText ? Html.fromHtml(strUrl + "") : strUrl + "");
    }


    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_normal_text;
    }


    @Override
    protected void getIntentData(Intent intent) {

    }


}
