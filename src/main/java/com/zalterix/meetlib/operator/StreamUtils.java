/*
 * Static helpers that read the conference state held by the MeetingFacade singleton and look up or
 * classify remote streams by id, origin, source info and attributes. Most lookups start from
 * getConferenceStreams, which filters the session's d() list, then scan it in order and return the
 * first match. Participant-based checks instead walk MeetingFacade's participant list and compare
 * stream ids, ids and mute flags. Most scans wrap their loops in try/catch, so an exception is
 * printed and the method returns whatever it had found up to that point. Nothing is cached, so
 * each call reflects the facade's state at that moment.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.conference.Participant;
import com.zalterix.conference.RemoteStream;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.model.ResolutionBean;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StreamUtils {

    /**
     * Returns publicationSettings.a.a, or 0 when the stream or any link in that chain is null, and
     * logs the value at debug level in both cases.
     */
    public static int getStreamWidth(RemoteStream remoteStream) {
        int width = 0;
        if (remoteStream != null && remoteStream.publicationSettings != null && remoteStream.publicationSettings.a != null) {
            width = remoteStream.publicationSettings.a.a;
        }
        LogUtils.debugInfo("width:" + width);
        return width;
    }

    /**
     * Same null-guarded chain as getStreamWidth but reads the b field, so a stream without
     * publication settings reports 0 for both dimensions.
     */
    public static int getStreamHeight(RemoteStream remoteStream) {
        int height = 0;
        if (remoteStream != null && remoteStream.publicationSettings != null && remoteStream.publicationSettings.a != null) {
            height = remoteStream.publicationSettings.a.b;
        }
        LogUtils.debugInfo("height:" + height);
        return height;
    }

    /**
     * Returns the subscriptionCapability.a.a list object itself, not a new list, so changes a
     * caller makes to it land in the stream's data; any null along the chain gives a fresh empty
     * list instead of null.
     */
    public static List<HashMap<String, Integer>> getSupportedResolutions(RemoteStream remoteStream) {
        if (remoteStream != null && remoteStream.subscriptionCapability != null && remoteStream.subscriptionCapability.a != null && remoteStream.subscriptionCapability.a.a != null) {
            return remoteStream.subscriptionCapability.a.a;
        }
        return new ArrayList<>();
    }

    /**
     * Same pattern as getSupportedResolutions for the b list; an empty result means either no
     * capability data or no entries.
     */
    public static List<Integer> getSupportedFrameRates(RemoteStream remoteStream) {
        if (remoteStream != null && remoteStream.subscriptionCapability != null && remoteStream.subscriptionCapability.a != null && remoteStream.subscriptionCapability.a.b != null) {
            return remoteStream.subscriptionCapability.a.b;
        }
        return new ArrayList<>();
    }

    /**
     * Ignores its argument and returns a new empty list on each call, as getSupportedSampleRates
     * below also does.
     */
    public static List<Double> getSupportedScales(RemoteStream remoteStream) {
        return new ArrayList<>();
    }

    public static List<Integer> getSupportedSampleRates(RemoteStream remoteStream) {
        return new ArrayList<>();
    }

    /**
     * Keeps only maps that have non-null "width" and "height" values and ignores any other keys;
     * for example [{width:1280,height:720},{width:640}] yields one bean, 1280x720. The per-entry
     * try/catch lets a failing entry be skipped without losing the rest.
     */
    public static List<ResolutionBean> getResolutionList(RemoteStream remoteStream) {
        List<ResolutionBean> resolutionBeanList = new ArrayList<>();
        List<HashMap<String, Integer>> resolutionStreamList = getSupportedResolutions(remoteStream);
        for (HashMap<String, Integer> resolutionMap : resolutionStreamList) {
            try {
                if (resolutionMap != null && resolutionMap.get("width") != null && resolutionMap.get("height") != null)
                    resolutionBeanList.add(new ResolutionBean(resolutionMap.get("width"), resolutionMap.get("height")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resolutionBeanList;
    }

    /**
     * Whiteboard means getStreamSourceInfo().a.name() is "SCREEN_CAST" and the stream has either
     * no "type" attribute or one equal to "whiteboard"; a screen cast with no type attribute
     * therefore passes both this method and isVideoShareStream.
     */
    public static boolean isWhiteboardStream(RemoteStream remoteStream) {
        return
                remoteStream != null
                        && remoteStream.getStreamSourceInfo() != null
                        && remoteStream.getStreamSourceInfo().a != null
                        && "SCREEN_CAST".equals(remoteStream.getStreamSourceInfo().a.name())
                        && (
                        remoteStream.getAttributes() == null
                                || remoteStream.getAttributes().get("type") == null
                                || isWhiteboardType(remoteStream)
                );

    }

    /**
     * Mirror of isWhiteboardStream with "video" as the accepted type: a screen cast typed
     * "whiteboard" fails here, and one typed "video" fails there.
     */
    public static boolean isVideoShareStream(RemoteStream remoteStream) {
        return
                remoteStream != null
                        && remoteStream.getStreamSourceInfo() != null
                        && remoteStream.getStreamSourceInfo().a != null
                        && "SCREEN_CAST".equals(remoteStream.getStreamSourceInfo().a.name())
                        && (
                        remoteStream.getAttributes() == null
                                || remoteStream.getAttributes().get("type") == null
                                || isVideoType(remoteStream)
                );
    }

    /**
     * Exact, case-sensitive comparison; a missing "type" attribute compares unequal and gives
     * false.
     */
    private static boolean isVideoType(RemoteStream remoteStream) {
        return
                remoteStream != null
                        && remoteStream.getAttributes() != null
                        && "video".equals(remoteStream.getAttributes().get("type"));
    }

    private static boolean isWhiteboardType(RemoteStream remoteStream) {
        return
                remoteStream != null
                        && remoteStream.getAttributes() != null
                        && "whiteboard".equals(remoteStream.getAttributes().get("type"));
    }

    /**
     * Uses the same search as getStreamById and reports unavailable when nothing matches (always
     * so for a null or empty id) or when the match has no source info or a null b in it.
     */
    public static boolean isStreamUnavailable(String streamId) {
        List<RemoteStream> remoteStreamList = getConferenceStreams();
        RemoteStream targetStream = null;
        try {
            for (RemoteStream remoteStream : remoteStreamList) {
                if (!TextUtils.isEmpty(streamId) && remoteStream != null && streamId.equals(remoteStream.id())) {
                    targetStream = remoteStream;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetStream == null || targetStream.getStreamSourceInfo() == null || targetStream.getStreamSourceInfo().b == null;
    }

    /**
     * Returns the first stream whose id() equals streamId, or null for an empty id or no match;
     * because getConferenceStreams drops h streams whose id contains "common", such ids are never
     * found here.
     */
    public static RemoteStream getStreamById(String streamId) {
        List<RemoteStream> remoteStreamList = getConferenceStreams();
        RemoteStream targetStream = null;
        try {
            for (RemoteStream remoteStream : remoteStreamList) {
                if (!TextUtils.isEmpty(streamId) && remoteStream != null && streamId.equals(remoteStream.id())) {
                    targetStream = remoteStream;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetStream;
    }

    /**
     * Returns the first stream from getConferenceStreams whose getStreamSourceInfo().a name is
     * "SCREEN_CAST", or null when none is found or the scan throws.
     */
    public static RemoteStream getScreenCastStream() {
        List<RemoteStream> remoteStreamList = getConferenceStreams();
        RemoteStream targetStream = null;
        try {
            for (RemoteStream remoteStream : remoteStreamList) {
                if (remoteStream.getStreamSourceInfo().a != null && "SCREEN_CAST".equals(remoteStream.getStreamSourceInfo().a.name())) {
                    targetStream = remoteStream;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetStream;
    }

    /**
     * Returns an empty string rather than null when there is no screen cast, so callers can
     * compare or concatenate the id without a null check.
     */
    public static String getScreenCastStreamId() {
        RemoteStream remoteStream = getScreenCastStream();
        if (remoteStream != null)
            return remoteStream.id();
        return "";
    }

    /**
     * Scans the session's d() list directly instead of getConferenceStreams, because that filter
     * removes exactly the h streams with "common" in the id that this method looks for. It also
     * requires a non-null conference client; matching is by substring, and the first match in list
     * order wins.
     */
    public static com.zalterix.conference.h getCommonStream() {
        com.zalterix.conference.h commonStream = null;
        try {
            if (MeetingFacade.getInstance().getConferenceClient() != null && MeetingFacade.getInstance().getConferenceSession() != null && MeetingFacade.getInstance().getConferenceSession().d() != null) {
                for (RemoteStream remoteStream : MeetingFacade.getInstance().getConferenceSession().d()) {
                    if (remoteStream instanceof com.zalterix.conference.h && !TextUtils.isEmpty(remoteStream.id()) && remoteStream.id().contains("common")) {
                        commonStream = (com.zalterix.conference.h) remoteStream;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commonStream;
    }

    /**
     * Same scan as getCommonStream with "share" as the substring; getConferenceStreams keeps these
     * streams, so they also show up in the other lookups.
     */
    public static com.zalterix.conference.h getShareStream() {
        com.zalterix.conference.h shareStream = null;
        try {
            if (MeetingFacade.getInstance().getConferenceClient() != null && MeetingFacade.getInstance().getConferenceSession() != null && MeetingFacade.getInstance().getConferenceSession().d() != null) {
                for (RemoteStream remoteStream : MeetingFacade.getInstance().getConferenceSession().d()) {
                    if (remoteStream instanceof com.zalterix.conference.h && !TextUtils.isEmpty(remoteStream.id()) && remoteStream.id().contains("share")) {
                        shareStream = (com.zalterix.conference.h) remoteStream;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareStream;
    }

    /**
     * True only when the screen cast stream has a "disconnect" attribute equal to the string
     * "true"; a missing attribute, any other value, or no screen cast gives false.
     */
    public static boolean isScreenCastDisconnected() {
        RemoteStream remoteStream = getScreenCastStream();
        return remoteStream != null && remoteStream.getAttributes() != null && remoteStream.getAttributes().get("disconnect") != null && "true".equals(remoteStream.getAttributes().get("disconnect"));
    }

    /**
     * Decides from participant state, not from the stream itself: true when some participant's
     * stream id equals streamId and that participant is not video-muted; an empty id never
     * matches.
     */
    public static boolean isStreamVideoOn(String streamId) {
        LogUtils.debugInfo("当前的流id:" + streamId);
        boolean isVideoOn = false;
        for (MeetPersonBean person : MeetingFacade.getInstance().getParticipants()) {
            if (!TextUtils.isEmpty(streamId) && person != null && streamId.equals(person.getStreamId()) && !person.isVideoMute()) {
                isVideoOn = true;
                break;
            }
        }
        return isVideoOn;
    }

    /**
     * True as soon as any conference stream passes isVideoShareStream, which includes screen casts
     * that have no type attribute.
     */
    public static boolean hasVideoShareStream() {
        List<RemoteStream> remoteStreamList = getConferenceStreams();
        boolean hasShareStream = false;
        try {
            for (RemoteStream remoteStream : remoteStreamList) {
                if (isVideoShareStream(remoteStream)) {
                    hasShareStream = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasShareStream;
    }

    /**
     * Only the first video share stream in list order is examined, and the result is that stream's
     * screen_pc check; for example, streams [share with screenOrApp=app, share with screen_pc]
     * give false.
     */
    public static boolean hasScreenPcShare() {
        List<RemoteStream> remoteStreamList = getConferenceStreams();
        boolean hasShareStream = false;
        try {
            for (RemoteStream remoteStream : remoteStreamList) {
                if (isVideoShareStream(remoteStream)) {
                    hasShareStream = isScreenPcStream(remoteStream);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasShareStream;
    }

    /**
     * A video share stream counts as active whatever the mute state; any other stream counts only
     * if a participant owns it by stream id and is not video-muted. A null stream or an empty
     * participant list gives false.
     */
    public static boolean isActiveVideoStream(RemoteStream remoteStream) {
        boolean isActiveVideoStream = false;
        try {
            if (isVideoShareStream(remoteStream)) {
                isActiveVideoStream = true;
            } else if (remoteStream != null && MeetingFacade.getInstance().getParticipants() != null && MeetingFacade.getInstance().getParticipants().size() > 0) {
                for (MeetPersonBean person : MeetingFacade.getInstance().getParticipants()) {
                    if (person != null && !TextUtils.isEmpty(person.getStreamId()) && person.getStreamId().equals(remoteStream.id()) && !person.isVideoMute()) {
                        isActiveVideoStream = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isActiveVideoStream;
    }

    /**
     * Compares the stream id with each participant's PSTN stream id and returns on the first hit;
     * an empty stream id never matches.
     */
    public static boolean isPstnStream(RemoteStream stream) {
        if (stream != null && MeetingFacade.getInstance().getParticipants() != null) {
            for (MeetPersonBean person : MeetingFacade.getInstance().getParticipants()) {
                if (person != null && !TextUtils.isEmpty(stream.id()) && stream.id().equals(person.getPstnStreamId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Like isPstnStream, but only the participant whose id equals the session's b().id can match;
     * a null session, a null b(), or an empty id on either side gives false.
     */
    public static boolean isMyPstnStream(RemoteStream stream) {
        if (stream != null && MeetingFacade.getInstance().getParticipants() != null) {
            for (MeetPersonBean person : MeetingFacade.getInstance().getParticipants()) {
                if (person != null && !TextUtils.isEmpty(stream.id()) && MeetingFacade.getInstance().getConferenceSession() != null && MeetingFacade.getInstance().getConferenceSession().b() != null && !TextUtils.isEmpty(MeetingFacade.getInstance().getConferenceSession().b().id) && MeetingFacade.getInstance().getConferenceSession().b().id.equals(person.getId()) && stream.id().equals(person.getPstnStreamId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a new list from the session's d() list, dropping h instances whose non-empty id
     * contains "common" and keeping everything else, including null entries, h instances with
     * empty ids and other classes. For example, h ids "common-1" and "share-2" plus a non-h
     * "common-3" give ["share-2", "common-3"].
     */
    public static List<RemoteStream> getConferenceStreams() {
        List<RemoteStream> streamList = new ArrayList<>();
        try {
            if (MeetingFacade.getInstance().getConferenceSession() != null && MeetingFacade.getInstance().getConferenceSession().d() != null) {
                for (RemoteStream remoteStream : MeetingFacade.getInstance().getConferenceSession().d()) {
                    if (remoteStream instanceof com.zalterix.conference.h && !TextUtils.isEmpty(remoteStream.id())) {
                        if (!remoteStream.id().contains("common")) {
                            streamList.add(remoteStream);
                        }
                    } else {
                        streamList.add(remoteStream);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return streamList;
    }

    /**
     * True when the source info has no a but does have b; getMyCameraStream accepts such streams
     * without the SCREEN_CAST test.
     */
    public static boolean isSourceInfoOnly(RemoteStream remoteStream) {
        return remoteStream != null && remoteStream.getStreamSourceInfo() != null && remoteStream.getStreamSourceInfo().a == null && remoteStream.getStreamSourceInfo().b != null;
    }

    /**
     * Tries the ownership tests in order and stops at the first that passes: origin equals the
     * current participant's id, streamId equals the current host's stream or PSTN stream id,
     * origin equals the host's id, or a video share stream originates from the current
     * participant. Every test needs the stream to be found, so an unknown id returns false even if
     * it equals the host's stream id.
     */
    public static boolean isMySelfStream(String streamId) {
        boolean isMySelfStream = false;
        RemoteStream remoteStream = getStreamById(streamId);
        // The null cases are only logged; execution continues, and each branch below checks for
        // null itself.
        if (remoteStream == null) {
            LogUtils.debugInfo("isMySelfStream:流是空的");
        }
        Participant me = MeetingFacade.getInstance().getCurrentParticipant();
        if (me == null)
            LogUtils.debugInfo("isMySelfStream:我的信息是空的");
        if (me != null && remoteStream != null && !TextUtils.isEmpty(remoteStream.origin()) && remoteStream.origin().equals(me.id)) {
            isMySelfStream = true;
        } else {
            MeetPersonBean meetPersonBean = MeetingFacade.getInstance().getCurrentHost();
            LogUtils.debugInfo("conferencePersonBean 是否是空的？" + (meetPersonBean == null));
            if (meetPersonBean != null && remoteStream != null && !TextUtils.isEmpty(streamId) && (streamId.equals(meetPersonBean.getStreamId()) || streamId.equals(meetPersonBean.getPstnStreamId()))) {
                isMySelfStream = true;
            } else if (meetPersonBean != null && remoteStream != null && !TextUtils.isEmpty(remoteStream.origin()) && remoteStream.origin().equals(meetPersonBean.getId())) {
                isMySelfStream = true;
            } else if (remoteStream != null && isVideoShareStream(remoteStream) && MeetingFacade.getInstance().getConferenceSession() != null && me != null && remoteStream.origin().equals(me.id)) {
                isMySelfStream = true;
            }
        }
        return isMySelfStream;
    }

    /**
     * Returns the first stream whose origin equals the current participant's id and which is
     * either source-info-only or has a non-null a that is not SCREEN_CAST; streams with null
     * source info, or with both a and b null, are skipped.
     */
    public static RemoteStream getMyCameraStream() {
        RemoteStream myStream = null;
        try {
            List<RemoteStream> streamList = getConferenceStreams();
            Participant me = MeetingFacade.getInstance().getCurrentParticipant();
            for (RemoteStream stream : streamList) {
                if (stream != null && !TextUtils.isEmpty(stream.origin()) && me != null) {
                    if (isSourceInfoOnly(stream)) {
                        if (stream.origin().equals(me.id)) {
                            myStream = stream;
                            break;
                        }
                    } else if (
                            stream.getStreamSourceInfo() != null && stream.getStreamSourceInfo().a != null &&
                                    !"SCREEN_CAST".equals(stream.getStreamSourceInfo().a.name())
                                    && stream.origin().equals(me.id)
                    ) {
                        myStream = stream;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myStream;
    }

    /**
     * Returns the first own stream that passes the check below; unlike getMyCameraStream, streams
     * with null source info or a null a also qualify.
     */
    public static RemoteStream getMyScreenStream() {
        RemoteStream myStream = null;
        try {
            List<RemoteStream> remoteStreamList = getConferenceStreams();
            Participant me = MeetingFacade.getInstance().getCurrentParticipant();
            for (RemoteStream streamInfo : remoteStreamList) {
                if (streamInfo != null && !TextUtils.isEmpty(streamInfo.origin()) && me != null && streamInfo.origin().equals(me.id)) {
                    // skips own streams whose video source is a screen cast
                    if (streamInfo.getStreamSourceInfo() != null &&
                            streamInfo.getStreamSourceInfo().a != null &&
                            "SCREEN_CAST".equals(streamInfo.getStreamSourceInfo().a.name())) {
                        continue;
                    }
                    myStream = streamInfo;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myStream;
    }

    /**
     * Exact match of the "screenOrApp" attribute against "screen_pc"; hasScreenPcShare applies it
     * to the first video share stream.
     */
    public static boolean isScreenPcStream(RemoteStream remoteStream) {
        return
                remoteStream != null
                        && remoteStream.getAttributes() != null
                        && remoteStream.getAttributes().get("screenOrApp") != null
                        && "screen_pc".equals(remoteStream.getAttributes().get("screenOrApp"));
    }
}
