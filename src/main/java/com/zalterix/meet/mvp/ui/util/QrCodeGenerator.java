/*
 * Renders text as a square QR code bitmap, optionally with a logo drawn over its center.
 * createQrCode fixes black on white and calls createColoredQrCode. That method encodes with the
 * shared hints, copies the bit matrix into a pixel array and passes the bitmap to overlayLogo. A
 * failure in either step ends in null.
 */
package com.zalterix.meet.mvp.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * @description 二维码图像生成工具类
 */
public class QrCodeGenerator {

    /**
     * Level H lets a decoder recover about 30 percent of the code, which leaves room for the
     * centered logo; margin 0 drops the quiet zone, so the modules reach the bitmap edges.
     */
    public static final Map<EncodeHintType, Object> encodeHints = new EnumMap<>(EncodeHintType.class);

    static {
        encodeHints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        encodeHints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        encodeHints.put(EncodeHintType.MARGIN, 0);
    }


    public static Bitmap createQrCode(String content, int widthAndHeight, Bitmap logo) {
        return createColoredQrCode(content, widthAndHeight, Color.BLACK, Color.WHITE, logo);
    }

    public static Bitmap createColoredQrCode(String content, int widthAndHeight, int colorblack, int colorWhite, Bitmap logo) {

        try {
            // Any encoding error, such as empty content, is caught below and yields null.
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, encodeHints);

            int[] pixels = new int[widthAndHeight * widthAndHeight];
            for (int y = 0; y < widthAndHeight; y++) {
                for (int x = 0; x < widthAndHeight; x++) {
                    if (matrix.get(x, y)) {
                        // Pixels are stored row by row: with a size of 200, x=5 and y=2 land at
                        // index 405.
                        pixels[y * widthAndHeight + x] = colorblack;
                    } else {
                        pixels[y * widthAndHeight + x] = colorWhite;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);

            //在二维码中心显示Logo
            bitmap = overlayLogo(bitmap, logo);

            return bitmap;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 在bitmap的中间添加logo
     */
    private static Bitmap overlayLogo(Bitmap target, Bitmap logo) {
        if (target == null || logo == null) {
            return target;
        }
        int srcWidth = target.getWidth();
        int srcHeight = target.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // The logo is scaled to one fifth of the target width, e.g. a 500 px code and a 200 px
        // logo give 0.5, so the logo is drawn 100 px wide; its height uses the same factor, which
        // keeps the aspect ratio.
        float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(target, 0, 0, null);
            // Scaling about the center and then drawing at the offsets that center the unscaled
            // logo keeps it centered: the 200 px logo placed at 150 to 350 maps to 200 to 300.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // A drawing failure returns null instead of the plain code.
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }

}
