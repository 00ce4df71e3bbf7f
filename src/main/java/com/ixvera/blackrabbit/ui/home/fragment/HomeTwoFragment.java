/*
 * Shows a paged feed of dynamic items in a two-column staggered grid, with pull-to-refresh and
 * load-more. Its arguments give a type id ("index") and a source ("typeId"). When the source is
 * "1", nothing loads until location permission is granted and one location fix arrives. The
 * location listener then stores the city code and loads the first page, filtered by that code. For
 * any other source, onResume reloads page 1. Taps on an item open the image detail screen or the
 * video screen, and taps on the user area open that user's page.
 */
package com.ixvera.blackrabbit.ui.home.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseFragment;
import com.ixvera.blackrabbit.ui.home.activity.DynamicDetailsActivity;
import com.ixvera.blackrabbit.ui.home.activity.DynamicVideoActivity;
import com.ixvera.blackrabbit.ui.home.activity.OtherUserActivity;
import com.ixvera.blackrabbit.ui.home.adapter.HomeDynamicAdapter;
import com.ixvera.blackrabbit.ui.home.bean.DynamicBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class HomeTwoFragment extends BaseFragment {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    /**
     * Read from the "index" argument. It is sent as dynamicTypeId and passed to the video screen
     * as "mIndexId".
     */
    private String mDynamicTypeId;
    private HomeDynamicAdapter mAdapter;

    /**
     * Current page, starting at 1. Load-more raises it, refresh and resume reset it to 1, and a
     * failed request lowers it again.
     */
    private int mPage = 1;
    /**
     * Read from the "typeId" argument. The value "1" turns on the location-based flow and the
     * cityCode parameter.
     */
    private String mSource;

    public static HomeTwoFragment getInstance() {
        return new HomeTwoFragment();
    }

    public AMapLocationClientOption mLocationOption;
    private AMapLocationClient mLocationClient;
    private String mCity;
    /**
     * Starts empty, so dynamicList leaves out cityCode until a successful location fix fills it.
     */
    private String mCityCode = "";

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        mDynamicTypeId = getArguments().getString("index");
        mSource = getArguments().getString("typeId");
        // Runs before the permission request, so the grid and listeners exist before the location
        // callback calls dynamicList.
        initAdapter();

        // mSource must be non-null. For "1", the first load waits for location (onResume skips
        // it), so denied permission means this tab never loads.
        if (mSource.equals("1")) {
            //获取当前城市
            PermissionX.init(this)
                    .permissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .request((allGranted, grantedList, deniedList) -> {
                        // If even one of the two location permissions is denied, location never
                        // starts.
                        if (allGranted) {
                            initLocation();
                        }
                    });
        }

    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Privacy consent is recorded before the location client is built, because the client
        // constructor below can throw, which is why it sits in a try block.
        MapsInitializer.updatePrivacyShow(getActivity(), true, true);
        MapsInitializer.updatePrivacyAgree(getActivity(), true);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a single fresh fix without the cache, so one start gives one listener call.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setOnceLocationLatest(true);

        try {

            mLocationClient = new AMapLocationClient(mActivity);

            if (null != mLocationClient) {
                mLocationClient.setLocationListener(mLocationListener);
                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                // 启动定位
                mLocationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On error code 0, stores the city and city code and loads the first page for location tabs. A
     * non-zero code only shows a toast and logs, and a null location does nothing.
     */
    private AMapLocationListener mLocationListener = location -> {
        if (location != null) {
            //解析定位结果
            if (location.getErrorCode() == 0) {
                mCity = location.getCity();
                mCityCode = location.getCityCode();  //区域code
                // mPage is still 1 here on first use, so this call replaces the list with results
                // filtered by the new city code.
                dynamicList();
                Log.e("ywh", "mCity---" + mCity + "  mCityCode---" + mCityCode);
            } else {
                toast("定位失败");
                Log.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Location tabs load from the listener instead. Other tabs reload page 1 on every resume.
        if (!"1".equals(mSource)) {
            mPage = 1;
            dynamicList();
        }
    }

    /**
     * Builds a GET request with pageNo, source and dynamicTypeId. For source "1" it also adds
     * cityCode, but only when the code is non-empty. The items come from the "records" array of
     * the result.
     */
    private void dynamicList() {
        ProRequest.RequestBuilder builder = ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("home/dynamic/list"));
        builder.addParam("pageNo", mPage)
                .addParam("source", mSource)
                .addParam("dynamicTypeId", mDynamicTypeId);

        if ("1".equals(mSource)) {
            if (!TextUtils.isEmpty(mCityCode))
                builder.addParam("cityCode", mCityCode);
        }
        builder.build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        List<DynamicBean> resultList = JSONUtils.parserArray(result, "records", DynamicBean.class);
                        // An unparseable result leaves the list and the page counter unchanged.
                        if (resultList == null) return;
                        // Page 1 replaces the data, or shows the empty view when there are no
                        // items. A later page is appended, and an empty later page adds nothing.
                        if (mPage == 1) {
                            if (resultList.size() > 0) {
                                mAdapter.setNewInstance(resultList);
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            }
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                            mAdapter.addData(resultList);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Takes back the load-more increment so the next attempt asks for the same
                        // page. Example: loading page 3 fails, mPage goes back to 2, and the next
                        // load-more requests page 3 again.
                        if (mPage > 1) mPage--;
                    }
                });
    }


    /**
     * Needs the bound views, so it is called from initViewsAndEvents after binding.
     */
    private void initAdapter() {
        mAdapter = new HomeDynamicAdapter();
        rvView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvView.setAdapter(mAdapter);

        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                dynamicList();
                // The loading indicator closes after a fixed 1000 ms delay, whether or not the
                // request has finished.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                dynamicList();
                slView.finishRefresh(1000);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Position indexes the adapter's current data, which the latest page-1 response
            // replaced or later pages extended.
            DynamicBean itemBean = mAdapter.getData().get(position);
            Bundle bundle;
            switch (view.getId()) {
                case R.id.ll_item:
                    bundle = new Bundle();
                    // imgOrVideo of 1 opens the detail screen with only the item id. Any other
                    // value opens the video screen with the query context.
                    if (itemBean.getImgOrVideo() == 1) {
                        bundle.putString("dynamicId", itemBean.getId());
                        openActivity(DynamicDetailsActivity.class, bundle);
                    } else {
                        // source, cityCode and the type id are the same values dynamicList sends.
                        // The video screen gets them together with the tapped item.
                        bundle.putString("source", mSource);
                        if ("1".equals(mSource)) {
                            bundle.putString("cityCode", mCityCode);
                        }
                        bundle.putString("mIndexId", mDynamicTypeId);
                        bundle.putString("mId", itemBean.getId());
                        bundle.putSerializable("itemBean", itemBean);
                        openActivity(DynamicVideoActivity.class, bundle);
                    }
                    break;
                case R.id.ll_user:
                    bundle = new Bundle();
                    bundle.putString("userId", itemBean.getUserId());
                    openActivity(OtherUserActivity.class, bundle);
                    break;
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_two;
    }
}
