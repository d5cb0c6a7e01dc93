/*
 * Pull-to-refresh header for the SmartRefresh layout that shows a looping Lottie animation instead
 * of text. The refresh layout calls onStateChanged on each transition; the view forwards the new
 * state to an optional listener and then pauses the animation while the user is still pulling and
 * plays it once release would trigger a refresh. onFinish keeps the base handling but sets its own
 * closing delay.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.zalterix.meet.R;

public class MyHeaderView extends InternalAbstract {

    //<editor-fold desc="文字">
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    /**
     * Public and not final, so any code can replace these texts at runtime.
     */
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    //</editor-fold>
    private StateListener stateListener;
    private LottieAnimationView lottieAnimationView;

    public MyHeaderView(Context context) {
        this(context, null);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout, so the animation view is found
        // inside the header itself.
        View layout = LayoutInflater.from(context).inflate(R.layout.kty_myhead_gif, this);
        lottieAnimationView = layout.findViewById(R.id.mLottieAnimationView);
        // Looping keeps the animation running for as long as it stays in play, across the whole
        // refresh.
        lottieAnimationView.loop(true);
    }


    public void setStateChangeListener(StateListener listener) {
        stateListener = listener;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        super.onFinish(refreshLayout, success);
        // The returned value is the delay in milliseconds the refresh layout waits before closing
        // the header, here half a second.
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (stateListener != null) {
            // The listener sees every state, including those the switch below ignores.
            stateListener.onStateChanged(newState);
        }
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                // Paused rather than stopped, so the frame reached so far stays on screen while
                // pulling.
                lottieAnimationView.pauseAnimation();
                break;
            case ReleaseToRefresh:
                lottieAnimationView.playAnimation();
                break;
            case Refreshing:
                break;
            case RefreshFinish:
                break;
            case RefreshReleased:
                break;
            default:
                break;
        }
    }

    public interface StateListener {
        void onStateChanged(RefreshState state);
    }
}
