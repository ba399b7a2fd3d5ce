/*
 * Video view that takes all the space its parent offers rather than keeping the video's aspect
 * ratio.
 */
package com.huawei.mobile.idesk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomerVideoView extends VideoView {
	
	public CustomerVideoView(Context context) {
        super(context);
	}
	
	public CustomerVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CustomerVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With a default of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0
		// for UNSPECIFIED.
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

}
