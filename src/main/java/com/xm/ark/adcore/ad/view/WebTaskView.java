/*
 * Runs a web-browsing task card that fills a progress bar as viewing time is reported, then asks
 * the server for a reward once the time has run out and the task has been started. Callers feed
 * time through addElapsedTime. The progress view's completion callback sets timeUp, and start sets
 * started, so requestAward runs from whichever of onTimeUp or start comes second. A successful
 * award scales in the large envelope and shows the amount. A failed request schedules delayedTask,
 * and release stops later callbacks from touching the view.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.xm.ark.R;
import com.xm.ark.adcore.web.net.Award;
import com.xm.ark.adcore.web.net.WebViewNetController;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import unnamed.AwardHelper;
import unnamed.Callback;
import unnamed.Response;

public class WebTaskView extends ConstraintLayout {

    /**
     * Upper bound for elapsedMillis; progress is elapsed divided by this, so 20000 ms reads as
     * 100.
     */
    private static final long MAX_DURATION_MILLIS = TimeUnit.SECONDS.toMillis(20);

    private TextView descriptionView;
    private WebTaskProgressView progressView;

    private GifImageView gifView;
    private ImageView smallEnvelope;
    private RelativeLayout envelopeBigParent;
    private TextView rewardItemView;
    private TextView rewardAmountView;
    private Group rewardGroup;

    /**
     * Accumulated viewing time in ms, seeded by startProgressAnimation and clamped to
     * MAX_DURATION_MILLIS.
     */
    private long elapsedMillis = 0;

    private boolean timeUp = false;
    private boolean started = false;
    private boolean released;
    /**
     * Set by delayedTask after a failed request; addElapsedTime clears it and retries.
     */
    private boolean awaitingNetwork = false;

    /**
     * Once true, requestAward returns at once, so at most one award is displayed.
     */
    private boolean awardShown = false;

    private WebViewNetController netController;

    public WebTaskView(Context context) {
        super(context);
        initView();
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WebTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.scenesdk_web_activity_common_web_task_view_bg);

        LayoutInflater.from(getContext()).inflate(R.layout.scenesdk_web_activity_common_webview_task_view, this, true);

        descriptionView = findViewById(R.id.webview_task_view_description);
        progressView = findViewById(R.id.webview_task_view_proress_view);
        envelopeBigParent = findViewById(R.id.webview_task_view_red_envelope_big_parent);
        rewardAmountView = findViewById(R.id.webview_task_view_rewardamount);
        rewardItemView = findViewById(R.id.webview_task_view_rewarditem);
        rewardGroup = findViewById(R.id.webview_task_view_gifview_group);
        gifView = findViewById(R.id.webview_task_view_gifview);
        smallEnvelope = findViewById(R.id.webview_task_view_red_envelope_small);

        netController = new WebViewNetController(getContext());

        descriptionView.setText(Html.fromHtml(StringDecoder.decrypt("N9a4oUXqGIm9OuaJsqmE1bEWj8g3YNA4S292TZvrnNdFlGyOZdgA3iRzFVDqVMsIUM0AIuFlD7vzdEyryJXNovw2Ul01vWmamFfTieGvMa6Pjj/kor9CPcoXBy0LtJ7zRbxuwHsqb2bpYeS90mfmQuV3CehPJB7z1mwbbpKTnvjlPdjTP8faQgYxVVgJSyXso026mUVZybwGbXcuBdlz1ZZaZkrx/AtkWf17Bm7NCJ7t7kPkC/BrgvOUjmdGKxJf")));

        // The star GIF is decorative; a load failure is only logged and the card works without it.
        try {
            GifDrawable gifFromResource = new GifDrawable(getResources(), R.mipmap.scenesdk_webview_task_view_star);
            gifView.setImageDrawable(gifFromResource);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The progress view runs this when the bar completes, and this is the only place timeUp is
        // set; addElapsedTime only feeds progress.
        progressView.setCompleRunnable(new Runnable() {
            @Override
            public void run() {
                onTimeUp();
            }
        });

        // Called from every constructor, so the bar animates as soon as the view is built.
        startProgressAnimation();
    }

    private void startProgressAnimation() {
        // Seeds elapsed time so the first addElapsedTime continues from 5000 ms, i.e. 25 percent,
        // not zero.
        elapsedMillis = 5000;

        // Animates the bar from 0 to 17 over two seconds as an opening fill, apart from
        // elapsedMillis.
        ValueAnimator valueAnim = ObjectAnimator.ofFloat(new float[]{0, 17});
        valueAnim.setDuration(2000);
        valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                progressView.setProgressWithAnim(value);
            }
        });
        valueAnim.start();
    }

    public void addElapsedTime(long timeMillis) {
        // This check sits before the timeUp return so a pending retry still happens after time is
        // up.
        if (awaitingNetwork && NetUtil.isNetworkConnected(getContext())) {
            awaitingNetwork = false;
            requestAward();
        }

        // After completion, further time is ignored and progress keeps its final value.
        if (timeUp) {
            return;
        }

        elapsedMillis += timeMillis;

        // Example: 19000 + 3000 gives 22000, clamped to 20000, so progress stays at 100.
        if (elapsedMillis > MAX_DURATION_MILLIS) {
            elapsedMillis = MAX_DURATION_MILLIS;
        }

        // Example: 5000 + 1000 = 6000 ms gives 0.3, so setProgress(30).
        double progress = elapsedMillis * 1.0 / MAX_DURATION_MILLIS;
        setProgress((int) (progress * 100));
    }

    private void setProgress(int progress) {
        progressView.setProgressWithAnim(progress);

    }

    private void onTimeUp() {
        timeUp = true;
        // If start has not been called yet, the request waits for start.
        if (started) {
            requestAward();
        }
    }

    /**
     * 标记任务已开始，若计时已满则请求奖励
     */
    public void start() {
        // Repeated calls are ignored, so start triggers at most one request by itself.
        if (started) {
            return;
        }

        started = true;
        if (timeUp) {
            requestAward();
        }
    }

    /**
     * Released callbacks return early; removing delayedTask stops a pending post from setting
     * awaitingNetwork.
     */
    public void release() {
        released = true;

        if (progressView != null) {
            progressView.release();
        }
        if (delayedTask != null) {
            removeCallbacks(delayedTask);
        }
    }

    private void requestAward() {
        if (awardShown) {
            return;
        }
        // The Award callback handles a delivered result; the Runnable argument waits 3000 ms and
        // then posts delayedTask.
        netController.request(new Callback<Response<Award>>() {
            @Override
            public void accept(Response<Award> awardResponse) {
                awardResponse.then(new Callback<Award>() {
                    @Override
                    public void accept(Award award) {
                        if (released) {
                            return;
                        }
                        if (award.isSuccess()) {
                            showAward(award);
                        } else {
                            // A failed award with any code other than 10000 hides the whole card
                            // and reports the limit; code 10000 changes nothing.
                            if (award.getCode() != 10000) {
                                setVisibility(GONE);
                                AwardHelper.notifyLimitReached();
                            }
                        }

                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (released) {
                            return;
                        }
                        postDelayed(delayedTask, 3000);
                    }
                });
            }
        });
    }

    /**
     * The limit is reported but the award is still shown; a zero amount or empty coin name shows
     * nothing and leaves awardShown false, so a later request can try again.
     */
    private void showAward(Award award) {
        if (award.isAwardMoreThanLimit()) {
            AwardHelper.notifyLimitReached();
        }
        int awardCoin = award.getAwardCoin();
        String coinName = award.getCoinName();
        if (awardCoin == 0 || TextUtils.isEmpty(coinName)) {
            return;
        }

        awardShown = true;
        rewardGroup.setVisibility(VISIBLE);
        // The amount is formatted with a pattern decoded at runtime that takes awardCoin.
        rewardAmountView.setText(String.format(Locale.CHINA, StringDecoder.decrypt("Ur/ITMClymb2gU1ABbgcGA=="),awardCoin));
        rewardItemView.setText(coinName);

        // Over 500 ms the big envelope scales from 0 to 1 while the small one shrinks from 1 to 0,
        // so at 0.4 they are at 0.4 and 0.6.
        ValueAnimator smallToBigAnim = ValueAnimator.ofFloat(0, 1);
        smallToBigAnim.setDuration(500);
        smallToBigAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                envelopeBigParent.setScaleX(value);
                envelopeBigParent.setScaleY(value);
                smallEnvelope.setScaleY(1 - value);
                smallEnvelope.setScaleX(1 - value);
            }
        });
        smallToBigAnim.start();

        // The toast pattern takes the amount first, then the coin name.
        ToastUtils.showSingleToast(getContext(), String.format(Locale.CHINA, StringDecoder.decrypt("UcqjC1qnM1J20z489SC1tGfCLkV+fB4BCtmpf+SjAM4="), awardCoin, coinName));
    }

    // 请求失败后标记等待网络，网络恢复时在 addElapsedTime 中重新请求
    private Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            awaitingNetwork = true;
        }
    };
}
