package com.garrilix.walk.utils

import android.app.Activity
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.LoginBean
import com.garrilix.common.event.LoginEvent
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfig
import unnamed.DeviceIdStore
import unnamed.PreferenceStore
import unnamed.ResultCallback

/**
 * The user's login: whether one is signed in (a token is kept), and signing in with this device's
 * id. The server's user id and token go to AppConfig's keys; LoginEvent and the app's login state
 * tell the pages.
 */
class LoginUtils {

    fun isLoggedIn(activity: Activity?): Boolean = AppContext.isLogin

    /** [from] names the page that asks; [onLogin] runs once signed in; [showToast] tells the user. */
    fun startLogin(from: Int, activity: Activity, onLogin: (() -> Unit)?, showToast: Boolean) {
        ApiRequestHelper.create(this).requestLogin(DeviceIdStore.getCdid(activity), ResultCallback<LoginBean>({
            PreferenceStore.putString(AppConfig.KEY_USER_ID, it.uid)
            PreferenceStore.putString(AppConfig.KEY_UID, it.uid)
            PreferenceStore.putString(AppConfig.KEY_TOKEN, it.token)
            appViewModel.loginState.value = true
            EventBus.getDefault().post(LoginEvent(true))
            if (showToast) ToastUtils.show("登录成功")
            onLogin?.invoke()
        }, {
            EventBus.getDefault().post(LoginEvent(false).apply { message = it.errMsg ?: "" })
            ToastUtils.show(it.errMsg ?: "登录失败")
        }))
    }

    companion object {
        @JvmField
        val instance = LoginUtils()
    }
}
