package com.ixvera.blackrabbit.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.framwork.utils.SPUtils;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.model.EventMessage;
import com.ixvera.blackrabbit.ui.live.activity.AnchorAgreementActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

public class AnchorAgreementActivityTest extends LiveTest {
    private String posted;

    @Subscribe
    public void onEvent(EventMessage<?> event) {
        posted = event.getType();
    }

    @Test
    public void agreeingToTheLiveRulesIsStoredAndAsksForTheCheckAgain() {
        Activity a = Robolectric.buildActivity(AnchorAgreementActivity.class).setup().get();
        idle();
        ShadowWebView web = Shadows.shadowOf((android.webkit.WebView) a.findViewById(R.id.web_view));
        assertEquals(server.url() + "page/anchorInstructions.html", web.getLastLoadedUrl());
        EventBus.getDefault().register(this);
        click(a, R.id.tv_agree);
        EventBus.getDefault().unregister(this);
        assertEquals("LIVE_AGAIN", posted);
        assertEquals(true, SPUtils.getInstance().get(a, "isAnchorInstructions", false));
        assertTrue(a.isFinishing());
    }
}
