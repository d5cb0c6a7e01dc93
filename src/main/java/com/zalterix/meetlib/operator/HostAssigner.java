/*
 * Hands the conference host role to a participant through the ConferenceClient and, once the
 * server confirms, brings local state in line. Both methods resolve the given id through the
 * MeetPersonManager and call assignHost with that person's id. On success they cache the new host
 * id, lower the new host's raised hand, and lower the local user's own hand if the local user now
 * presents. They then update the manager and report success. restoreHost follows the same path
 * with the type fixed to getbackHost. A missing client or an unknown id fails at once with code 1.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.conference.ConferenceClient;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.AssignHostType;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

class HostAssigner {

    /**
     * 指定主持人
     *
     * @param hostId            被指定者的id
     * @param assignHostType    指定主持人类型
     * @param meetPersonManager 会议人员管理
     * @param callback          回调
     */
    public static void assignHost(final ConferenceClient client, final String hostId, final AssignHostType assignHostType, final MeetPersonManager meetPersonManager, final MeetCallBack<Void> callback) {
        if (client != null) {
            // hostId may be any id form the manager recognises, but the client call needs the
            // bean's own id. A lookup miss therefore ends the call with code 1 before any request
            // is sent.
            MeetPersonBean meetPersonBean = meetPersonManager.findBeanByAnyId(hostId);
            if (meetPersonBean == null) {
                callback.onFailed(1, "会议断了");
                return;
            }
            client.assignHost(meetPersonBean.getId(), assignHostType, new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // The cache and updateHost both receive the id exactly as the caller passed
                    // it, not the resolved bean id.
                    CacheDataUtil.setHostId(hostId);
                    if (!TextUtils.isEmpty(hostId)) {
                        // Lowering the new host's hand is fire and forget: its callbacks are
                        // empty, and the caller's success neither waits for it nor depends on it.
                        HandRaiseOperator.lowerHandById(hostId, new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {

                            }

                            @Override
                            public void onFailed(int code, String desc) {

                            }
                        });
                    }
                    // Any exception while checking or lowering the local user's hand is printed
                    // and swallowed, so updateHost and the caller's onSuccess still run.
                    try {
                        // When the local user holds the presenter role after the change and still
                        // has a raised hand, that hand is lowered too.
                        if (meetPersonManager.isSelfPresenter()) {
                            LogUtils.debugInfo("主持人自己离开，后台指定给我主持人权限，关闭举手1");
                            MeetPersonBean myMeetPersonBean = meetPersonManager.findSelfBean();
                            if (myMeetPersonBean != null && myMeetPersonBean.isRaiseHand()) {
                                LogUtils.debugInfo("主持人自己离开，后台指定给我主持人权限，关闭举手2");
                                HandRaiseOperator.lowerHandOfBean(myMeetPersonBean, new MeetCallBack<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                    }

                                    @Override
                                    public void onFailed(int code, String desc) {
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    meetPersonManager.updateHost(hostId);
                    // Success is reported right after the local updates, before either
                    // hand-lowering request has answered.
                    callback.onSuccess(null);

                }

                @Override
                public void onFailed(int code, String desc) {
                    // A refusal from the client passes its code and description straight through,
                    // and nothing local is changed.
                    callback.onFailed(code, desc);
                }
            });
        } else {
            // Without a client the call fails at once with code 1, and nothing is cached.
            callback.onFailed(1, "会议断了");
        }
    }

    /**
     * 恢复主持人
     * 设置指定主持人为getbackHost
     */
    public static void restoreHost(final ConferenceClient client, final String hostId, final MeetPersonManager meetPersonManager, final MeetCallBack<Void> callback) {
        // Mirrors assignHost with the type fixed to getbackHost, so the two success paths perform
        // the same local updates in the same order.
        if (client != null) {
            MeetPersonBean meetPersonBean = meetPersonManager.findBeanByAnyId(hostId);
            if (meetPersonBean == null) {
                callback.onFailed(1, "会议断了");
                return;
            }
            client.assignHost(meetPersonBean.getId(), AssignHostType.getbackHost, new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    CacheDataUtil.setHostId(hostId);
                    if (!TextUtils.isEmpty(hostId)) {
                        HandRaiseOperator.lowerHandById(hostId, new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {

                            }

                            @Override
                            public void onFailed(int code, String desc) {

                            }
                        });
                    }
                    try {
                        if (meetPersonManager.isSelfPresenter()) {
                            LogUtils.debugInfo("主持人自己离开，后台指定给我主持人权限，关闭举手3");
                            MeetPersonBean myMeetPersonBean = meetPersonManager.findSelfBean();
                            if (myMeetPersonBean != null && myMeetPersonBean.isRaiseHand()) {
                                LogUtils.debugInfo("主持人自己离开，后台指定给我主持人权限，关闭举手4");
                                HandRaiseOperator.lowerHandOfBean(myMeetPersonBean, new MeetCallBack<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                    }

                                    @Override
                                    public void onFailed(int code, String desc) {
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The manager learns of the new host only after the cache and hand updates,
                    // matching the order in assignHost.
                    meetPersonManager.updateHost(hostId);
                    callback.onSuccess(null);
                }

                @Override
                public void onFailed(int code, String desc) {
                    callback.onFailed(code, desc);
                }
            });
        } else {
            callback.onFailed(1, "会议断了");
        }
    }
}
