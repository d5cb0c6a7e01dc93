/*
 * Callbacks for a person list dialog: adapter refresh per tag type, typed updates, mute-all and
 * hand updates, search text and string lookup, messages and loading.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.ui.bean.PersonDialogTagType;
import com.zalterix.meetlib.model.MeetPersonBean;

import java.util.List;

public interface PersonListView {
    void notifyChangeAdapter(List<MeetPersonBean> list,PersonDialogTagType personDialogTagType);
    /**
     * The type is a free string and obj is untyped, so both sides must agree on them.
     */
    void notifyChangeByType(String type, Object obj);

    void showMuteAllDialog();

    void updateHandToMeeting();

    PersonDialogTagType getPersonDialogTagType();

    String getSearchName();

    String getStringById(int id);

    void showMessage(String message);

    void showLoading();

    void hideLoading();
}
