/*
 * Application-wide lifecycle hooks that count started activities and fill in shared toolbar views
 * as each activity starts. The counter rises in onActivityStarted and falls in onActivityStopped,
 * clamped at zero. Both changes, and getStartedCount, lock on the class. Creation and destruction
 * are only logged.
 */
package com.zalterix.meet.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalterix.meet.R;
import com.zalterix.meetlib.util.LogUtils;

/**
 * 所有 Activity 的生命周期：记录处于 started 状态的界面个数，供 AppStateUtil 判断 app 是否在前台；
 * 界面的标题栏显示 setTitle 设的标题，返回键关闭界面（界面自己设了的除外）
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    /**
     * Example: A starts (1), B starts (2), A stops (1), B stops (0). A value above zero means at
     * least one activity is between start and stop.
     */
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
        // Only an empty title is filled in, so text the activity put there before start is kept.
        TextView title = activity.findViewById(R.id.toolbar_title);
        if (title != null && TextUtils.isEmpty(title.getText())) {
            title.setText(activity.getTitle());
        }
        View back = activity.findViewById(R.id.toolbar_back);
        // A back button that already has a click listener is left alone; otherwise a press calls
        // the activity's own back handling.
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(v -> activity.onBackPressed());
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
            // The clamp keeps the count from going below zero if a stop arrives without a matching
            // start.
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
