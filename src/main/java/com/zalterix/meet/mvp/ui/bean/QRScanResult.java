/*
 * Holds a scanned code's decoded text and, optionally, its point array; resultPoints stays null
 * with the one-argument constructor.
 */
package com.zalterix.meet.mvp.ui.bean;

import android.graphics.PointF;

/***
 * <pre>
 *     desc   : 扫码结果
 * </pre>
 */
public class QRScanResult {
    public String result;
    public PointF[] resultPoints;

    public QRScanResult(String result) {
        this.result = result;
    }

    public QRScanResult(String result, PointF[] resultPoints) {
        this.result = result;
        this.resultPoints = resultPoints;
    }
}
