package com.jess.arms.utils;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Stand-in for MVPArms (com.jess.arms), written for this project: asks for permissions through
 * {@link RxPermissions} and tells the caller the outcome; errors go to the {@link RxErrorHandler}.
 */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    public interface RequestPermission {
        /** every permission is granted */
        void onRequestPermissionSuccess();

        /** some were refused; they may be asked for again */
        void onRequestPermissionFailure(List<String> permissions);

        /** some were refused for good ("don't ask again") */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    public static void requestPermission(final RequestPermission requestPermission, final RxPermissions rxPermissions,
                                         RxErrorHandler errorHandler, final String... permissions) {
        rxPermissions.request(permissions).subscribe(new ErrorHandleSubscriber<Boolean>(errorHandler) {
            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    requestPermission.onRequestPermissionSuccess();
                    return;
                }
                List<String> refused = new ArrayList<>();
                List<String> refusedForGood = new ArrayList<>();
                for (String permission : permissions) {
                    if (!rxPermissions.isGranted(permission)) {
                        if (rxPermissions.shouldShowRequestPermissionRationale(permission)) {
                            refused.add(permission);
                        } else {
                            refusedForGood.add(permission);
                        }
                    }
                }
                if (!refused.isEmpty()) {
                    requestPermission.onRequestPermissionFailure(refused);
                }
                if (!refusedForGood.isEmpty()) {
                    requestPermission.onRequestPermissionFailureWithAskNeverAgain(refusedForGood);
                }
            }
        });
    }

    /**
     * The same, for a caller that holds the activity (a FragmentActivity) rather than its RxPermissions.
     */
    public static void requestPermission(RequestPermission requestPermission, Activity activity,
                                         RxErrorHandler errorHandler, String... permissions) {
        requestPermission(requestPermission, new RxPermissions((FragmentActivity) activity), errorHandler, permissions);
    }
}
