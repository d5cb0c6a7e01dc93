package com.zalterix.meet.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalterix.meetlib.util.LogUtils;

/**
 * 所有 Activity 的生命周期：记录处于 started 状态的界面个数，供 AppStateUtil 判断 app 是否在前台
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    private static int startedCount;

    public static synchronized int getStartedCount() {
        return startedCount;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        LogUtils.debugInfo(activity.getClass().getSimpleName() + " - onActivityCreated");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        synchronized (ActivityLifecycleCallbacksImpl.class) {
            startedCount++;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        synchronized (ActivityLifecycleCallbacksImpl.class) {
            startedCount = Math.max(startedCount - 1, 0);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        LogUtils.debugInfo(activity.getClass().getSimpleName() + " - onActivityDestroyed");
    }
}
