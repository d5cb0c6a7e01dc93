/*
 * RelativeLayout built entirely in code: a full-size YxtVideoRender, a name label at bottom-start
 * and two image views stacked at top-end. Media calls are forwarded to the render. Callers pick
 * what the cell shows with loadLocalStream, loadRemoteStream or loadNoVideoView, and call release
 * when the cell is done. The speaking border is not a child view; it is painted over all children
 * in dispatchDraw, driven by the isSpeaking flag.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalterix.meet.R;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.VideoContants;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.widget.YxtVideoRender;

/**
 * 多分屏里的一格：一个参会人的视频（本地或远端），左下角名字，正在讲话时描边；
 * 右上角的放大/缩小按钮可隐藏
 */
public class VideoCustomView extends RelativeLayout {

    private YxtVideoRender videoRender;
    private TextView nameView;
    private ImageView maxImage;
    private ImageView minImage;
    /**
     * Set only through setSpeaking, so a redraw is requested only when the value really changes.
     */
    private boolean isSpeaking;
    private final Paint speakingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VideoCustomView(Context context) {
        this(context, null);
    }

    public VideoCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Scale factor for the 6dp label padding and the 2dp border stroke.
        float density = getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
        videoRender = new YxtVideoRender(context);
        addView(videoRender, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        nameView.setSingleLine(true);
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (6 * density);
        nameView.setPadding(padding, padding, padding, padding);
        LayoutParams nameParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.addRule(ALIGN_PARENT_BOTTOM);
        nameParams.addRule(ALIGN_PARENT_START);
        addView(nameView, nameParams);

        minImage = new ImageView(context);
        LayoutParams minParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        minParams.addRule(ALIGN_PARENT_TOP);
        minParams.addRule(ALIGN_PARENT_END);
        addView(minImage, minParams);
        maxImage = new ImageView(context);
        // Uses a copy of minParams, so maxImage occupies the same top-end corner and, being added
        // later, sits above minImage in child order. hideMaxImage and hideMinImage pick which one
        // shows.
        addView(maxImage, new LayoutParams(minParams));

        speakingPaint.setStyle(Paint.Style.STROKE);
        speakingPaint.setColor(Color.parseColor("#436BFF"));
        // dispatchDraw insets the border rectangle by half of this width.
        speakingPaint.setStrokeWidth(2 * density);
    }

    public void setZoom(boolean isZoom) {
        videoRender.setZoom(isZoom);
    }

    /**
     * 视频层级由渲染控件的布局属性决定，这里不再改变
     */
    public void setZOrderMediaOverlay(boolean isZOrderMediaOverlay) {
    }

    public void setMirror(boolean isMirror) {
        videoRender.setMirror(isMirror);
    }

    public void setNeedMixScreen(boolean isNeedMixScreen) {
        videoRender.setNeedMixScreen(isNeedMixScreen);
    }

    public void hideMaxImage(boolean hide) {
        maxImage.setVisibility(hide ? GONE : VISIBLE);
    }

    public void hideMinImage(boolean hide) {
        minImage.setVisibility(hide ? GONE : VISIBLE);
    }

    public String getViewId() {
        return videoRender.getViewId();
    }

    /**
     * 没有视频：只显示名字
     */
    public void loadNoVideoView() {
        // Mutes first and then hides the render, leaving the black background and the name label.
        videoRender.muteVideo();
        videoRender.setVisibility(INVISIBLE);
    }

    /**
     * 显示自己的本地视频
     */
    public void loadLocalStream() {
        // Made visible again before loading, so a cell earlier switched to no-video shows the
        // stream.
        videoRender.setVisibility(VISIBLE);
        videoRender.loadLocalStream(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.debugInfo("四分屏加载本地视频失败：" + msg);
                // post runs the no-video fallback on the view's UI thread, whatever thread reports
                // the failure.
                post(new Runnable() {
                    @Override
                    public void run() {
                        loadNoVideoView();
                    }
                });
            }
        });
    }

    /**
     * 订阅并显示远端视频
     *
     * @param index 第几格
     */
    public void loadRemoteStream(int index, String streamId, MeetCallBack<String> callBack) {
        videoRender.setVisibility(VISIBLE);
        // Remote video is always requested at the L240P profile. The caller's callback is passed
        // straight to the render, so this view does not react to remote failures.
        videoRender.loadRemoteStream(index, streamId, VideoContants.RemoteVideoProfileType.L240P, callBack);
    }

    public void setLocalName(MeetPersonBean bean) {
        // The label is the user name followed by the R.string.mine text in parentheses.
        nameView.setText(bean.getUser() + "(" + getResources().getString(R.string.mine) + ")");
    }

    public void setRemoteName(MeetPersonBean bean) {
        String name = bean.getUser();
        // Only the host gets the R.string.compere_name suffix; other remote users show the plain
        // name.
        if (bean.isHost()) {
            name += "(" + getResources().getString(R.string.compere_name) + ")";
        }
        nameView.setText(name);
    }

    public void setSpeaking(boolean speaking) {
        // Skips invalidate when the state is unchanged, so repeated identical speaking updates
        // cause no redraw.
        if (isSpeaking != speaking) {
            isSpeaking = speaking;
            invalidate();
        }
    }

    public void muteVideo() {
        videoRender.muteVideo();
    }

    public void release() {
        videoRender.release();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children draw first, so the border ends up above them.
        super.dispatchDraw(canvas);
        if (isSpeaking) {
            // A stroke is centred on the rectangle's edge. With a 4px stroke the rectangle runs
            // from 2 to width-2, which keeps the whole line inside the view.
            float half = speakingPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, speakingPaint);
        }
    }
}
