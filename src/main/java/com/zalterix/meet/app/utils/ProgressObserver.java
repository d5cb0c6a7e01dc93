/*
 * Converts upload byte counts into a whole percentage for subclasses: 512 of 2048 gives 51200 /
 * 2048 = 25. fileSize must be non-zero.
 */
package com.zalterix.meet.app.utils;

import io.reactivex.observers.DefaultObserver;

public abstract class ProgressObserver<T> extends DefaultObserver<T> {
    public void onProgress(long uploaded, long fileSize) {
        onPercentChanged(((int) ((uploaded * 100) / fileSize)));
    }

    public abstract void onPercentChanged(int percent);
}
