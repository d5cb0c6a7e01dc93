/*
 * Checks whether a device is ready for fingerprint login and starts a scan, reporting each outcome
 * through an AuthListener. startFingerprintAuth stores the context and a FingerprintManagerCompat
 * in static fields. It then runs three checks in order: sensor hardware, a secure lock screen and
 * enrolled fingerprints. It stops at the first failure with the matching callback. Only when all
 * three pass does it signal start, create a new CancellationSignal and forward the system
 * callbacks to the listener's methods ending in 2. stopFingerprintAuth cancels that signal and
 * clears the static fields, which only ever hold the most recent scan.
 */
package com.zalterix.meet.util.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

/**
 * 适用于API16及以上版本
 */

public class FingerprintManagerHelper {
    private static FingerprintManagerCompat fingerprintManager;
    private static Context appContext;
    /**
     * Replaced each time startFingerprintAuth passes its checks and set to null by
     * stopFingerprintAuth, so an earlier scan's signal is lost if start is called twice.
     */
    public static CancellationSignal cancellationSignal;

    public interface AuthListener {
        void onHardwareUnavailable();//硬件不可用回调
        void onKeyguardNotSecure();//未开启锁屏密码回调
        void onNoFingerprintEnrolled();//未录入指纹
        void onAuthenticationStart();//开始指纹识别
        void onAuthenticationError2(int errMsgId,CharSequence errString);//识别出错
        void onAuthenticationFailed2();//识别失败
        void onAuthenticationHelp2(int helpMsgId, CharSequence helpString);//识别警告
        void onAuthenticationSucceeded2(FingerprintManagerCompat.AuthenticationResult result);//识别成功
    }

    /**
     * 开始指纹识别
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void startFingerprintAuth(final AuthListener listener, Context context) {
        appContext=context;
        fingerprintManager= FingerprintManagerCompat.from(appContext);
        // The check order decides which callback fires, e.g. a device with no sensor reports
        // onHardwareUnavailable even if no lock screen is set.
        if(!fingerprintManager.isHardwareDetected()){//硬件是否检测
            if(listener!=null) {
                listener.onHardwareUnavailable();
            }
            return;
        }
        KeyguardManager kgManager = (KeyguardManager) appContext.getSystemService(Context.KEYGUARD_SERVICE);
        if (!kgManager.isKeyguardSecure()) {//是否开启锁屏密码
            if(listener!=null) {
                listener.onKeyguardNotSecure();
            }
            return;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()){//是否录入了指纹
            if(listener!=null) {
                listener.onNoFingerprintEnrolled();
            }
            return;
        }
        // Every callback is guarded, so with a null listener the scan still runs but its results
        // go nowhere.
        if(listener!=null){
            listener.onAuthenticationStart();
        }
        cancellationSignal=new CancellationSignal();
        // A null crypto object and flags 0 request a plain scan with no key binding; the final
        // null argument leaves callback delivery on the default handler.
        fingerprintManager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId,CharSequence errString) {
                if(listener!=null){
                    listener.onAuthenticationError2(errMsgId,errString);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if(listener!=null){
                    listener.onAuthenticationFailed2();
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                if(listener!=null){
                    listener.onAuthenticationHelp2(helpMsgId,helpString);
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                if(listener!=null){
                    listener.onAuthenticationSucceeded2(result);
                }
            }
        }, null);
    }


    /**
     *停止指纹识别
     */
    public static void stopFingerprintAuth(){
        if(cancellationSignal!=null){
            // Cancelling ends a scan in progress, and clearing the field turns a repeated stop
            // call into a no-op for the signal.
            cancellationSignal.cancel();
            cancellationSignal=null;
        }
        // The context and manager are released here; startFingerprintAuth sets both again, so a
        // new scan can start after a stop.
        fingerprintManager=null;
        appContext=null;
    }
}
