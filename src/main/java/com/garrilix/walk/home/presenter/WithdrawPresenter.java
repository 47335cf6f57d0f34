/*
 * Runs the cash withdrawal screen for AtmWithDrawFragment. The presenter serves as the shared
 * DailyTaskCallback for the balance, withdraw, verify and account models, so their results and
 * errors all go through onSuccess and onError to the fragment with the request type. Other
 * requests (signup activity, user info, bind, verify code) use their own anonymous callbacks.
 * Sending a code and binding an account both end with a balance refresh. The user id is captured
 * once when the presenter is built and reused by every call that needs it.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;

import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.qcjb.SignupActivityBean;
import com.garrilix.common.bean.walk.UserInfo;
import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.home.fragment.AtmWithDrawFragment;
import com.garrilix.walk.home.model.AccountModel;
import com.garrilix.walk.home.model.BalanceModel;
import com.garrilix.walk.home.model.BindModel;
import com.garrilix.walk.home.model.InfoModel;
import com.garrilix.walk.home.model.SignupActivityModel;
import com.garrilix.walk.home.model.WithdrawModel;

import unnamed.AppConfig;
import unnamed.DailyTaskCallback;
import unnamed.VerifyCodeModel;
import unnamed.VerifyModel;

public class WithdrawPresenter implements DailyTaskCallback<WithdrawResult> {

    /**
     * Read from AppConfig only in the constructor, so later changes there are not seen by this
     * presenter.
     */
    private final String userId;
    private final WithdrawModel withdrawModel;
    private BalanceModel balanceModel;
    private InfoModel userInfoModel;
    private VerifyModel verifyModel;
    private BindModel bindModel;
    private AccountModel accountModel;
    private AtmWithDrawFragment fragment;

    /**
     * The activity argument is not stored. The bind and user-info models are created lazily on
     * first use.
     */
    public WithdrawPresenter(Activity activity, AtmWithDrawFragment fragment) {
        this.fragment = fragment;
        balanceModel = new BalanceModel(this);
        withdrawModel = new WithdrawModel(this);
        verifyModel = new VerifyModel(this);
        accountModel = new AccountModel(this);
        userId = AppConfig.getInstance().getUserId();
    }

    public void submitAccount(String accountType, String account) {
        if (accountModel != null) {
            accountModel.submit(accountType, account);
        }
    }

    /**
     * Builds a new model on every call; success passes the result to the fragment and errors
     * become toasts.
     */
    public void loadSignupActivity() {
        SignupActivityModel signupActivityModel = new SignupActivityModel(new DailyTaskCallback<SignupActivityBean.Result>() {
            @Override
            public void onSuccess(SignupActivityBean.Result data, int requestType) {
                if (fragment != null) {
                    fragment.showSignupActivity(data);
                }
            }

            @Override
            public void onError(String message, int requestType) {
                ToastUtils.show(message);
            }
        });
        signupActivityModel.load();
    }

    public void loadWithdrawInfo() {
        if (accountModel != null) {
            accountModel.load();
        }
    }

    @Override
    public void onError(String message, int requestType) {
        if (fragment != null) {
            fragment.onRequestFailed(requestType, message);
        }
    }

    public void showError(String message, int requestType) {
        if (fragment != null) {
            fragment.onRequestFailed(requestType, message);
        }
    }


    /**
     * Acts only when the request type is BalanceModel.REQUEST_USER_INFO and the data is a
     * UserInfo; anything else is ignored.
     */
    public void onUserInfoLoaded(Object data, int requestType) {
        if (requestType == BalanceModel.REQUEST_USER_INFO && data instanceof UserInfo) {
            if (fragment != null) {
                fragment.showUserInfo((UserInfo) data);
            }
        }
    }

    /**
     * The InfoModel is made once and reused. Success only tells the fragment to refresh; an error
     * shows a toast and turns off the fragment's loading state.
     */
    public void loadUserInfo() {
        if (userInfoModel == null) {
            userInfoModel = new InfoModel(new DailyTaskCallback<Object>() {
                @Override
                public void onSuccess(Object data, int requestType) {
                    if (fragment != null) {
                        fragment.onUserInfoRefreshed();
                    }
                }

                @Override
                public void onError(String message, int requestType) {
                    ToastUtils.show(message);
                    fragment.setLoading(false);
                }
            });
        }
        userInfoModel.load();
    }

    public void showToast(String message, int requestType) {
        if (fragment != null) {
            fragment.showTip(message, requestType);
        }
    }

    public void submitVerifyCode(String openId, String verifyNo) {
        if (verifyModel != null) {
            verifyModel.verify(userId, openId, verifyNo);
        }
    }

    /**
     * Every success from the four models built with this presenter arrives here and goes to the
     * fragment together with its request type.
     */
    @Override
    public void onSuccess(WithdrawResult data, int requestType) {
        if (fragment != null) {
            fragment.onWithdrawResult(requestType, data);
        }
    }

    /**
     * Only WithdrawModel.REQUEST_WITHDRAW completes the withdrawal in the fragment; other request
     * types are ignored.
     */
    public void onWithdrawSuccess(Object data, int requestType) {
        if (requestType == WithdrawModel.REQUEST_WITHDRAW) {
            if (fragment != null) {
                fragment.onWithdrawCompleted();
            }
        }
    }

    /**
     * Uses the user id captured at construction; all other fields go to WithdrawModel as given.
     */
    public void submitWithdraw(String verifyNo, String verifyCode, String verifyName, String mobileNo, String honey) {
        if (withdrawModel != null) {
            withdrawModel.submit(userId, verifyNo, verifyCode, verifyName, mobileNo, honey);
        }
    }

    /**
     * On success the balance is refreshed before the fragment hears that the code was sent.
     */
    public void sendVerifyCode(String openId) {
        VerifyCodeModel verifyCodeModel = new VerifyCodeModel(new DailyTaskCallback() {
            @Override
            public void onSuccess(Object data, int requestType) {
                refreshBalance();
                if (fragment != null) {
                    fragment.onVerifyCodeSent();
                }
            }

            @Override
            public void onError(String message, int requestType) {
                if (fragment != null) {
                    fragment.onRequestFailed(requestType, message);
                }
            }
        });
        verifyCodeModel.send(userId, openId);
    }

    public void onVerifyResult(YiDunVerifyBean yiDunVerifyBean) {
        // Because of the short-circuit, the bean is read only when a fragment exists. A false
        // result shows a retry tip with code 101.
        if (fragment != null && yiDunVerifyBean.isResult()) {
            fragment.onVerifyPassed();
            return;
        }
        if (fragment != null) {
            fragment.showTip("验证失败，请重新验证!", 101);
        }
    }

    public void onLoadError(String message, int requestType) {
        if (fragment != null) {
            fragment.showLoadError(message, requestType);
        }
    }

    public void onVerifyError(YiDunVerifyErrorBean yiDunVerifyErrorBean) {
        if (fragment != null) {
            fragment.onVerifyError(yiDunVerifyErrorBean);
        }
    }

    /**
     * The bind model is created once and reused, and either outcome triggers a balance refresh so
     * the shown balance follows the server.
     */
    public void bindAccount(String openId) {
        if (bindModel == null) {
            bindModel = new BindModel(new DailyTaskCallback<BaseRequestModel>() {
                @Override
                public void onSuccess(BaseRequestModel data, int requestType) {
                    refreshBalance();
                }

                @Override
                public void onError(String message, int requestType) {
                    refreshBalance();
                }
            });
        }
        bindModel.bind(openId);
    }

    /**
     * Queries the captured user id's balance with the fixed argument "1"; results come back
     * through this presenter's callbacks.
     */
    public void refreshBalance() {
        if (balanceModel != null) {
            balanceModel.queryBalance(userId, "1");
        }
    }
}
