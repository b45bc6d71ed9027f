/*
 * Error page, stacked vertically and centred: a tip line above a refresh button. The button is
 * kept in a field so that a click listener can be attached after construction.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * 加载失败页：提示与刷新按钮
 */
public class CommonErrorView extends LinearLayout {

    private final Button refreshButton;

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView tip = new TextView(context);
        tip.setText(R.string.scenesdk_load_error);
        addView(tip);
        refreshButton = new Button(context);
        refreshButton.setText(R.string.scenesdk_refresh);
        addView(refreshButton);
    }

    /**
     * The listener goes straight onto the refresh button. Passing null clears the button's click
     * handler.
     */
    public void setRefrshBtClickListner(OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }
}
