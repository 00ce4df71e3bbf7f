/*
 * Lists a course's chapters in a RecyclerView under a header with the title and learner count,
 * expands chapters on tap, and opens sections as articles or videos. Each onResume re-fetches
 * details, user info and chapters. Before fetching, it keeps the adapter's current list in
 * oldData, so contrastData can re-mark expanded chapters in the new list. Opening a section
 * depends on memberType and the section's charge flag. Allowed sections are first reported to
 * studySection and then opened; blocked ones show a MemberPop paid through Alipay or WeChat, and a
 * successful payment refreshes memberType.
 */
package com.ixvera.blackrabbit.ui.course.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseFragment;
import com.ixvera.blackrabbit.model.UserInfo;
import com.ixvera.blackrabbit.pop.MemberPop;
import com.ixvera.blackrabbit.ui.course.activity.CourseStudyWebActivity;
import com.ixvera.blackrabbit.ui.course.activity.CourseVideoActivity;
import com.ixvera.blackrabbit.ui.course.adapter.CourseStudyAdapter;
import com.ixvera.blackrabbit.ui.course.bean.CourseDetailsBean;
import com.ixvera.blackrabbit.ui.course.bean.CourseStudyBean;
import com.ixvera.blackrabbit.ui.mine.bean.MemberMoneyBean;
import com.ixvera.blackrabbit.ui.mine.bean.WxPayBean;
import com.ixvera.blackrabbit.utils.PayListenerUtils;
import com.ixvera.blackrabbit.utils.PayResultListener;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.DLog;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

public class CourseStudyFragment extends BaseFragment {
    @BindView(R.id.tv_study)
    TextView tvStudy;

    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.rv_view)
    RecyclerView rvView;

    /**
     * Created in initAdapter from initViewsAndEvents; onResume reads its data, so it relies on
     * that having run first.
     */
    private CourseStudyAdapter mAdapter;

    /**
     * Not bound by ButterKnife: both live in the adapter header and are looked up in initAdapter,
     * so they are null until then.
     */
    TextView tvTitle;
    TextView tvLookCount;
    /**
     * Course id from the arguments, sent as "id" to the details and chapter-list requests.
     */
    private String mCid;

    /**
     * 0 means not a member; set only from the user-info response and null before the first one
     * succeeds.
     */
    private Integer memberType;

    /**
     * The adapter's list as it was when onResume ran, or null if that list was empty; read by
     * contrastData when the new chapter list arrives.
     */
    private List<CourseStudyBean> oldData;


    /**
     * Stores the course id in the arguments Bundle so onAttach can read it back even after the
     * system recreates the fragment.
     */
    public static CourseStudyFragment getInstance(String param1) {
        CourseStudyFragment fragment = new CourseStudyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_course_study;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            mCid = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        courseDetails();
        getUserInfo();
        // The snapshot is taken before courseChapterList, since that response hands a new list to
        // the adapter. An empty list becomes null, so contrastData has nothing to copy.
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            oldData = mAdapter.getData();
        } else {
            oldData = null;
        }
        courseChapterList();
    }

    /**
     * Copies only the selected flag, matching chapters by id: each new chapter whose id equals a
     * selected old chapter's id is set selected. Example: old [id 3 selected, id 4] and new [3, 4,
     * 5] give new id 3 selected, with 4 and 5 unchanged. A selected chapter missing from the new
     * list loses its state, and nothing is ever unselected here.
     */
    private void contrastData(List<CourseStudyBean> newData) {
        if (oldData != null && oldData.size() > 0) {
            for (int i = 0; i < oldData.size(); i++) {
                CourseStudyBean studyBean = oldData.get(i);
                if (studyBean.isSelect()) {
                    for (int j = 0; j < newData.size(); j++) {
                        CourseStudyBean courseStudyBean = newData.get(j);
                        // Ids are compared with equals, not ==, because the two lists hold
                        // separately parsed objects.
                        if (studyBean.getId().equals(courseStudyBean.getId())) {
                            courseStudyBean.setSelect(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    private void initPop() {
        // Builds a new MemberPop on every call, then shows it. The listener saves the chosen plan
        // in moneyBean, which wxPay() and baoPay() read. payState 1 picks Alipay and 2 picks
        // WeChat; any other value does nothing.
        memberPop = new MemberPop(mActivity);
        memberPop.setPopupGravity(Gravity.BOTTOM);
        memberPop.setOnPayListener((moneyBean, payState) -> {
            DLog.e(JSONUtils.toJsonStr(moneyBean));
            this.moneyBean = moneyBean;
            this.mPayState = payState;
            if (payState == 1) {
                baoPay();
            } else if (payState == 2) {
                wxPay();
            }
        });
        memberPop.showPopupWindow();
    }

    /*******************************************************************************************************************************
     * aliPay 支付
     *******************************************************************************************************************************/
    private MemberPop memberPop;

    private MemberMoneyBean moneyBean;

    private int mPayState;

    private void wxPay() {
        // Requests WeChat payment parameters for the chosen plan. A parsed WxPayBean goes to the
        // SDK method below, a null parse does nothing, and failures show the server message.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("pay/wxMember"))
                .addParam("sourceId", moneyBean.getId())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                WxPayBean wxPayBean = JSONUtils.parseObject(JSONUtils.getNoteJson(result, "result"), WxPayBean.class);
                if (null != wxPayBean) {
                    wxPay(wxPayBean);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                toast(errorMsg);
            }
        });
    }

    private void baoPay() {
        // Requests a signed Alipay order string for the chosen plan and hands the "result" node to
        // aliPay unchanged.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("pay/aliMember"))
                .addParam("sourceId", moneyBean.getId())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                String orderString = JSONUtils.getNoteJson(result, "result");
                aliPay(orderString);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                toast(errorMsg);
            }
        });
    }

    private void aliPay(String result) {
        // payV2 runs the payment synchronously and returns a result map, so it runs on the new
        // thread and the outcome is handled back on the UI thread. Only resultStatus "9000" is
        // treated as success and refreshes memberType; any other status shows the cancel toast.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(mActivity);
            Map<String, String> result1 = alipay.payV2(result, true);
            mActivity.runOnUiThread(() -> {
                if (result1.get("resultStatus").equals("9000")) {
                    toast("支付成功！");
                    getUserInfo();
                } else {
                    toast("支付取消！");
                }
            });
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wxPay(WxPayBean bean) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, null);
        // The appid from the server registers the app before sendReq. packageValue is the fixed
        // "Sign=WXPay" and the rest are the server's signed fields. checkArgs is only logged, so
        // the request is sent either way, and this method does not handle the payment result.
        msgApi.registerApp(bean.getAppid());
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        Log.e("Network request", "wxPay: " + request.checkArgs());
        msgApi.sendReq(request);
    }

    /**
     * Handles payment outcomes reported through PayListenerUtils; success refreshes memberType, as
     * the Alipay path does.
     */
    private PayResultListener payResultListener = new PayResultListener() {
        @Override
        public void onPaySuccess() {
            toast("支付成功");
            getUserInfo();
        }

        @Override
        public void onPayError() {
            toast("支付失败");
        }

        @Override
        public void onPayCancel() {
            toast("取消支付");
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Added in onStart and removed in onStop, so the listener is registered only while the
        // fragment is started.
        PayListenerUtils.getInstance(getActivity()).addListener(payResultListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        PayListenerUtils.getInstance(getActivity()).removeListener(payResultListener);
    }

    private void courseDetails() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("curriculum/curriculum/queryById"))
                .addParam("id", mCid)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        CourseDetailsBean courseDetailsBean = JSONUtils.jsonString2Bean(result, CourseDetailsBean.class);
                        // The header views written here come from initAdapter, not from view
                        // binding.
                        if (courseDetailsBean != null) {
                            tvTitle.setText(courseDetailsBean.getCurriculumName());
                            tvLookCount.setText(courseDetailsBean.getStudyNum() + "人学习");
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
    }

    private void courseChapterList() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("curriculum/curriculum/querySectionList"))
                .addParam("id", mCid)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        List<CourseStudyBean> list = JSONUtils.jsonString2Beans(result, CourseStudyBean.class);
                        // contrastData runs only for a non-empty list, but the list is passed to
                        // setNewInstance even when null or empty. On failure the current list
                        // stays.
                        if (list != null && list.size() > 0) {
                            contrastData(list);
                        }
                        mAdapter.setNewInstance(list);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                    }
                });
    }

    private void initAdapter() {
        mAdapter = new CourseStudyAdapter();
        // The header is inflated without a parent and added to the adapter; the title and
        // learner-count views are then found inside it.
        View headView = View.inflate(mActivity, R.layout.include_course_study_top, null);
        mAdapter.addHeaderView(headView);
        tvTitle = headView.findViewById(R.id.tv_title);
        tvLookCount = headView.findViewById(R.id.tv_look_count);
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A chapter with no sections only shows a toast and is not toggled. Otherwise its
            // selected flag flips and the whole list is redrawn, and contrastData keeps this flag
            // across resumes.
            CourseStudyBean courseStudyBean = mAdapter.getData().get(position);
            if (courseStudyBean.getSectionList().size() == 0) {
                toast("暂无章节");
                return;
            }
            courseStudyBean.setSelect(!courseStudyBean.isSelect());
            mAdapter.notifyDataSetChanged();
        });
        // Non-members may open free sections (isCharge 0) but get the membership popup for charged
        // ones; members open every section.
        mAdapter.setOnStudyItemClick(sectionListDTO -> {
            if (memberType==0){//不是会员
                if(sectionListDTO.getIsCharge()==0){//不收费
                    courseChapterList(sectionListDTO);
                }else {//收费
                    initPop();
                }
            }else {//会员
                courseChapterList(sectionListDTO);
            }
        });
    }

    /**
     * Reports the section to studySection first and opens it only when that call succeeds; on
     * failure the server message is shown and nothing opens.
     */
    private void courseChapterList(CourseStudyBean.SectionListDTO sectionListDTO) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("curriculum/curriculum/studySection"))
                .addParam("id", sectionListDTO.getId() + "")
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        Bundle bundle = new Bundle();
                        // The two screens take itemId as different extra types: sectionType 1
                        // sends a String, any other value sends an int. Example: a section with id
                        // 12 puts "12" if its type is 1 and 12 if its type is 2.
                        if (sectionListDTO.getSectionType() == 1) {//图文
                            bundle.putString("itemId", sectionListDTO.getId() + "");
                            openActivity(CourseStudyWebActivity.class, bundle);
                        }else {//视频
                            bundle.putInt("itemId", sectionListDTO.getId());
                            openActivity(CourseVideoActivity.class, bundle);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }

    @OnClick(R.id.tv_study)
    public void onClick(View view) {
        // Non-members always get the popup here, whatever the sections' charge flags.
        if (view.getId() == R.id.tv_study) {//开始学习
            if (memberType==0){//不是会员
                initPop();
            }else {//会员
                // Scans chapters in order and stops at the first section with isStudy 0; the check
                // after the inner loop ends the outer loop once an id is found. Example: chapter 1
                // fully studied, and chapter 2 with section ids 7 (studied) and 8 (not), gives
                // "8". Unlike section taps, this path skips studySection and always opens the web
                // activity.
                String itemId="";
                List<CourseStudyBean> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    List<CourseStudyBean.SectionListDTO> sectionList = data.get(i).getSectionList();
                    for (int j = 0; j < sectionList.size(); j++) {
                        CourseStudyBean.SectionListDTO sectionListDTO = sectionList.get(j);
                        if(sectionListDTO.getIsStudy()==0){//未学习
                            itemId=sectionListDTO.getId()+"";
                            break;
                        }
                    }
                    if (!StringUtils.isEmpty(itemId)){
                        break;
                    }
                }
                // An empty chapter list, or chapters without sections, also end here with the
                // finished-course toast.
                if (StringUtils.isEmpty(itemId)){
                    toast("您已学完本课程");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("itemId", itemId + "");
                openActivity(CourseStudyWebActivity.class, bundle);
            }
        }
    }

    private void getUserInfo() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("userinfo/userInfo"))
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // If parsing yields null, getMemberType throws; the catch swallows it and
                        // memberType keeps its previous value.
                        UserInfo userInfo = JSONUtils.jsonString2Bean(result, UserInfo.class);
                        try {
                            memberType=userInfo.getMemberType();
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }
}
