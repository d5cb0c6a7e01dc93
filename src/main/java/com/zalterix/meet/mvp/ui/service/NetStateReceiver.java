/*
 * Tracks network connectivity from system connectivity broadcasts and passes each change on to
 * registered listeners. register installs a lazily created shared receiver. Each broadcast updates
 * a static connected flag, which isConnected also exposes, and then calls either onConnected with
 * the current network type or onDisconnected on each listener. The listeners and the state are
 * static, so all callers share them.
 */
package com.zalterix.meet.mvp.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zalterix.meet.util.NetworkUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;

public class NetStateReceiver extends BroadcastReceiver {
    private static final String TAG = "NetStateReceiver";

    public NetStateReceiver() {
    }

    /**
     * The receiver that unregister removes, created by getInstance and replaced by whichever
     * instance last handled a broadcast.
     */
    private static BroadcastReceiver instance;

    private static ArrayList<NetStateListener> listeners = new ArrayList<>();

    private static BroadcastReceiver getInstance() {
        if (instance == null) {
            synchronized (NetStateReceiver.class) {
                if (instance == null) {
                    instance = new NetStateReceiver();
                }
            }
        }
        return instance;
    }

    /**
     * Stays false until the first connectivity broadcast arrives.
     */
    private static boolean connected = false;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Recording the receiving object makes unregister target the receiver that is actually
        // delivering broadcasts, even if getInstance did not create it.
        this.instance = this;
        String action = intent.getAction();
        if (action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (!NetworkUtil.isNetworkConnected(context)) {
                LogUtils.debugInfo("<--- network disconnected --->");
                connected = false;
            } else {
                LogUtils.debugInfo("<--- network connected --->");
                connected = true;
            }
            notifyListeners(context);
        }
    }

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(getInstance(), filter);
    }

    public static void unregister(Context context) {
        if (instance != null) {
            try {
                // Any failure to unregister, such as a receiver that is not currently registered,
                // is printed and swallowed.
                context.unregisterReceiver(instance);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    public static boolean isConnected() {
        return connected;
    }

    private void notifyListeners(Context context) {
        if (!listeners.isEmpty()) {
            int size = listeners.size();
            // The size is read once, so listeners added from inside a callback are not notified
            // until the next broadcast, and null entries are skipped.
            for (int l = 0; l < size; l++) {
                final NetStateListener item = listeners.get(l);
                if (item != null) {
                    if (isConnected()) {
                        item.onConnected(NetworkUtil.getNetworkType(context));
                    } else {
                        item.onDisconnected();
                    }
                }
            }
        }
    }

    public static void addListener(NetStateListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates are not filtered, so a listener added twice is called twice for each change.
        listeners.add(listener);
    }

    public static void removeListener(NetStateListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

}
