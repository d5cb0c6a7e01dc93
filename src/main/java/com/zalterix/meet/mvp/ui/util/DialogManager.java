/*
 * Builds and shows the app's dialogs: a full-screen company picker, three bottom-sheet share
 * menus, a dial-in prompt and several update prompts, plus a static path that hands update
 * downloads to UpdateAppUtils. An instance keeps one reference per kind of dialog in
 * companyDialog, shareDialog and alertDialog. Each show method overwrites its field with a new
 * dialog, so dismissAll reaches only the latest dialog of each kind. The share menus inflate the
 * same layout and wire three buttons: two build a /shareMeeting link with a title and a time
 * description and pass it to WeChat or DingTalk, and the third copies invite text to the
 * clipboard. alertDialog is shared by the dial-in prompt and the three instance update prompts,
 * and the private UpdateProgressUi and SpaceItemDecoration serve the update download button and
 * the company list.
 */
package com.zalterix.meet.mvp.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fly.sweet.dialog.SweetAlertDialog;
import com.rey.material.app.BottomSheetDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zalterix.meet.R;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;
import com.zalterix.meet.mvp.ui.adapter.CompanyAdapter;
import com.zalterix.meet.mvp.ui.bean.CompanyInfo;
import com.zalterix.meet.util.ClipboardUtil;
import com.zalterix.meet.util.DateUtils;
import com.zalterix.meet.util.DingdingUtils;
import com.zalterix.meet.util.ApkInstallUtils;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meet.util.ShareUtils;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.response.JoinResponseBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.util.List;

import listener.OnInitUiListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import update.UpdateAppUtils;

/**
 * Dialog references live in instance fields, so dismissAll and dismissUpdateDialog only affect
 * dialogs that were shown through this same instance; the static update methods keep no state
 * here.
 */
public class DialogManager {

    /**
     * 公司切换
     */
    private Dialog companyDialog;

    /**
     * 分享
     */
    private BottomSheetDialog shareDialog;
    /**
     * 呼叫自己入会、更新提示
     */
    private SweetAlertDialog alertDialog;

    /**
     * Chooses the library's CUSTOM UI type with the dialog_update layout, so the button ids that
     * UpdateProgressUi later looks up come from that layout; the toast text during a download is
     * apk_updating.
     */
    public static void showUpdateDialog(Context context, UpdateConfig updateConfig, UpdateApkBean bean) {
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("CUSTOM");
        uiConfig.setCustomLayoutId(R.layout.dialog_update);
        // The label is left empty because UpdateProgressUi.onStart writes "0%" on the confirm
        // button and right-aligns it once the download begins.
        uiConfig.setDownloadingBtnText("");
        uiConfig.setDownloadingToastText(context.getString(R.string.apk_updating));
        startUpdate(context, updateConfig, uiConfig, bean);
    }

    /**
     * bean must be non-null: its download URL, version and comment fill the URL, the title built
     * from update_new_version and the content text.
     */
    public static void startUpdate(Context context, UpdateConfig updateConfig, UiConfig uiConfig, UpdateApkBean bean) {
        // A new UpdateProgressUi per call, registered both as init-UI listener and as download
        // listener, so the views it captures in onInitUpdateUi are the same ones it changes in
        // onStart, onError and onFinish.
        UpdateProgressUi updateProgressUi = new UpdateProgressUi();
        // The chained setters supply URL, texts, UI, config and listeners; update() comes last and
        // starts the process with them.
        UpdateAppUtils
                .getInstance()
                .apkUrl(bean.getDownloadUrl())
                .updateTitle(context.getString(R.string.update_new_version, bean.getNewVersion()))
                .updateContent(bean.getComment())
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setOnInitUiListener(updateProgressUi)
                .setUpdateDownloadListener(updateProgressUi)
                .update();
    }

    /**
     * 公司切换
     */
    public void showCompanySwitchDialog(Context context, CharSequence companyName, List<CompanyInfo> infoList, final CompanyAdapter.CompanyClickListener listener) {
        // Each call builds a fresh full-screen dialog and stores it in companyDialog, which is
        // what dismissAll later closes.
        companyDialog = new Dialog(context, R.style.Dialog_Fullscreen);
        companyDialog.setContentView(R.layout.dialog_switch_company);
        // Runs on any dismiss, whether from the close button, an item click or dismissAll, and
        // sets the status bar back to white after the c_EDEDED colour set when the picker opened.
        companyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The instanceof test means a non-Activity context skips the colour reset instead
                // of failing the cast.
                if (context instanceof Activity) {
                    StatusBarUtils.setStatusBarColor(((Activity) context), R.color.white);
                }
            }
        });
        //dialog关闭
        companyDialog.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyDialog.dismiss();
            }
        });
        ((TextView) companyDialog.findViewById(R.id.tv_title)).setText(companyName);
        // recycler_company must exist in dialog_switch_company, as the adapter and decoration are
        // set on it without a null check.
        RecyclerView recyclerView = companyDialog.findViewById(R.id.recycler_company);
        // The inner listener forwards to the caller's listener when one is given and then
        // dismisses, so picking a row closes the picker even when listener is null.
        CompanyAdapter adapter = new CompanyAdapter(infoList);
        adapter.setOnItemClickListener(new CompanyAdapter.CompanyClickListener() {
            @Override
            public void onItemClick(CompanyAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onItemClick(adapter, view, position);
                }
                // Dismissal comes after the forward, so the caller sees the click while the dialog
                // is still showing.
                companyDialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        // dpi_15dp in pixels; SpaceItemDecoration adds it as top offset to every row but the first
        // and uses 0 as left offset, so three rows get 0, itemSpace and itemSpace above them.
        final int itemSpace = context.getResources().getDimensionPixelSize(R.dimen.dpi_15dp);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, itemSpace));
        // Window size is set after show(): width and height MATCH_PARENT stretch the window across
        // the screen together with the Dialog_Fullscreen style.
        companyDialog.show();
        Window window = companyDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // The status bar takes c_EDEDED while the picker is open; the dismiss listener above turns
        // it back to white.
        StatusBarUtils.setStatusBarColor(((Activity) context), R.color.c_EDEDED);
    }

    /**
     * 分享
     */
    public void showShareDialog(final Activity activity, final Context context, final ShareErrorListener listener) {
        // Each call creates a new bottom sheet in shareDialog; FLAG_TRANSLUCENT_STATUS makes the
        // status bar translucent for its window.
        shareDialog = new BottomSheetDialog(context);
        shareDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


        // The three share methods inflate view_popup_share_wechat and fetch the same three
        // buttons; they differ only in where the title, time and key come from.
        View view = View.inflate(context, R.layout.view_popup_share_wechat, null);
        LinearLayout shareWechat = view.findViewById(R.id.share_wechat_button);
        LinearLayout shareDD = view.findViewById(R.id.share_dd_button);
        LinearLayout copyInfo = view.findViewById(R.id.copy_info_button);

        shareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes first on every button, so it is gone whether the share goes
                // ahead or the not-installed error is reported.
                shareDialog.dismiss();
                if (ShareUtils.isWechatInstalled(context)) {
                    // The link is the https address on ServerConfig.host with the current meeting
                    // key from KTMeetEngine as the key query parameter.
                    String url = "https://" + ServerConfig.host + "/shareMeeting?key=" + KTMeetEngine.getMeetingKey();
                    String title = "";
                    String description = "";
                    // Without a cached join response, title and description stay empty, so only
                    // the link and the launcher icon are shared.
                    JoinResponseBean joinResponseBean = CacheDataUtil.getJoinResponseBean();
                    if (joinResponseBean != null) {
                        String startTime = "";
                        String stopTime = "";
                        // A personal meeting has only its creation time and no end; a scheduled
                        // meeting has start and end, and formatEndTime is given the already
                        // formatted start as well.
                        if (joinResponseBean.isPersonal()) {//个人会议
                            startTime = DateUtils.formatDateTime(joinResponseBean.getCreatedTime());
                        } else {//预约会议
                            startTime = DateUtils.formatDateTime(joinResponseBean.getUpcomingStartTime());
                            stopTime = DateUtils.formatEndTime(joinResponseBean.getUpcomingEndTime(), startTime);
                        }

                        title = context.getString(R.string.meet_yaoqing) + joinResponseBean.getSubject();
                        description = context.getString(R.string.meet_shijian) + " ";
                        if (!TextUtils.isEmpty(startTime)) {
                            // When the formatted start splits on spaces into exactly two parts, a
                            // weekday name is put between the date part and the time part; any
                            // other shape is appended whole with no weekday.
                            String[] times = startTime.split(" ");
                            if (times.length == 2) {
                                String week = "";
                                try {
                                    // getWeekDay is taken as 1 to 7 and indexes R.array.weeks at
                                    // dayForWeek - 1, so 1 picks weeks[0] and 7 picks weeks[6]; a
                                    // value outside that range or a thrown exception leaves week
                                    // empty.
                                    int dayForWeek = DateUtils.getWeekDay(times[0]);
                                    if (dayForWeek > 0 && dayForWeek <= 7) {
                                        week = context.getResources().getStringArray(R.array.weeks)[dayForWeek - 1] + " ";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Result is the meet_shijian label, a space, the date part, a
                                // space, the weekday with its trailing space, then the time part.
                                description = description + times[0] + " " + week + times[1];
                            } else {
                                description = description + startTime;
                            }
                        }
                        // stopTime is only filled for scheduled meetings, so a personal meeting
                        // shows just its start with no "-" range.
                        if (!TextUtils.isEmpty(stopTime)) {
                            description = description + "-" + stopTime;
                        }
                        // The meeting key goes on a second line after the huiyihao2 label and ":
                        // ".
                        description = description + "\n" + context.getString(R.string.huiyihao2) + ": " + KTMeetEngine.getMeetingKey();

                        LogUtils.debugInfo("信息：" + description);
                    }


                    // The launcher icon becomes the thumbnail; the cast requires ic_launcher to
                    // resolve to a BitmapDrawable.
                    BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_launcher);
                    Bitmap bitmap = drawable.getBitmap();
                    // ShareUtils.shareToWechat receives the app id string, the link, title,
                    // description and the icon bitmap.
                    ShareUtils.shareToWechat(context, "YOUR_WECHAT_APP_ID", url,
                            title, description, bitmap);
                } else {
                    // When the app is missing, the message goes to listener rather than a toast,
                    // so listener must be non-null and context must be an Activity for this cast.
                    String error = ((Activity) context).getResources().getString(R.string.not_install_wechat);
                    listener.onError(error);
                }
            }
        });
        // Builds the same title and description as the WeChat button, then shares through the
        // Umeng ShareAction bound to activity instead of context.
        shareDD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                if (DingdingUtils.isDingdingInstalled(context)) {

                    String url = "https://" + ServerConfig.host + "/shareMeeting?key=" + KTMeetEngine.getMeetingKey();
                    String title = "";
                    String description = "";
                    JoinResponseBean joinResponseBean = CacheDataUtil.getJoinResponseBean();
                    if (joinResponseBean != null) {
                        String startTime = "";
                        String stopTime = "";
                        if (joinResponseBean.isPersonal()) {//个人会议
                            startTime = DateUtils.formatDateTime(joinResponseBean.getCreatedTime());
                        } else {//预约会议
                            startTime = DateUtils.formatDateTime(joinResponseBean.getUpcomingStartTime());
                            stopTime = DateUtils.formatEndTime(joinResponseBean.getUpcomingEndTime(), startTime);
                        }

                        title = context.getString(R.string.meet_yaoqing) + joinResponseBean.getSubject();
                        description = context.getString(R.string.meet_shijian) + " ";
                        if (!TextUtils.isEmpty(startTime)) {
                            String[] times = startTime.split(" ");
                            if (times.length == 2) {
                                String week = "";
                                try {
                                    int dayForWeek = DateUtils.getWeekDay(times[0]);
                                    if (dayForWeek > 0 && dayForWeek <= 7) {
                                        week = context.getResources().getStringArray(R.array.weeks)[dayForWeek - 1] + " ";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                description = description + times[0] + " " + week + times[1];
                            } else {
                                description = description + startTime;
                            }
                        }
                        if (!TextUtils.isEmpty(stopTime)) {
                            description = description + "-" + stopTime;
                        }

                        description = description + "\n" + context.getString(R.string.huiyihao2) + ": " + KTMeetEngine.getMeetingKey();
                        LogUtils.debugInfo("信息：" + description);
                    }


                    // UMWeb wraps the link with title, a launcher-icon UMImage as thumbnail and
                    // the description; the DINGTALK platform sends it as a web card.
                    UMWeb umWeb = new UMWeb(url);
                    umWeb.setTitle(title);
                    umWeb.setThumb(new UMImage(context, R.drawable.ic_launcher));
                    umWeb.setDescription(description);
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.DINGTALK)
                            .withMedia(umWeb)
                            .share();

                } else {
                    String error = activity.getResources().getString(R.string.not_install_dingding);
                    listener.onError(error);
                }
            }
        });
        // Copies the text from MeetTextUtils.buildMeetingInviteText to the clipboard and confirms
        // with the copy_meeting toast; context must be an Activity for the cast.
        copyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                String info = MeetTextUtils.buildMeetingInviteText(context);
                ClipboardUtil.copy(context, info);
                ToastUtils.show(context, ((Activity) context).getString(R.string.copy_meeting));
            }
        });

        // The content view is set after every listener is attached, then the sheet is shown.
        shareDialog.setContentView(view);
        // Enter and exit animation durations are both set to 300.
        shareDialog.inDuration(300);
        shareDialog.outDuration(300);
        shareDialog.show();
    }


    /**
     * 分享
     */
    public void showRecordShareDialog(final Activity activity,
                                      final Context context,
                                      final ConferenceRecordResponseBean record,
                                      final ShareErrorListener listener) {
        // Same sheet and buttons as showShareDialog, but every text comes from record instead of
        // the cached join response and KTMeetEngine, so record must be non-null.
        shareDialog = new BottomSheetDialog(context);
        shareDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


        View view = View.inflate(context, R.layout.view_popup_share_wechat, null);
        LinearLayout shareWechat = view.findViewById(R.id.share_wechat_button);
        LinearLayout shareDD = view.findViewById(R.id.share_dd_button);
        LinearLayout copyInfo = view.findViewById(R.id.copy_info_button);

        shareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                if (ShareUtils.isWechatInstalled(context)) {

                    // The link uses the record's own meeting key, not the key of the meeting
                    // currently joined.
                    String url = "https://" + ServerConfig.host + "/shareMeeting?key=" + record.getMeetingKey();
                    String title = context.getString(R.string.meet_yaoqing) + record.getSubject();
                    String description = context.getString(R.string.meet_shijian) + " ";
                    // The date comes from formatDate on record.getStartDate and is used for the
                    // weekday lookup; the time comes unchanged from record.getStartTime.
                    String startTime = DateUtils.formatDate(record.getStartDate());
                    // The start part is added only when both the formatted date and the start time
                    // are non-empty; otherwise the label is followed only by its space.
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(record.getStartTime())) {
                        String week = "";
                        try {
                            int dayForWeek = DateUtils.getWeekDay(startTime);
                            if (dayForWeek > 0 && dayForWeek <= 7) {
                                week = context.getResources().getStringArray(R.array.weeks)[dayForWeek - 1] + " ";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        description = description + startTime + " " + week + record.getStartTime();
                    }
                    // The end is appended independently of the start: a record with an end time
                    // but no start gives the meet_shijian label, a space, "-" and the end.
                    if (!TextUtils.isEmpty(record.getEndTime())) {
                        description = description + "-" + record.getEndTime();
                    }

                    // The key line is added in every case, whatever the time parts held.
                    description = description + "\n" + context.getString(R.string.huiyihao2) + ": " + record.getMeetingKey();
                    LogUtils.debugInfo("信息：" + description);

                    BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_launcher);
                    Bitmap bitmap = drawable.getBitmap();
                    ShareUtils.shareToWechat(context, "YOUR_WECHAT_APP_ID", url,
                            title, description, bitmap);
                } else {
                    String error = ((Activity) context).getResources().getString(R.string.not_install_wechat);
                    listener.onError(error);
                }
            }
        });
        // Same title and description as the WeChat branch above, then sent to DINGTALK as a UMWeb
        // card through ShareAction on activity.
        shareDD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                if (DingdingUtils.isDingdingInstalled(context)) {

                    String url = "https://" + ServerConfig.host + "/shareMeeting?key=" + record.getMeetingKey();
                    String title = context.getString(R.string.meet_yaoqing) + record.getSubject();
                    String description = context.getString(R.string.meet_shijian) + " ";
                    String startTime = DateUtils.formatDate(record.getStartDate());
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(record.getStartTime())) {
                        String week = "";
                        try {
                            int dayForWeek = DateUtils.getWeekDay(startTime);
                            if (dayForWeek > 0 && dayForWeek <= 7) {
                                week = context.getResources().getStringArray(R.array.weeks)[dayForWeek - 1] + " ";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        description = description + startTime + " " + week + record.getStartTime();
                    }
                    if (!TextUtils.isEmpty(record.getEndTime())) {
                        description = description + "-" + record.getEndTime();
                    }

                    description = description + "\n" + context.getString(R.string.huiyihao2) + ": " + record.getMeetingKey();
                    LogUtils.debugInfo("信息：" + description);

                    UMWeb umWeb = new UMWeb(url);
                    umWeb.setTitle(title);
                    umWeb.setThumb(new UMImage(context, R.drawable.ic_launcher));
                    umWeb.setDescription(description);
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.DINGTALK)
                            .withMedia(umWeb)
                            .share();

                } else {
                    String error = activity.getResources().getString(R.string.not_install_dingding);
                    listener.onError(error);
                }
            }
        });
        // The copied text comes from MeetTextUtils.buildRecordInviteText with the same record.
        copyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                String info = MeetTextUtils.buildRecordInviteText(context, record);
                ClipboardUtil.copy(context, info);
                ToastUtils.show(context, ((Activity) context).getString(R.string.copy_meeting));
            }
        });

        shareDialog.setContentView(view);
        shareDialog.inDuration(300);
        shareDialog.outDuration(300);
        shareDialog.show();
    }

    /**
     * 分享
     */
    public void showCustomShareDialog(final Activity activity,
                                      final Context context,
                                      final String subject,
                                      final String meetingKey,
                                      final String startDate,
                                      final String startTime,
                                      final String stopTime,
                                      final Bitmap bitmap,
                                      final ShareErrorListener listener) {
        // Shares the caller's bitmap as an image: WeChat goes through shareImageToWechat and
        // DingTalk gets a UMImage, while the times and key come straight from the parameters.
        shareDialog = new BottomSheetDialog(context);
        shareDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


        View view = View.inflate(context, R.layout.view_popup_share_wechat, null);
        LinearLayout shareWechat = view.findViewById(R.id.share_wechat_button);
        LinearLayout shareDD = view.findViewById(R.id.share_dd_button);
        LinearLayout copyInfo = view.findViewById(R.id.copy_info_button);

        shareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                if (ShareUtils.isWechatInstalled(context)) {

                    // The link is built from meetingKey and passed on to shareImageToWechat
                    // together with the bitmap.
                    String url = "https://" + ServerConfig.host + "/shareMeeting?key=" + meetingKey;
                    String title = context.getString(R.string.meet_yaoqing) + subject;
                    // description starts empty here, so without both startDate and startTime the
                    // result is a newline followed by the huiyihao2 line.
                    String description = "";
                    if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(startTime)) {
                        String week = "";
                        try {
                            // getWeekDayOfDate is called on the raw startDate, unlike the other
                            // two dialogs, and its result indexes weeks the same way, 1 to 7
                            // mapping to positions 0 to 6.
                            int dayForWeek = DateUtils.getWeekDayOfDate(startDate);
                            if (dayForWeek > 0 && dayForWeek <= 7) {
                                week = context.getResources().getStringArray(R.array.weeks)[dayForWeek - 1] + " ";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // stopTime is not part of the shared description in this method; only the
                        // copy button passes it on.
                        description = context.getString(R.string.meet_shijian) + " " + startDate + " " + week + startTime;
                    }

                    description = description + "\n" + context.getString(R.string.huiyihao2) + ": " + meetingKey;
                    LogUtils.debugInfo("信息：" + description);

                    ShareUtils.shareImageToWechat(context, "YOUR_WECHAT_APP_ID", url,
                            title, description, bitmap);
                } else {
                    String error = ((Activity) context).getResources().getString(R.string.not_install_wechat);
                    listener.onError(error);
                }
            }
        });
        shareDD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                if (DingdingUtils.isDingdingInstalled(context)) {

                    String url = "https://" + ServerConfig.host + "/shareMeeting?key=" + meetingKey;
                    String title = context.getString(R.string.meet_yaoqing) + subject;
                    String description = "";
                    if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(startTime)) {
                        String week = "";
                        try {
                            int dayForWeek = DateUtils.getWeekDayOfDate(startDate);
                            if (dayForWeek > 0 && dayForWeek <= 7) {
                                week = context.getResources().getStringArray(R.array.weeks)[dayForWeek - 1] + " ";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        description = context.getString(R.string.meet_shijian) + " " + startDate + " " + week + startTime;
                    }

                    description = description + "\n" + context.getString(R.string.huiyihao2) + ": " + meetingKey;
                    LogUtils.debugInfo("信息：" + description);

                    // UMImage wraps the given bitmap with the same title and description as the
                    // WeChat branch.
                    UMImage umImage = new UMImage(context, bitmap);
                    umImage.setTitle(title);
                    umImage.setDescription(description);
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.DINGTALK)
                            .withMedia(umImage)
                            .share();

                } else {
                    String error = activity.getResources().getString(R.string.not_install_dingding);
                    listener.onError(error);
                }
            }
        });
        copyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                // buildAppointmentText receives every time parameter, including stopTime.
                String info = MeetTextUtils.buildAppointmentText(context, subject, meetingKey, startDate, startTime, stopTime);
                ClipboardUtil.copy(context, info);
                ToastUtils.show(context, ((Activity) context).getString(R.string.copy_meeting));
            }
        });

        shareDialog.setContentView(view);
        shareDialog.inDuration(300);
        shareDialog.outDuration(300);
        shareDialog.show();
    }

    /**
     * 呼叫自己入会
     */
    public void showCallSelfInDialog(final Context context, String callphone) {
        // Builds a cancelable prompt in alertDialog that shows the dial-in number passed in plus
        // the current meeting key and password from KTMeetEngine.
        alertDialog = new SweetAlertDialog(context);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_call_self_in, null, false);
        alertDialog.setCustomView(view);
        // Both outside touch and the back key may close this prompt, unlike the update prompts
        // below.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        TextView btnSure = view.findViewById(R.id.dialog_confirm);
        TextView btnCache = view.findViewById(R.id.dialog_cancel);
        TextView tvPhone = view.findViewById(R.id.bohaonum);
        TextView tvHuiyihao = view.findViewById(R.id.huiyihao);
        TextView tvPwd = view.findViewById(R.id.pwd1);
        LinearLayout pwdLayout = view.findViewById(R.id.pwd_layout);
        // The password row is hidden when KTMeetEngine has no meeting password, and shown
        // otherwise.
        if (TextUtils.isEmpty(KTMeetEngine.getMeetingPwd())) {
            pwdLayout.setVisibility(View.GONE);
        } else {
            pwdLayout.setVisibility(View.VISIBLE);
        }

        tvPhone.setText(callphone);
        tvHuiyihao.setText(KTMeetEngine.getMeetingKey());
        tvPwd.setText(KTMeetEngine.getMeetingPwd());

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alertDialog can be null after dismissAll has cleared it, hence the check before
                // dismissing.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // The dialog closes before KTMeetEngine.callPhone starts the call; success does
                // nothing and failure only logs the error code.
                KTMeetEngine.callPhone(context, new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        LogUtils.debugInfo("" + errorCode);
                    }
                });
            }
        });
        // Cancel only closes the prompt.
        btnCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Order is company, share, then alert; each dismissed field is set to null. One try/catch
     * covers the whole block, so an exception stops the remaining steps and is only printed.
     */
    public void dismissAll() {
        try {
            if (companyDialog != null) {
                companyDialog.dismiss();
                companyDialog = null;
            }
            if (shareDialog != null) {
                shareDialog.dismiss();
                shareDialog = null;
            }
            if (alertDialog != null) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses whatever alertDialog currently holds, which may be an update prompt or the dial-in
     * prompt, and keeps the reference, unlike dismissAll.
     */
    public void dismissUpdateDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            LogUtils.debugInfo("dismiss update dialog1");
        }
    }

    /**
     * 强制更新,无法取消
     */
    public void showForceUpdateDialog(Context context, UpdateApkBean apkBean, MeetCallBack<Void> callBack) {
        // A null apkBean shows nothing; any exception while building the dialog is printed and no
        // dialog appears.
        if (apkBean == null)
            return;
        try {
            alertDialog = new SweetAlertDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_update2, null, false);
            alertDialog.setCustomView(view);
            // Back key and outside touch cannot close this prompt.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            TextView btnSure = view.findViewById(R.id.btn_update_sure);
            TextView updateTitle = view.findViewById(R.id.tv_update_title);
            TextView updateContent = view.findViewById(R.id.tv_update_content);
            updateTitle.setText(context.getString(R.string.update_new_version, apkBean.getNewVersion()));
            updateContent.setText(apkBean.getComment());
            btnSure.setText(context.getString(R.string.update_app_tag2));
            // The only wired button reports onSuccess(null) without dismissing, so callBack must
            // be non-null and the caller decides what follows.
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onSuccess(null);
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示更新弹出框
     */
    public void showUpdateDialogWithoutVersion(Context context, UpdateApkBean apkBean, MeetCallBack<Void> callBack) {
        // Same prompt as showForceUpdateDialog except for the title.
        if (apkBean == null) {
            return;
        }
        try {
            alertDialog = new SweetAlertDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_update2, null, false);
            alertDialog.setCustomView(view);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            TextView btnSure = view.findViewById(R.id.btn_update_sure);
            TextView updateTitle = view.findViewById(R.id.tv_update_title);
            TextView updateContent = view.findViewById(R.id.tv_update_content);
            // An empty string is passed as the version argument of update_new_version, so the
            // title shows the string with no version number.
            updateTitle.setText(context.getString(R.string.update_new_version, ""));
            updateContent.setText(apkBean.getComment());
            btnSure.setText(context.getString(R.string.update_app_tag2));
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onSuccess(null);
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装更新弹出框
     */
    public void showInstallUpdateDialog(final Activity activity, final Context context, UpdateApkBean apkBean, final String filePath, final MeetCallBack<Void> callBack) {
        // Same layout; confirm hands filePath to ApkInstallUtils.installApk with the app's package
        // name and leaves the prompt open, while cancel closes it and reports back.
        if (apkBean == null) {
            return;
        }
        try {
            alertDialog = new SweetAlertDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_update2, null, false);
            alertDialog.setCustomView(view);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            TextView btnSure = view.findViewById(R.id.btn_update_sure);
            TextView updateTitle = view.findViewById(R.id.tv_update_title);
            TextView btnCache = view.findViewById(R.id.btn_update_cancel);
            TextView updateContent = view.findViewById(R.id.tv_update_content);
            updateTitle.setText(context.getString(R.string.update_new_version, apkBean.getNewVersion()));
            updateContent.setText(apkBean.getComment());
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The prompt stays visible, so the user can tap install again if the installer
                    // is closed.
                    ApkInstallUtils.installApk(activity, context, filePath, "com.zalterix.meet");
                }
            });
            btnCache.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    // callBack may be null here; the dismissal happens either way.
                    if (callBack != null)
                        callBack.onSuccess(null);

                }
            });
            // Cancel is made visible only for an optional update; with isForceUpdate true it keeps
            // whatever visibility the layout gives it.
            if (!apkBean.isForceUpdate()) {
                btnCache.setVisibility(View.VISIBLE);
            }
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the localized not_install_wechat or not_install_dingding message when a share
     * target is missing.
     */
    public interface ShareErrorListener {
        void onError(String errorMessage);
    }

    /**
     * Links the update library's custom layout to its download events: onInitUpdateUi captures the
     * views and the confirm button's original padding and gravity, onStart turns the button into a
     * right-aligned percentage with the loading view shown, and onError and onFinish restore the
     * saved layout with a failure or install label.
     */
    private static class UpdateProgressUi implements OnInitUiListener, UpdateDownloadListener {

        private TextView buttonSure;
        private View cancelButton;
        private View loadingView;

        private int paddingStart;
        private int paddingEnd;
        private int paddingBottom;
        private int paddingTop;
        private int gravity;

        @Override
        public void onInitUpdateUi(@Nullable View view, @NotNull UpdateConfig updateConfig, @NotNull UiConfig uiConfig) {
            // A null view leaves every field null, and onStart, onError and onFinish then return
            // early on buttonSure; a non-null view must contain all three ids, as loadingView is
            // used without a check.
            if (view != null) {
                buttonSure = view.findViewById(R.id.btn_update_sure);
                cancelButton = view.findViewById(R.id.btn_update_cancel);
                loadingView = view.findViewById(R.id.view_update_loading);
                // The original padding and gravity are saved so onError and onFinish can undo the
                // changes made in onStart.
                paddingStart = buttonSure.getPaddingStart();
                paddingEnd = buttonSure.getPaddingEnd();
                paddingTop = buttonSure.getPaddingTop();
                paddingBottom = buttonSure.getPaddingBottom();
                gravity = buttonSure.getGravity();
            }
        }

        @Override
        public void onStart() {
            TextView button = buttonSure;
            if (button == null) {
                return;
            }
            // Views may only be changed on the main thread; from any other thread the same method
            // is posted through the button and runs again on the main looper, where this test
            // passes.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                button.setText("0%");
                // This local shadows the saved paddingEnd, so only the end padding becomes
                // dpi_95dp while the field keeps the original for restoring.
                int paddingEnd = button.getResources().getDimensionPixelSize(R.dimen.dpi_95dp);
                button.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                button.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
                loadingView.setVisibility(View.VISIBLE);
            } else {
                button.post(this::onStart);
            }
        }

        @Override
        public void onDownload(int process) {
            // The progress value is ignored; a GONE cancel button becomes INVISIBLE, which hides
            // it while giving its space back to the layout.
            if (cancelButton != null && cancelButton.getVisibility() == View.GONE) {
                cancelButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onError(@NotNull Throwable throwable) {
            TextView button = buttonSure;
            if (button == null) {
                return;
            }
            if (Looper.getMainLooper() == Looper.myLooper()) {
                button.setGravity(gravity);
                button.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
                button.setText(R.string.download_fail);
                loadingView.setVisibility(View.GONE);
            } else {
                // Posts through postError, which calls onError again on the main thread with the
                // same throwable.
                button.post(() -> postError(throwable));
            }
        }

        private void postError(Throwable throwable) {
            onError(throwable);
        }

        @Override
        public void onFinish() {
            TextView button = buttonSure;
            if (button == null) {
                return;
            }
            if (Looper.getMainLooper() == Looper.myLooper()) {
                // Restores gravity and all four original paddings from onInitUpdateUi, then sets
                // the install label and hides the loading view.
                button.setGravity(gravity);
                button.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
                button.setText(R.string.install);
                loadingView.setVisibility(View.GONE);
            } else {
                button.post(this::onFinish);
            }
        }
    }

    /**
     * Gives every RecyclerView item except the first a fixed left and top offset, spacing rows
     * apart without a gap above the first row.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int left;
        private int top;

        /**
         * The horizontal margin becomes the left offset and the vertical margin the top offset;
         * right and bottom stay 0.
         */
        public SpaceItemDecoration(int marginHorizontal, int marginVertical) {
            this.left = marginHorizontal;
            this.top = marginVertical;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Position 0 gets no offset; a view without an adapter position returns NO_POSITION,
            // which is -1, and also fails the test, so it gets none either.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = left;
                outRect.top = top;
            }
        }
    }
}
