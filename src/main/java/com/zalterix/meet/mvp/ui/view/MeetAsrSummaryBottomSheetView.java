/*
 * Shows a panel with the running list of ASR summaries, a copy button and a keyword word cloud,
 * all read from the shared LibConstant.asrSummaryList and LibConstant.asrKeywordCounts.
 * Construction inflates the layout, binds the fields and wires the list and the web view;
 * notifyList then copies the summaries into the adapter's list and redraws the cloud.
 * loadWordCloud does nothing until pageLoadFinished has set isLoadWordCloudViewSuccess, so
 * whichever comes last, the page load or a notifyList call, draws the cloud.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.contract.ChatDialogView;
import com.zalterix.meet.mvp.ui.adapter.AsrSummaryAdapter;
import com.zalterix.meet.mvp.ui.bean.AsrSummaryBean;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.widget.WordCloudWebView;
import com.zalterix.meet.util.ClipboardUtil;
import com.zalterix.meet.util.DateUtils;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.qiyi.basecore.taskmanager.TM;

public class MeetAsrSummaryBottomSheetView extends RelativeLayout {


    private Context mContext;
    @BindView(R.id.chat_person_recycler_view)
    RecyclerView chatPersonRecyclerView;

    private ChatDialogView meetPersonBottomDialogView;

    @BindView(R.id.empty_title)
    TextView empty_title;

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;

    @BindView(R.id.copy_asr_button)
    ImageView copy_asr_button;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.wordCloudView)
    WordCloudWebView wordCloudView;

    /**
     * The adapter is built on this list, and notifyList refills it in place instead of replacing
     * it, so the adapter keeps seeing the same instance.
     */
    private List<AsrSummaryBean> dataList = new ArrayList<>();
    private AsrSummaryAdapter chatPersonSearchAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set only by the page-load callback; loadWordCloud returns early while it is false.
     */
    private boolean isLoadWordCloudViewSuccess;

    public MeetAsrSummaryBottomSheetView(Context context) {
        this(context, null, 0);
    }

    public MeetAsrSummaryBottomSheetView(Context context, ChatDialogView meetPersonBottomDialogView) {
        this(context, null, 0);
        this.meetPersonBottomDialogView = meetPersonBottomDialogView;
    }

    public MeetAsrSummaryBottomSheetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetAsrSummaryBottomSheetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MeetAsrSummaryBottomSheetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initDialog();
    }

    private void initDialog() {
        LayoutInflater.from(mContext).inflate(R.layout.include_meet_ars_summary, this);
        // Binding must follow inflation, because the @BindView fields are found among the inflated
        // children, and must precede intViews, which uses them.
        ButterKnife.bind(this);
        intViews();
    }

    private void intViews() {
        toolbarTitle.setText(R.string.shishizhaiyao);
        // INVISIBLE rather than GONE keeps the back icon's space in the toolbar.
        toolbarBack.setVisibility(View.INVISIBLE);

        copy_asr_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String asrContent = getAsrContent();
                // With no summaries the built text is empty, so nothing is copied and no toast is
                // shown.
                if (!TextUtils.isEmpty(asrContent)) {
                    ClipboardUtil.copyToClipboard(mContext, asrContent);
                    ToastUtils.showToast(mContext, mContext.getString(R.string.copy_asr));
                }
            }
        });

        chatPersonSearchAdapter = new AsrSummaryAdapter(dataList);
        layoutManager = new LinearLayoutManager(mContext);

        chatPersonRecyclerView.setHasFixedSize(true);
        chatPersonRecyclerView.setLayoutManager(layoutManager);
        chatPersonSearchAdapter.bindToRecyclerView(chatPersonRecyclerView);
        chatPersonRecyclerView.setAdapter(chatPersonSearchAdapter);

        // The callback sets the flag and then draws at once, covering data that arrived before the
        // page was ready.
        wordCloudView.setWordCloudCallback(new WordCloudWebView.WordCloudCallback() {
            @Override
            public void pageLoadFinished() {
                isLoadWordCloudViewSuccess = true;
                LogUtils.debugInfo("webview加载完成");
                loadWordCloud();
            }
        });
        wordCloudView.init();
        // This first refresh fills the list right away; its loadWordCloud call returns early
        // unless the page has already finished.
        notifyList();

    }

    public void notifyList() {
        // Any exception while refilling is printed and swallowed, and the word cloud is still
        // reloaded afterwards.
        try {
            dataList.clear();
            dataList.addAll(LibConstant.asrSummaryList);
            if (dataList.size() > 0) {
                // The empty title and the list swap visibility, so exactly one of them is shown.
                empty_title.setVisibility(GONE);
                chatPersonRecyclerView.setVisibility(VISIBLE);
                chatPersonSearchAdapter.notifyDataSetChanged();
                scrollChatBottom();
            } else {
                empty_title.setVisibility(VISIBLE);
                chatPersonRecyclerView.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadWordCloud();
    }

    /* *
     * @Description: 加载词云
     */
    public void loadWordCloud() {
        try {
            if (!isLoadWordCloudViewSuccess) {
                return;
            }
            LogUtils.debugInfo("加载词云 :");
            // A null shared object makes keys() throw; the outer catch then leaves the cloud as it
            // was.
            JSONObject wordObj = LibConstant.asrKeywordCounts;
            JSONObject tempdata;
            Iterator iterator = wordObj.keys();
            List<JSONObject> jsonObjectList = new ArrayList<>();
            while (iterator.hasNext()) {
                try {
                    String key = (String) iterator.next();
                    // getInt throws for a value that cannot be read as an int, and the inner catch
                    // skips only that key.
                    int value = wordObj.getInt(key);
                    tempdata = new JSONObject();
                    tempdata.put("name", key);
                    tempdata.put("value", value);
                    jsonObjectList.add(tempdata);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtils.debugInfo("排序前：" + jsonObjectList.toString());
            Collections.sort(jsonObjectList, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    // Sorts by count, highest first; for example {"a":3,"b":7} gives b, then a.
                    return o2.optInt("value", 0) - o1.optInt("value", 0);
                }
            });
            LogUtils.debugInfo("排序后：" + jsonObjectList.toString());
            if(jsonObjectList.size()>30){
                // Only the 30 highest counts are kept; subList returns a view over the sorted
                // list.
                jsonObjectList = jsonObjectList.subList(0,30);
                LogUtils.debugInfo("缩减后：" + jsonObjectList.toString());
            }
            // With no usable keywords the cloud view is hidden rather than drawn empty.
            if (jsonObjectList.size() > 0) {
                JSONArray bodyTable = new JSONArray(jsonObjectList);
                wordCloudView.loadWordCloud(bodyTable);
                wordCloudView.setVisibility(VISIBLE);
            } else {
                wordCloudView.setVisibility(GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollChatBottom() {
        // The scroll runs later through TM.postUI, and the item count is read at that point; an
        // empty adapter gives index -1 and skips scrolling.
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                try {
                    int index = chatPersonSearchAdapter.getItemCount() - 1;
                    if (index >= 0) {
                        LogUtils.debugInfo("滚动到最底部");
                        if (layoutManager != null) {
                            // With 5 items this scrolls to position 4 with offset 0, bringing the
                            // newest summary into view.
                            layoutManager.scrollToPositionWithOffset(chatPersonSearchAdapter.getItemCount() - 1,0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private String getAsrContent() {
        String msg = "";
        try {
            for (AsrSummaryBean bean : LibConstant.asrSummaryList) {
                String format1 = DateUtils.formatTime(bean.getEndTime()) + ": ";
                msg = msg + format1 ;
                msg = msg + bean.getData() + "\n";
                if (!TextUtils.isEmpty(bean.getTodo())) {
                    String todoStr = mContext.getString(R.string.daiban) + " " + bean.getTodo();
                    msg = msg + todoStr + "\n";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    public void destory() {
        // The null check lets this run even if binding never set the field.
        if (wordCloudView != null) {
            wordCloudView.destroy();
        }
    }
}
