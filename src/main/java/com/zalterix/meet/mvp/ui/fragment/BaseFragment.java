/*
 * Extends the MVPArms fragment base with helpers the app's fragments share: it hands out the host
 * activity as a context, passes a session expiry up to the host and turns keep-screen-on on or off
 * on the host window.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.content.Context;
import android.view.WindowManager;

import com.jess.arms.mvp.IPresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;

/**
 * 应用内 Fragment 的基类：在 MVPArms 的 BaseFragment 之上补齐各页面 MeetView 共用的部分。
 */
public abstract class BaseFragment<P extends IPresenter> extends com.jess.arms.base.BaseFragment<P> {

    /**
     * 页面所在的 Activity（presenter 用它保存数据、申请权限）
     */
    public Context getContext2() {
        return getActivity();
    }

    /**
     * 登录过期：交给所在的 Activity 处理（清除登录信息，回到登录页）
     */
    public void onSessionExpired() {
        // Only a BaseConferenceActivity host can handle expiry; with any other host, or when the
        // fragment is detached, nothing happens.
        if (getActivity() instanceof BaseConferenceActivity) {
            ((BaseConferenceActivity<?>) getActivity()).onLoginExpired();
        }
    }

    /**
     * 保持屏幕常亮（on 为 false 时恢复）
     */
    public void keepScreenOn(boolean on) {
        // A detached fragment has no window to change, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        if (on) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
