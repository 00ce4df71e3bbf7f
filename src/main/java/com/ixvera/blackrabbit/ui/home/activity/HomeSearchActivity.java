package com.ixvera.blackrabbit.ui.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.ui.home.adapter.HomeRecordHotAdapter;
import com.ixvera.blackrabbit.ui.home.adapter.HomeSearchAdapter;
import com.ixvera.blackrabbit.ui.home.bean.SearchHotBean;
import com.ixvera.blackrabbit.ui.home.fragment.SearchCourseFragment;
import com.ixvera.blackrabbit.ui.home.fragment.SearchDynamicFragment;
import com.ixvera.blackrabbit.ui.home.fragment.SearchLiveFragment;
import com.ixvera.blackrabbit.ui.home.fragment.SearchUserFragment;
import com.ixvera.blackrabbit.utils.HomeSearchHistoryUtis;
import com.ixvera.blackrabbit.widget.FlowLayoutManager;
import com.ixvera.blackrabbit.widget.HomeTabViewPagerAdapter;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen with a history list, a hot-word list and four result tabs. All four tabs share
 * one keyword, held in mKeyword.
 */
public class HomeSearchActivity extends BaseActivity {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    @BindView(R.id.tv_course_search)
    TextView tvCourseSearch;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_clear_all)
    TextView tvClearAll;
    @BindView(R.id.rv_search_view)
    RecyclerView rvSearchView;
    @BindView(R.id.rv_hot_view)
    RecyclerView rvHotView;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.xTablayout)
    SlidingTabLayout xTablayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private SearchCourseFragment searchCourseFragment;
    private SearchDynamicFragment searchDynamicFragment;
    private SearchLiveFragment searchLiveFragment;
    private SearchUserFragment searchUserFragment;
    private HomeSearchAdapter mHistoryAdapter;
    private String mKeyword = "";
    @BindView(R.id.tv_words_no)
    TextView tvWordsNo;
    private HomeRecordHotAdapter mHotAdapter;
    private List<String> mTabNames = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initViewsAndEvents() {
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // Fragments are created before initAdapter because its click handlers call searchContent,
        // which passes the keyword to all four fragments. hotSearchWord comes last because its
        // callback fills mHotAdapter, which initAdapter creates.
        initFragment();
        initAdapter();
        hotSearchWord();
    }

    private void initFragment() {
        ArrayList<Fragment> list = new ArrayList<>();
        // Tab names and fragments are added in the same order. Index 0 to 3 must match the
        // branches in showCurFragment.
        mTabNames.add("课程");
        mTabNames.add("动态");
        mTabNames.add("直播");
        mTabNames.add("用户");
        searchCourseFragment = SearchCourseFragment.getInstance("");
        searchDynamicFragment = SearchDynamicFragment.getInstance();
        searchLiveFragment = SearchLiveFragment.getInstance("");
        searchUserFragment = SearchUserFragment.getInstance();
        list.add(searchCourseFragment);
        list.add(searchDynamicFragment);
        list.add(searchLiveFragment);
        list.add(searchUserFragment);
        HomeTabViewPagerAdapter adapter = new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, list);
        vpContent.setAdapter(adapter);
        xTablayout.setViewPager(vpContent);
        vpContent.setCurrentItem(0);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Re-sends the current keyword to the tab that was just selected.
                showCurFragment(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The positions follow the fragment order in initFragment. Any exception from setKeyWord is
     * ignored, so switching tabs does not end the activity.
     */
    private void showCurFragment(int position) {
        try {
            if (position == 0) {
                searchCourseFragment.setKeyWord(mKeyword);
            } else if (position == 1) {
                searchDynamicFragment.setKeyWord(mKeyword);
            } else if (position == 2) {
                searchLiveFragment.setKeyWord(mKeyword);
            } else if (position == 3) {
                searchUserFragment.setKeyWord(mKeyword);
            }
        } catch (Exception ignored) {
        }
    }

    private void initAdapter() {
        List<String> searchHistory = HomeSearchHistoryUtis.getSearchHistory();
        mHistoryAdapter = new HomeSearchAdapter();
        rvSearchView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvSearchView.setAdapter(mHistoryAdapter);
        mHistoryAdapter.addNewData(searchHistory);

        mHistoryAdapter.setOnItemChildClickListener(
                (adapter, view, position) -> {
                    switch (view.getId()) {
                        case R.id.iv_close:
                            // This only changes the adapter's data. The stored history is
                            // rewritten from the adapter on the next saveState, which runs in
                            // onPause or at the next search.
                            mHistoryAdapter.remove(position);
                            mHistoryAdapter.notifyDataSetChanged();
                            break;
                        case R.id.tv_name:
                            // Tapping a history entry puts it in the field and searches it, the
                            // same as typing it.
                            etSearch.setText(mHistoryAdapter.getData().get(position));

                            searchContent();
                            break;
                    }
                });
        // The clear-all button and the empty hint are never both visible. A null list and an empty
        // list both show the hint.
        if (searchHistory != null && searchHistory.size() > 0) {
            tvClearAll.setVisibility(View.VISIBLE);
            tvWordsNo.setVisibility(View.GONE);
        } else {
            tvClearAll.setVisibility(View.GONE);
            tvWordsNo.setVisibility(View.VISIBLE);
        }

        rvHotView.setLayoutManager(new FlowLayoutManager());

        mHotAdapter = new HomeRecordHotAdapter();
        rvHotView.setAdapter(mHotAdapter);
        mHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            etSearch.setText(mHotAdapter.getData().get(position).getHotWords());
            searchContent();
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchContent();
            }
            // Returning false leaves the keyboard's own handling of the action in place.
            return false;
        });

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saving on every pause keeps entries removed with the close icon from coming back.
        saveState();
    }

    /**
     * Replaces the stored history with the adapter's entries, saved one at a time in list order.
     * If the adapter is empty, the stored history is cleared.
     */
    private void saveState() {
        if (mHistoryAdapter.getData().size() > 0) {
            HomeSearchHistoryUtis.onClearAllSearchHistory();
            for (int i = 0; i < mHistoryAdapter.getData().size(); i++) {
                HomeSearchHistoryUtis.saveSearchHistory(mHistoryAdapter.getData().get(i));
            }
        } else {
            HomeSearchHistoryUtis.onClearAllSearchHistory();
        }
    }

    private void searchContent() {
        String key = etSearch.getText().toString();
        // TextUtils.isEmpty only checks length, so a keyword of spaces still runs a search.
        if (TextUtils.isEmpty(key)) {
            toast("请输入搜索内容");
            return;
        }
        // Adapter edits are written first, then the new key is added. The list is then reloaded
        // from storage, so it shows exactly what was stored.
        saveState();
        HomeSearchHistoryUtis.saveSearchHistory(key);
        etSearch.setSelection(etSearch.getText().toString().length());
        // Must be set before showContent, which reads it.
        mKeyword = key;
        showContent();
        List<String> searchHistory = HomeSearchHistoryUtis.getSearchHistory();
        mHistoryAdapter.addNewData(searchHistory);
        if (searchHistory != null && searchHistory.size() > 0) {
            tvClearAll.setVisibility(View.VISIBLE);
            tvWordsNo.setVisibility(View.GONE);
        } else {
            tvClearAll.setVisibility(View.GONE);
            tvWordsNo.setVisibility(View.VISIBLE);
        }
        closeSoftKeyboard();
        llContent.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.VISIBLE);
    }

    /**
     * 显示搜索内容
     */
    private void showContent() {
        // All four tabs get the keyword at once, not only the visible one.
        searchCourseFragment.setKeyWord(mKeyword);
        searchDynamicFragment.setKeyWord(mKeyword);
        searchLiveFragment.setKeyWord(mKeyword);
        searchUserFragment.setKeyWord(mKeyword);
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @OnClick({R.id.iv_back, R.id.iv_clear_search, R.id.tv_clear_all, R.id.tv_course_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_search:
                // Clears only the text. mKeyword and the shown results stay unchanged.
                etSearch.setText("");
                closeSoftKeyboard();
                break;
            case R.id.tv_clear_all:
                closeSoftKeyboard();

                // Only the confirm button clears history. Cancel does nothing.
                showTwoDialog("提示", "确定删除历史记录？", "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        HomeSearchHistoryUtis.onClearAllSearchHistory();
                        // Reloaded from storage so the adapter matches the cleared state.
                        List<String> searchHistory = HomeSearchHistoryUtis.getSearchHistory();
                        mHistoryAdapter.addNewData(searchHistory);
                        if (searchHistory != null && searchHistory.size() > 0) {
                            tvClearAll.setVisibility(View.VISIBLE);
                            tvWordsNo.setVisibility(View.GONE);
                        } else {
                            tvClearAll.setVisibility(View.GONE);
                            tvWordsNo.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void leftClick() {

                    }
                });


                break;
            case R.id.tv_course_search:
                searchContent();
                break;
        }
    }

    private void hotSearchWord() {
        // Fetches only page 1 and parses the hot words from its "records" array. On failure the
        // hot list stays empty.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("currency/hotSearch/list"))
                .addParam("pageNo", 1)
                .build().getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        List<SearchHotBean> searchHotBeans = JSONUtils.parserArray(data, "records", SearchHotBean.class);
                        mHotAdapter.setNewInstance(searchHotBeans);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }
}
