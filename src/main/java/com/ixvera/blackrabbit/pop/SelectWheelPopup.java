/*
 * Shows a bottom-sliding wheel picker over the type names of a CourseTypeBean list and reports the
 * bean under the wheel when confirm is tapped. The wheel's selection listener keeps selectPosition
 * in step with scrolling. The confirm handler uses it as an index into typeBeans, which setBean
 * fills in the same order as the wheel's names. Call setBean before showing.
 */
package com.ixvera.blackrabbit.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.course.bean.CourseTypeBean;
import com.ixvera.blackrabbit.utils.AnimationUtils;
import com.ixvera.blackrabbit.utils.Util;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.example.framwork.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择底部弹窗
 */
public class SelectWheelPopup extends BasePopupWindow {

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_wheel);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wheel_view)
    WheelView wheelView;

    private List<CourseTypeBean> typeBeans = new ArrayList<>();

    /**
     * Only the first title argument is used, and only when it is non-empty; otherwise the layout's
     * own title text stays. The height is 40% of the display height, e.g. a 1600 px display gives
     * 640.
     */
    public SelectWheelPopup(Activity activity, String... title) {
        super(activity);
        ButterKnife.bind(this, getContentView());
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
        Util.initWheel(wheelView);
        if (title != null && title.length > 0 && !StringUtils.isEmpty(title[0])) {
            tvTitle.setText(title[0]);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(activity.getWindowManager().getDefaultDisplay().getHeight() * 4 / 10);
        wheelView.setCurrentItem(0);
        wheelView.setTextSize(16f);
        wheelView.setDividerColor(activity.getResources().getColor(R.color.transparent));
        // Updates selectPosition on each scroll so confirm reads the item under the wheel; before
        // any scroll it stays 0, matching setCurrentItem(0).
        wheelView.setOnItemSelectedListener(index -> selectPosition = index);
        wheelView.setItemsVisibleCount(6);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // With an empty list the listener is skipped, but the popup still dismisses.
                if (listener != null && typeBeans.size() > 0) {
                    listener.onSelect(typeBeans.get(selectPosition), selectPosition);
                }
                dismiss();
                break;
        }
    }

    //选中的位置
    private int selectPosition;

    /**
     * 设置数据
     */
    public void setBean(List<CourseTypeBean> beans) {
        // Wheel item i shows beans.get(i).getTypeName(), so the index reported by the wheel points
        // at the matching bean.
        typeBeans.addAll(beans);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            names.add(beans.get(i).getTypeName());
        }

        wheelView.setAdapter(new ArrayWheelAdapter<>(names));
    }

    //    ===============================点击回调========================

    private OnSelectValueListener listener;

    public void setListener(OnSelectValueListener listener) {
        this.listener = listener;
    }

    /**
     * onSelect has an empty default body, so an implementation that doesn't override it gets no
     * result. With no abstract method, the interface can't be implemented by a lambda.
     */
    public interface OnSelectValueListener {
        default void onSelect(CourseTypeBean bean, int index) {
        }
    }
}
