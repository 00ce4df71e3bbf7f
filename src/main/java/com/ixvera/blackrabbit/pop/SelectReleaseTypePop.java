/*
 * Shows a bottom-sliding popup where the user picks up to three categories from a flow-wrapped
 * list and confirms them as comma-joined names and ids. Each CourseTypeBean's select flag holds
 * the selection. The item-click handler toggles it and the confirm handler reads it back, so the
 * beans passed to setBean carry state in and out. Call setBean before showing and setListener
 * before confirm is tapped; cancel only dismisses.
 */
package com.ixvera.blackrabbit.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.course.bean.CourseTypeBean;
import com.ixvera.blackrabbit.ui.live.adapter.ReleaseTypeAdapter;
import com.ixvera.blackrabbit.utils.AnimationUtils;
import com.ixvera.blackrabbit.widget.FlowLayoutManager;
import com.example.framwork.utils.ToastUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 发布时选择分类
 */
public class SelectReleaseTypePop extends BasePopupWindow {

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_release_type);
    }
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rl_view)
    RecyclerView rlView;
    private Activity mActivity;

    private OnSelectValueListener listener;


    private ReleaseTypeAdapter mAdapter;

    /**
     * Binding needs the content view supplied by onCreateContentView, so it runs before anything
     * touches rlView. The height is 40% of the display height in integer math: a 2000 px display
     * gives 2000 * 4 / 10 = 800, and 1999 gives 7996 / 10 = 799.
     */
    public SelectReleaseTypePop(Activity activity) {
        super(activity);
        this.mActivity = activity;
        ButterKnife.bind(this, getContentView());
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(activity.getWindowManager().getDefaultDisplay().getHeight() * 4 / 10);
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new ReleaseTypeAdapter();
        rlView.setLayoutManager(new FlowLayoutManager());
        rlView.setAdapter(mAdapter);
        // Counts the selected beans first. When three are already selected, tapping an unselected
        // bean only shows a toast, while tapping a selected bean always deselects it. Example:
        // with three chosen, a fourth tap is refused, and tapping one of the three leaves two.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseTypeBean bean = mAdapter.getData().get(position);
            int selectedCount = 0;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                CourseTypeBean b = mAdapter.getData().get(i);
                if (b.isSelect()) {
                    selectedCount += 1;
                }
            }
            if (selectedCount >= 3 && !bean.isSelect()) {
                ToastUtil.show(mActivity, "最多选择3个分类");
                return;
            }
            bean.setSelect(!bean.isSelect());

            mAdapter.notifyDataSetChanged();
        });
    }


    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Builds both strings in list order with a trailing comma, then drops the last
                // character when a comma is present: ids 5 and 8 give "5,8," and then "5,8". With
                // nothing selected, both stay empty and are passed as empty strings.
                String name = "";
                String id = "";
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    CourseTypeBean bean = mAdapter.getData().get(i);
                    if (bean.isSelect()) {
                        id = id + bean.getId() + ",";
                        name = name + bean.getTypeName() + ",";
                    }
                }
                if (listener != null) {
                    listener.onSelect(name.contains(",") ? name.substring(0, name.length() - 1) : name,
                            id.contains(",") ? id.substring(0, id.length() - 1) : id);
                }
                // Dismisses whether or not a listener is set.
                dismiss();
                break;
        }
    }

    /**
     * Replaces the adapter's data with this list, so any bean already flagged as selected shows as
     * chosen and counts toward the limit of three.
     */
    public void setBean(List<CourseTypeBean> beans) {
        mAdapter.setNewInstance(beans);
        mAdapter.notifyDataSetChanged();
    }

    public void setListener(OnSelectValueListener listener) {
        this.listener = listener;
    }

    public interface OnSelectValueListener {
        void onSelect(String type, String ids);
    }
}
