/*
 * Holds one process-wide root EglBase and a flag that makes RTC setup run once until torn down.
 * init applies device-specific KTRtcConfig flags, creates the EglBase, initializes
 * RtcContextManager, TaskManager and then MeetManager, and sets the flag; deinit releases the
 * EglBase, clears the flag and deinitializes RtcContextManager, so a later init can run the whole
 * setup again. The getters return null before init and after deinit.
 */
package com.zalterix.meetlib.operator;

import android.app.Application;
import android.content.Context;

import com.zalterix.meetlib.util.CompanyUtil;
import com.zalterix.meetlib.util.LogUtils;

import org.qiyi.basecore.taskmanager.TaskManager;
import org.webrtc.EglBase;
import org.webrtc.KTRtcConfig;

/**
 * WebRTC 初始化
 */
public class ContextInitializationUtil {

    /**
     * Guards init, reinitContext and deinit; it is set only after TaskManager setup succeeds, so
     * an exception thrown earlier leaves it false and a later init call retries the setup.
     */
    private static boolean contextHasInitialized = false;

    private static EglBase rootEglBase;

    public static void preinit(Context context) {
        com.zalterix.base.RtcContextManager.getInstance().setApplicationContext(context.getApplicationContext()).preInit();
    }

    public static void init(Context context) {
        releaseSurface();
        try {
            if (!contextHasInitialized) {
                KTRtcConfig.getInstance().setTv(CompanyUtil.isTv());
                if (CompanyUtil.isYunXueTang()) {
                    KTRtcConfig.getInstance().setUseMic(true);
                    KTRtcConfig.getInstance().setUseScaleVideo(true);
                }
                // One EglBase is created per initialization, and its context is passed to both
                // setEglContexts slots, so both share a single EGL context.
                rootEglBase = EglBase.create();
                LogUtils.debugInfo("ContextInitialization 还没初始化");
                com.zalterix.base.RtcContextManager.getInstance()
                        .setEglContexts(rootEglBase.getEglBaseContext(), rootEglBase.getEglBaseContext())
                        .setEnabled(true)
                        .init();
                TaskManager.config()
                        .enableFullLog(false)
                        .enableObjectReuse(true)
                        .setDefaultTimeOut(3000)
                        .enableMemoryCleanUp(true)
                        .setIdleTaskOffset(100)
                        .setThreadPoolStrategy(1)
                        .initTaskManager((Application) context.getApplicationContext());
                contextHasInitialized = true;
                com.zalterix.meetlib.manager.MeetManager.getInstance().init();
                LogUtils.debugInfo("ContextInitialization 已经初始化1");
            } else {
                LogUtils.debugInfo("ContextInitialization 已经初始化2");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("ContextInitialization 初始化 异常：" + e.getMessage());
        }
    }

    public static void releaseSurface() {
    }

    public static EglBase getRootEglBase() {
        return rootEglBase;
    }

    public static EglBase.Context getRootEglBaseContext() {
        if (rootEglBase == null)
            return null;
        return rootEglBase.getEglBaseContext();
    }

    /**
     * Does nothing before init or after deinit, because RtcContextManager has no initialized state
     * to rebuild then.
     */
    public static void reinitContext() {
        if (contextHasInitialized) {
            com.zalterix.base.RtcContextManager.getInstance().reinit();
        }
    }

    public static void deinit() {
        try {
            if (!contextHasInitialized) {
                // 说明根本就没有初始化
                return;
            }
            LogUtils.debugInfo("ContextInitialization 反初始化");
            // The inner catch means an EGL release failure still lets the flag reset and
            // RtcContextManager deinit run.
            try {
                if (rootEglBase != null) {
                    // The current EGL binding is detached before the surface and the context are
                    // released, and the field is then nulled so the getters stop handing out a
                    // released object.
                    rootEglBase.detachCurrent();
                    rootEglBase.releaseSurface();
                    rootEglBase.release();
                    rootEglBase = null;
                    LogUtils.debugInfo("释放了rootEglBase releaseSurface");
                } else {
                    LogUtils.debugInfo("已经释放了rootEglBase，不用再释放");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            contextHasInitialized = false;

                com.zalterix.base.RtcContextManager.getInstance().deinit();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
