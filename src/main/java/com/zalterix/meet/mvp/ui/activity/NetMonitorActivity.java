/*
 * Displays live audio, video and screen-share network statistics received as broadcasts, filling a
 * middle and a right column of NetMonitorItemView rows. initData registers a non-exported receiver
 * for the "netMonitorActivity" action, then sends a type 4000 "netMonitorService" broadcast. Each
 * type 4002 broadcast carries five JSON extras; the receiver parses each one with Gson and hands
 * it to one show method. Each show method runs on the UI thread and writes formatted values, or
 * "-" when its stats are null. onDestroy sends a type 4001 broadcast and unregisters the receiver,
 * so the register/unregister pair brackets the activity's life.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.app.utils.AppLog;
import com.zalterix.meet.di.component.DaggerNetMonitorComponent;
import com.zalterix.meet.mvp.contract.MediaStatsContract;
import com.zalterix.meet.mvp.presenter.NetMonitorPresenter;
import com.zalterix.meet.mvp.ui.view.NetMonitorItemView;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.VideoStatus;
import com.zalterix.meetlib.model.AudioStats;
import com.zalterix.meetlib.model.MediaStats;
import com.zalterix.meetlib.model.VideoStats;
import com.zalterix.meetlib.sdk.KTMeetEngine;

import java.math.BigDecimal;

/**
 * @description 网络监控页面
 */
public class NetMonitorActivity extends BaseActivity<NetMonitorPresenter> implements
    MediaStatsContract.MediaStatsView {

    /**
     * Screen title view; initData sets the title through setTitle instead of writing to this view
     * directly.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Audio rows: the middle column is filled from the "minePublishStats" extra and the right
     * column from the "remoteAudioStats" extra.
     */
    @BindView(R.id.audio_rate_item)
    NetMonitorItemView audioRate;
    @BindView(R.id.audio_delay_item)
    NetMonitorItemView audioDelay;
    @BindView(R.id.audio_jitter_item)
    NetMonitorItemView audioJitter;
    @BindView(R.id.audio_lost_item)
    NetMonitorItemView audioLost;

    /**
     * Video rows: the middle column is filled from the video part of "minePublishStats" and the
     * right column from "remoteVideoStats".
     */
    @BindView(R.id.video_rate_item)
    NetMonitorItemView videoRate;
    @BindView(R.id.video_delay_item)
    NetMonitorItemView videoDelay;
    @BindView(R.id.video_jitter_item)
    NetMonitorItemView videoJitter;
    @BindView(R.id.video_lost_item)
    NetMonitorItemView videoLost;
    @BindView(R.id.video_resolution_item)
    NetMonitorItemView videoResolution;
    @BindView(R.id.video_framerate_item)
    NetMonitorItemView videoFramerate;

    /**
     * Share rows: the middle column is filled from "mineSharePublishStats" and the right column
     * from "shareVideoStats".
     */
    @BindView(R.id.share_rate_item)
    NetMonitorItemView shareRate;
    @BindView(R.id.share_delay_item)
    NetMonitorItemView shareDelay;
    @BindView(R.id.share_jitter_item)
    NetMonitorItemView shareJitter;
    @BindView(R.id.share_lost_item)
    NetMonitorItemView shareLost;
    @BindView(R.id.share_resolution_item)
    NetMonitorItemView shareResolution;
    @BindView(R.id.share_framerate_item)
    NetMonitorItemView shareFramerate;

    /**
     * Parses every stats extra separately, so a malformed JSON payload in one extra only skips
     * that extra and the other sections still update.
     */
    private BroadcastReceiver netStatsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with another type, or with no type (the default is 0), are ignored.
            if (intent != null && intent.getIntExtra("type", 0) == 4002) {
                try {
                    // A missing extra makes Gson return null, which the show method turns into "-"
                    // placeholders rather than an exception.
                    AudioStats audioStats = new Gson().fromJson(intent.getStringExtra("remoteAudioStats"),
                        new TypeToken<AudioStats>() {
                        }.getType());
                    showAudioStats(audioStats);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Carries both audio and video stats, which feed the middle columns of the audio
                // and video sections.
                try {
                    MediaStats mediaStats = new Gson().fromJson(intent.getStringExtra("minePublishStats"),
                        new TypeToken<MediaStats>() {
                        }.getType());
                    showMediaStats(mediaStats);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                try {
                    VideoStats videoStats = new Gson().fromJson(intent.getStringExtra("remoteVideoStats"),
                        new TypeToken<VideoStats>() {
                        }.getType());
                    showVideoStats(videoStats);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // The "shareVideoStats" payload goes to showVideoSend and fills the right share
                // column.
                try {
                    VideoStats videoStats = new Gson().fromJson(intent.getStringExtra("shareVideoStats"),
                            new TypeToken<VideoStats>() {
                            }.getType());
                    showVideoSend(videoStats);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // The "mineSharePublishStats" payload goes to showVideoRecv and fills the middle
                // share column.
                try {
                    VideoStats shareStat = new Gson().fromJson(intent.getStringExtra("mineSharePublishStats"),
                            new TypeToken<VideoStats>() {
                            }.getType());
                    showVideoRecv(shareStat);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Builds the Dagger component from the app-wide component with this activity as the view, then
     * injects this activity's fields.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerNetMonitorComponent
            .builder()
            .setComponent(appComponent)
            .setView(this)
            .build()
            .injectNetMonitorActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_net_monitor;
    }

    /**
     * Registers the receiver before sending the type 4000 request. Replies that arrive after the
     * request are therefore not missed by a receiver that is not yet listening.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.option_net_monitor));
        IntentFilter intentFilter = new IntentFilter("netMonitorActivity");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering "netMonitorActivity" broadcasts
        // to this receiver.
        ContextCompat.registerReceiver(this, netStatsReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        Intent intent = new Intent("netMonitorService");
        intent.putExtra("type", 4000);
        sendBroadcast(intent);
    }

    /**
     * Messages are ignored on this screen.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showMessage(int messageId) {

    }

    @Override
    public Context getCurrentActivityContext() {
        return this;
    }

    @Override
    public void showAudioStats(AudioStats audioStats) {
        // Posting through runOnUiThread lets this be called from any thread. When it is already
        // called on the main thread, the Runnable runs immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (audioStats != null) {
                    fillAudioRightStats(audioStats);
                } else {
                    setAudioRightPlaceholders();
                }
            }
        });

    }

    @Override
    public void showVideoStats(VideoStats videoStats) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoStats != null) {
                    fillVideoRightStats(videoStats);
                } else {
                    setVideoRightPlaceholders();
                }
            }
        });

    }

    @Override
    public void showVideoSend(VideoStats videoStats) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoStats != null) {
                    fillShareRightStats(videoStats);
                } else {
                    setShareRightPlaceholders();
                }
            }
        });

    }

    /**
     * Fills the middle audio and video columns. Each half shows real values only when its stats
     * object is present and the engine reports that medium as active; otherwise that half shows
     * dashes.
     */
    @Override
    public void showMediaStats(MediaStats mediaStats) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mediaStats != null) {
                    if (mediaStats.getAudioStats() != null) {
                        // Audio stats present while the engine's audio status is not active still
                        // yield placeholders, so stale figures are not shown.
                        if (
                            KTMeetEngine
                                .getCurrentAudioStatus2() != AudioStatus.active
                        ) {
                            setAudioMidPlaceholders();
                        } else {
                            fillAudioMidStats(mediaStats.getAudioStats());
                        }
                    } else {
                        setAudioMidPlaceholders();
                    }
                    // The video half is decided independently of audio. For example, active audio
                    // with inactive video shows audio figures next to video dashes.
                    if (mediaStats.getVideoStats() != null) {
                        if (
                            KTMeetEngine
                                .getCurrentVideoStatus() != VideoStatus.active
                        ) {
                            setVideoMidPlaceholders();
                        } else {
                            fillVideoMidStats(mediaStats.getVideoStats());
                        }
                    } else {
                        setVideoMidPlaceholders();
                    }
                } else {
                    setAudioMidPlaceholders();
                    setVideoMidPlaceholders();
                }
            }
        });

    }

    @Override
    public void showVideoRecv(VideoStats videoStats) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoStats != null) {
                    fillShareMidStats(videoStats);
                } else {
                    setShareMidPlaceholders();
                }
            }
        });

    }

    /**
     * Resets every middle audio cell to "-"; the fill methods later overwrite all of them except
     * jitter.
     */
    private void setAudioMidPlaceholders() {
        setItemMidText(audioRate, "-");
        setItemMidText(audioDelay, "-");
        setItemMidText(audioJitter, "-");
        setItemMidText(audioLost, "-");
    }

    /**
     * Writes bitrate, half the round-trip time as delay, and loss rate. The jitter cell is not
     * written here and keeps its last text.
     */
    private void fillAudioMidStats(AudioStats audioStats) {
        setItemMidText(audioRate, audioStats.getBitrate());
        // A null or empty round-trip time leaves the delay cell as it was.
        if (!TextUtils.isEmpty(audioStats.getRoundTripTime())) {
            try {
                Double value = Double.valueOf(audioStats.getRoundTripTime());
                if (value > 0) {
                    // The delay is half the round-trip time, concatenated as a double. For
                    // example, "120" parses to 120.0 and shows as "60.0ms".
                    setItemMidText(audioDelay, String.valueOf(value / 2 + "ms"));
                } else {
                    // A zero or negative round-trip time is shown as "0ms" rather than as a
                    // negative delay.
                    setItemMidText(audioDelay, "0ms");
                }
            } catch (Exception e) {
                // A non-numeric round-trip time such as "abc" makes Double.valueOf throw; the cell
                // then shows "-" and the message is logged.
                setItemMidText(audioDelay, "-");
                AppLog.log(2, e.getMessage());
            }
        }
        // The loss rate is treated as a fraction: 0.5 becomes "50.0%".
        setItemMidText(audioLost, formatPercent(audioStats.getPackeLossRate()));
    }

    private void setAudioRightPlaceholders() {
        setItemRightText(audioRate, "-");
        setItemRightText(audioDelay, "-");
        setItemRightText(audioJitter, "-");
        setItemRightText(audioLost, "-");
    }

    /**
     * Same steps as fillAudioMidStats for the right column, plus jitter, which only the
     * right-column fill methods write.
     */
    private void fillAudioRightStats(AudioStats audioStats) {
        setItemRightText(audioRate, audioStats.getBitrate());
        if (!TextUtils.isEmpty(audioStats.getRoundTripTime())) {
            try {
                Double value = Double.valueOf(audioStats.getRoundTripTime());
                if (value > 0) {
                    setItemRightText(audioDelay, String.valueOf(value / 2 + "ms"));
                } else {
                    setItemRightText(audioDelay, "0ms");
                }
            } catch (Exception e) {
                setItemRightText(audioDelay, "-");
                AppLog.log(2, e.getMessage());
            }
        }
        // Jitter that is zero or negative is shown as "0ms"; a positive value is appended with
        // "ms" as is.
        if (audioStats.getJitter() > 0) {
            setItemRightText(audioJitter, audioStats.getJitter() + "ms");
        } else {
            setItemRightText(audioJitter, "0ms");
        }
        setItemRightText(audioLost, formatPercent(audioStats.getPackeLossRate()));
    }

    private void setVideoMidPlaceholders() {
        setItemMidText(videoRate, "-");
        setItemMidText(videoDelay, "-");
        setItemMidText(videoJitter, "-");
        setItemMidText(videoLost, "-");
        setItemMidText(videoResolution, "-");
        setItemMidText(videoFramerate, "-");
    }

    /**
     * Also copies the resolution and frame-rate strings directly. As in the audio version, jitter
     * is left unchanged.
     */
    private void fillVideoMidStats(VideoStats videoStats) {
        setItemMidText(videoRate, videoStats.getBitrate());
        if (!TextUtils.isEmpty(videoStats.getRoundTripTime())) {
            try {
                Double value = Double.valueOf(videoStats.getRoundTripTime());
                if (value > 0) {
                    setItemMidText(videoDelay, String.valueOf(value / 2 + "ms"));
                } else {
                    setItemMidText(videoDelay, "0ms");
                }
            } catch (Exception e) {
                setItemMidText(videoDelay, "-");
                AppLog.log(2, e.getMessage());
            }
        }
        setItemMidText(videoLost, formatPercent(videoStats.getPackeLossRate()));
        setItemMidText(videoResolution, videoStats.getResolution());
        setItemMidText(videoFramerate, videoStats.getFrameRate());
    }

    private void setVideoRightPlaceholders() {
        setItemRightText(videoRate, "-");
        setItemRightText(videoDelay, "-");
        setItemRightText(videoJitter, "-");
        setItemRightText(videoLost, "-");
        setItemRightText(videoResolution, "-");
        setItemRightText(videoFramerate, "-");
    }

    /**
     * Right-column video fill. It matches fillVideoMidStats but also writes jitter, and on a parse
     * failure it logs before setting "-".
     */
    private void fillVideoRightStats(VideoStats videoStats) {
        setItemRightText(videoRate, videoStats.getBitrate());
        if (!TextUtils.isEmpty(videoStats.getRoundTripTime())) {
            try {
                Double value = Double.valueOf(videoStats.getRoundTripTime());
                if (value > 0) {
                    setItemRightText(videoDelay, String.valueOf(value / 2 + "ms"));
                } else {
                    setItemRightText(videoDelay, "0ms");
                }
            } catch (Exception e) {
                AppLog.log(2, e.getMessage());
                setItemRightText(videoDelay, "-");
            }
        }
        if (videoStats.getJitter() > 0) {
            setItemRightText(videoJitter, videoStats.getJitter() + "ms");
        } else {
            setItemRightText(videoJitter, "0ms");
        }
        setItemRightText(videoLost, formatPercent(videoStats.getPackeLossRate()));
        setItemRightText(videoResolution, videoStats.getResolution());
        setItemRightText(videoFramerate, videoStats.getFrameRate());
    }

    private void setShareMidPlaceholders() {
        setItemMidText(shareRate, "-");
        setItemMidText(shareDelay, "-");
        setItemMidText(shareJitter, "-");
        setItemMidText(shareLost, "-");
        setItemMidText(shareResolution, "-");
        setItemMidText(shareFramerate, "-");
    }

    /**
     * Writes bitrate, delay, resolution and frame rate. It never writes the loss or jitter cells,
     * so those keep the dashes from setShareMidPlaceholders or whatever they last held.
     */
    private void fillShareMidStats(VideoStats videoStats) {
        setItemMidText(shareRate, videoStats.getBitrate());
        if (!TextUtils.isEmpty(videoStats.getRoundTripTime())) {
            try {
                Double value = Double.valueOf(videoStats.getRoundTripTime());
                if (value > 0) {
                    setItemMidText(shareDelay, String.valueOf(value / 2 + "ms"));
                } else {
                    setItemMidText(shareDelay, "0ms");
                }
            } catch (Exception e) {
                setItemMidText(shareDelay, "-");
                AppLog.log(2, e.getMessage());
            }
        }
        setItemMidText(shareResolution, videoStats.getResolution());
        setItemMidText(shareFramerate, videoStats.getFrameRate());
    }

    private void setShareRightPlaceholders() {
        setItemRightText(shareRate, "-");
        setItemRightText(shareDelay, "-");
        setItemRightText(shareJitter, "-");
        setItemRightText(shareLost, "-");
        setItemRightText(shareResolution, "-");
        setItemRightText(shareFramerate, "-");
    }

    /**
     * Right-column share fill. It writes every share cell, including jitter and loss, which the
     * middle share column does not receive.
     */
    private void fillShareRightStats(VideoStats videoStats) {
        setItemRightText(shareRate, videoStats.getBitrate());
        if (!TextUtils.isEmpty(videoStats.getRoundTripTime())) {
            try {
                Double value = Double.valueOf(videoStats.getRoundTripTime());
                if (value > 0) {
                    setItemRightText(shareDelay, String.valueOf(value / 2 + "ms"));
                } else {
                    setItemRightText(shareDelay, "0ms");
                }
            } catch (Exception e) {
                setItemRightText(shareDelay, "-");
                AppLog.log(2, e.getMessage());
            }
        }
        if (videoStats.getJitter() > 0) {
            setItemRightText(shareJitter, videoStats.getJitter() + "ms");
        } else {
            setItemRightText(shareJitter, "0ms");
        }
        setItemRightText(shareLost, formatPercent(videoStats.getPackeLossRate()));
        setItemRightText(shareResolution, videoStats.getResolution());
        setItemRightText(shareFramerate, videoStats.getFrameRate());
    }

    /**
     * Ignores a null row view, so a missing binding does not throw during an update.
     */
    private void setItemMidText(NetMonitorItemView itemView, String text) {
        if (itemView != null) {
            itemView.setMidText(text);
        }
    }

    private void setItemRightText(NetMonitorItemView itemView, String text) {
        if (itemView != null) {
            itemView.setRightText(text);
        }
    }

    /**
     * Converts a fraction to a percentage with two decimals, rounded half up. For example, 0.01234
     * gives 1.234, which rounds to 1.23 and returns "1.23%".
     */
    private String formatPercent(double percent) {
        BigDecimal value = new BigDecimal(percent * 100);
        // Because the text comes from doubleValue, trailing zeros are dropped: 0.5 gives 50.00,
        // which is returned as "50.0%", not "50.00%".
        value = value.setScale(2, BigDecimal.ROUND_HALF_UP);
        return String.valueOf(value.doubleValue()) + "%";
    }

    /**
     * Sends the type 4001 broadcast and unregisters the receiver before calling super.onDestroy.
     * No further type 4002 updates can then reach views that are being destroyed.
     */
    @Override
    protected void onDestroy() {
        Intent intent = new Intent("netMonitorService");
        intent.putExtra("type", 4001);
        sendBroadcast(intent);
        // The field is assigned at construction and never reassigned in this class, so the
        // receiver registered in initData is the one removed here.
        if (netStatsReceiver != null) {
            unregisterReceiver(netStatsReceiver);
        }
        super.onDestroy();
    }
}
