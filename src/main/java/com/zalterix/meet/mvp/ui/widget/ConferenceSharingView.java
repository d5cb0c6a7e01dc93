/*
 * A linear layout holding the stop-share control from view_conference_sharing. Building it
 * inflates that layout into itself and binds through ButterKnife, whose
 * ConferenceSharingView_ViewBinding sends taps on stop_share_rl to clickView, which filters fast
 * repeats and then notifies the registered SharingViewOnClickCallBack.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalterix.meet.R;
import com.zalterix.meet.util.ClickUtils;

public class ConferenceSharingView extends LinearLayout {
    private Context mContext;
    private SharingViewOnClickCallBack sharingViewOnClickCallBack;


    public ConferenceSharingView(Context context) {
        this(context, null);
    }

    /**
     * Goes straight to the four-argument constructor with zero style values rather than through
     * the three-argument one.
     */
    public ConferenceSharingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public ConferenceSharingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ConferenceSharingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_conference_sharing, this);
        ButterKnife.bind(this);
    }

    public void setSharingViewOnClickCallBack(SharingViewOnClickCallBack sharingViewOnClickCallBack) {
        this.sharingViewOnClickCallBack = sharingViewOnClickCallBack;
    }

    /**
     * Taps pass two filters: the binding's debouncing listener, then ClickUtils.isFastClick, which
     * ends the call early when it reports true. With no callback set the tap is dropped.
     */
    @OnClick(R.id.stop_share_rl)
    public void clickView(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (sharingViewOnClickCallBack != null) {
            sharingViewOnClickCallBack.onClickStopShare(view);
        }
    }

    /**
     * Receives the tapped stop-share view once both click filters have passed.
     */
    public interface SharingViewOnClickCallBack {
        void onClickStopShare(View view);
    }

}
