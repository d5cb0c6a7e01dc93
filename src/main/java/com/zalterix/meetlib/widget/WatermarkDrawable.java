/*
 * Draws a two-line text watermark rotated along the diagonal of a layer shaped like the view. draw
 * reads the bounds, computeScaledSize fits the view's aspect ratio into them and stores
 * scaledWidth and scaledHeight for the angle, computeTextSize turns that size and the text weights
 * into a pixel size, and the result is clamped to the sp limits. Stacked mode draws one centered
 * pair; otherwise the pair is tiled in staggered rows across the rotated canvas.
 */
package com.zalterix.meetlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalterix.meetlib.util.LogUtils;

/**
 * 水印
 */

public class WatermarkDrawable extends Drawable {

    //1. 确定文字大小，2， 确定角度 3. 确定宽高和底部距离，得到行数和列数
    private final static int DEFAULT_TEXT_SIZE_DP = 40;
    private final static int MIN_TEXT_SIZE_DP = 25;
    /**
     * Upper bound for the text size, converted with spToPx; the constructor sets 40 only when
     * secondLine is non-empty and shorter than 6 characters, otherwise 25, which equals the
     * minimum and fixes the size.
     */
    private int textSizeDp = DEFAULT_TEXT_SIZE_DP;//文字大小 dp
    private Paint paint = new Paint();//画笔

    private boolean stacked;//是否只在中间绘制一组文字
    private int viewWidth;//view宽度
    private int viewHeight;//view高度
    /**
     * Set by computeScaledSize and read for the rotation angle; stays 0 without a view size, and
     * atan2(0, 0) is 0, so the text is then not rotated.
     */
    private int scaledWidth;//水印图层宽度
    private int scaledHeight;//水印图层高度

    private String firstLine = " ";//显示的信息1
    private String secondLine = " ";//显示的信息2
    private Context context;

    public WatermarkDrawable(Context context, String firstLine, String secondLine, int viewWidth, int viewHeight, boolean stacked) {
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.context = context;
        this.stacked = stacked;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        if (!TextUtils.isEmpty(secondLine) && secondLine.length() < 6) {
            textSizeDp = DEFAULT_TEXT_SIZE_DP;
        } else {
            textSizeDp = MIN_TEXT_SIZE_DP;
        }

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawColor(Color.parseColor("#00000000"));//画布的背景色
        paint.setColor(Color.parseColor("#30AEAEAE"));//画笔颜色,透明度
        //得到背景的尺寸
        int width = getBounds().right;
        int height = getBounds().bottom;
        LogUtils.debugInfo("showWater1 View" + viewWidth + " , " + viewHeight + ",bg View" + width + " , " + height);
        // Must run before the angle is computed because it updates scaledWidth and scaledHeight.
        int barSize = computeScaledSize(width, height);
        int rawTextSizePx = computeTextSize(barSize);
        int textSizePx = rawTextSizePx;
        // Clamp example: barSize 1080 with weight 12 gives 180px raw; at scaledDensity 3 the 40sp
        // cap is 120px, so 120 is used.
        if (rawTextSizePx > spToPx(context, textSizeDp)) {
            textSizePx = spToPx(context, textSizeDp);
        } else if (rawTextSizePx < spToPx(context, MIN_TEXT_SIZE_DP)) {
            textSizePx = spToPx(context, MIN_TEXT_SIZE_DP);
        }
        // Tiled mode halves the clamped size, so its text can end up below the minimum.
        if (!stacked) {
            textSizePx /= 2;
        }
        paint.setAntiAlias(true);//抗锯齿
        paint.setTextSize(textSizePx);
        //保存画布的位置和旋转了的位置
        canvas.save();
        //根据水印图层的宽高比得到旋转角度，进行对角线旋转
        int degrees = -(int) (Math.atan2(scaledHeight, scaledWidth) * 180 / Math.PI);

        canvas.rotate(degrees, width / 2, height / 2);
        float fistlineTextWidth = paint.measureText(firstLine);//第一行文字长度
        float textHeight = fistlineTextWidth / firstLine.length();//文字宽度/字数
        float secondLineTextWidth = paint.measureText(secondLine);//第二行文字宽度
        if (stacked) {
            // Lines sit 10px above and below the midline, each centered horizontally.
            canvas.drawText(firstLine, (width - fistlineTextWidth) / 2, height / 2 - textHeight / 2 - 10, paint);
            canvas.drawText(secondLine, (width - secondLineTextWidth) / 2, height / 2 + textHeight / 2 + 10, paint);
        } else {
            //算出水印中最长文字的宽度
            float maxTextWidth = fistlineTextWidth > secondLineTextWidth ? fistlineTextWidth : secondLineTextWidth;
            LogUtils.debugInfo("当前的maxTextWidth：" + maxTextWidth);
            // Each tile slot is at least 200px wide.
            if (maxTextWidth < 200) {
                maxTextWidth = 200;
            }
            //奇数行错开一个文字宽度，每组间隔两个文字宽度
            int tempCount = 0;
            // Rows step by height/4 + 150: height 1920 gives rows at 0, 630, 1260 and 1890.
            // Columns start at -width so the rotated corners are covered.
            for (int i = 0; i <= height; i = i + height / 4 + 150) {
                // Odd rows shift right by one slot and slots repeat every two slot widths, giving
                // a staggered pattern; each line is centered in its slot.
                float tempTextWidth = -width + (tempCount % 2) * maxTextWidth;
                tempCount = tempCount + 1;
                for (; tempTextWidth < width; tempTextWidth += maxTextWidth * 2) {
                    canvas.drawText(firstLine, tempTextWidth + (maxTextWidth - fistlineTextWidth) / 2, i, paint);//设置画布上绘制文字
                    canvas.drawText(secondLine, tempTextWidth + (maxTextWidth - secondLineTextWidth) / 2, i + textHeight + 20, paint);//设置画布上绘制文字
                }
            }
        }
        canvas.restore();
    }

    /**
     * 获取水印图层的最大宽度由我们定义360度分割的大小
     *
     * @param width  X轴
     * @param height Y轴
     * @return 最大宽高
     */
    private int computeScaledSize(int width, int height) {

        // Empty bounds give 0, which makes computeTextSize return 0 and the minimum size apply.
        if (width == 0 || height == 0) {
            return 0;
        }
        // Without a view size the longer bound side is used and scaledWidth and scaledHeight keep
        // their earlier values.
        if (viewWidth == 0 || viewHeight == 0) {
            if (width <= height) {
                return height;
            }
            return width;
        }
        // Dividing by the larger ratio fits the view's aspect inside the bounds: view 1080x1920 in
        // 540x540 bounds gives factors 2 and about 3.56, a layer of about 304x540, and 540
        // returned.
        float scaledFactorWidth = (float) viewWidth / width;
        float scaledFactorHeight = (float) viewHeight / height;
        float maxscaledfactor = Math.max(scaledFactorWidth, scaledFactorHeight);//得到最大的比例算出图层宽高
        scaledWidth = (int) Math.ceil(viewWidth / maxscaledfactor);//得到水印图层宽度
        scaledHeight = (int) Math.ceil(viewHeight / maxscaledfactor);//得到水印图层高度

        return (scaledWidth > scaledHeight ? scaledWidth : scaledHeight);
    }

    private int computeTextSize(int workingSize) {
        // 根据我们水印中最长的文字来返回textsize
        int textSizeWeight0 = measureTextWeight(firstLine);//第一行文字权重
        int textSizeWeight1 = measureTextWeight(secondLine);//第二行文字权重
        textSizeWeight0 = textSizeWeight0 > textSizeWeight1 ? textSizeWeight0 : textSizeWeight1;
        if (textSizeWeight0 > 0) {
            //宽度乘以2/文字权重的到文字大小
            return workingSize * 2 / textSizeWeight0;
        }
        return 0;
    }

    /**
     * 将文本的所有权重计算出来作为int型返回
     *
     * @param text 输入文本
     * @return int 权重
     */
    private int measureTextWeight(String text) {
        int textLength = text.length();//字符串的长度
        // Digits and ASCII letters weigh 1 and every other character, spaces included, weighs 2:
        // "AB12 会议" is 4 + 3*2 = 10.
        String withOutNumberString = text.replaceAll("\\d", "");//去除所有数字
        int numCounts = textLength - withOutNumberString.length();//数字的数量
        String withOutEnCharString = text.replaceAll("[a-zA-Z]", "");
        int enCharCounts = textLength - withOutEnCharString.length();//字母的数量
        int zhCharCounts = textLength - numCounts - enCharCounts;//中文的数量
        return numCounts + enCharCounts + zhCharCounts * 2;//1*所有数字和字母的权重+中文权重*2
    }

    /**
     * sp to px
     *
     * @param context 上下文
     * @param spValue 传入的值
     * @return px值
     */
    public int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest pixel.
        return (int) (spValue * fontScale + 0.5f);
    }


    /**
     * Alpha is ignored; transparency comes only from the fixed paint color.
     */
    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
