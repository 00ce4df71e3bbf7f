/*
 * Builds a two-tab course page for one course id and keeps a collect toggle in the title bar in
 * step with the server. The id read from the intent feeds both tab fragments and both requests.
 * courseDetails sets the right-hand title text from the course's collection state. A tap on that
 * text sends collect, whose success re-runs courseDetails, so the label always comes from the
 * server rather than from a local flip.
 */
package com.ixvera.blackrabbit.ui.course.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.course.bean.CourseDetailsBean;
import com.ixvera.blackrabbit.ui.course.fragment.CourseIntroduceFragment;
import com.ixvera.blackrabbit.ui.course.fragment.CourseStudyFragment;
import com.ixvera.blackrabbit.widget.HomeTabViewPagerAdapter;

import java.util.Arrays;

/**
 * A course's page: the introduction and chapter tabs for the course "cid", and the collect toggle
 * in the title bar.
 */
public class CourseDetailsActivity extends BaseTitleActivity {
    /**
     * Course id from the "cid" extra; it is null when the extra is absent, and every later step
     * passes it on unchecked.
     */
    private String mCid;

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.course_details);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_content_manage;
    }

    @Override
    protected void getIntentData(Intent intent) {
        mCid = intent.getStringExtra("cid");
    }

    @Override
    protected void initViewsAndEvents() {
        ViewPager vpContent = findViewById(R.id.vp_content);
        // The two tab titles and the two fragments are matched by position, so the first tab is
        // the introduction and the second the chapter list; both fragments get the same id.
        vpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(getString(R.string.course_tab_introduce), getString(R.string.course_tab_chapters)),
                Arrays.<Fragment>asList(CourseIntroduceFragment.getInstance(mCid), CourseStudyFragment.getInstance(mCid))));
        ((XTabLayout) findViewById(R.id.xTablayout)).setupWithViewPager(vpContent);
        // Wired before the first query returns, so a tap can reach collect while the label still
        // shows its default text.
        actionBar.getRightTxt().setOnClickListener(v -> collect());
        courseDetails();
    }

    /** Shows whether the course is collected. */
    private void courseDetails() {
        // Posts the course id as "id"; a failed request only shows the error and leaves the label
        // as it was.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("curriculum/curriculum/queryById"))
                .addParam("id", mCid)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        CourseDetailsBean bean = JSONUtils.jsonString2Bean(result, CourseDetailsBean.class);
                        if (bean != null) {
                            // Calling equals on the constant keeps a null collection value from
                            // throwing; anything other than 1, null included, shows the "collect"
                            // text.
                            actionBar.setRightText(getString(Integer.valueOf(1).equals(bean.getIsCollection())
                                    ? R.string.course_collected : R.string.course_collect));
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    /** Collects the course, or uncollects it (the server toggles). */
    private void collect() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("curriculum/curriculumCollection/collectionCurriculum"))
                .addParam("curriculumId", mCid)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        toast(msg);
                        // Re-reads the course after the server toggles, so the label follows the
                        // server's new state whichever way it went.
                        courseDetails();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
