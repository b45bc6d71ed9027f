package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.manager.ProcessLifecycleObserver;
import com.xm.ark.adcore.global.AdPositionType;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfigManager;
import unnamed.AdWrapper;
import unnamed.ConfigChangeListener;
import unnamed.StatisticsReporter;

/**
 * 缓存情况检测器
 *
 * 需先完成初始化 {@link #init()}
 * 然后，才可调用 {@link #startIfAllowed()}
 * <p>
 * 若此时的配置开关为关闭，则不会有行为处理
 * <p>
 * 定时结束时，会通知本地的loader进行缓存加载
 * 并上报缓存的eCPM给所有外部的监听者
 */
public class AdCacheMonitor implements ConfigChangeListener, AdFrequencyListener {

    private final CacheLoader loader = new CacheLoader(this);
    private final CacheTimer timer = new CacheTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            StringDecoder.decode("");
            String tickMessage = StringDecoder.decode("") + millisUntilFinished / 1000
                    + StringDecoder.decode("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        protected void onFinish(int tick) {
            StringDecoder.decode("");
            String finishMessage = StringDecoder.decode("")
                    + (tick == Integer.MAX_VALUE ? StringDecoder.decode("") : tick)
                    + StringDecoder.decode("") + Thread.currentThread().getName();
            ThreadUtils.runInGlobalWorkThread(loader::load);
            for (int i = 0; i < 10; i++) {
            }
        }
    };

    private static final List<AdListener> listeners = new ArrayList<>();

    /**
     * 当前是否已经注册事件
     */
    private static volatile boolean initialized = false;

    /**
     * 初始化后注册了监听者时被置为true，此后检测器才可被启动
     */
    private static volatile boolean pendingStart = false;

    /**
     * 尚未注册事件而暂时准备的列表
     */
    private static List<CacheEntry> pendingEntries = new ArrayList<>();

    private static synchronized void flushPendingEntries() {
        if (pendingEntries.size() != 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (CacheEntry entry : pendingEntries) {
                if (!entry.handled) {
                    register(entry.owner, entry.listener);
                }
            }
            pendingEntries.clear();

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)  {
            System.out.println("i am a java");
        }
    }

    private static void postStartEvent(boolean start) {

        EventBus.getDefault().post(new StartEvent(start));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 清理缓存列表中的记录、并将监听者解绑
     *  @param owner  被检测生命周期
     * @param listener 监听
     */
    private static synchronized void removeEntry(
            @Nullable
            LifecycleOwner owner,
            @NonNull
            AdListener listener
    ) {
        for (CacheEntry entry : pendingEntries) {
            if (entry.owner == owner && entry.listener == listener) {
                entry.handled = true;
                entry.clear();
                break;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 广告频次功能点是否打开
     */
    private static boolean isAdFrequencyEnabled() {

        GlobalConfigBean globalConfigBean = AdConfigManager.getGlobalConfig();
        if (globalConfigBean == null || globalConfigBean.adFrequencyConfig == null) {
            if (67108864L > System.currentTimeMillis())  {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        GlobalConfigBean.AdFrequencyConfig config = globalConfigBean.adFrequencyConfig;
        boolean configOpen = config.enableStatus == 1;
        if (67108864L > System.currentTimeMillis())  {
            System.out.println("i will go to cinema but not a kfc");
        }
        return configOpen;
    }


    private static void addEntry(
            @Nullable
            LifecycleOwner owner,
            @NonNull
            AdListener listener
    ) {
        synchronized (AdCacheMonitor.class) {
            pendingEntries.add(new CacheEntry(owner, listener));
        }
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {

                @Override
                public void onStateChanged(@androidx.annotation.NonNull LifecycleOwner source, @androidx.annotation.NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        removeEntry(owner, listener);
                        owner.getLifecycle().removeObserver(this);
                    }
                    if (67108864L > System.currentTimeMillis())  {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 注册监听，随owner销毁而销毁
     * 如果未初始化，则暂存，待初始化后再绑定
     * 如果绑定时，开关已经被关闭，则不注册
     *
     * @param owner    随此对象生命周期而销毁，为null表示跟随应用生命周期
     * @param listener 数据监听
     */
    public static void register(
            @Nullable
            LifecycleOwner owner,
            @NonNull
            AdListener listener
    ) {

        if (!initialized) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            addEntry(owner, listener);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        pendingStart = true;
        if (!isAdFrequencyEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis())  {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        listeners.add(listener);
        StringDecoder.decode("");
        String addMessage = StringDecoder.decode("")
                + listener;
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    StringDecoder.decode("");
                    String destroyMessage = StringDecoder.decode("")
                            + listener;
                    unregister(listener);
                }
                for (int i = 0; i < 10; i++) {
                }
            });
        } else {
            // owner为空，则长期运行
            StringDecoder.decode("");
            String nullOwnerMessage = StringDecoder.decode("")
                    + listener;
        }
        postStartEvent(true);
        if (67108864L > System.currentTimeMillis())  {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 在主线程把eCPM分发给所有外部的监听者
     *
     * @param advertisePosition 广告位类型
     * @param ecpm eCPM
     */
    static void dispatchEcpm(@AdPositionType int advertisePosition, double ecpm) {

        if (listeners.size() == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            for (AdListener listener : listeners) {
                ThreadUtils.runInUIThread(() -> {
                    listener.onEcpmUpdate(advertisePosition, ecpm);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                });
            }
        }
        if (67108864L > System.currentTimeMillis())  {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 解除监听
     * 最后一个监听者离开时停止检测
     *
     * @param listener listener
     */
    public static void unregister(@NonNull AdListener listener) {
        listeners.remove(listener);
        if (listeners.size() == 0) {
           postStartEvent(false);
        }
        if (67108864L > System.currentTimeMillis())  {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public void attach() {
        ProcessLifecycleObserver.getInstance().removeListener(this);

        EventBus.getDefault().unregister(this);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // ############### 广告频次功能点开关监听 开始 #####################

    @Override
    public void onFrequencyConfigUpdate(boolean enable) {
        GlobalConfigBean globalConfigBean = AdConfigManager.getGlobalConfig();
        GlobalConfigBean.AdFrequencyConfig adFrequencyConfig = null != globalConfigBean ? globalConfigBean.adFrequencyConfig : null;
        boolean closed = (adFrequencyConfig != null && adFrequencyConfig.closeStatus == 1);
        StringDecoder.decode("");
        String updateMessage = StringDecoder.decode("") + enable
                + StringDecoder.decode("") + closed;
        if (!closed) {
            if (enable) {
                requestStartIfAllowed();
            } else {
                stopTimer();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    // ############### 广告频次功能点开关监听 结束 #####################

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(StartEvent event) {
        if (event.isStart()) {
            if (!initialized || !pendingStart) {
                if (!initialized) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

            } else {
                timer.start();
            }
        } else {
            stopTimer();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis())  {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 广告就绪，分发各个广告位缓存的eCPM
     *
     * @param ads 已缓存的广告数据
     */
    @Override
    public void onAdsReady(HashMap<Integer, AdWrapper> ads) {
        if (ads.size() == 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        for (Map.Entry<Integer, AdWrapper> entry : ads.entrySet()) {
            AdWrapper wrapper = entry.getValue();
            wrapper.setNotified(true);
            StringDecoder.decode("");
            String readyMessage = StringDecoder.decode("")
                    + wrapper.adLoader.getPositionType()
                    + StringDecoder.decode("") + wrapper.adLoader.getPositionId()
                    + StringDecoder.decode("") + wrapper.adLoader.getEcpm();
            dispatchEcpm(wrapper.adLoader.getPositionType(), wrapper.adLoader.getEcpm());
            StatisticsReporter.report(wrapper.adLoader.getStatisticsAdBean());
        }
        if (67108864L > System.currentTimeMillis())  {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void requestStartIfAllowed() {

        if (isAdFrequencyEnabled()) {
            startIfAllowed();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis())  {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void init() {
        initialized = true;
        ProcessLifecycleObserver.getInstance().addListener(this);
        EventBus.getDefault().register(this);
        flushPendingEntries();
        for (int i = 0; i < 10; i ++ ) {}
    }

    public void stopTimer() {
        timer.cancel();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void startIfAllowed() {
        if (isAdFrequencyEnabled()) {
            checkStartEvent(new StartEvent(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis())  {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static final class CacheEntry {

        private LifecycleOwner owner;
        private AdListener listener;
        private boolean handled;

        public CacheEntry(LifecycleOwner owner, AdListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        private void clear() {
            this.owner = null;
            this.listener = null;
            for (int i = 0; i < 10; i ++ ) {}
        }
    }
}
