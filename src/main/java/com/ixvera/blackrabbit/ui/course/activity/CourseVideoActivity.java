/*
 * Plays one course section. It requests the section from studySection by id, then sets the title,
 * renders the section text as HTML and starts the player on the section's video URL. The player
 * view is taken from the layout before the request, so the lifecycle methods can forward resume,
 * pause and release to it whether or not the response has arrived.
 */
package com.ixvera.blackrabbit.ui.course.activity;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.course.bean.CourseStudyBean;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

/**
 * A video section ("itemId", an int): studySection records it as studied and returns it; the video
 * plays on the SuperPlayer, its text (if any) below.
 */
public class CourseVideoActivity extends BaseTitleActivity {
    /**
     * From the int "itemId" extra; it is 0 when the extra is missing, and 0 is still sent.
     */
    private int mItemId;
    private SuperPlayerView superPlayer;

    @Override
    protected String getActionBarTitle() {
        return "";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_video;
    }

    @Override
    protected void getIntentData(Intent intent) {
        mItemId = intent.getIntExtra("itemId", 0);
    }

    @Override
    protected void initViewsAndEvents() {
        // Must be set here, before onResume runs, since onResume, onPause and onDestroy use it
        // without a null check.
        superPlayer = findViewById(R.id.super_player);
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("curriculum/curriculum/studySection"))
                .addParam("id", mItemId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        CourseStudyBean.SectionListDTO section = JSONUtils.jsonString2Bean(result, CourseStudyBean.SectionListDTO.class);
                        // A response that does not parse leaves the page with an empty title, no
                        // text and no video.
                        if (section == null) return;
                        actionBar.setTitle(section.getSectionTitle());
                        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(section.getSectionContent() + ""));
                        SuperPlayerModel model = new SuperPlayerModel();
                        model.url = section.getVideoUrl();
                        superPlayer.playWithModel(model);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        superPlayer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        superPlayer.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy tears the activity down.
        superPlayer.release();
        super.onDestroy();
    }
}
