/*
 * Draw-stream video style: it reuses default native rendering with its own layout and lets the
 * call-to-action button be recoloured.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import com.xm.ark.R;

/**
 * Draw 视频流样式：视频铺满，按钮颜色可由应用设置
 */
public class VideoDrawStyle extends NativeAdStyle {

    public VideoDrawStyle(Context context, ViewGroup container) {
        super(context, container, R.layout.scenesdk_video_draw_style);
    }

    public void setBtnBackgroundColors(int[] colors) {
        // The colours become a left-to-right gradient, with the first array element at the left
        // edge.
        btnView.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
    }

    public void setBtnTextColor(int color) {
        btnView.setTextColor(color);
    }
}
