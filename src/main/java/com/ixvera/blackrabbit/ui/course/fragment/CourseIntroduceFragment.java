/*
 * Shows a course's title, learner count and HTML description, and drives a start-learning button
 * plus a membership purchase flow. Each onResume starts three async requests: course details fill
 * the text views, user info sets memberType, and the section list fills mCourseStudyBeans. The
 * start button reads memberType and mCourseStudyBeans. When memberType is 0 the button shows a
 * bottom MemberPop, and the chosen plan is paid through Alipay (an order string run by PayTask on
 * a worker thread) or WeChat (a PayReq sent through the SDK). A successful payment on either path
 * calls getUserInfo again, so memberType is refreshed without reopening the screen.
 */
package com.ixvera.blackrabbit.ui.course.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseFragment;
import com.ixvera.blackrabbit.model.UserInfo;
import com.ixvera.blackrabbit.pop.MemberPop;
import com.ixvera.blackrabbit.ui.course.activity.CourseStudyWebActivity;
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

public class CourseIntroduceFragment extends BaseFragment {


    /**
     * Key under which getInstance stores the course id and onAttach reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Course id, sent as the "id" parameter of the details and section-list requests; it stays
     * null if the fragment was created without arguments.
     */
    private String mCid;

    /**
     * Membership flag from the user-info response, where 0 means not a member. It is null until
     * getUserInfo's first successful response, then overwritten on every resume and after each
     * successful payment.
     */
    private Integer memberType;

    /**
     * Chapters with their nested sections from querySectionList, replaced whole on each successful
     * response; the start button scans it for the first unstudied section.
     */
    private List<CourseStudyBean> mCourseStudyBeans;

    /**
     * Builds the fragment with the course id in its arguments Bundle rather than a constructor, so
     * the id can be read again in onAttach when the system recreates the fragment.
     */
    public static CourseIntroduceFragment getInstance(String param1) {
        CourseIntroduceFragment fragment = new CourseIntroduceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Set by CourseIntroduceFragment_ViewBinding, whose unbind sets these four views back to null.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_look_count)
    TextView tvLookCount;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_study)
    TextView tvStudy;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_course_introduce;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reading the id here means it is set before onResume's requests use it.
        if (getArguments() != null) {
            mCid = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The three requests are independent and asynchronous, so their callbacks can land in any
        // order and none may assume another has finished. The catch only covers exceptions thrown
        // while the requests are being started, not anything inside their callbacks.
        try {
            courseDetails();
            getUserInfo();
            courseChapterList();
        }catch (Exception e){
        }
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        initClick();
        // The popup is created once per view and reused. Its listener stores the chosen plan in
        // moneyBean before paying, because wxPay() and baoPay() read the plan id from that field
        // rather than from a parameter.
        memberPop = new MemberPop(mActivity);
        memberPop.setPopupGravity(Gravity.BOTTOM);
        memberPop.setOnPayListener((moneyBean, payState) -> {
            DLog.e(JSONUtils.toJsonStr(moneyBean));
            this.moneyBean = moneyBean;
            this.mPayState = payState;
            // payState 1 pays with Alipay and 2 with WeChat; any other value is ignored and no
            // request is made.
            if (payState == 1) {
                baoPay();
            } else if (payState == 2) {
                wxPay();
            }
        });
    }
    private void initClick() {
        // Tapping start either offers membership (memberType 0) or opens the first unstudied
        // section.
        tvStudy.setOnClickListener(v -> {
            if (memberType==0){//不是会员
                memberPop.showPopupWindow();
            }else {//会员
                // Walks chapters in order and takes the first section whose isStudy is 0. The
                // inner break only leaves the section loop, so the non-empty check is what ends
                // the chapter loop. Example: chapter 1 fully studied, chapter 2 = [s5 studied, s6
                // not] gives itemId "6"'s id. Nothing opens while the chapters are not loaded.
                if (mCourseStudyBeans == null) {
                    return;
                }
                String itemId="";
                for (int i = 0; i < mCourseStudyBeans.size(); i++) {
                    List<CourseStudyBean.SectionListDTO> sectionList = mCourseStudyBeans.get(i).getSectionList();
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
                // Also reached when the chapter list is empty or no chapter has sections, so the
                // finished-course toast shows in those cases too.
                if (StringUtils.isEmpty(itemId)){
                    toast("您已学完本课程");
                    return;
                }
                // The id goes as a String extra and always to CourseStudyWebActivity; this path
                // does not look at the section's type.
                Bundle bundle = new Bundle();
                bundle.putString("itemId", itemId + "");
                openActivity(CourseStudyWebActivity.class, bundle);
            }
        });
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }
    private void courseChapterList() {
        // On failure the previous mCourseStudyBeans is kept, so the start button keeps using the
        // last successful list.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("curriculum/curriculum/querySectionList"))
                .addParam("id", mCid)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        mCourseStudyBeans = JSONUtils.jsonString2Beans(result, CourseStudyBean.class);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                    }
                });
    }

    private void courseDetails() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("curriculum/curriculum/queryById"))
                .addParam("id", mCid)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        CourseDetailsBean courseDetailsBean = JSONUtils.jsonString2Bean(result, CourseDetailsBean.class);
                        // The per-view null checks matter because the response can arrive after
                        // unbind has cleared the bound fields.
                        if (courseDetailsBean != null) {
                            if (tvTitle != null) {
                                tvTitle.setText(courseDetailsBean.getCurriculumName());
                            }
                            if (tvLookCount != null) {
                                tvLookCount.setText(courseDetailsBean.getStudyNum() + "人学习");
                            }
                            if (tvContent != null) {
                                // Html.fromHtml turns the course detail markup into styled text,
                                // so tags in the description render instead of showing as text.
                                tvContent.setText(Html.fromHtml(courseDetailsBean.getCurriculumDetails()));
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                    }
                });
    }
        /*******************************************************************************************************************************
         * aliPay 支付
         *******************************************************************************************************************************/
    private MemberPop memberPop;

    private MemberMoneyBean moneyBean;

    private int mPayState;
    private void wxPay() {
        // Asks the server for WeChat payment parameters for the chosen plan. The "result" node is
        // parsed as WxPayBean and, if parsing yields an object, handed to the SDK method below;
        // failures only show the server message.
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
        // Asks the server for a signed Alipay order for the chosen plan and passes the "result"
        // node, an order string, unchanged to aliPay.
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
        // payV2 runs the payment synchronously and returns a result map, and the outcome is posted
        // back with runOnUiThread so the toasts and the follow-up request start on the main
        // thread. Only resultStatus "9000" counts as success; every other status shows the cancel
        // toast.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(mActivity);
            Map<String, String> result1 = alipay.payV2(result, true);
            mActivity.runOnUiThread(() -> {
                if (result1.get("resultStatus").equals("9000")) {
                    toast("支付成功！");
                    // Success refreshes memberType so the start button opens sections right away.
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
        // The app is registered with the appid from the server before sendReq. packageValue is the
        // fixed "Sign=WXPay" and the other fields are copied from the server's signed parameters.
        // This method does not handle the payment result; success, error and cancel are handled by
        // payResultListener.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, null);
        msgApi.registerApp(bean.getAppid());
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        // checkArgs is only logged, so the request is sent whether or not it passes the SDK's
        // local check.
        Log.e("Network request","wxPay: "+request.checkArgs());
        msgApi.sendReq(request);
    }


    /**
     * Receives payment outcomes through PayListenerUtils while registered; success refreshes user
     * info, as the Alipay path does.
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
        // fragment is started and each add is paired with a remove.
        PayListenerUtils.getInstance(getActivity()).addListener(payResultListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        PayListenerUtils.getInstance(getActivity()).removeListener(payResultListener);
    }

    private void getUserInfo() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("userinfo/userInfo"))
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // If parsing yields null, getMemberType throws; the catch swallows it and
                        // memberType keeps its earlier value.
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
