/*
 * Opens one course section by its id and records it as studied through studySection. It then
 * either shows the section's text in the web view or, for any section whose type is not text only,
 * hands off to the video page and closes. The title stays empty until the response supplies the
 * section title.
 */
package com.ixvera.blackrabbit.ui.course.activity;

import android.content.Intent;
import android.os.Bundle;

import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.course.bean.CourseStudyBean;
import com.ixvera.blackrabbit.widget.TopProgressWebView;

/**
 * A text section ("itemId", a String): studySection records it as studied and returns it, and its
 * text is shown in a web view. "Start study" also sends video sections here: they go on to
 * CourseVideoActivity.
 */
public class CourseStudyWebActivity extends BaseTitleActivity {
    /**
     * Section id from the String "itemId" extra; it is sent unchanged as the "id" parameter.
     */
    private String mItemId;

    @Override
    protected String getActionBarTitle() {
        return "";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_study_web;
    }

    @Override
    protected void getIntentData(Intent intent) {
        mItemId = intent.getStringExtra("itemId");
    }

    @Override
    protected void initViewsAndEvents() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("curriculum/curriculum/studySection"))
                .addParam("id", mItemId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        CourseStudyBean.SectionListDTO section = JSONUtils.jsonString2Bean(result, CourseStudyBean.SectionListDTO.class);
                        if (section == null) return;
                        // Types 2 and 3 both take this branch, so a text-and-video section is
                        // shown on the video page.
                        if (section.getSectionType() != 1) {
                            Bundle bundle = new Bundle();
                            // The video page reads "itemId" as an int, so the Integer id is
                            // unboxed here and must be present in the response.
                            bundle.putInt("itemId", section.getId());
                            // The video page requests the same section from studySection again
                            // with this id.
                            openActivity(CourseVideoActivity.class, bundle);
                            // finish takes this blank page off the back stack, and the return
                            // keeps the title and web view from being filled for a page that is
                            // closing.
                            finish();
                            return;
                        }
                        actionBar.setTitle(section.getSectionTitle());
                        ((TopProgressWebView) findViewById(R.id.web_content)).loadTextContent(section.getSectionContent());
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
