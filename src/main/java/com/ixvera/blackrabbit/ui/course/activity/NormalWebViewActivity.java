/*
 * Shows content in a TopProgressWebView beneath a title bar the caller may hide, with all input
 * taken from the launching Intent's extras. initViewsAndEvents reads the extras and sets up the
 * title. It then either loads the "url" extra as an address or passes it to the web view as text
 * content when the isHtmlText flag is set. The back control finishes the screen.
 */
package com.ixvera.blackrabbit.ui.course.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.widget.TopProgressWebView;

public class NormalWebViewActivity extends BaseActivity {
    @BindView(R.id.center_title)
    TextView centerTitle;

    @BindView(R.id.webVi_message_details)
    TopProgressWebView webViMessageDetails;
    @BindView(R.id.view_title)
    View view_title;
    @BindView(R.id.view_line)
    View viewLine;

    private String strUrl, strTitle;
    private boolean isShowTitle = true, isHtmlText = false;

    @Override
    protected void initViewsAndEvents() {
        strUrl = getIntent().getStringExtra("url");
        strTitle = getIntent().getStringExtra("title");
        isShowTitle = getIntent().getBooleanExtra("isShowTitle", true);
        isHtmlText = getIntent().getBooleanExtra("isHtmlText", false);
        viewLine.setVisibility(View.VISIBLE);
        if (isShowTitle) {
            view_title.setVisibility(View.VISIBLE);
            centerTitle.setText(strTitle + "");
        } else {
            view_title.setVisibility(View.GONE);
        }
        // isHtmlText defaults to false, so the extra is treated as an address to load. Only an
        // explicit true sends it through loadTextContent.
        if (!isHtmlText) {
            webViMessageDetails.loadUrl(strUrl);
        } else {
            webViMessageDetails.loadTextContent(strUrl);
        }
    }


    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_normal_webview;
    }


    @Override
    protected void getIntentData(Intent intent) {

    }


}
