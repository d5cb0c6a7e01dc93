/*
 * Appends text to a log file through an Okio buffered sink, with an optional tag prefix, a level
 * filter and a size cap. The constructor opens the file in append mode, and setup fills the state
 * that write reads. writeLine adds CRLF and flushes after each line. Once the cap is passed, a
 * marker is written and the writer turns itself off.
 */
package com.zalterix.meet.app.utils.log;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

public class BaseLogWriter {
	boolean enabled;
	int level;

	int prefixLength;
	long maxSize;
	long currentSize;

	String tag;
	BufferedSink sink;

	/**
	 * A level of 0 or below leaves no sink and disables writing. If opening the file fails, the
	 * sink stays null and write skips every message.
	 */
	public BaseLogWriter(String filePath, String tag, int level, long maxSize) {
		if (level > 0) {
            BufferedSink bs = null;
            try {
                bs = Okio.buffer(Okio.appendingSink(new File(filePath)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            setup(bs, tag, level, maxSize);
        } else {
			setup(null, tag, 0, 0);
			enabled = false;
		}
	}
	
	protected void setup(BufferedSink sink, String tag, int level, long maxSize) {
		this.sink = sink;
		this.tag = tag;
		this.level = level;
		this.maxSize = maxSize;
		if (tag != null)
			prefixLength = tag.length() + 2;
		else
			prefixLength = 0;
		enabled = true;
		currentSize = 0;
	}
	
	protected BaseLogWriter flush() {
		if (level > 0 && sink != null) {
			try {
				sink.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return this;
	}

	public void close() {
		enabled = false;
		if (sink != null) {
			try {
				sink.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public BaseLogWriter writeLine(String line, int level) {
		return write(line + "\r\n", level).flush();
	}

	public BaseLogWriter writeLine(String line) {
		return writeLine(line, 1);
	}

	/**
	 * A message is kept only when its level is at or below the writer's level. The size count uses
	 * characters rather than UTF-8 bytes, plus the tag length and two for the ": " separator. With
	 * tag APP, "hello\r\n" adds 5 + 7 = 12. A negative maxSize turns the cap off.
	 */
	public BaseLogWriter write(String message, int level) {
		if (enabled && level <= this.level && sink != null) {
			try {
				if (tag != null) {
					sink.writeUtf8(this.tag + ": " + message);
				} else {
					sink.writeUtf8(message);
				}

				if (maxSize >= 0l) {
					currentSize += prefixLength + message.length();

					if (currentSize > maxSize) {
						sink.writeUtf8("\r\n----MAXIMUM LOG SIZE----\r\nSuccessive logs are lost.");
						enabled = false;
					}
				}
			} catch (IOException e) {
				System.out.println("some error happened");
			}
		}
		return this;
	}

}
