/*
 * Holds a meeting page's option switches as mutable flags with getters and setters, plus a
 * countdown remainder and a virtual background image name. Any field that isn't set keeps its
 * default: optionSpeaker, optionVideoMirror, showMeetTime and isOpenTaMu start true, every other
 * flag starts false, the countdown starts at 0 and the image name at null. Nothing here links one
 * flag to another.
 */
package com.zalterix.meet.mvp.ui.bean;

/***
 * 页面操作配置
 */
public class OptionCfg
{
	/**
	 * optionMic and optionCamera both start false, so a new instance reports them off until their
	 * setters are called.
	 */
	private boolean optionMic = false;
	
	private boolean optionCamera = false;

	/**
	 * Starts true, unlike optionMic and optionCamera.
	 */
	private boolean optionSpeaker = true;

	private boolean optionWaterMark = false;

	private boolean optionVideoMirror = true;

	private boolean showMeetTime = true;

	private boolean shareHideRemoteVideo = false;

	private boolean hideNoVideoPerson = false;

	private boolean isBeauty = false;

	/**
	 * isVirtualBackground and isBlurBackground are independent booleans; setting one does not
	 * clear the other, so both can be true at once.
	 */
	private boolean isVirtualBackground = false;

	private boolean isBlurBackground = false;

	private boolean isChatPopShow = false;
	private boolean isOpenTaMu = true;
	/**
	 * Defaults to 0; no unit or range is enforced, so negative values are stored as given.
	 */
	private int countDownResidueTime;
	/**
	 * Stays null until setVirtualBgImageName is called, even when isVirtualBackground is true.
	 */
	private String virtualBgImageName;

	public boolean isOptionMic() {
		return optionMic;
	}

	public boolean isOptionCamera() {
		return optionCamera;
	}

	public boolean isOptionSpeaker() {
		return optionSpeaker;
	}

	public boolean isOptionWaterMark() {
		return optionWaterMark;
	}

	public boolean isOptionVideoMirror() {
		return optionVideoMirror;
	}

	public boolean isShowMeetTime() {
		return showMeetTime;
	}

	public boolean isShareHideRemoteVideo() {
		return shareHideRemoteVideo;
	}

	public boolean isHideNoVideoPerson() {
		return hideNoVideoPerson;
	}

	public void setOptionMic(boolean optionMic) {
		this.optionMic = optionMic;
	}

	public void setOptionCamera(boolean optionCamera) {
		this.optionCamera = optionCamera;
	}

	public void setOptionSpeaker(boolean optionSpeaker) {
		this.optionSpeaker = optionSpeaker;
	}

	public void setOptionWaterMark(boolean optionWaterMark) {
		this.optionWaterMark = optionWaterMark;
	}

	public void setOptionVideoMirror(boolean optionVideoMirror) {
		this.optionVideoMirror = optionVideoMirror;
	}

	public void setShowMeetTime(boolean showMeetTime) {
		this.showMeetTime = showMeetTime;
	}

	public void setShareHideRemoteVideo(boolean shareHideRemoteVideo) {
		this.shareHideRemoteVideo = shareHideRemoteVideo;
	}

	public void setHideNoVideoPerson(boolean hideNoVideoPerson) {
		this.hideNoVideoPerson = hideNoVideoPerson;
	}

	/**
	 * Getter for the isBeauty field; its setter is setBeauty.
	 */
	public boolean isBeautify() {
		return isBeauty;
	}

	public void setBeauty(boolean beauty) {
		isBeauty = beauty;
	}

	public boolean isVirtualBackground() {
		return isVirtualBackground;
	}

	public void setVirtualBackground(boolean virtualBackground) {
		isVirtualBackground = virtualBackground;
	}

	public boolean isBlurBackground() {
		return isBlurBackground;
	}

	public void setBlurBackground(boolean blurBackground) {
		isBlurBackground = blurBackground;
	}

	public String getVirtualBgImageName() {
		return virtualBgImageName;
	}

	public void setVirtualBgImageName(String virtualBgImageName) {
		this.virtualBgImageName = virtualBgImageName;
	}

	public boolean isChatPopShow() {
		return isChatPopShow;
	}

	public void setChatPopShow(boolean chatPopShow) {
		isChatPopShow = chatPopShow;
	}

	public boolean isOpenTaMu() {
		return isOpenTaMu;
	}

	public void setOpenTaMu(boolean openTaMu) {
		isOpenTaMu = openTaMu;
	}

	public void setCountDownResidueTime(int countDownResidueTime) {
		this.countDownResidueTime = countDownResidueTime;
	}

	public int getCountDownResidueTime() {
		return countDownResidueTime;
	}
}
