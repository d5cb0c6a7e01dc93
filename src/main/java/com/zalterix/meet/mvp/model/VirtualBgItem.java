/*
 * Holds one virtual background entry, pairing an asset path with its description text.
 */
package com.zalterix.meet.mvp.model;

/**
 * 虚拟背景：assets 中的图片及其说明
 */
public class VirtualBgItem {

    /**
     * Both fields are set only by the constructor and exposed only through getters, so an item
     * does not change after creation.
     */
    private String assetPath;
    private String description;

    public VirtualBgItem(String assetPath, String description) {
        this.assetPath = assetPath;
        this.description = description;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public String getDescription() {
        return description;
    }
}
