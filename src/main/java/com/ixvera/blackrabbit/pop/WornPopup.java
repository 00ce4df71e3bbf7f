/*
 * Shows a full-screen popup built on the platform PopupWindow, with a title, cancel and submit
 * buttons, and policy links inside the title text. Button taps are forwarded to an OnWornCallback
 * given at construction. The popup does not dismiss itself, so the callback decides. setTitle
 * turns the two bracketed titles in the existing title text into tappable spans that open web
 * pages through Goto.
 */
package com.ixvera.blackrabbit.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.api.Constants;
import com.ixvera.blackrabbit.common.Goto;
import com.example.framwork.utils.ScreenUtils;

public class WornPopup extends PopupWindow {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.llyt_pop)
    LinearLayout llytPop;

    private Activity mContext;
    private OnWornCallback mOnWornCallback;
    private View view;
    public WornPopup(Activity context, OnWornCallback onWornCallback) {
        super(context);
        this.mContext = context;
        this.mOnWornCallback = onWornCallback;
        init();
    }

    /**
     * Inflates the layout without a parent and binds the fields before any listener is attached,
     * since tvCancel and tvSubmit are null until bind runs.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_worn,null);
        ButterKnife.bind(this, view);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWornCallback != null) {
                    mOnWornCallback.cancel();
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWornCallback != null) {
                    mOnWornCallback.submit();
                }
            }
        });
        setContentView(view);
        setClippingEnabled(false);
        setAnimationStyle(R.style.AppTheme);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height adds the status bar and navigation bar heights to the screen height so that,
        // with clipping disabled, the popup spans the whole display, e.g. 1920 + 72 + 126 = 2118
        // px.
        setHeight(ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getStatusHeight(mContext)+ ScreenUtils.getNavigationBarHeight(mContext));
        // Focusable lets the popup receive key events while it is shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Returning true consumes every touch that reaches the root view, whatever its position or
        // action.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int bti = v.findViewById(R.id.llyt_pop).getTop();
                int bbi = v.findViewById(R.id.llyt_pop).getBottom();
                int y = (int) event.getY();
                event.getAction();
                return true;
            }
        });

    }

    //底部按钮文字
    public void setButton(String cancel,String submit){
        tvCancel.setText(cancel);
        tvSubmit.setText(submit);
    }

    /**
     * Spans are laid over the text already in tvTitle, not over content. Each marker is six chars
     * including its brackets, so a marker found at index 10 gets a span from 10 to 16.
     * LinkMovementMethod is what delivers taps to the spans, and the transparent highlight hides
     * the pressed-state background.
     */
    public void setTitle(String content){
        String string = tvTitle.getText().toString();
        SpannableString spanColorAndBold = new SpannableString(string);
        MyClickText privacySpan = new MyClickText(mContext, 0);
        MyClickText agreementSpan = new MyClickText(mContext, 1);
        spanColorAndBold.setSpan(privacySpan, string.indexOf("《隐私政策》"),
                string.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanColorAndBold.setSpan(agreementSpan, string.indexOf("《用户协议》"),
                string.indexOf("《用户协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spanColorAndBold);
        tvTitle.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Draws its range in the theme color without an underline. On tap it opens the privacy page
     * for type 0, and any other type opens the user agreement page, using the outer popup's
     * activity.
     */
    private class MyClickText extends ClickableSpan {
        private Context context;
        private int type = 0;  //0 隐私政策 1 用户协议
        public MyClickText(Activity context,int type) {
            this.context = context;
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.theme));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if(type==0){
                Goto.toWebView(mContext,"隐私政策", Constants.AGREE_PRIVATE);
            }else{
                Goto.toWebView(mContext,"用户协议", Constants.AGREE_USER);
            }
        }
    }

    public interface OnWornCallback{
        void submit();
        void cancel();
    }
}
