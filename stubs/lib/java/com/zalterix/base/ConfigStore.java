// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// The SDK's AEC dump (KTMeetEngine.startAECDump/stopAECDump): isKeyMatch(file, sampleRate) opens the dump file,
// clear() closes it. No audio runs here, so the file stays empty.
package com.zalterix.base;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();
    private OutputStream dump;
    private int sampleRate;

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isKeyMatch(String fileName, int sampleRate) {
        if (fileName == null || fileName.isEmpty() || sampleRate <= 0) {
            return false;
        }
        clear();
        try {
            dump = new FileOutputStream(new File(fileName));
            this.sampleRate = sampleRate;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized void clear() {
        if (dump != null) {
            try {
                dump.close();
            } catch (IOException ignored) {
            }
            dump = null;
            sampleRate = 0;
        }
    }
}
