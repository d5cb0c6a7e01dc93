/*
 * Application lifecycle callbacks that do nothing at any of the three stages.
 */
package com.zalterix.meet.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;

/**
 * All methods are intentionally empty bodies.
 */
public class EmptyAppLifecycles implements AppLifecycles {
    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }
}
