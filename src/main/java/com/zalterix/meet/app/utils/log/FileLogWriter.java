/*
 * Implements KLogger.LogWriter by stamping each entry as "timestamp tag message" and passing it to
 * a RollingLogWriter that has no tag of its own. Debug and error entries are written the same way.
 * open must run before anything is written, and after close, messages are dropped until open is
 * called again.
 */
package com.zalterix.meet.app.utils.log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogWriter implements KLogger.LogWriter {
    private static String str = "ZYY_APP";
    private RollingLogWriter fileWriter = null;
    private SimpleDateFormat dateFormat;

    public FileLogWriter() {
    }

    /**
     * Only the first call sets up the writer. Later calls keep the existing file and settings
     * until close resets fileWriter to null.
     */
    public FileLogWriter open(String filePath, final String tag, int level, long maxSize, int maxNumberOfFiles, int expField, int expAmount) {
        if (fileWriter == null) {
            synchronized (FileLogWriter.class) {
                if (fileWriter == null) {
                    str = tag;
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    fileWriter = new RollingLogWriter(filePath, null, level, maxSize, maxNumberOfFiles, expField, expAmount);
                }
            }
        }

        return this;
    }

    public synchronized void close() {
        if (fileWriter != null) {
            fileWriter.close();
            fileWriter = null;
        }
        if (dateFormat != null) {
            dateFormat = null;
        }
    }

    /**
     * Synchronized because the shared SimpleDateFormat is not thread-safe and every caller writes
     * to the same rolling writer.
     */
    private synchronized void _write(String tag, String msg) {
        if (fileWriter != null && dateFormat != null) {
            String log = String.format("%s %s %s", dateFormat.format(new Date()), tag, msg);
            fileWriter.writeLine(log);
        }

    }

    @Override
    public synchronized void debug(String tag, String msg) {
        _write(tag, msg);
    }

    @Override
    public synchronized void error(String tag, String msg) {
        _write(tag, msg);
    }
}
