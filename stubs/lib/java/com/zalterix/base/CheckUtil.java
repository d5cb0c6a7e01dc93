// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// The SDK's debug assertion: as in a release build it only logs a failed check (callers go on after it).
package com.zalterix.base;

import android.util.Log;

public final class CheckUtil {

    private CheckUtil() {
    }

    public static void check(boolean condition) {
        if (!condition) {
            Log.w("CheckUtil", "check failed", new Throwable());
        }
    }
}
