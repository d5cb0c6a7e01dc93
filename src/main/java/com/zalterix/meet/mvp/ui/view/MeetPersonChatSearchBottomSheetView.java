/*
 * Shows a searchable list of meeting participants inside a bottom sheet. Text typed into the
 * search box is debounced through a Handler, and notifyList then rebuilds dataList from
 * KTMeetEngine's participant list, matching by name or by pinyin. The adapter is built over that
 * same dataList, and each rebuild refills it in place. Tapping a row hands the chosen user name
 * and id to the ChatDialogView given at construction, either as a selection or as a switch to the
 * chat page, depending on setJumpByConferenceActivity. onDestroy drops any search still waiting on
 * the Handler.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.promeg.pinyinhelper.Pinyin;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.contract.ChatDialogView;
import com.zalterix.meet.mvp.ui.adapter.ChatPersonSearchAdapter;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天人搜索页面
 */
public class MeetPersonChatSearchBottomSheetView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_search_chat_person)
    EditText etSearchChatPerson;
    @BindView(R.id.chat_person_recycler_view)
    RecyclerView chatPersonRecyclerView;
    @BindView(R.id.meet_chat_search_layout)
    LinearLayout meetChatSearchLayout;

    private Context mContext;
    /**
     * Refilled in place by notifyList and also passed to the adapter, so the rows on screen come
     * from this one list.
     */
    private List<MeetPersonBean> dataList = new ArrayList<>();
    private ChatPersonSearchAdapter chatPersonSearchAdapter;
    private ChatDialogView meetPersonBottomDialogView;
    private boolean isJumpToChatSearch;
    /**
     * RC_SEARCH is the message code for a debounced search, and INTERVAL is the delay in
     * milliseconds before that search runs.
     */
    private final int RC_SEARCH = 1;
    private final int INTERVAL = 300;
    /**
     * A Handler built without a Looper uses the Looper of the thread that constructs the view,
     * normally the UI thread, so notifyList updates the views from there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {
                notifyList();
            }
        }
    };

    public MeetPersonChatSearchBottomSheetView(Context context) {
        this(context, null, 0);
    }

    /**
     * Only this constructor sets the dialog callback; views built through the other constructors
     * ignore row taps and the back button.
     */
    public MeetPersonChatSearchBottomSheetView(Context context, ChatDialogView meetPersonBottomDialogView) {
        this(context, null, 0);
        this.meetPersonBottomDialogView = meetPersonBottomDialogView;
    }

    public MeetPersonChatSearchBottomSheetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetPersonChatSearchBottomSheetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MeetPersonChatSearchBottomSheetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initDialog();
    }

    /**
     * Inflation into this view must come before ButterKnife.bind, which finds the annotated views
     * among the new children, and both must come before intViews uses those views.
     */
    private void initDialog() {
        LayoutInflater.from(mContext).inflate(R.layout.include_meet_chat_search, this);
        ButterKnife.bind(this);
        intViews();
    }

    private void intViews() {
        toolbarTitle.setText(mContext.getString(R.string.fsz));
        toolbarBack.setOnClickListener(this);
        chatPersonSearchAdapter = new ChatPersonSearchAdapter(dataList);
        chatPersonRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        chatPersonRecyclerView.setAdapter(chatPersonSearchAdapter);
        chatPersonSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (meetPersonBottomDialogView != null) {
                        // Skips a tap on a position that no longer exists after dataList was
                        // rebuilt.
                        if (dataList.size() > position) {
                            // isJumpToChatSearch chooses between reporting a selected person and
                            // switching the dialog to the CHAT page for that person. For the first
                            // row, the id passed is whatever that bean holds, since notifyList
                            // sets no id on it.
                            if (isJumpToChatSearch) {
                                meetPersonBottomDialogView.selectChatPerson(dataList.get(position).getUser(), dataList.get(position).getId());
                            } else {
                                meetPersonBottomDialogView.changePage(Constans.MeetDialogPageType.CHAT, dataList.get(position).getUser(), dataList.get(position).getId());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        notifyList();
        etSearchChatPerson.setFocusable(true);
        etSearchChatPerson.setFocusableInTouchMode(true);
        etSearchChatPerson.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearchChatPerson.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.debugInfo("搜索框是否锁定了：" + hasFocus);
            }
        });
        etSearchChatPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke cancels the search still waiting. For example, typing a, b and c
                // within 300 ms of each other leads to one notifyList call, 300 ms after c.
                if (mHandler.hasMessages(RC_SEARCH)) {
                    mHandler.removeMessages(RC_SEARCH);
                }
                // Clearing the box refreshes the full list at once instead of after the delay.
                if (TextUtils.isEmpty(s.toString())) {
                    notifyList();
                } else {
                    mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
                }
            }
        });
    }

    public void showKeyBoard() {
    }

    /**
     * Removes every pending message and callback, so no delayed notifyList runs once the view is
     * being torn down.
     */
    protected void onDestroy() {
        LogUtils.debugInfo("chat搜索页面destory");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    public void notifyList() {
        try {
            String searchStr = etSearchChatPerson.getText().toString();
            // Holds the query converted by Pinyin.toPinyin with an empty separator, used in the
            // second half of the match test below.
            String pinyin = "";
            if (TextUtils.isEmpty(searchStr)) {
                pinyin = "";
                searchStr = "";
            } else {
                pinyin = Pinyin.toPinyin(searchStr, "");
            }
            // The list always starts with an entry named from all_person that has no id. When
            // assistant chat is on, an assistant entry with a fixed id follows it. Both appear
            // whatever the query is.
            dataList.clear();
            MeetPersonBean meetPersonBean = new MeetPersonBean();
            meetPersonBean.setUser(mContext.getString(R.string.all_person));
            dataList.add(meetPersonBean);
            if (CacheDataUtil.isAssistantChat()) {
                MeetPersonBean assistMeetPersonBean = new MeetPersonBean();
                assistMeetPersonBean.setUser(mContext.getString(R.string.zhulixiaoyun));
                assistMeetPersonBean.setId("yxt001");
                dataList.add(assistMeetPersonBean);
            }
            boolean isExist = false;
            MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
            // With a query, each participant with a non-empty name is kept when its lowercased
            // name contains the lowercased query, or when its lowercased pinyin contains the
            // query's lowercased pinyin. For example, the query Ann keeps a user named joanna.
            if (!TextUtils.isEmpty(searchStr)) {
                for (MeetPersonBean temp : KTMeetEngine.getMeetPersonBeanList()) {
                    if (temp == null || TextUtils.isEmpty(temp.getUser())) {
                        continue;
                    }
                    String tempName = temp.getUser();
                    String tempPinyin = Pinyin.toPinyin(tempName, "");
                    if (tempName.toLowerCase().contains(searchStr.toLowerCase()) || tempPinyin.toLowerCase().contains(pinyin.toLowerCase())) {
                        // Notes whether the local user's own entry, identified by id, was among
                        // the hits.
                        if (myMeetPersonBean != null && !TextUtils.isEmpty(myMeetPersonBean.getId()) && myMeetPersonBean.getId().equals(temp.getId())) {
                            isExist = true;
                        }
                        dataList.add(temp);
                    }
                }
                // The own entry is removed only when it matched. remove drops the first element
                // equal to myMeetPersonBean, so the outcome depends on how MeetPersonBean defines
                // equality.
                if (isExist)
                    dataList.remove(myMeetPersonBean);
            } else {
                // With no query, every participant is listed, and the local user's entry is
                // removed whenever it is known.
                dataList.addAll(KTMeetEngine.getMeetPersonBeanList());
                if (myMeetPersonBean != null)
                    dataList.remove(myMeetPersonBean);
            }

            // Hands dataList back to the adapter and asks for a full redraw. An exception anywhere
            // in the rebuild is only printed, and in that case this step is not reached.
            chatPersonSearchAdapter.setNewData(dataList);
            chatPersonSearchAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            // The back button asks the dialog to return to the CHAT page with an empty argument.
            if (meetPersonBottomDialogView != null) {
                meetPersonBottomDialogView.changePage(Constans.MeetDialogPageType.CHAT, "");
            }
        }
    }

    public void setJumpByConferenceActivity(boolean isJumpByConferenceActivity) {
        this.isJumpToChatSearch = isJumpByConferenceActivity;
        // When the flag is on, the back arrow becomes invisible but keeps its space. Turning the
        // flag off later does not show the arrow again.
        if (isJumpToChatSearch && toolbarBack != null) {
            toolbarBack.setVisibility(View.INVISIBLE);
        }
    }
}
