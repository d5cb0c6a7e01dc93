/*
 * An immutable width and height pair, set once in the constructor and exposed by getters.
 */
package com.zalterix.meetlib.model;

/**
 * 远程流支持的分辨率
 */
public class ResolutionBean {
    private int width;
    private int height;

    public ResolutionBean(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
