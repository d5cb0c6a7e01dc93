/*
 * Single callback that refreshes an adapter with a group list, an int page and a long size.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meetlib.model.GroupInfoListBean;

import java.util.List;

public interface GroupListView {
    void notifyChangeAdapter(List<GroupInfoListBean> list, int page,long size);
}
