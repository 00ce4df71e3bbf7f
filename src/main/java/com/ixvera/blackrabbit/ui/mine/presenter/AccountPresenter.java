/*
 * Checks phone, password and verification-code input, then sends the account requests for login,
 * registration, password reset, SMS code and logout. Results go to an IAccountInterface. Each
 * public method runs its checks in a fixed order and stops at the first failure with a toast, so
 * bad input sends nothing. Valid input rebuilds the inherited requestInfo with an endpoint and
 * fields before calling post, and the listener parses the reply and calls the interface.
 * setAccountInterface must be called before a request completes, because every success path calls
 * through iAccountInterface.
 */
package com.ixvera.blackrabbit.ui.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ixvera.blackrabbit.common.BaseRequestInfo;
import com.ixvera.blackrabbit.common.ResponseBean;
import com.ixvera.blackrabbit.model.UserDataInfo;
import com.ixvera.blackrabbit.utils.InputCheckUtil;
import com.example.framwork.mvp.BasePresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ToastUtil;

/**
 * 账户相关 背部接口
 */
public class AccountPresenter extends BasePresenter {

    /**
     * Receives every success result and login failures; the constructor does not set it, only
     * setAccountInterface does.
     */
    private IAccountInterface iAccountInterface;

    public void setAccountInterface(IAccountInterface iAccountInterface) {
        this.iAccountInterface = iAccountInterface;
    }

    private Context mContext;

    public AccountPresenter(Context context) {
        super(context);
        this.mContext = context;
    }

    /*
     * 登录接口
     * */
    public void login(boolean isCodeLogin, String tel, String pwd, String code) {
        // Checks run in order: empty phone, then phone format, then the code or the password
        // depending on isCodeLogin, so only the first problem is shown.
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.show(mContext, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(tel)) {
            ToastUtil.show(mContext, "请输入正确的手机号");
            return;
        }
        if (isCodeLogin) {
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(mContext, "请输入验证码");
                return;
            }
        } else {
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.show(mContext, "请输入密码");
                return;
            } else if (TextUtils.isEmpty(pwd) || !InputCheckUtil.isLetterDigit(pwd) || pwd.length() < 6 || pwd.length() > 12) {
                ToastUtil.show(mContext, "请输入密码(6~12位字母+数字)");
                return;
            }
        }
        // Code login and password login use different endpoints; both send mobile, with captcha or
        // password beside it.
        if (isCodeLogin) {
            requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("user/verifiLogin", false);
            requestInfo.put("mobile", tel);
            requestInfo.put("captcha", code);
        } else {
            requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("user/login", false);
            requestInfo.put("mobile", tel);
            requestInfo.put("password", pwd);
        }
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                // The response data string is mapped onto UserDataInfo before it is handed to the
                // view.
                UserDataInfo userDataInfo = JSONUtils.jsonString2Bean(baseResponseBean.getData(), UserDataInfo.class);
                iAccountInterface.LoginSuccess(userDataInfo);
            }

            @Override
            public void requestFailed(int requestCode, BaseResponseBean responseBean, Exception e, String toastMsg) {
                // A login failure runs the base class handling first and then also reaches the
                // view through LoginError; the other requests here only toast the message.
                super.requestFailed(requestCode, responseBean, e, toastMsg);
                iAccountInterface.LoginError(requestCode, responseBean, e, toastMsg);
            }
        });
    }

    /*
     * 注册接口
     * */
    public void registerPhone(String tel, String code, String pwd) {
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.show(mContext, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(tel)) {
            ToastUtil.show(mContext, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(mContext, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(mContext, "请输入密码");
            return;
        } else if (TextUtils.isEmpty(pwd) || !InputCheckUtil.isLetterDigit(pwd) || pwd.length() < 6 || pwd.length() > 12) {
            ToastUtil.show(mContext, "请输入密码(6~12位字母+数字)");
            return;
        }
        // Registration sends mobile, captcha and password in one request, and success reaches the
        // view as RegisterSuccess with the parsed user.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("user/register", false);
        requestInfo.put("mobile", tel);
        requestInfo.put("captcha", code);
        requestInfo.put("password", pwd);
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                UserDataInfo userDataInfo = JSONUtils.jsonString2Bean(baseResponseBean.getData(), UserDataInfo.class);
                iAccountInterface.RegisterSuccess(userDataInfo);
            }

            @Override
            public void requestFailed(int requestCode, BaseResponseBean responseBean, Exception e, String toastMsg) {
                ToastUtil.show(context, toastMsg);
            }
        });
    }

    /*
     * 忘记密码接口
     * */
    public void forgetPwd(String tel, String code, String pwd) {
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.show(mContext, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(tel)) {
            ToastUtil.show(mContext, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(mContext, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(mContext, "请输入密码");
            return;
        } else if (TextUtils.isEmpty(pwd) || !InputCheckUtil.isLetterDigit(pwd) || pwd.length() < 6 || pwd.length() > 12) {
            ToastUtil.show(mContext, "请输入密码(6~12位字母+数字)");
            return;
        }
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("user/forgetPwd", false);
        requestInfo.put("mobile", tel);
        requestInfo.put("captcha", code);
        requestInfo.put("password", pwd);
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                UserDataInfo userDataInfo = JSONUtils.jsonString2Bean(baseResponseBean.getData(), UserDataInfo.class);
                // A successful reset is reported through LoginSuccess, the same callback that
                // login uses, with the parsed user data.
                iAccountInterface.LoginSuccess(userDataInfo);
            }

            @Override
            public void requestFailed(int requestCode, BaseResponseBean responseBean, Exception e, String toastMsg) {
                ToastUtil.show(context, toastMsg);
            }
        });
    }

    /*
     * 获取验证码
     * */
    public void getCode(String tel, String event) {
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.show(mContext, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(tel)) {
            ToastUtil.show(mContext, "请输入正确的手机号");
            return;
        }
        // tel and event appear both as query parameters in the endpoint path and as fields in the
        // request body.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("sms/aliSend?userName=" + tel + "&event=" + event, false);
        requestInfo.put("userName", tel);
        requestInfo.put("event", event);
        post("", new OnInterfaceRespListener<ResponseBean>() {
            @Override
            public void requestSuccess(ResponseBean selfInfoBean) {
                // Success ignores the response body and only signals that the code was requested.
                iAccountInterface.onGetVerifyCodeSuccess();
            }

            @Override
            public void requestFailed(int requestCode, BaseResponseBean responseBean, Exception e, String toastMsg) {
                ToastUtil.show(context, toastMsg);
            }
        });
    }

    /*
     *  退出登录
     * */
    public void exitLogout() {
        // The second getRequestInfo argument is true here, while the login, registration, reset
        // and code requests pass false.
        requestInfo = BaseRequestInfo.getInstance(context).getRequestInfo("user/logout", true);
        post("", new OnInterfaceRespListener<BaseResponseBean>() {
            @Override
            public void requestSuccess(BaseResponseBean baseResponseBean) {
                iAccountInterface.exitLogout();
            }

            @Override
            public void requestFailed(int requestCode, BaseResponseBean responseBean, Exception e, String toastMsg) {
                ToastUtil.show(context, toastMsg);
            }
        });
    }

    /**
     * Every method has an empty default, so a view overrides only the results it handles.
     */
    public interface IAccountInterface {
        //登录成功
        default void LoginSuccess(UserDataInfo dataInfo) {
        }

        //登录错误
        default void LoginError(int requestCode, BaseResponseBean responseBean, Exception e, String toastMsg) {
        }

        //注册成功
        default void RegisterSuccess(UserDataInfo dataInfo) {
        }

        //获取验证码成功
        default void onGetVerifyCodeSuccess() {
        }
        //退出登陆
        default void exitLogout() {
        }
    }

}
