/*
 * Opens CustomServicerActivity for a tapped chat link, passing type 6 and the URL as extras.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.mvp.ui.activity.other.CustomServicerActivity;
import com.zalterix.meet.mvp.ui.widget.LinkClickSpan;

class MeetChatInfoRecordAdapterClosure implements LinkClickSpan.UrlSpanClickListener {


    /**
     * The MeetChatInfoRecordAdapter constructor sets this, and it must be set before any click
     * because onClick reads its mContext.
     */
    MeetChatInfoRecordAdapter adapter;

    @Override
    public void onClick(View textView, String theClickedUrl, String title) {
        Intent intent = new Intent(adapter.mContext, CustomServicerActivity.class);
        intent.putExtra("type",6);
        intent.putExtra("url",theClickedUrl);
        ArmsUtils.startActivity(intent);
    }



}
