/*
 * Receives the file path of a saved whiteboard image.
 */
package com.zalterix.meetlib.callback;

public interface WhiteBoradCallBack {
    void saveImage(String imagePath);
}
