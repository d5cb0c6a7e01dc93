/*
 * Callbacks a chat dialog exposes: page switching, messages, loading, image picking, upload retry
 * and choosing a chat person.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.config.Constans;

public interface ChatDialogView {
    /**
     * Extra arguments are untyped varargs, so caller and implementer must agree on them per page
     * type.
     */
    void changePage(Constans.MeetDialogPageType pageType, Object... obj);

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void openSelectImage(boolean mutilSelect);

    void retryUploadFile(String id, String path);

    void selectChatPerson(String id, String name);

}
