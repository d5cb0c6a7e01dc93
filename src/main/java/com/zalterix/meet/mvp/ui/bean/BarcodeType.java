/*
 * Declares eight constants naming barcode type selections, with no attached data.
 */
package com.zalterix.meet.mvp.ui.bean;

public enum BarcodeType {
    ALL,
    ONE_DIMENSION,
    TWO_DIMENSION,
    ONLY_QR_CODE,
    ONLY_CODE_128,
    ONLY_EAN_13,
    HIGH_FREQUENCY,
    CUSTOM
}
