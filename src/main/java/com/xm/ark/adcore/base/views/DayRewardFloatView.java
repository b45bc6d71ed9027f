/*
 * Floating label showing today's reward. setData fills and shows it. When auto is set, it hides
 * itself 3000 ms later.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 网页上浮着的今日奖励；auto 时显示 {@link #AUTO_HIDE_MILLIS} 毫秒后自动隐藏
 */
public class DayRewardFloatView extends TextView {

    private static final long AUTO_HIDE_MILLIS = 3000;

    private boolean auto;
    /**
     * A single runnable instance, so removeCallbacks can cancel a pending hide.
     */
    private final Runnable hide = () -> setVisibility(GONE);

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setData(AdModuleExcitationBean bean) {
        // Any earlier pending hide is cancelled first. With auto set, setData at 0 ms and again at
        // 2000 ms hides at 5000 ms, not at 3000 ms.
        removeCallbacks(hide);
        setText(getContext().getString(R.string.scenesdk_day_reward, bean.rewardCoin, bean.rewardName));
        setVisibility(VISIBLE);
        // auto is read at setData time, so it must be set before the data arrives to take effect.
        if (auto) {
            postDelayed(hide, AUTO_HIDE_MILLIS);
        }
    }
}
