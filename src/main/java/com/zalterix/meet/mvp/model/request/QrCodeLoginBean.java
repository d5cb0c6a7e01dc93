/*
 * Request body holding the login id read from a scanned code.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 扫码登录：确认二维码中的登录 id
 */
public class QrCodeLoginBean {
    private String loginId;

    public QrCodeLoginBean(String loginId) {
        this.loginId = loginId;
    }
}
