/*
 * Binds meeting documents into swipeable rows showing an icon, title, uploader name and size, and
 * decides for each row whether its swipe menu opens. Permission comes from the allowAll flag, or
 * from comparing the local participant returned by KTMeetEngine with the cached host id and the
 * document's uploader id.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.MeetDocumentBean;
import com.zalterix.meet.mvp.ui.util.FileUtils;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;

import java.util.List;

public class ViewDocumentsAdapter extends BaseQuickAdapter<MeetDocumentBean, BaseViewHolder> {
    private int position = 0;
    private boolean allowAll;

    public ViewDocumentsAdapter(@Nullable List<MeetDocumentBean> datas) {
        super(R.layout.item_view_document, datas);
    }

    public void setAllowAll(boolean allowAll) {
        this.allowAll = allowAll;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetDocumentBean bean) {
        bindDocument(helper,bean);
    }

    protected void bindDocument(BaseViewHolder helper, MeetDocumentBean bean){
        // Title and type icon are set only for a non-empty name; the icon resource comes from
        // FileUtils.getDocumentIcon and is loaded through Glide.
        if(!TextUtils.isEmpty(bean.getName())){
            helper.setText(R.id.item_document_title,bean.getName());
            ImageView documentImg = helper.getView(R.id.item_document_img);
            int ret = FileUtils.getDocumentIcon(bean);
            Glide.with(mContext).load(ret).into(documentImg);
        }
        // The uploader line is visible only when a username is present.
        helper.setGone(R.id.item_document_user,!TextUtils.isEmpty(bean.getUsername()));
        helper.setText(R.id.item_document_user,bean.getUsername());
        helper.setText(R.id.item_document_size, FileUtils.formatSize(bean));
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.item_document_swipeMenu);
        MeetPersonBean myPerson = KTMeetEngine.getMyMeetPersonBean();
        boolean res = false;
        if (allowAll) {
            res = true;
        } else {
            if(null!=myPerson) {
                String mId = myPerson.getId();
                String pId = myPerson.getParticipantId();
                // Either of the local person's two ids may match. A match against the host id
                // allows every document, while a match against the document's user id allows only
                // that document. With no local person, swiping stays off.
                if (CacheDataUtil.getHostId().equals(pId) || CacheDataUtil.getHostId().equals(mId) || (!TextUtils.isEmpty(bean.getUserId()) && (bean.getUserId().equals(mId) || bean.getUserId().equals(pId)))) {
                    res = true;
                }
            }
        }
        swipeMenuLayout.setIos(false).setLeftSwipe(res).setSwipeEnable(res);
        // Taps on the row body and on the delete button both go to the base adapter's child click
        // callback.
        helper.addOnClickListener(R.id.item_document_ll);
        helper.addOnClickListener(R.id.item_document_delete);
    }

}
