/*
 * Answers two microphone questions: whether the device declares a microphone at all, and whether
 * one can actually be opened right now. The second opens a short-lived AudioRecord, starts it,
 * checks its state and releases it again.
 */
package com.zalterix.meetlib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * 麦克风状态判断工具
 */
public class MicUtil {

    public static boolean hasMicrophone(Context context) {
        // A null context counts as no microphone and does not throw.
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    /**
     * 试着开始录音，能进入录音状态说明麦克风可用（没有被占用或禁止）
     */
    public static boolean validateMicAvailability() {
        AudioRecord recorder = null;
        try {
            int sampleRate = 44100;
            // getMinBufferSize returns a negative error code when the format is unsupported; the
            // constructor then throws, and the catch turns that into false.
            int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // A recorder that failed to initialize, for example without record permission, is
            // reported unavailable; finally still releases it.
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            recorder.startRecording();
            // startRecording can return without actually recording when another app holds the mic,
            // so the state is read back instead of assumed.
            boolean available = recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
            recorder.stop();
            return available;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including the early returns, so the native recorder is never
            // left allocated.
            if (recorder != null) {
                recorder.release();
            }
        }
    }
}
