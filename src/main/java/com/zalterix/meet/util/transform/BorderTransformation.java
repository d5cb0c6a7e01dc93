/*
 * Glide bitmap transformation that circle-crops the image, strokes a ring just inside its edge and
 * can stamp an icon in the bottom-right corner. Glide passes in a pooled bitmap, and transform
 * draws onto the cropped result in place. The disk cache key and equals depend on the icon as well
 * as on border width and color. Because of that, an icon set through setIconBitmap changes which
 * cached results match.
 */
package com.zalterix.meet.util.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 变换：圆形头像加一圈描边，可在右下角叠一个小图标（如缺少电话/邮箱时的提示）
 */
public class BorderTransformation extends BitmapTransformation {

    private static final String ID = "com.zalterix.meet.util.transform.BorderTransformation";

    private final int borderWidth;
    private final int borderColor;
    /**
     * Optional and mutable, unlike the border fields; null means no corner icon is drawn.
     */
    private Bitmap iconBitmap;

    /**
     * @param borderWidth 描边宽度（px）
     */
    public BorderTransformation(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Canvas canvas = new Canvas(circle);
        int size = Math.min(circle.getWidth(), circle.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        // The radius is (size - borderWidth) / 2 because the stroke is centred on the path, which
        // keeps it inside the bitmap. For example, size 100 with border 4 gives radius 48, so the
        // ring covers 46 to 50.
        canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, (size - borderWidth) / 2f, paint);
        if (iconBitmap != null) {
            // The icon square is a third of the short side, for example 33 px for 99 px, anchored
            // to the bottom-right corner. A null source rect scales the whole icon into it.
            int iconSize = size / 3;
            canvas.drawBitmap(iconBitmap, null,
                    new Rect(circle.getWidth() - iconSize, circle.getHeight() - iconSize, circle.getWidth(), circle.getHeight()), null);
        }
        return circle;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The icon's generation id separates cache entries for different icon contents; 0 stands
        // for no icon.
        String key = ID + borderWidth + "_" + borderColor + "_" + (iconBitmap == null ? 0 : iconBitmap.getGenerationId());
        messageDigest.update(key.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BorderTransformation && ((BorderTransformation) o).borderWidth == borderWidth
                && ((BorderTransformation) o).borderColor == borderColor && ((BorderTransformation) o).iconBitmap == iconBitmap;
    }

    @Override
    public int hashCode() {
        // The icon is left out of the hash, which still agrees with equals because equal objects
        // share width and color.
        return ID.hashCode() + borderWidth * 31 + borderColor;
    }
}
