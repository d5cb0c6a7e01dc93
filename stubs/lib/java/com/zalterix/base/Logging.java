// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// The SDK's log: a level for the debug output, and a dump of the SDK's log lines to a file (log ... flush).
package com.zalterix.base;

import android.util.Log;

import com.zalterix.meetlib.callback.MeetCallBack;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class Logging {

    public enum Severity {
        LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE
    }

    private static final String TAG = "RtcSdk";
    private static Severity level = Severity.LS_NONE;
    private static Severity dumpLevel = Severity.LS_NONE;
    private static Writer dump;

    private Logging() {
    }

    /** 调试输出的级别 */
    public static synchronized void setLevel(Severity severity) {
        level = severity == null ? Severity.LS_NONE : severity;
    }

    /** 开始把 severity 及以上的日志写到文件 fileNameWithPath (isPrint != 0 时同时输出到调试输出) */
    public static void log(Severity severity, String fileNameWithPath, int isPrint, MeetCallBack<Void> callback) {
        try {
            synchronized (Logging.class) {
                flush();
                dump = new FileWriter(fileNameWithPath, true);
                dumpLevel = severity == null ? Severity.LS_INFO : severity;
                if (isPrint != 0 && level.ordinal() > dumpLevel.ordinal()) {
                    level = dumpLevel;
                }
            }
            if (callback != null) {
                callback.onSuccess(null);
            }
        } catch (IOException | RuntimeException e) {
            if (callback != null) {
                callback.onFailed(1, "open log file failed: " + e.getMessage());
            }
        }
    }

    /** 结束写日志文件 */
    public static synchronized void flush() {
        if (dump != null) {
            try {
                dump.close();
            } catch (IOException ignored) {
            }
            dump = null;
        }
    }

    static synchronized void write(Severity severity, String message) {
        if (severity.ordinal() >= level.ordinal() && level != Severity.LS_NONE) {
            Log.println(severity == Severity.LS_ERROR ? Log.ERROR : severity == Severity.LS_WARNING ? Log.WARN : Log.INFO, TAG, message);
        }
        if (dump != null && severity.ordinal() >= dumpLevel.ordinal()) {
            try {
                dump.write(System.currentTimeMillis() + " " + severity + " " + message + "\n");
                dump.flush();
            } catch (IOException ignored) {
            }
        }
    }

    /** the stand-in's own log lines (ConferenceClient events) */
    public static void info(String message) {
        write(Severity.LS_INFO, message);
    }
}
