/*
 * Caps a RecyclerView's height at a size read from XML by swapping in an at-most height limit
 * while measuring.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.meet.R;

public class MaxHeightRecyclerView extends RecyclerView {

	private int mMaxHeight;

	public MaxHeightRecyclerView(Context context) {
		super(context);
	}

	public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context, attrs);
	}

	public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context, attrs);
	}

	private void initialize(Context context, AttributeSet attrs) {
		TypedArray arr = context.obtainStyledAttributes(attrs,
				R.styleable.MaxHeightRecyclerView);
		// If the attribute is absent, 0 is kept; wrap_content or match_parent come back negative,
		// so the cap stays off in those cases too.
		mMaxHeight = arr.getLayoutDimension(0, mMaxHeight);
		arr.recycle();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// With mMaxHeight 300 the list measures at most 300 px, whatever spec the parent gave.
		int newHeightSpec = mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(
				mMaxHeight, MeasureSpec.AT_MOST) : heightSpec;
		super.onMeasure(widthSpec, newHeightSpec);
	}
}
