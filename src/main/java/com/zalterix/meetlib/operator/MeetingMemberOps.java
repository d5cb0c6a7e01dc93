/*
 * Static entry points for conference member operations: moving users into or out of the waiting
 * room, kicking them, and toggling the waiting room. The move and kick methods first check the
 * conference id and user list, and on a failed check they report code 1 through the callback and
 * stop. The move methods join the display names into one comma-separated string for a
 * MoveWaitingRoomRequestBean and pass that bean, with the raw name list, to the MeetingFacade
 * singleton. kickMembers chains a MeetCommands call, the facade's member removal and delayed
 * per-name removeStream requests sent through Retrofit.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.MoveWaitingRoomRequestBean;
import com.zalterix.meetlib.util.CacheDataUtil;

import java.util.List;

import org.qiyi.basecore.taskmanager.TM;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingMemberOps {

    /**
     * names must not be null: a null list throws inside the try block, whose catch only prints the
     * stack trace, so callBack gets no result in that case.
     */
    public static void moveToWaitingRoom(String confId, List<String> userIds, List<String> names, final MeetCallBack<Void> callBack) {
        if (TextUtils.isEmpty(confId)) {
            callBack.onFailed(1, "confId\u4e3a\u7a7a");
            return;
        }
        // A null or empty user list fails before any request is built.
        if (userIds == null || userIds.isEmpty()) {
            callBack.onFailed(1, "\u4eba\u5458\u5217\u8868\u4e3a\u7a7a");
            return;
        }

        try {
            // Example: names ["Ann", "Bo"] build "Ann,Bo," and the trailing comma is then cut,
            // giving "Ann,Bo".
            String namesStr = "";
            for (String n : names) {
                namesStr += n + ",";
            }
            // The check keeps an empty name list, which leaves an empty string, from reaching
            // substring(0, -1), which would throw.
            if (namesStr.endsWith(",")) {
                namesStr = namesStr.substring(0, namesStr.length() - 1);
            }

            MoveWaitingRoomRequestBean bean = new MoveWaitingRoomRequestBean(confId, userIds, namesStr);
            // The facade receives both the bean with the joined string and the original list.
            MeetingFacade.getInstance().moveToWaitingRoom(bean, names, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same checks and name joining as moveToWaitingRoom, but delegates to the facade's
     * moveFromWaitingRoom.
     */
    public static void moveFromWaitingRoom(String confId, List<String> userIds, List<String> names, final MeetCallBack<Void> callBack) {
        if (TextUtils.isEmpty(confId)) {
            callBack.onFailed(1, "confId\u4e3a\u7a7a");
            return;
        }
        if (userIds == null || userIds.isEmpty()) {
            callBack.onFailed(1, "\u4eba\u5458\u5217\u8868\u4e3a\u7a7a");
            return;
        }

        try {
            String namesStr = "";
            for (String n : names) {
                namesStr += n + ",";
            }
            if (namesStr.endsWith(",")) {
                namesStr = namesStr.substring(0, namesStr.length() - 1);
            }
            MoveWaitingRoomRequestBean bean = new MoveWaitingRoomRequestBean(confId, userIds, namesStr);
            MeetingFacade.getInstance().moveFromWaitingRoom(bean, names, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Removes the members, then asks the server to kick each one after a short delay
    public static void kickMembers(final String confId, final List<String> userIds, final List<String> names, final MeetCallBack<Void> callback) {
        // userIds is only checked for emptiness here; the later steps act on names alone.
        if (TextUtils.isEmpty(confId)) {
            callback.onFailed(1, "confId\u4e3a\u7a7a");
            return;
        }
        if (userIds == null || userIds.isEmpty()) {
            callback.onFailed(1, "\u4eba\u5458\u5217\u8868\u4e3a\u7a7a");
            return;
        }

        // The facade removal and the success callback run only after MeetCommands reports success;
        // its failure code and message are passed through unchanged.
        MeetCommands.removeToWaitingRoom(names, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // removeMembers takes an array, so the name list is copied into one of matching
                // size.
                String[] userArray = new String[names.size()];
                names.toArray(userArray);
                MeetingFacade.getInstance().removeMembers(userArray);
                // The caller is told of success before any removeStream request is posted, so it
                // learns nothing about those requests.
                callback.onSuccess(null);

                // Each entry of names is sent as the user id of its own removeStream call, with
                // the conference id read from CacheDataUtil rather than the confId argument, after
                // a delay of 3000 given to TM.postUIDelay. Both Retrofit callbacks are empty, so
                // responses and failures are dropped.
                TM.postUIDelay(new Runnable() {
                    @Override
                    public void run() {
                        for (String userId : names) {
                            Call<String> call = RetrofitUtil.getConferenceApi().removeStream(CacheDataUtil.getConfId(), userId);
                            call.enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {

                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {

                                }
                            });
                        }
                    }
                }, 3000);

            }

            @Override
            public void onFailed(int code, String error) {
                callback.onFailed(code, error);
            }
        });
    }


    /**
     * open and closeTab go to the facade; confId is not passed on.
     */
    public static void toggleWaitingRoom(boolean open, String confId, boolean closeTab, final MeetCallBack<Void> callBack) {
        MeetingFacade.getInstance().setWaitingRoomEnabled(open, closeTab, callBack);
    }
}
