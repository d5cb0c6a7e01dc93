/*
 * The bottom bar for live viewers. It inflates view_live_bottom_button into itself, binds its
 * children with ButterKnife, sets the icons, and passes clicks on the raise-hand, chat,
 * participant and more buttons to one callback by view id. raiseHand updates the raise-hand
 * button's look and spoken label. setFullScreen slides the bar out or in and changes its
 * visibility.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalterix.meet.R;

/**
 * 直播观众的底部按钮：举手、聊天、参会人、更多
 */
public class LiveBottomButtonView extends LinearLayout {

    private Context mContext;
    /**
     * The bound fields are filled by ButterKnife.bind in initView and stay null until then.
     */
    @BindView(R.id.ll_raise_hand_image)
    ImageView llRaiseHandImage;
    @BindView(R.id.ll_raise_hand)
    FrameLayout llRaiseHand;
    @BindView(R.id.ll_person_image)
    ImageView llPersonImage;
    @BindView(R.id.ll_person)
    RelativeLayout llPerson;
    @BindView(R.id.ll_chat_image)
    ImageView llChatImage;
    @BindView(R.id.ll_chat)
    FrameLayout llChat;
    @BindView(R.id.button_more_image)
    ImageView buttonMoreImage;
    @BindView(R.id.ll_more)
    RelativeLayout llMore;

    private BottomButtonOnClickCallBack bottomButtonOnClickCallBack;

    public LiveBottomButtonView(Context context) {
        this(context, null);
    }

    public LiveBottomButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBottomButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_live_bottom_button, this);
        // Must come after inflate, because it finds views by id inside the inflated layout. The
        // icon and raiseHand calls below depend on it.
        ButterKnife.bind(this);
        llChatImage.setImageResource(R.drawable.more_dialog_chat);
        llPersonImage.setImageResource(R.drawable.meet_button_participant_list);
        buttonMoreImage.setImageResource(R.drawable.meet_button_more_click);
        // Starts with the hand lowered.
        raiseHand(false);
    }

    public void setButtonCallBack(BottomButtonOnClickCallBack bottomButtonOnClickCallBack) {
        this.bottomButtonOnClickCallBack = bottomButtonOnClickCallBack;
    }

    /**
     * Clicks do nothing until setButtonCallBack has supplied a callback.
     */
    @OnClick({R.id.ll_raise_hand, R.id.ll_person, R.id.ll_chat, R.id.ll_more})
    public void clickView(View v) {
        if (bottomButtonOnClickCallBack == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_raise_hand:
                bottomButtonOnClickCallBack.clickRaiseHand(v);
                break;
            case R.id.ll_chat:
                bottomButtonOnClickCallBack.clickChat(v);
                break;
            case R.id.ll_person:
                bottomButtonOnClickCallBack.clickPerson(v);
                break;
            case R.id.ll_more:
                bottomButtonOnClickCallBack.clickMore(v);
                break;
        }
    }

    /**
     * 举手/放下手后更新举手按钮
     */
    public void raiseHand(boolean isRaiseHand) {
        // Selection lets a selector drawable show the raised state. The description names what the
        // next tap does: while raised, it reads as lowering the hand.
        llRaiseHandImage.setSelected(isRaiseHand);
        llRaiseHand.setContentDescription(mContext.getString(isRaiseHand ? R.string.lowerhand : R.string.jushou));
    }

    /**
     * 隐藏、显示
     */
    public void setFullScreen(boolean isFullScreen) {
        // Y offsets are fractions of the bar's own height. Hiding moves it 0 to 1, sliding down by
        // its full height; showing moves it 1 to 0, up from below.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, isFullScreen ? 0.0f : 1f,
                Animation.RELATIVE_TO_SELF, isFullScreen ? 1f : 0.0f);
        animation.setDuration(200);
        startAnimation(animation);
        setVisibility(isFullScreen ? GONE : VISIBLE);
    }

    /**
     * Returns the container of the More button.
     */
    public RelativeLayout getLlMore() {
        return llMore;
    }

    public interface BottomButtonOnClickCallBack {
        void clickRaiseHand(View view);

        void clickChat(View view);

        void clickPerson(View view);

        void clickMore(View view);
    }
}
