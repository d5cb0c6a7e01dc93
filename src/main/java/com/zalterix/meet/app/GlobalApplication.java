/*
 * Application entry point that stores the application context, registers the network state
 * receiver, and starts the mini-program SDK on every launch. It initializes the other third-party
 * SDKs only once the user-agreement preference is set. initThirdPartySdks is public and static,
 * and it does nothing until onCreate has stored the context. It ends by starting the X5 web core,
 * which reports back through x5Inited. restartToSplash relaunches the app in a fresh task, and low
 * memory ends the process.
 */
package com.zalterix.meet.app;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.jess.arms.base.BaseApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zalterix.base.Logging;
import com.zalterix.meet.app.utils.AppLog;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.ui.activity.SplashActivity;
import com.zalterix.meet.mvp.ui.service.NetStateReceiver;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meet.util.SensitiveWordUtil;
import com.zalterix.meetlib.callback.MeetLogListener;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.LogUtils;

import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;

import java.util.HashMap;

public class GlobalApplication extends BaseApplication {
    public static int initState;
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored first because getAppContext, initThirdPartySdks, initX5 and restartToSplash all
        // read this static field and need onCreate to have run.
        appContext = getApplicationContext();
        NetStateReceiver.register(this);

        // Without the stored agreement flag, no crash reporting, analytics, sharing, meeting
        // engine or X5 setup happens at startup.
        if(PrefsUtil.getBooleanPref(appContext, Constans.AGREE_PROTOCOL_TAG)){
            LogUtils.debugInfo("initAllThird1");
            initThirdPartySdks();
        }
        // Runs whether or not the agreement flag is set.
        initUniMp(this);
    }

    public static void initThirdPartySdks() {
        // Guards calls made before onCreate, when there is no context to pass to the SDKs.
        if(appContext == null){
            return;
        }
        // The meeting engine is pre-initialized before its log level and log listener are set
        // further down.
        KTMeetEngine.preinit(appContext);
        KTMeetEngine.enableLogToDebugOutput(Logging.Severity.LS_WARNING);
        LogUtils.debugInfo("initAllThird2");
        //Bugly
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);
        // The callback only logs and returns null, so no extra data is attached to crash reports.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                           String errorMessage, String errorStack) {
                Log.e("Test", "on function onCrashHandleStart2GetExtraDatas");
                return null;
            }
        });
        CrashReport.initCrashReport(appContext,"YOUR_BUGLY_APP_ID", false);

        //umeng
        UMConfigure.init(appContext, "YOUR_UMENG_APP_KEY",
                "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        //dingding和微信
        PlatformConfig.setDing("YOUR_DINGTALK_APP_ID");
        PlatformConfig.setDingFileProvider("com.zalterix.meet.fileprovider");
        WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID", false).registerApp("YOUR_WECHAT_APP_ID");

        reserved();

        //初始化敏感字符工具类
        SensitiveWordUtil.init(appContext);
        //设置日志监听
        KTMeetEngine.setMeetLogListener(new MeetLogListener() {
            @Override
            public void log(int index, String tag) {
                AppLog.log(index, tag);
            }
        });

        //其中包含X5，单独初始化对应业务
        initX5();
    }

    /**
     * Stays false until the X5 callback reports a successful view init; it is written from that
     * callback.
     */
    public static boolean x5Inited;
    public static void initX5() {

        QbSdk.PreInitCallback cb=new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean inited) {
                //x5內核初始化完成的回调
                x5Inited=inited;
                LogUtils.debugInfo(" onViewInitFinished is "+inited);
            }

            @Override
            public void onCoreInitFinished() {
                LogUtils.debugInfo(" onViewInitFinished is success");
            }
        };
        //x5内核初始化接口
        QbSdk.setDownloadWithoutWifi(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // TBS settings are applied before initX5Environment so they take effect for this
        // initialization.
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(appContext, cb);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int counter=0;

    public static void restartToSplash(){
        Intent intent = new Intent(getAppContext(), SplashActivity.class);
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // removes existing activities so the splash screen becomes the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getAppContext().startActivity(intent);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // The receiver is unregistered before the process is killed.
        NetStateReceiver.unregister(this);
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    private static void initUniMp(Context context) {
        Log.i("unimp", "onCreate----");
        DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                .setCapsule(true)// 支持胶囊
                .setMenuDefFontSize("16px")
                .setMenuDefFontColor("#ff00ff")
                .setMenuDefFontWeight("normal")
                .setEnableBackground(true)
                .setUniMPFromRecents(false)//是否支持从最近任务列表打开
                .build();
        //Application的Context
        DCUniMPSDK.getInstance().initialize(context, config, (isInitSuccess) -> {
            Log.d("unimpaa", "onInitFinished----" + isInitSuccess);
        });
    }

    private static void reserved(){}
}
