/*
 * Extends the base writer so that reaching the size cap rotates files instead of stopping. write
 * first reopens the log if its file has been removed, then writes. Past the cap, it calls rotate,
 * which shifts the numbered backups up by one and opens a fresh file. configure starts the size
 * count at the existing file length, so content already appended counts toward the cap.
 */
package com.zalterix.meet.app.utils.log;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import okio.Okio;

public class RollingLogWriter extends BaseLogWriter {
	long expireTime;
	String filePath;
	int maxFiles;
	int calendarField;
	int calendarAmount;

	public RollingLogWriter(String filePath, String tag, int level, long maxSize, int maxFiles, int calendarField, int calendarAmount) {
		super(filePath, tag, level, maxSize);
		configure(filePath, maxFiles, calendarField, calendarAmount);
	}

	/**
	 * With maxFiles 10, the loop renames .8 to .9, then each lower backup up by one, down to .1 to
	 * .2. The live file then becomes .1, leaving at most nine backups plus the live file. The new
	 * sink truncates, and setup resets the size count and re-enables writing. With maxFiles 0,
	 * nothing happens and the writer stays disabled.
	 */
	public RollingLogWriter rotate() {
		if (maxFiles > 0) {
			// shift files
			for (int i = maxFiles - 2; i > 0; i--) {
				shiftFile(filePath + "." + i, filePath + "." + (i + 1));
			}
			if (sink != null) {
				try {
					sink.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (maxFiles > 1) {
				shiftFile(filePath, filePath + ".1");
			}
			try {
				sink = Okio.buffer(Okio.sink(new File(filePath)));
			} catch (IOException e) {
				e.printStackTrace();
			}
			setup(sink, tag, level, maxSize);
		}

		return this;
	}

	private boolean fileExists() {
		File file = new File(filePath);
		if (!file.exists()) {
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public synchronized BaseLogWriter write(String message, int level) {
		Calendar.getInstance().getTime().getTime();

		// If the file was deleted, the old sink is closed and a new one is opened at the same
		// path. If that fails, the message is dropped.
		if (!fileExists()) {
			if (sink != null) {
				try {
					sink.close();
					sink = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				sink = Okio.buffer(Okio.sink(new File(filePath)));
			} catch (Exception e) {
				e.printStackTrace();
				return this;
			}
		}

		if (enabled && level <= this.level) {
			try {
				if (tag != null) {
					sink.writeUtf8(this.tag + ": " + message);
				} else {
					sink.writeUtf8(message);
				}

				if (maxSize >= 0) {
					currentSize += prefixLength + message.length();

					// The marker is written to the old file before rotate closes it and starts the
					// next one.
					if (currentSize > maxSize) {
						sink.writeUtf8("\r\n----MAXIMUM LOG SIZE----\r\nrenew log file.");
						enabled = false;
						rotate();
					}
				}
			} catch (IOException e) {
				System.out.println("some error happened");
			}
		}
		return this;
	}

	private void configure(String filePath, int maxFiles, int calendarField, int calendarAmount) {
		this.filePath = filePath;
		this.maxFiles = maxFiles;
		this.calendarField = calendarField;
		this.calendarAmount = calendarAmount;
		currentSize = new File(this.filePath).length();
		updateExpiry();
	}

	/**
	 * The target is deleted first so an existing file does not block the rename. A missing source
	 * is left as it is.
	 */
	private static void shiftFile(String fromPath, String toPath) {
		File fromFile = new File(fromPath);
		if (fromFile.exists()) {
			File toFile = new File(toPath);
			if (toFile.exists()) {
				toFile.delete();
			}
			fromFile.renameTo(toFile);
		}
	}

	private void updateExpiry() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(calendarField, calendarAmount);
		expireTime = calendar.getTime().getTime();
	}

}
