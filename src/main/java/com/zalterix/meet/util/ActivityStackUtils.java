/*
 * Works with two separate lists. The static names list is filled by callers on create and emptied
 * on destroy, and answers the lookup methods. AppManager's live activity list is used when
 * finishing activities. All comparisons go through matches, which accepts a full class name or a
 * simple name. Several public methods are plain aliases of add, remove, lookup and finish.
 */
package com.zalterix.meet.util;

import android.app.Activity;

import com.jess.arms.integration.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈：界面创建时登记自己的类名（包名.类名），销毁时移除；可按全名或简单类名查询，
 * 按类名关闭时从 AppManager 记下的活动界面里找
 */
public class ActivityStackUtils {

    /**
     * Duplicates are allowed. remove deletes only the first equal entry, so a name registered
     * twice stays "in stack" until it is removed twice.
     */
    private static final List<String> names = new ArrayList<>();

    public static synchronized void addActivity(String name) {
        names.add(name);
    }

    public static void add(String name) {
        addActivity(name);
    }

    public static synchronized void removeActivity(String name) {
        names.remove(name);
    }

    public static void remove(String name) {
        removeActivity(name);
    }

    private static boolean matches(String registered, String name) {
        // "com.example.MeetActivity" matches both itself and "MeetActivity", but not "etActivity",
        // because the dot before the simple name is required.
        return registered != null && name != null && (registered.equals(name) || registered.endsWith("." + name));
    }

    /**
     * @param name 全类名或简单类名
     */
    public static synchronized boolean isActivityInStack(String name) {
        for (String registered : names) {
            if (matches(registered, name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isActivityRunning(String name) {
        return isActivityInStack(name);
    }

    public static boolean containsActivity(String name) {
        return isActivityInStack(name);
    }

    /**
     * 关闭这些界面
     */
    public static void removeActivities(String... names) {
        for (Activity activity : AppManager.getAppManager().getActivityList()) {
            for (String name : names) {
                // Every activity is checked against every requested name, so all instances of a
                // matching class are finished.
                if (matches(activity.getClass().getName(), name)) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 回到这些界面中最上面的一个：关闭它之上的所有界面；栈里没有时关闭当前界面
     */
    public static void finishAllExcept(String[] keep) {
        List<Activity> activities = AppManager.getAppManager().getActivityList();
        int kept = -1;
        // Scans from the end of the list, the top, and stops at the first match, so kept is the
        // index of the topmost kept activity.
        for (int i = activities.size() - 1; i >= 0 && kept < 0; i--) {
            for (String name : keep) {
                if (matches(activities.get(i).getClass().getName(), name)) {
                    kept = i;
                }
            }
        }
        // For [A, B, C, D] with keep {"B"}, kept is 1 and C and D are finished. With no match,
        // only the top activity D is finished. An empty list gives -1, which Math.max raises to 0,
        // and the loop does not run.
        int from = kept >= 0 ? kept + 1 : activities.size() - 1;
        for (int i = Math.max(from, 0); i < activities.size(); i++) {
            activities.get(i).finish();
        }
    }

    public static void closeActivities(String[] keep) {
        finishAllExcept(keep);
    }
}
