/*
 * Holds a boolean flag and an integer type as a serializable bean.
 */
package com.zalterix.meetlib.model;

import java.io.Serializable;

/**
 * Both fields are primitives, so default Java serialization writes them directly; with no
 * serialVersionUID declared, the runtime derives one from the class shape.
 */
public class ShareWaterBean<T> implements Serializable {

    private boolean shareWm;

    private int shareWmType;

    public boolean isShareWm() {
        return shareWm;
    }

    public void setShareWm(boolean shareWm) {
        this.shareWm = shareWm;
    }

    public int getShareWmType() {
        return shareWmType;
    }

    public void setShareWmType(int shareWmType) {
        this.shareWmType = shareWmType;
    }
}
