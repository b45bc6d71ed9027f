/*
 * Dialog that shows one text line naming the reward coins and reward name from the bean, filled in
 * each time show is called with a bean.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 退出网页时提示还有今日奖励
 */
public class DayRewardExitTipDialog extends Dialog {

    private final TextView tipView;

    public DayRewardExitTipDialog(Activity activity) {
        super(activity);
        tipView = new TextView(activity);
        setContentView(tipView);
    }

    public void show(AdModuleExcitationBean bean) {
        // The text is rebuilt on every call, so reusing the dialog shows the latest bean's values.
        tipView.setText(getContext().getString(R.string.scenesdk_exit_reward, bean.rewardCoin, bean.rewardName));
        show();
    }
}
