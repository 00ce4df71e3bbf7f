package com.ixvera.blackrabbit.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.blackrabbit.R;

/**
 * A screen with a title bar (back button, title, optional right text) above its own layout.
 */
public abstract class BaseTitleActivity extends BaseActivity {
    protected TitleBar actionBar;

    protected abstract String getActionBarTitle();

    /** The screen's layout goes below the bar (activity_base_title). */
    @Override
    public void setContentView(int layoutResID) {
        View root = getLayoutInflater().inflate(R.layout.activity_base_title, null);
        ViewGroup content = root.findViewById(R.id.fl_base_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        super.setContentView(root);
        actionBar = new TitleBar(root);
        actionBar.setTitle(getActionBarTitle());
        actionBar.getLeftRes().setOnClickListener(v -> finish());
    }

    /** The bar's views: left_res (back, finishes by default), center_title, right_title (hidden until set). */
    public static class TitleBar {
        private final View leftRes;
        private final TextView centerTitle;
        private final TextView rightTxt;

        TitleBar(View root) {
            leftRes = root.findViewById(R.id.left_res);
            centerTitle = root.findViewById(R.id.center_title);
            rightTxt = root.findViewById(R.id.right_title);
        }

        public View getLeftRes() {
            return leftRes;
        }

        public TextView getRightTxt() {
            return rightTxt;
        }

        public void setTitle(String title) {
            centerTitle.setText(title);
        }

        public void setRightText(String text) {
            rightTxt.setText(text);
            rightTxt.setVisibility(View.VISIBLE);
        }
    }
}
