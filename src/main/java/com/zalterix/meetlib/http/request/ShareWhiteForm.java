/*
 * Request body that nests a whiteboard URL object under whiteboardForm, next to the sharing
 * participant's id; both are fixed at construction.
 */
package com.zalterix.meetlib.http.request;

/**
 * 分享白板
 */
public class ShareWhiteForm {
    private WhiteboardFormBean whiteboardForm;
    private String participantId;

    public ShareWhiteForm(WhiteboardFormBean whiteboardForm, String participantId) {
        this.whiteboardForm = whiteboardForm;
        this.participantId = participantId;
    }

    public static class WhiteboardFormBean {
        /** 白板地址 */
        private String url;

        public WhiteboardFormBean(String url) {
            this.url = url;
        }
    }
}
