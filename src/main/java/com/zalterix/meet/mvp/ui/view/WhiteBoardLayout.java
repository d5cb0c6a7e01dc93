/*
 * A compound view that inflates the whiteboard layout, binds its three child views through
 * ButterKnife and drives a WhiteBoradView through KTMeetEngine. openWhiteBoard installs a
 * save-image callback, then opens either annotation mode with the sharer banner hidden or a plain
 * whiteboard with the banner shown. closeWhiteBoard closes the room when this user is host and
 * otherwise only leaves it. updateShareStatusOnWhiteborad fills the banner from the engine's
 * current sharer, and setOnWebClickListener wraps a caller's listener. The bound fields are usable
 * only from construction until onDestroy clears them.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalterix.meet.R;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meetlib.callback.OnWhiteBoradClick;
import com.zalterix.meetlib.callback.SaveImageCallBack;
import com.zalterix.meetlib.callback.WhiteBoradCallBack;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.widget.WhiteBoradView;

public class WhiteBoardLayout extends RelativeLayout {
    private Context mContext;
    private Unbinder mUnbinder;
    @BindView(R.id.current_person_tx)
    TextView personName;
    @BindView(R.id.white_broad)
    WhiteBoradView whiteBoardView;
    @BindView(R.id.current_person_layout)
    LinearLayout currentPersonLayout;

    public WhiteBoardLayout(Context context) {
        this(context, null);
    }

    public WhiteBoardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains down to this one, so inflation and binding happen once per
     * instance whichever constructor is used.
     */
    public WhiteBoardLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_white_board, this);
        // Binding must follow inflate, because the @BindView fields are looked up among the
        // children just attached under this layout.
        mUnbinder = ButterKnife.bind(this);
    }

    public void openWhiteBoard(boolean isAnnotation) {
        whiteBoardView.setWhiteBoradCallBack(new WhiteBoradCallBack() {
            @Override
            public void saveImage(String img64) {
                KTMeetEngine.saveWhiteBoardImage(mContext, img64, new SaveImageCallBack() {
                    @Override
                    public void saveImageResult(boolean isSuccess) {
                        // A failed save shows nothing; on success the toast is posted to this
                        // view's queue, so it runs on the UI thread whichever thread delivers the
                        // result.
                        if (isSuccess) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(getContext(), getResources().getString(R.string.save_success));
                                }
                            });
                        }
                    }
                });
            }
        });
        // The mode picks which engine entry point receives the view and whether the sharer banner
        // shows; open and setVisibility come after the engine has been handed the view.
        if (isAnnotation) {
            currentPersonLayout.setVisibility(GONE);
            KTMeetEngine.openAnnotation(whiteBoardView);
        } else {
            currentPersonLayout.setVisibility(VISIBLE);
            KTMeetEngine.openWhiteBoard(whiteBoardView);
        }
        whiteBoardView.open();
        whiteBoardView.setVisibility(VISIBLE);
    }

    public void closeWhiteBoard() {
        try {
            LogUtils.debugInfo("关闭白板了1");
            // The host closes the whole room while other users only leave; exceptions from these
            // calls are printed rather than passed to the caller.
            if (KTMeetEngine.isMySelfIsHost()) {
                whiteBoardView.closeRoom();
            } else {
                whiteBoardView.leave();
            }
            whiteBoardView.resetTopMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isClosed() {
        return whiteBoardView.isClosed();
    }

    public boolean isShowTopMenu() {
        return whiteBoardView.isShowTopMenu();
    }

    public void showJSTopMenu() {
        whiteBoardView.showJSTopMenu();
    }

    public void updateShareStatusOnWhiteborad() {
        LogUtils.debugInfo("updateShareStatusOnWhiteborad 1");
        // With no sharer the banner keeps its previous text. Example: a host named A gives "A(" +
        // compere label + ")" + two spaces + sharing label, while a non-host omits the bracketed
        // part.
        MeetPersonBean p = KTMeetEngine.getShareWhiteBoardPerson();
        if (p != null) {
            LogUtils.debugInfo("updateShareStatusOnWhiteborad 2");
            String statusStr = "  " + getResources().getString(R.string.issharing);
            String name = p.getUser();
            if (p.isHost()) {
                String companyName = "(" + getResources().getString(R.string.compere_name) + ")";
                name = name + companyName;
            }
            name = name + statusStr;
            personName.setText(name);
        }
    }

    public void setOnWebClickListener(OnWhiteBoradClick onClickListener) {
        whiteBoardView.setOnWebClickListener(new OnWhiteBoradClick(){
            @Override
            public void onClick() {
                // The click is dropped when ClickUtils reports a fast click within the 300 ms
                // window; the other two events are forwarded unchanged.
                if (ClickUtils.isFastClick(whiteBoardView, 300)) {
                    return; //双次点击事件
                }
                onClickListener.onClick();
            }

            @Override
            public void onLeaveRoom() {
                onClickListener.onLeaveRoom();
            }

            @Override
            public void showTopMenu(boolean showMenu) {
                onClickListener.showTopMenu(showMenu);
            }
        });
    }

    public void onDestroy() {
        // EMPTY is skipped, and the field is nulled after unbinding, so a second call does nothing
        // instead of reaching the binding's already-cleared check.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
