/*
 * Shows a small draggable overlay above other apps while the screen is being shared, and turns a
 * quick tap on its stop button or icon into a request to end sharing. onCreate must run first: it
 * gets the window manager and builds the layout params that onBind then uses to inflate and add
 * the overlay and to wire its touch listeners. All three touch listeners feed one handler that
 * shares the last raw touch position, so dragging any of them moves the whole window. A tap
 * launches ConferenceActivity with stop-share extras, then removes the overlay and stops the
 * service.
 */
package com.zalterix.meet.mvp.ui.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;

import java.util.Calendar;

/**
 * 悬浮停止屏幕共享窗口Service
 */
public class FloatStopShareWindowService extends Service implements View.OnClickListener {
    private View floatView;
    private RoundTextView stopShareBtn;
    private ImageView stopImage;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Handed to each binding client so it can reach this service instance, for example to call
     * stopFloatWindow.
     */
    private IBinder binder = new FloatBinder();
    /**
     * Raw screen position of the previous touch event, reset on press and after each move step so
     * that a drag adds only the newest delta.
     */
    private int touchDownX;
    private int touchDownY;

    private int touchX;
    private int touchY;
    private RoundLinearLayout allVideoLayout;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // The overlay is added at bind time, so it depends on windowManager and layoutParams
        // already being set by onCreate.
        addFloatView();
        initViews();
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLayoutParams();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void initLayoutParams() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O onward, while older
        // releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Not focusable and not touch modal, so key input stays with the app underneath and
        // touches outside the overlay pass through to it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT;
        layoutParams.y = 15;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private void addFloatView() {
        floatView =
                LayoutInflater.from(this).inflate(R.layout.float_stop_share_screen, null);
        windowManager.addView(floatView, layoutParams);
    }

    private void initViews() {
        stopShareBtn = floatView.findViewById(R.id.stop_share_btn);
        stopImage = floatView.findViewById(R.id.stop_image);
        allVideoLayout = floatView.findViewById(R.id.all_video_layout);
        // Returning true consumes every event, so the views' own click handling never fires and
        // taps are recognised in handleTouch instead.
        stopShareBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handleTouch(stopShareBtn,event);
                return true;
            }
        });
        stopImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handleTouch(stopImage,event);
                return true;
            }
        });
        allVideoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handleTouch(allVideoLayout,event);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stop_share_btn || v.getId() == R.id.stop_image) {
            // Wrapping the launch in a PendingIntent lets the service start the activity; if
            // sending fails, the exception is printed and the overlay is kept.
            Intent stopShareIntent = new Intent(FloatStopShareWindowService.this, ConferenceActivity.class);
            stopShareIntent.putExtra("isStopShare", true);
            stopShareIntent.putExtra("start_from", "meet_stop_share");
            PendingIntent stopSharePendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, stopShareIntent, 0);
            try {
                stopSharePendingIntent.send();
                stopFloatWindow();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binder returned from onBind that simply exposes the owning service.
     */
    public class FloatBinder extends Binder {
        public FloatStopShareWindowService getService() {
            return FloatStopShareWindowService.this;
        }
    }
    private void handleTouch(View v, MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int) event.getRawX();
                    touchDownY = (int) event.getRawY();
                    // The press time is stored on the view itself as a Long so that ACTION_UP can
                    // measure how long the press lasted.
                    v.setTag(Calendar.getInstance().getTimeInMillis());
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchX = (int) event.getRawX();
                    touchY = (int) event.getRawY();

                    // Moves the window by the finger's travel since the last event: a press at raw
                    // x 100 followed by a move to 130 shifts x by 30, and the next move is then
                    // measured from 130.
                    layoutParams.x += touchX - touchDownX;
                    layoutParams.y += touchY - touchDownY;
                    windowManager.updateViewLayout(floatView, layoutParams);
                    touchDownX = touchX;
                    touchDownY = touchY;
                    break;
                case MotionEvent.ACTION_UP:
                    // 按下到抬起少于200毫秒视为点击
                    if (v.getId() == R.id.stop_share_btn || v.getId() == R.id.stop_image) {
                        if (v.getTag() != null) {
                            long startTime = (long) v.getTag();
                            long endTime = Calendar.getInstance().getTimeInMillis();
                            if (endTime - startTime < 200){
                                onClick(v);
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 停止悬浮窗服务
     */
    public void stopFloatWindow() {
        // Removal is skipped once the overlay is torn down, and the fields are nulled so that a
        // repeated call only calls stopSelf again.
        if (windowManager != null && floatView != null) {
            windowManager.removeView(floatView);
        }
        windowManager = null;
        floatView = null;
        stopSelf();
    }
}
