/*
 * Drives the anchor verification form. form fills in the name, an ID number, the base user's phone
 * and the SMS code the test server recorded. The tests then attach the card's front and back
 * through the picker, submit, and open a fresh state screen before and after server.reviewNow().
 * The first test expects its ID number to pass review and show the verified name. The second walks
 * the form's checks in order, then expects its ID number, which differs only in its last
 * character, to fail review with a reason and offer a way back to the form.
 */
package com.ixvera.blackrabbit.ui.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.activity.VerifiedActivity;
import com.ixvera.blackrabbit.ui.mine.activity.VerifiedStateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VerifiedTest extends ReleaseTestBase {

    @Test
    public void aRequestWithBothSidesOfTheCardIsInReviewAndThenPasses() throws Exception {
        Activity a = form("11010519491231002X");
        tapPicker(a.findViewById(R.id.ll_card_front));
        pick(a, file("front.jpg", 900));
        tapPicker(a.findViewById(R.id.ll_card_reverse));
        pick(a, file("back.jpg", 800));
        click(a, R.id.tv_submit);
        assertEquals(VerifiedStateActivity.class.getName(), nextStarted(a));
        // A successful submit opens the state screen and closes the form.
        assertTrue(a.isFinishing());

        // A fresh state screen is built each time so it loads the current review state.
        Activity state = stateScreen();
        assertEquals("资料已经上传", text(state, R.id.tv_show_state));
        assertEquals("返回", text(state, R.id.tv_submit));

        server.reviewNow();
        state = stateScreen();
        assertEquals("已实名", text(state, R.id.tv_show_state));
        assertEquals("王小明", text(state, R.id.tv_name));
        // Once verified, the state screen hides its button.
        assertEquals(View.GONE, state.findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void missingPicturesAndAWrongCodeAreRefusedAndAWrongIdNumberFailsReview() throws Exception {
        Activity a = form("110105194912310021");
        // The real code is kept so that a wrong one can be typed and then put back.
        String code = text(a, R.id.et_next_new_pwd);
        // The form checks the front picture, then the back picture, then the code.
        click(a, R.id.tv_submit);
        assertEquals("请上传身份证正面图片", ShadowToast.getTextOfLatestToast());
        tapPicker(a.findViewById(R.id.ll_card_front));
        pick(a, file("front.jpg", 900));
        click(a, R.id.tv_submit);
        assertEquals("请上传身份证反面图片", ShadowToast.getTextOfLatestToast());
        tapPicker(a.findViewById(R.id.ll_card_reverse));
        pick(a, file("back.jpg", 800));
        // The wrong code must differ from the real one, so "111111" is used only when the real
        // code happens to be "000000".
        type(a, R.id.et_next_new_pwd, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.tv_submit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_next_new_pwd, code);
        click(a, R.id.tv_submit);
        assertEquals(VerifiedStateActivity.class.getName(), nextStarted(a));

        server.reviewNow();
        Activity state = stateScreen();
        assertEquals("审核失败", text(state, R.id.tv_show_state));
        assertEquals("身份证号码有误", text(state, R.id.tv_reason));
        // After a failed review, the button reopens the verification form.
        click(state, R.id.tv_submit);
        assertEquals(VerifiedActivity.class.getName(), nextStarted(state));
    }

    /** The verification form with name, this ID number, the phone and its SMS code filled in. */
    private Activity form(String idNumber) {
        Activity a = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        type(a, R.id.tv_name, "王小明");
        type(a, R.id.tv_code, idNumber);
        type(a, R.id.tv_phone, PHONE);
        // tv_get_code asks the server to send a code, and lastSmsCode reads that code back for the
        // same phone.
        click(a, R.id.tv_get_code);
        type(a, R.id.et_next_new_pwd, server.lastSmsCode(PHONE));
        return a;
    }

    private static Activity stateScreen() {
        Activity state = Robolectric.buildActivity(VerifiedStateActivity.class).setup().get();
        idle();
        return state;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
