/*
 * Static logging facade. A lazily created singleton holds a weak reference to one shared
 * FileLogWriter, and debug and error forward to it when the level allows. init opens that writer
 * with level 1, a cap of 20971520 characters (20 x 1024 x 1024) per file, and up to 10 files.
 */
package com.zalterix.meet.app.utils.log;

import java.lang.ref.WeakReference;

public class KLogger {
	public static enum LogLevel {
		DEBUG,
		INFO,
		WARN,
		ERROR,
		OFF,
	}
	
	public interface LogWriter {
		public void debug(String tag, String msg);
		public void error(String tag, String msg);
	}
	
	private LogLevel level = LogLevel.DEBUG;
	private WeakReference<LogWriter> loggerRef;
    private static FileLogWriter writer = new FileLogWriter();

	private static class Holder {
		private static final KLogger INSTANCE = new KLogger();
	}

	private KLogger() {
		loggerRef = new WeakReference<LogWriter>(writer);
	}

	public static void init(String filePath, String tagName) {
        if (writer != null) {
            writer.open(filePath, tagName, 1, 20971520l, 10, 0, 0);
        }
	}

    public static void close() {
        if (writer != null) {
            writer.close();
        }
    }

	/**
	 * Levels compare by declaration order, so with the DEBUG threshold both debug and error pass.
	 * The static writer field keeps the weak reference from being cleared.
	 */
	private static boolean isLoggable(LogLevel inputLevel) {
		return Holder.INSTANCE.loggerRef.get() != null && Holder.INSTANCE.level.compareTo(inputLevel) <= 0;
	}

	public static void error(String tag, String msg) {
		if (isLoggable(KLogger.LogLevel.ERROR))
			Holder.INSTANCE.loggerRef.get().error(tag, msg);
	}

	public static void debug(String tag, String msg) {
		if (isLoggable(KLogger.LogLevel.DEBUG))
			Holder.INSTANCE.loggerRef.get().debug(tag, msg);
	}

}
