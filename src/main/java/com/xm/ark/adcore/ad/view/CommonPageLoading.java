/*
 * Loading page, stacked vertically and centred: an indeterminate progress spinner above a loading
 * label. It is built entirely in the constructor and exposes no other methods.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * 页面加载中
 */
public class CommonPageLoading extends LinearLayout {

    public CommonPageLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(R.string.scenesdk_loading);
        addView(text);
    }
}
