/*
 * Shows incoming chat messages as a rolling stack of at most three ChatMsgTextView children, each
 * of which fades out and is removed eight seconds after being added. Callers pass a name, text and
 * face-image flag to sendMsg, which packs them into a Bundle and posts it to a Handler. On the
 * handler's thread, dealFlow evicts the oldest child when the stack is full, adds the new view and
 * schedules its dismiss Runnable. Each pending Runnable is kept in runnableMap under the view's
 * uuid so that eviction can cancel it. The listener hears of taps on messages and of whether any
 * message is still visible.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.zalterix.meetlib.util.LogUtils;

import java.util.concurrent.ConcurrentHashMap;

public class ChatAnimalView extends LinearLayout {

    /**
     * Receives message taps and visibility changes; it may stay null, and every call site checks
     * for that.
     */
    private OnChatAnimalViewListener onChatAnimalViewListener;
    public interface OnChatAnimalViewListener{
        void clickMsg(View v);
        void chatAnimalShow(boolean show);
    }

    public ChatAnimalView(@NonNull Context context) {
        this(context, null);
    }

    public ChatAnimalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatAnimalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ChatAnimalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Built once in init and installed as this layout's transition; its DISAPPEARING duration also
     * times the manual fade-outs below.
     */
    private LayoutTransition transition;
    /**
     * Cap on visible messages: dealFlow evicts child 0 once the count reaches it, and the
     * appearing animator treats a count of MAX_MSG_COUNT + 1 as overflow.
     */
    private int MAX_MSG_COUNT = 3;
    /**
     * Holds up to MAX_MSG_COUNT reusable views; obtainTextView takes one from it and builds a new
     * view when it is empty.
     */
    private Pools.SimplePool<ChatMsgTextView> textViewPool =  new Pools.SimplePool<>(MAX_MSG_COUNT);
    /**
     * Maps a view's uuid to its pending dismiss Runnable so the Runnable can be cancelled if the
     * view is evicted early; releaseChatView sets this to null, which is why each use checks for
     * null first.
     */
    private ConcurrentHashMap<String, Runnable> runnableMap = new ConcurrentHashMap<>();

    private void init() {
        transition = new LayoutTransition();
        // Fades each added child in; at the start and end of that fade, the listener sends message
        // 2 to remove the oldest child if a fourth child is present.
        ObjectAnimator appearingAnim = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f);
        appearingAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (getChildCount() == MAX_MSG_COUNT + 1) {
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (getChildCount() == MAX_MSG_COUNT + 1) {
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        transition.setAnimator(LayoutTransition.APPEARING, appearingAnim);

        // Keeps alpha at 0 for the whole disappearing phase, so a removed child is hidden at once
        // while the remaining children close the gap.
        PropertyValuesHolder alphaAndTranslationY = PropertyValuesHolder.ofFloat("alpha", 0f, 0f);
        ObjectAnimator disappearingAnim = ObjectAnimator.ofPropertyValuesHolder(
                (Object) null, alphaAndTranslationY).setDuration(transition.getDuration(LayoutTransition.DISAPPEARING));
        transition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnim);

        setLayoutTransition(transition);
    }

    /**
     * Takes a pooled view when one is available. Only a newly built view gets the click listener,
     * which reads onChatAnimalViewListener at click time, so a listener set later still receives
     * taps. Either way, setMsgText resets the text.
     */
    private ChatMsgTextView obtainTextView(String userName, String msg, boolean isFaceImage) {
        ChatMsgTextView flowTextView = textViewPool.acquire();
        if (flowTextView == null) {
            flowTextView = new ChatMsgTextView(getContext());
            flowTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChatAnimalViewListener != null) {
                        onChatAnimalViewListener.clickMsg(v);
                    }
                }
            });
        }
        flowTextView.setMsgText(userName, msg, isFaceImage);
        return flowTextView;
    }

    /**
     * Runs on the handler's thread for each what == 0 message. Example: with A, B and C shown, D
     * arrives; the count of 3 reaches MAX_MSG_COUNT, so A's pending dismiss is taken from
     * runnableMap and removed from A, A is removed, and D is appended, leaving B, C, D.
     */
    private void dealFlow(Message msg) {
        Bundle bundle = msg.getData();
        if (getChildCount() >= MAX_MSG_COUNT) {
            try {
                ChatMsgTextView textView = (ChatMsgTextView) getChildAt(0);
                if (textView != null) {
                    textView.clearAnimation();
                    // Cancels the evicted view's eight-second dismiss so that it does not fire
                    // later against a view no longer in the layout.
                    if (runnableMap != null && runnableMap.containsKey(textView.getUuid())) {
                        textView.removeCallbacks(runnableMap.remove(textView.getUuid()));
                    }
                    LogUtils.debugInfo("chat animal handleMessage 2 ： clearAnimation 1");
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Runs even if the cast or cancel above threw, so the count still drops below the cap
            // before the new view is added.
            removeViewAt(0);
        }
        // Missing bundle keys fall back to an empty name and text and no face image; the
        // two-argument sendMsg never sets isFaceImage.
        ChatMsgTextView flowTextView = obtainTextView(bundle.getString("name", ""), bundle.getString("msg", ""), bundle.getBoolean("isFaceImage", false));
        // Fades the view to alpha 0 over the transition's DISAPPEARING duration, then removes it,
        // drops its map entry and tells the listener whether any message is still shown.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try{
                    LogUtils.debugInfo("chat animal handleMessage 0 ： animate ");
                    if (flowTextView != null && transition != null) {
                        flowTextView.animate()
                                .alpha(0f)
                                .setDuration(transition.getDuration(LayoutTransition.DISAPPEARING))
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        try {
                                            LogUtils.debugInfo("chat animal onAnimationEnd ChatMsgTextView");
                                            if (flowTextView != null) {
                                                removeView(flowTextView);
                                                if (runnableMap != null) {
                                                    runnableMap.remove(flowTextView.getUuid());
                                                }
                                                if (onChatAnimalViewListener != null) {
                                                    onChatAnimalViewListener.chatAnimalShow(getChildCount() > 0);
                                                }
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                }).start();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        // The APPEARING animator fades this view in, and its listener may trim the oldest child if
        // the count has reached four.
        addView(flowTextView);

        if (runnableMap != null) {
            // Keyed by the view's uuid, so eviction in dealFlow or in message 2 can find and
            // cancel this Runnable.
            runnableMap.put(flowTextView.getUuid(), runnable);
        }

        // Posted on the view itself, so removeCallbacks on the same view cancels it;
        // handler.removeCallbacksAndMessages does not reach it.
        flowTextView.postDelayed(runnable, DISMISS_TIME);
    }

    /**
     * 8 * 1000 = 8000 ms, the time each message stays before its fade-out starts.
     */
    private final int DISMISS_TIME = 8 * 1000;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dealFlow(msg);

                    break;
                // what 1 only fades the oldest child to alpha 0; the child stays in the layout and
                // its dismiss Runnable is left pending.
                case 1:
                    try{
                        if (getChildCount() > 0 && transition != null) {
                            getChildAt(0).animate()
                                    .alpha(0f)
                                    .setDuration(transition.getDuration(LayoutTransition.DISAPPEARING))
                                    .start();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
                // what 2 comes from the appearing animator on overflow: it cancels the oldest
                // child's dismiss Runnable, removes that child, then reports whether any children
                // remain.
                case 2:
                    try{
                        if (getChildCount() > 0) {
                            LogUtils.debugInfo("chat animal handleMessage 2 ： removeViewAt 0");
                            try{
                                ChatMsgTextView textView = (ChatMsgTextView) getChildAt(0);
                                if (textView != null) {
                                    textView.clearAnimation();
                                    if (runnableMap != null && runnableMap.containsKey(textView.getUuid())) {
                                        textView.removeCallbacks(runnableMap.remove(textView.getUuid()));
                                    }
                                    LogUtils.debugInfo("chat animal handleMessage 2 ： clearAnimation 0");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            removeViewAt(0);
                        }
                        if (onChatAnimalViewListener != null) {
                            onChatAnimalViewListener.chatAnimalShow(getChildCount() > 0);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Posts a what 0 message without isFaceImage, so dealFlow treats the flag as false.
     */
    public void sendMsg(String userName, String msg) {
        Message message = Message.obtain();
        message.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("name", userName);
        bundle.putString("msg", msg);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Like the two-argument form, but also carries isFaceImage through to the view's setMsgText.
     */
    public void sendMsg(String userName, String msg, int identity,String passport,String usreId,boolean isFaceImage) {
        Message message = Message.obtain();
        message.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("name", userName);
        bundle.putString("msg", msg);
        bundle.putBoolean("isFaceImage", isFaceImage);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Clears and nulls runnableMap, drops pending handler messages, then nulls the handler, after
     * which sendMsg must not be called because it dereferences handler. Dismiss Runnables already
     * posted on child views still run, and their null check on runnableMap keeps them from
     * failing.
     */
    public void releaseChatView(){
        try{
            if (runnableMap != null) {
                runnableMap.clear();
                runnableMap = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces any previous listener; passing null stops all callbacks.
     */
    public void setOnChatAnimalViewListener(OnChatAnimalViewListener chatAnimalViewListener){
        this.onChatAnimalViewListener = chatAnimalViewListener;
    }
}
