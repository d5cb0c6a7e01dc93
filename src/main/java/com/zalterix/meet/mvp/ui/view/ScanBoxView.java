/*
 * Draws a scan frame over a camera preview: a translucent mask outside the box, a 1-px border,
 * thick corner marks, a scan line that steps down the box and wraps back to the top, and optional
 * tip text under the box. onSizeChanged and setIsBarcode recompute the box in calFramingRect,
 * which also hands a copy of it to the attached QRCodeView. onDraw paints one frame and schedules
 * the next, so the line animates while the view is drawn. getScanBoxAreaRect scales the box into
 * preview-frame pixels. init should run before the first layout, since the box is only reported
 * when it is recomputed.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码框：框外半透明遮罩、四角、来回移动的扫描线和框下方的提示文字。
 * 框的位置变化时通知 QRCodeView（对焦测光），识别时按预览尺寸取框内区域
 */
public class ScanBoxView extends View {

    /**
     * Delay in ms between scan-line steps, about 60 steps per second.
     */
    private static final long ANIM_DELAY = 16;

    private QRCodeView mQRCodeView;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Rect mFramingRect;
    private int mRectWidth;// 二维码框边长
    private int mBarcodeRectHeight;// 条码框高度
    private int mTopOffset;// 框距顶部
    private int mCornerLength;
    private int mCornerSize;
    private int mScanLineSize;
    private int mScanLineMargin;
    private int mMaskColor = Color.parseColor("#66000000");
    private int mCornerColor = Color.WHITE;
    private int mBorderColor = Color.WHITE;
    private int mScanLineColor = Color.WHITE;
    private boolean mIsBarcode;
    private boolean mShowLocationPoint;
    private boolean mAutoZoom = true;
    private String mTipText;
    private float mScanLineTop;
    private float mScanLineStep;

    /**
     * Sizes are given in dp and converted with density. At density 3 the box is 600 px, the top
     * offset 270 px, corners 9 px thick, and the line moves 6 px per step. Tip text uses
     * scaledDensity, so it follows the user's font size.
     */
    public ScanBoxView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRectWidth = (int) (200 * density);
        mBarcodeRectHeight = (int) (140 * density);
        mTopOffset = (int) (90 * density);
        mCornerLength = (int) (20 * density);
        mCornerSize = (int) (3 * density);
        mScanLineSize = (int) (1 * density);
        mScanLineMargin = 0;
        mScanLineStep = 2 * density;
        mTipPaint.setColor(Color.WHITE);
        mTipPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mTipPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 由 QRCodeView 创建后调用；样式用默认值
     */
    public void init(QRCodeView qrCodeView, AttributeSet attrs) {
        mQRCodeView = qrCodeView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calFramingRect();
    }

    /**
     * Without a width the box stays null, and onDraw and getScanBoxAreaRect do nothing. Example on
     * a 1080x1920 view at density 3: box 600, left (1080-600)/2 = 240, top min(270, max(0,
     * 1920-600)) = 270, giving (240,270,840,870). On a short view the top moves up so the box
     * still fits.
     */
    private void calFramingRect() {
        int width = getWidth();
        if (width <= 0) {
            return;
        }
        int boxWidth = Math.min(mRectWidth, width);
        int boxHeight = mIsBarcode ? Math.min(mBarcodeRectHeight, boxWidth) : boxWidth;
        int left = (width - boxWidth) / 2;
        int top = Math.min(mTopOffset, Math.max(0, getHeight() - boxHeight));
        mFramingRect = new Rect(left, top, left + boxWidth, top + boxHeight);
        // The line starts just under the top corner stroke: half the corner thickness plus 0.5 px.
        mScanLineTop = mFramingRect.top + mCornerSize / 2f + 0.5f;
        if (mQRCodeView != null) {
            // A copy is passed, so the receiver cannot change this view's box.
            mQRCodeView.onScanBoxRectChanged(new Rect(mFramingRect));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mFramingRect == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        Rect frame = mFramingRect;

        // 框外遮罩
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mMaskColor);
        // Four mask rects surround the box. The +1 leaves the pixel column at frame.right and the
        // row at frame.bottom for the border.
        canvas.drawRect(0, 0, width, frame.top, mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, mPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, mPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, mPaint);

        // 边框
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mBorderColor);
        mPaint.setStrokeWidth(1);
        canvas.drawRect(frame, mPaint);

        // 四角
        mPaint.setColor(mCornerColor);
        mPaint.setStrokeWidth(mCornerSize);
        float half = mCornerSize / 2f;
        // Each corner is one horizontal and one vertical line. The horizontal one is extended by
        // half the stroke, so the two meet in a square outer corner.
        canvas.drawLine(frame.left - half, frame.top, frame.left - half + mCornerLength, frame.top, mPaint);
        canvas.drawLine(frame.left, frame.top - half, frame.left, frame.top - half + mCornerLength, mPaint);
        canvas.drawLine(frame.right + half, frame.top, frame.right + half - mCornerLength, frame.top, mPaint);
        canvas.drawLine(frame.right, frame.top - half, frame.right, frame.top - half + mCornerLength, mPaint);
        canvas.drawLine(frame.left - half, frame.bottom, frame.left - half + mCornerLength, frame.bottom, mPaint);
        canvas.drawLine(frame.left, frame.bottom + half, frame.left, frame.bottom + half - mCornerLength, mPaint);
        canvas.drawLine(frame.right + half, frame.bottom, frame.right + half - mCornerLength, frame.bottom, mPaint);
        canvas.drawLine(frame.right, frame.bottom + half, frame.right, frame.bottom + half - mCornerLength, mPaint);

        // 扫描线
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mScanLineColor);
        // The line spans the inside of the corner strokes, less mScanLineMargin on each side.
        canvas.drawRect(frame.left + half + mScanLineMargin, mScanLineTop,
                frame.right - half - mScanLineMargin, mScanLineTop + mScanLineSize, mPaint);

        // 提示文字
        if (!TextUtils.isEmpty(mTipText)) {
            // ascent is negative, so subtracting it puts the top of the text mCornerLength below
            // the box.
            canvas.drawText(mTipText, width / 2f, frame.bottom + mCornerLength - mTipPaint.ascent(), mTipPaint);
        }

        moveScanLine();
    }

    /**
     * When the line's bottom would pass the bottom corner stroke, it jumps back to the top. In the
     * 600-px example it starts at 275 and wraps once its top passes 862.5. That takes about 98
     * steps of 6 px, roughly 1.6 s per sweep.
     */
    private void moveScanLine() {
        mScanLineTop += mScanLineStep;
        if (mScanLineTop + mScanLineSize > mFramingRect.bottom - mCornerSize / 2f) {
            mScanLineTop = mFramingRect.top + mCornerSize / 2f + 0.5f;
        }
        // Only the box area is redrawn.
        postInvalidateDelayed(ANIM_DELAY, mFramingRect.left, mFramingRect.top, mFramingRect.right, mFramingRect.bottom);
    }

    /**
     * 把框的区域换算到高度为 previewHeight 的预览帧上
     */
    public Rect getScanBoxAreaRect(int previewHeight) {
        // Returns null before layout. The measured-height check also avoids dividing by zero.
        if (mFramingRect == null || getMeasuredHeight() == 0) {
            return null;
        }
        Rect rect = new Rect(mFramingRect);
        // The height ratio is applied to x as well. A measured height of 1920 and a preview height
        // of 1080 give 0.5625, so (240,270,840,870) becomes (135,151,472,489), truncated.
        float ratio = 1.0f * previewHeight / getMeasuredHeight();
        rect.left = (int) (rect.left * ratio);
        rect.right = (int) (rect.right * ratio);
        rect.top = (int) (rect.top * ratio);
        rect.bottom = (int) (rect.bottom * ratio);
        return rect;
    }

    public int getRectWidth() {
        // Before layout this returns the configured size, not the fitted one.
        return mFramingRect == null ? mRectWidth : mFramingRect.width();
    }

    public int getCornerColor() {
        return mCornerColor;
    }

    public boolean getIsBarcode() {
        return mIsBarcode;
    }

    /**
     * 切换条码（扁框）/二维码（方框）样式
     */
    public void setIsBarcode(boolean isBarcode) {
        mIsBarcode = isBarcode;
        calFramingRect();
        postInvalidate();
    }

    public boolean isShowLocationPoint() {
        return mShowLocationPoint;
    }

    public boolean isAutoZoom() {
        return mAutoZoom;
    }

    public String getTipText() {
        return mTipText;
    }

    public void setTipText(String tipText) {
        mTipText = tipText;
        postInvalidate();
    }
}
