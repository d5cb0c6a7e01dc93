/*
 * Chooses the video size, frame rate and bitrate to request for a remote stream, and maps stream
 * attributes and server resolution numbers to profile types. getRemoteStreamWidthAndHeight is the
 * entry point. For non-FORWARDP types it gathers the stream's resolution list, adds the stream's
 * own size as one more candidate, and hands everything to calculateHeight. calculateHeight sets a
 * height window from the profile type, the 720-and-above window flags or the view count. It then
 * picks a height from the candidates and falls back to the original size. The min/max helpers
 * filter the constant resolution list by the limit from ResolutionUtil2.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalterix.conference.RemoteStream;
import com.zalterix.meetlib.constans.MeetConstans;
import com.zalterix.meetlib.constans.VideoContants;
import com.zalterix.meetlib.model.ResolutionBean;
import com.zalterix.meetlib.model.VideoWidthHeightFrameRateBean;
import com.zalterix.meetlib.util.CompanyUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResolutionUtil {

    /**
     * Value of the stream's "from" attribute that marks a stream published from Android.
     */
    public static final String REMOTE_STREAM_FROM_TAG = "android";

    /**
     * 获取支持的分辨率
     */
    private static List<Integer> getSupportResolution(boolean landscape) {
        // Keeps entries of MeetConstans.screenShareResolutions in their array order, dropping any
        // above the device limit for this orientation.
        int maxResolution = ResolutionUtil2.getResolutionSize(landscape);
        List<Integer> list = new ArrayList<>();
        for (int i : MeetConstans.screenShareResolutions) {
            if (maxResolution >= i) {
                list.add(i);
            }
        }
        return list;
    }

    private static int getMaxHeight(boolean isHorizontal, int size) {

        List<Integer> list = getSupportResolution(isHorizontal);
        // Default when the list has three or fewer entries. Those short lists skip the view-count
        // mapping below.
        int result = list.get(0);
        try {
            // Maps view count to an index: 1 or less gives 0, 2 gives 1, 3–4 gives 2, more gives
            // 3. For example, 3 views pick the third supported resolution.
            if (list.size() > 3) {
                if (size <= 1) {
                    result = list.get(0);
                } else if (size <= 2) {
                    result = list.get(1);
                } else if (size <= 4) {
                    result = list.get(2);
                } else {
                    result = list.get(3);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    private static int getMinHeight(boolean isHorizontal, int size) {
        List<Integer> list = getSupportResolution(isHorizontal);
        // Uses the same list as getMaxHeight, shifted one index further. For example, 3 views pick
        // index 3, and more than 4 views pick the last entry. The bound therefore grows with the
        // view count, and with a large count it can exceed the matching max.
        int result = list.get(0);

        try {
            if (list.size() > 3) {
                if (size <= 1) {
                    result = list.get(1);
                } else if (size <= 2) {
                    result = list.get(2);
                } else if (size <= 4) {
                    result = list.get(3);
                } else {
                    result = list.get(list.size() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private static int getFragmerate(boolean isShareing, List<Integer> supportedFrameRates) {
        // Returns 0 when the stream gives no frame-rate list. Otherwise it returns 15 only when
        // not sharing, not on a TV for which the second CompanyUtil check also holds, and 15 is
        // listed. Every other case returns 1.
        int framerate = 1;
        if (supportedFrameRates != null) {
            //共享时帧率保持为1
            if (!isShareing && !(CompanyUtil.isTv() && CompanyUtil.isLeiNiao()) && supportedFrameRates.contains(15)) {
                framerate = 15;
            }
        } else {
            framerate = 0;
        }
        return framerate;
    }

    /**
     * 获取远程流真实的宽和高
     */
    public static VideoWidthHeightFrameRateBean getRemoteStreamWidthAndHeight(String viewId, RemoteStream remoteStream, VideoContants.RemoteVideoProfileType type, boolean is720PlusWindow, boolean is720UniqueWindow, int viewCount) {
        // Starts all zeros. A null stream on the non-FORWARDP path, or an empty list on the
        // FORWARDP path, returns it unchanged.
        VideoWidthHeightFrameRateBean videoWidthHeightFrameRateBean = new VideoWidthHeightFrameRateBean(0, 0, 0);
        if (type == VideoContants.RemoteVideoProfileType.FORWARDP) {

            // FORWARDP only records the first listed size as the real size. Requested width,
            // height, frame rate and bitrate stay 0.
            List<ResolutionBean> resolutionBeans = StreamUtils.getResolutionList(remoteStream);
            if (resolutionBeans != null && resolutionBeans.size() > 0) {
                videoWidthHeightFrameRateBean.setRealWidth(resolutionBeans.get(0).getWidth());
                videoWidthHeightFrameRateBean.setRealHeight(resolutionBeans.get(0).getHeight());
            }

        } else {
            if (remoteStream != null) {
                List<ResolutionBean> resolutionBeans = StreamUtils.getResolutionList(remoteStream);
                if (resolutionBeans != null && resolutionBeans.size() > 0) {

                    int originWidth = StreamUtils.getStreamWidth(remoteStream);
                    int originHeight = StreamUtils.getStreamHeight(remoteStream);
                    ResolutionBean bean = new ResolutionBean(originWidth, originHeight);
                    // The stream's own size is appended to the list StreamUtils returned. It
                    // becomes a candidate, so calculateHeight can select the original resolution.
                    resolutionBeans.add(bean);

                    LogUtils.debugInfo("分辨率列表：" + new Gson().toJson(resolutionBeans));

                    videoWidthHeightFrameRateBean = calculateHeight(viewId, remoteStream, resolutionBeans, originHeight, StreamUtils.getSupportedFrameRates(remoteStream),
                            StreamUtils.getSupportedSampleRates(remoteStream), StreamUtils.getSupportedScales(remoteStream), StreamUtils.isVideoShareStream(remoteStream), originWidth, type, is720PlusWindow, is720UniqueWindow, viewCount);


                } else if (ResolutionUtil.isIosRemoteStream(remoteStream)) {//表示iOS远程流对象

                    // With no resolution list, a stream tagged "ios" gets these fixed width and
                    // height values instead of a calculated size. Its frame rate is 6 when sharing
                    // and 15 otherwise.
                    videoWidthHeightFrameRateBean.setWidth(3);
                    videoWidthHeightFrameRateBean.setHeight(4);

                    if (StreamUtils.isVideoShareStream(remoteStream)) { //如果是视频共享则
                        videoWidthHeightFrameRateBean.setWidth(9);
                        videoWidthHeightFrameRateBean.setHeight(16);
                    }

                    videoWidthHeightFrameRateBean.setFramerate(StreamUtils.isVideoShareStream(remoteStream) ? 6 : 15);
                    videoWidthHeightFrameRateBean.setBitrate(getBitrate());
                    LogUtils.debugInfo("ios的视频流");
                } else {

                    int originWidth = StreamUtils.getStreamWidth(remoteStream);
                    int originHeight = StreamUtils.getStreamHeight(remoteStream);
                    // With no list and no iOS tag, the original size becomes the only candidate.
                    if(resolutionBeans==null){
                        resolutionBeans = new ArrayList<>();
                    }
                    ResolutionBean bean = new ResolutionBean(originWidth, originHeight);
                    resolutionBeans.add(bean);

                    videoWidthHeightFrameRateBean = calculateHeight(viewId, remoteStream, resolutionBeans, originHeight, StreamUtils.getSupportedFrameRates(remoteStream),
                            StreamUtils.getSupportedSampleRates(remoteStream), StreamUtils.getSupportedScales(remoteStream), StreamUtils.isVideoShareStream(remoteStream), originWidth, type, is720PlusWindow, is720UniqueWindow, viewCount);

                }
            }
        }
        return videoWidthHeightFrameRateBean;
    }


    /**
     * 根据分辨率列表和窗口情况计算要使用的分辨率
     *
     * @param originHeight 原始高
     * @param originWidth  原始宽
     */
    private static VideoWidthHeightFrameRateBean calculateHeight(String viewId, RemoteStream remoteStream, List<ResolutionBean> resolutionBeanList, int originHeight, List<Integer> supportedFrameRates,
                                                                 List<Integer> supportedSampleRates, List<Double> supportedScales, boolean isShareing, int originWidth, VideoContants.RemoteVideoProfileType type, boolean is720PlusWindow, boolean is720UniqueWindow, int viewCount) {

        VideoWidthHeightFrameRateBean videoWidthHeightFrameRateBean = new VideoWidthHeightFrameRateBean(0, 0, 0);

        // Landscape when height is less than width. A square stream counts as portrait.
        boolean isHorizontal = originHeight < originWidth;
        int min = 0;
        int max;


        // With no view id, or with the view-specific branches below, a non-null type sets only
        // max. It uses the type's height for landscape and its width for portrait, and min stays
        // 0. A null type uses the view-count helpers.
        if (TextUtils.isEmpty(viewId)) {//如果当前的渲染view为空
            if (type == null) {//如果当前屏幕中没有类型返回则按照默认算法
                min = getMinHeight(isHorizontal, viewCount);
                max = getMaxHeight(isHorizontal, viewCount);
            } else {
                max = isHorizontal ? type.height : type.width;
            }

        } else {
            if (is720PlusWindow) {//如果已经有720以上的视频窗口，则不再获取720以上的视频
                if (is720UniqueWindow) {//此窗口就是唯一的720视频，则获取720真视频
                    if (type != null) {
                        max = isHorizontal ? type.height : type.width;
                    } else {
                        min = getMinHeight(isHorizontal, viewCount);
                        max = getMaxHeight(isHorizontal, viewCount);
                    }
                    LogUtils.debugInfo("这个veiw就是唯一的720P视频的view：" + viewId + ",最大的max：" + max);
                } else {//已经存在720P以上的视频了
                    LogUtils.debugInfo("已经存在720P以上的视频了，只能选择小于720的视频：" + viewId);
                    if (type == null) {//如果当前屏幕中没有类型返回则按照默认算法
                        // Another window already holds 720 or above. A null type therefore caps
                        // this view below 720 (0–719).
                        min = 0;
                        max = 719;
                    } else {
                        max = isHorizontal ? type.height : type.width;
                    }
                }
            } else {//当前不存在720P以上的视频，则选择当前的视频
                LogUtils.debugInfo("当前不存在720P以上的视频了：" + viewId);
                if (type == null) {//如果当前屏幕中没有类型返回则按照默认算法
                    min = getMinHeight(isHorizontal, viewCount);
                    max = getMaxHeight(isHorizontal, viewCount);
                } else {
                    max = isHorizontal ? type.height : type.width;
                }
            }
        }

        LogUtils.debugInfo("----------->开始计算分辨率:最小：" + min);
        LogUtils.debugInfo("----------->开始计算分辨率:最大：" + max);

        //取出分辨率列表中的高度
        List<Integer> tempResolutionList = new ArrayList<>();

        for (ResolutionBean resolutionBean : resolutionBeanList) {
            tempResolutionList.add(resolutionBean.getHeight());
        }

        int targetHeight = 0;

        //先找到分辨率列表中不大于max的值
        LogUtils.debugInfo("originHeight:"+originHeight);

        LogUtils.debugInfo("max:"+max);


        List<Integer> resultList2 = new ArrayList<>();
        for (Integer height : tempResolutionList) {
            // A candidate must lie in [min, max] and not exceed the original height. When
            // originHeight is 0, nothing passes and the fallback below runs. Example: heights
            // [180, 360, 720] plus the appended 720, with min 0, max 719 and originHeight 720.
            // This keeps 180 and 360, so the target is 360.
            if (height <= max && height >= min) {
                if(originHeight!=0){
                    if(height<=originHeight){
                        resultList2.add(height);

                    }
                }
            }
        }

        if (resultList2.size() > 0) {//判断集合是否还有数据
            targetHeight = Collections.max(resultList2);
            LogUtils.debugInfo("进入了最小的:" + targetHeight);
        }
        // Fallback ignores max and the original height. It takes the smallest height at or above
        // min. If none reach min, targetHeight stays 0 and the original size is used.
        if (targetHeight == 0) {
            List<Integer> resultList3 = new ArrayList<>();
            for (Integer height : tempResolutionList) {
                if (height >= min) {
                    resultList3.add(height);

                }
            }
            if (resultList3.size() > 0) {//判断集合是否还有数据
                
                LogUtils.debugInfo("进入了最大的");
                targetHeight = Collections.min(resultList3);
            }
        }

        if (targetHeight != 0) {

            //根据targetHeight找到对应的resolutionBean
            for (int i = 0; i < resolutionBeanList.size(); i++) {
                ResolutionBean resolutionBean = resolutionBeanList.get(i);
                if (resolutionBean != null) {
                    if (resolutionBean.getHeight() == targetHeight) {
                        videoWidthHeightFrameRateBean.setWidth(resolutionBean.getWidth());
                        videoWidthHeightFrameRateBean.setHeight(resolutionBean.getHeight());
                        videoWidthHeightFrameRateBean.setBitrate(getBitrate());
                        videoWidthHeightFrameRateBean.setFramerate(getFragmerate(isShareing, supportedFrameRates));
                    }
                }
            }
        }
        //未找到匹配的分辨率时使用原始宽高
        if (videoWidthHeightFrameRateBean.getWidth() == 0 || videoWidthHeightFrameRateBean.getHeight() == 0) {
            videoWidthHeightFrameRateBean.setWidth(originWidth);
            videoWidthHeightFrameRateBean.setHeight(originHeight);
            videoWidthHeightFrameRateBean.setBitrate(getBitrate());
            videoWidthHeightFrameRateBean.setFramerate(getFragmerate(isShareing, supportedFrameRates));
        }

        // Real size is copied before the sharing override, so it keeps the chosen resolution even
        // when the requested values below are replaced.
        videoWidthHeightFrameRateBean.setRealWidth(videoWidthHeightFrameRateBean.getWidth());
        videoWidthHeightFrameRateBean.setRealHeight(videoWidthHeightFrameRateBean.getHeight());

        // While sharing, the requested width and height become 2×2, bitrate 1 and frame rate 1.
        // The chosen size remains only in the real width and height.
        if (isShareing) {
            videoWidthHeightFrameRateBean.setBitrate(1);

            videoWidthHeightFrameRateBean.setHeight(2);
            videoWidthHeightFrameRateBean.setWidth(2);
            videoWidthHeightFrameRateBean.setFramerate(1);
        }

        return videoWidthHeightFrameRateBean;


    }


    /**
     * 获取码率
     */
    public static double getBitrate() {

        // The value comes from ResolutionUtil2. Both calculated and iOS results use this same
        // figure.
        return ResolutionUtil2.getBitrateMultiplier();
    }

    public static boolean isAndroidRemoteStream(RemoteStream remoteStream) {

        // getRemoteStreamFromTag returns an empty string when the attribute is missing, so streams
        // without a "from" tag are neither Android nor iOS.
        if (REMOTE_STREAM_FROM_TAG.equals(getRemoteStreamFromTag(remoteStream))) {
            return true;
        }
        return false;

    }

    public static boolean isIosRemoteStream(RemoteStream remoteStream) {
        if ("ios".equals(getRemoteStreamFromTag(remoteStream))) {
            return true;
        }
        return false;
    }

    public static String getRemoteStreamFromTag(RemoteStream remoteStream) {
        // The attribute map is read once for each check. A non-null "from" value is cast to
        // String.
        if (remoteStream != null && remoteStream.getAttributes() != null && remoteStream.getAttributes().get("from") != null) {
            return (String) remoteStream.getAttributes().get("from");
        }
        return "";
    }

    //获取是否横屏
    public static boolean getRemoteStreamIsLandscape(RemoteStream remoteStream) {
        if (remoteStream != null && remoteStream.getAttributes() != null && remoteStream.getAttributes().get("isLandscape") != null) {
            // Only a String equal to "true" counts as landscape. A missing attribute, or a
            // non-String value such as a Boolean, yields false.
            return "true".equals(remoteStream.getAttributes().get("isLandscape"));
        }
        return false;
    }

    public static VideoContants.VideoProfileType getResolutionFromServer(int resolution) {
        // Maps the server's resolution number to a local profile. Any value other than 360, 480,
        // 720 or 1080 falls back to Standard.
        if (resolution == 360) {
            return VideoContants.VideoProfileType.Low;
        } else if (resolution == 480) {
            return VideoContants.VideoProfileType.Standard;
        } else if (resolution == 720) {
            return VideoContants.VideoProfileType.HD720P;
        } else if (resolution == 1080) {
            return VideoContants.VideoProfileType.HD1080P;
        }
        return VideoContants.VideoProfileType.Standard;
    }

    public static VideoContants.RemoteVideoProfileType getRemoteResolutionFromServer(int resolution) {
        // Same mapping for remote profiles. Unknown values fall back to S480P.
        if (resolution == 360) {
            return VideoContants.RemoteVideoProfileType.L360P;
        } else if (resolution == 480) {
            return VideoContants.RemoteVideoProfileType.S480P;
        } else if (resolution == 720) {
            return VideoContants.RemoteVideoProfileType.H720P;
        } else if (resolution == 1080) {
            return VideoContants.RemoteVideoProfileType.H1080P;
        }
        return VideoContants.RemoteVideoProfileType.S480P;
    }
}
