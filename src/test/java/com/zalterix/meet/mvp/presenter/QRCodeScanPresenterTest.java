/*
 * Feeds hand-built NV21 preview frames to QRCodeScanPresenter.onPreviewFrame, with a stub page
 * that records what the presenter calls back. A frame carrying a QR code must deliver the decoded
 * text once without asking for another frame. A plain grey frame must ask for the next frame
 * instead. Two dark frames and then a bright one must switch the flashlight hint on and then off.
 * A Robolectric camera is opened with a 320x240 preview size matching the frames and is released
 * after each test.
 */
package com.zalterix.meet.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.contract.QrLoginContract;
import com.zalterix.meet.mvp.model.AppRepository;
import com.zalterix.meet.mvp.model.QrCodeLoginModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Scanning: each camera frame is decoded; a QR code's text goes to the page (which routes it: login,
 * joining a meeting), any other frame asks for the next one; a dark picture brings up the flashlight hint.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanPresenterTest {

    /**
     * Frame size in pixels; the QR code is drawn H by H, a square that fits the shorter side.
     */
    private static final int W = 320;
    private static final int H = 240;

    private final ScanPage page = new ScanPage();
    private QRCodeScanPresenter presenter;
    private Camera camera;

    @Before
    public void setUp() throws Exception {
        // The presenter gets a real model over the app's repository and the stub page as its view.
        presenter = new QRCodeScanPresenter(new QrCodeLoginModel(AppRepository.create()), page);
        // Nothing injects this test's presenter, so the error handler is assigned directly, with a
        // null listener.
        presenter.errorHandler = new RxErrorHandler(RuntimeEnvironment.getApplication(), null);
        camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(W, H);
        camera.setParameters(parameters);
    }

    @After
    public void tearDown() {
        camera.release();
    }

    @Test
    public void framesAreDecodedAndRouted() throws Exception {
        String text = "{\"action\":\"joinMeeting\",\"meetingInfo\":{\"meetingKey\":\"123456789\"}}";
        // A 240 by 240 matrix, so the code fills the frame's full height.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, H, H);
        // Starts as white (luma 255); dark modules are then set to 0.
        byte[] frame = frame(255);
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < H; x++) {
                if (code.get(x, y)) {
                    // Only the Y plane is written: row y begins at y*W, and the offset (W-H)/2 =
                    // 40 centres the square, so the code spans columns 40 to 279.
                    frame[y * W + x + (W - H) / 2] = 0;
                }
            }
        }
        presenter.onPreviewFrame(frame, camera);
        assertEquals(Arrays.asList(text), page.messages);
        // A successful decode must not request another frame.
        assertEquals(0, page.nextFrames);

        // Luma 200 is bright enough to leave the dark hint alone, but carries no code, so the page
        // is asked for the next frame.
        presenter.onPreviewFrame(frame(200), camera);
        assertEquals(1, page.messages.size());
        assertEquals(1, page.nextFrames);
        assertTrue(page.darkHints.isEmpty());

        // Luma 20 counts as dark; the second dark frame adds no further hint, so the recorded
        // hints are exactly one true and then one false.
        presenter.onPreviewFrame(frame(20), camera);
        presenter.onPreviewFrame(frame(20), camera);
        presenter.onPreviewFrame(frame(200), camera);
        assertEquals(Arrays.asList(true, false), page.darkHints);
        // Four requests: one from the earlier bright frame plus one for each of these three
        // frames.
        assertEquals(4, page.nextFrames);
    }

    /** An NV21 frame of one grey level. */
    private static byte[] frame(int luma) {
        // NV21 size: a full Y plane of W*H bytes followed by interleaved chroma of W*H/2 bytes,
        // here 320*240*3/2 = 115200.
        byte[] frame = new byte[W * H * 3 / 2];
        Arrays.fill(frame, 0, W * H, (byte) luma);
        // 128 is neutral chroma, so the picture is pure grey at the given luma.
        Arrays.fill(frame, W * H, frame.length, (byte) 128);
        return frame;
    }

    /** The scan page as the presenter sees it. */
    private static class ScanPage implements QrLoginContract.QrLoginView, LifecycleOwner {
        /**
         * Set to RESUMED in the constructor, so the page looks active to anything bound to its
         * lifecycle.
         */
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        final List<String> messages = new ArrayList<>();
        final List<Boolean> darkHints = new ArrayList<>();
        /**
         * Counts onScanStart calls, which the test reads as requests for the next frame.
         */
        int nextFrames;

        ScanPage() {
            lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }

        @Override
        public void showQrMessage(String message) {
            messages.add(message);
        }

        @Override
        public void onScanStart() {
            nextFrames++;
        }

        @Override
        public void setScanEnabled(boolean isEnable) {
            // The test reads these calls as the flashlight hint: true when the picture turns dark,
            // false when it is light again.
            darkHints.add(isEnable);
        }

        @Override
        public void showQrError(String message) {
        }

        /**
         * The remaining methods return fixed values: camera ready, scanning, no flash, and null
         * for the activity, the permissions and both rectangles, so decoding must work without
         * them.
         */
        @Override
        public Activity getActivity() {
            return null;
        }

        @Override
        public void showQrPermissions(List<String> permissions) {
        }

        @Override
        public void onCameraPermissionGranted() {
        }

        @Override
        public boolean isCameraReady() {
            return true;
        }

        @Override
        public boolean isScanning() {
            return true;
        }

        @Override
        public int getScreenOrientation() {
            return 0;
        }

        @Override
        public boolean isFlashOn() {
            return false;
        }

        @Override
        public void toggleFlash() {
        }

        @Override
        public RxPermissions getRxPermissions() {
            return null;
        }

        @Override
        public Rect getScanRect() {
            return null;
        }

        @Override
        public Rect getRectByIndex(int index) {
            return null;
        }

        @Override
        public void showMessage(@NonNull String message) {
        }
    }
}
