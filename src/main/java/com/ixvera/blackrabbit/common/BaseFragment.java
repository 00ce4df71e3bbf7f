/*
 * Gives fragments one lifecycle. onAttach keeps the host, onViewCreated binds views, reads the
 * account, registers with EventBus and runs initViewsAndEvents, and the first onResume after each
 * new view runs lazyInit once. onDestroyView unregisters. The dialog helpers forward to the host,
 * which must be a QuickActivity.
 */
package com.ixvera.blackrabbit.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.framwork.base.QuickActivity;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.model.UserDataInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getContentViewLayoutID(), binds ButterKnife, reads the
 * account (again after each login or logout), then initViewsAndEvents(); lazyInit() runs on the
 * first onResume. Dialogs are the host activity's.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach; null before the fragment is attached.
     */
    protected FragmentActivity mActivity;
    /** The logged-in account; null when logged out. */
    protected UserDataInfo userInfo;
    /**
     * The view and saved state are kept so lazyInit can get the same arguments later from
     * onResume.
     */
    private View mView;
    private Bundle mSavedInstanceState;
    private boolean mLazyInitDone;

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(View view, Bundle savedInstanceState);

    public abstract void lazyInit(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        mSavedInstanceState = savedInstanceState;
        // Reset for every new view, so a view rebuilt after onDestroyView gets lazyInit again.
        mLazyInitDone = false;
        ButterKnife.bind(this, view);
        userInfo = AppApplication.getInstance().userInfo;
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewsAndEvents(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** After login or logout the account is read again, as in BaseActivity. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if ("EB_LOGIN_SUCCESS".equals(event) || "LOGOUT_SUCCESS".equals(event)) {
            userInfo = AppApplication.getInstance().userInfo;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mView is null until a view exists, so resuming without one does not run lazyInit.
        if (!mLazyInitDone && mView != null) {
            mLazyInitDone = true;
            lazyInit(mView, mSavedInstanceState);
        }
    }

    protected void toast(String msg) {
        ToastUtil.show(mActivity, msg);
    }

    protected void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(mActivity, cls);
        // extras may be null; the intent then carries no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Casts the host, so a host that is not a QuickActivity throws ClassCastException.
     */
    public void showTwoDialog(String title, String content, String leftText, String rightText, QuickActivity.IDialogListener listener) {
        ((QuickActivity) mActivity).showTwoDialog(title, content, leftText, rightText, listener);
    }

    public void dismissQuickDialog() {
        ((QuickActivity) mActivity).dismissQuickDialog();
    }
}
