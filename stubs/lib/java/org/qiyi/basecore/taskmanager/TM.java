package org.qiyi.basecore.taskmanager;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for iQiyi's TaskManager facade (org.qiyi.basecore.taskmanager.TM), which no registry serves.
 * postUI runs on the main looper, postAsync on a background pool, postSerial/executeSerial on one serial
 * executor per group name (tasks of a group run one after another, in order).
 */
public class TM {

    private static final Handler UI = new Handler(Looper.getMainLooper());
    private static final Map<String, ExecutorService> SERIAL = new HashMap<>();
    private static ScheduledExecutorService async;

    public static void postUI(Runnable runnable) {
        UI.post(runnable);
    }

    public static void postUIDelay(Runnable runnable, int delay) {
        UI.postDelayed(runnable, delay);
    }

    public static void postAsync(Runnable runnable) {
        asyncExecutor().execute(runnable);
    }

    public static void postAsyncDelay(Runnable runnable, int delay) {
        asyncExecutor().schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }

    public static void postSerial(Runnable runnable, String groupName) {
        serialExecutor(groupName).execute(runnable);
    }

    public static void executeSerial(Runnable runnable, String groupName) {
        serialExecutor(groupName).execute(runnable);
    }

    static synchronized ScheduledExecutorService asyncExecutor() {
        if (async == null) {
            async = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors(), r -> daemon(r, "TM-async"));
        }
        return async;
    }

    private static synchronized ExecutorService serialExecutor(String groupName) {
        ExecutorService executor = SERIAL.get(groupName);
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(r -> daemon(r, "TM-serial-" + groupName));
            SERIAL.put(groupName, executor);
        }
        return executor;
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
