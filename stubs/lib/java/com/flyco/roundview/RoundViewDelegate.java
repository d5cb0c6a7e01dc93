/*
 * Stand-in for FlycoRoundView (com.flyco.roundview), written for this project: no registry serves it.
 * Only what the app calls.
 */
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.zalterix.meet.R;

/**
 * Draws the background of a Round* view: a GradientDrawable with the background colour, the stroke
 * (width and colour) and the corner radius read from the view's XML attributes (rv_*).
 */
public class RoundViewDelegate {

    private final View view;
    private final GradientDrawable gd = new GradientDrawable();
    private int backgroundColor;
    private int strokeColor;
    private int strokeWidth;
    private int cornerRadius;
    private boolean isRadiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        backgroundColor = ta.getColor(R.styleable.RoundView_rv_backgroundColor, Color.TRANSPARENT);
        strokeColor = ta.getColor(R.styleable.RoundView_rv_strokeColor, Color.TRANSPARENT);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius, 0);
        isRadiusHalfHeight = ta.getBoolean(R.styleable.RoundView_rv_isRadiusHalfHeight, false);
        ta.recycle();
        setBgSelector();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    /** Sets the view's background from the current values. */
    public void setBgSelector() {
        gd.setColor(backgroundColor);
        gd.setCornerRadius(isRadiusHalfHeight ? view.getHeight() / 2f : cornerRadius);
        gd.setStroke(strokeWidth, strokeColor);
        view.setBackground(gd);
    }
}
