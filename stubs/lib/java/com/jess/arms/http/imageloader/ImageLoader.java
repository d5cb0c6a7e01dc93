package com.jess.arms.http.imageloader;

/**
 * Stand-in for MVPArms (com.jess.arms), written for this project. The app's components hand it to the
 * presenters, which hold it and call nothing on it, so it has no members.
 */
public final class ImageLoader {
}
