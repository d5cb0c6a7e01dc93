/*
 * A chat-style input dialog that sits at the bottom of the screen for typing a comment or message.
 * The constructors store the listener and display flags, then make the window full width and
 * anchored at the bottom. onCreate chooses one of two layouts, binds the views and calls initUI,
 * which sets focus, keyboard, click handlers and a text watcher. Tapping send passes the trimmed
 * text to ICommentListener.pushClick, tapping the name calls clickSendName, and each edit forwards
 * the full text to an optional ChatDialogTextWatcher. dismiss hides the soft keyboard before
 * closing.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.util.KeyboardUtils;

public class CommentChatDialog extends Dialog {
    @BindView(R.id.msg_edit_text)
    EditText msgEditText;
    @BindView(R.id.rtv_sign_up)
    RoundTextView rtvSignUp;
    @BindView(R.id.send_person_layout)
    LinearLayout sendPersonLayout;
    @BindView(R.id.send_person_name)
    TextView sendPersonName;

    private ICommentListener iCommentListener;
    private Context mContext;
    private boolean isShowSendName;//是否展示发送对象
    private boolean isBlackGround;
    private ChatDialogTextWatcher chatDialogTextWatcher;
    private String sendName;//发布对象的名称

    public CommentChatDialog(@NonNull Context context, ICommentListener iCommentListener) {
        // The chained this() call must come first, so it applies the dialog_bottom2 theme before
        // any field is set; changeDialog can then use the window the Dialog constructor created.
        this(context, R.style.dialog_bottom2);
        mContext = context;
        changeDialog();
        this.iCommentListener = iCommentListener;
    }

    public CommentChatDialog(@NonNull Context context, boolean isShowSendName, String SendName, ICommentListener iCommentListener) {
        this(context, R.style.dialog_bottom2);
        mContext = context;
        this.isShowSendName = isShowSendName;
        this.sendName = SendName;
        changeDialog();
        this.iCommentListener = iCommentListener;
    }

    public CommentChatDialog(@NonNull Context context, boolean isShowSendName, String SendName, boolean isBlackGround, ICommentListener iCommentListener) {
        this(context, R.style.dialog_bottom2);
        mContext = context;
        this.isShowSendName = isShowSendName;
        this.sendName = SendName;
        this.isBlackGround = isBlackGround;
        // changeDialog only changes window attributes and reads none of these flags; the flags are
        // read later, in onCreate and initUI.
        changeDialog();
        this.iCommentListener = iCommentListener;
    }

    private CommentChatDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isBlackGround can only become true through the five-argument constructor; the other
        // constructors leave it false, which selects dialog_chat_push.
        if (isBlackGround) {
            setContentView(R.layout.dialog_chat_push2);
        } else {
            setContentView(R.layout.dialog_chat_push);
        }
        // Binding has to follow setContentView because the views are looked up in the window's
        // decor view. Both layouts must contain all four bound ids, or binding throws.
        ButterKnife.bind(this);


        initUI();

    }

    private void initUI() {
        msgEditText.setFocusable(true);
        msgEditText.setFocusableInTouchMode(true);
        msgEditText.requestFocus();
        // Asks the window to show the keyboard whenever the dialog takes focus, so typing can
        // start as soon as the dialog opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        rtvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iCommentListener != null) {
                    // Only surrounding whitespace is removed: "  hi " arrives as "hi", and an
                    // empty box arrives as "". The dialog does not close itself here; closing is
                    // left to the listener.
                    iCommentListener.pushClick(msgEditText.getText().toString().trim());
                }
            }
        });

        sendPersonName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iCommentListener != null) {
                    iCommentListener.clickSendName();
                }
            }
        });

        // With a null or empty name, the text defined in the layout is left in place.
        if (!TextUtils.isEmpty(sendName)){
            sendPersonName.setText(sendName);
        }

        // isShowSendName is false for the two-argument constructor, so that form always hides the
        // recipient row.
        if (isShowSendName){
            sendPersonLayout.setVisibility(View.VISIBLE);
        }else {
            sendPersonLayout.setVisibility(View.GONE);
        }

        msgEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher is read on each change, so setting it after show takes effect on the
                // next edit. It receives the untrimmed text.
                if (chatDialogTextWatcher != null){
                    chatDialogTextWatcher.textWatch(editable.toString());
                }

            }
        });
    }

    /**
     * Removes the decor view's padding so that MATCH_PARENT really reaches the screen edges.
     * Gravity pins the dialog to the bottom, centred horizontally.
     */
    private void changeDialog() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(attributes);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard first, while the edit text is still attached to the window.
        KeyboardUtils.hideSoftInput(mContext,msgEditText);
        super.dismiss();
    }

    public void setChatDialogTextWatcher(ChatDialogTextWatcher chatDialogTextWatcher) {
        this.chatDialogTextWatcher = chatDialogTextWatcher;
    }

    public interface ChatDialogTextWatcher {
        void textWatch(String msg);
    }

    public interface ICommentListener {
        void pushClick(String msg);

        /**
         * The empty default lets callers implement only pushClick when they do not use the
         * recipient row.
         */
        default void clickSendName() {

        }
    }
}
