/*
 * Shows a popup that slides in from the bottom with a wheel of course type names. setBean fills
 * the wheel and keeps the matching beans, and each wheel selection updates selectPosition. Confirm
 * reports the bean at that index to the listener and then dismisses, while cancel only dismisses.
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

public class LiveTypePopup extends BasePopupWindow {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wheel_view)
    WheelView wheelView;
    private int selectPosition;

    private List<CourseTypeBean> typeBeans = new ArrayList<>();

    /**
     * Only the first title argument is used, and only when it is non-empty; otherwise the layout's
     * own title text stays.
     */
    public LiveTypePopup(Activity activity, String... title) {
        super(activity);
        ButterKnife.bind(this, getContentView());
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
        Util.initWheel(wheelView);
        if (null != title&&title.length>0&&!StringUtils.isEmpty(title[0])){
            tvTitle.setText(title[0]);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is 40% of the display, so a 2000px display gives 2000 * 4 / 10 = 800px.
        setHeight(activity.getWindowManager().getDefaultDisplay().getHeight() * 4 / 10);
        wheelView.setCurrentItem(0);
        wheelView.setTextSize(16);
        wheelView.setDividerColor(activity.getResources().getColor(R.color.transparent));
        // selectPosition starts at 0, which matches setCurrentItem(0), and changes only when the
        // wheel reports a selection.
        wheelView.setOnItemSelectedListener(index -> selectPosition = index);
        wheelView.setItemsVisibleCount(6);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_wheel);
    }

    /**
     * 设置数据
     */
    public void setBean(List<CourseTypeBean> beanList) {
        // Wheel index i shows beanList.get(i)'s type name, and confirm looks that index up in
        // typeBeans.
        this.typeBeans.clear();
        this.typeBeans.addAll(beanList);
        List<String> strings = new ArrayList<>();
        for (int i = 0; i <beanList.size(); i++) {
            strings.add(beanList.get(i).getTypeName());

        }
        // Each call installs a new adapter, so the wheel's names are replaced rather than
        // appended.
        wheelView.setAdapter(new ArrayWheelAdapter<>(strings));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // With an empty list, confirm only dismisses; otherwise the bean at the last
                // reported wheel index goes to the listener along with that index.
                if (null != listener&&typeBeans.size()>0) {
                    listener.onSelect(typeBeans.get(selectPosition), selectPosition);
                }
                dismiss();
                break;
        }
    }

    public interface OnSelectValueListener {

        /**
         * The default is a no-op, so an implementer can leave it out. The index argument receives
         * the wheel position.
         */
        default void onSelect(CourseTypeBean bean, int index) {

        }
    }

    /**
     * While this is null, confirm just dismisses the popup.
     */
    private OnSelectValueListener listener;

    public void setListener(OnSelectValueListener listener) {
        this.listener = listener;
    }
}
