/*
 * Queues APK downloads through the system DownloadManager, opens the installer when a download
 * finishes, and can launch the app once its install broadcast arrives. A lazily created singleton
 * registers two receivers when it is constructed. startDownload records each download id against
 * its package name in shared thread-safe collections. The download receiver turns a finished id
 * into an install request, and the install receiver launches packages marked for auto launch. When
 * the pending and auto-launch lists are both empty, release unregisters both receivers and clears
 * the singleton, so the next getInstance call builds a new one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * APK下载管理器（单例模式）
 * 职责：下载APK、监听安装完成、自动启动应用
 * 生命周期：当没有待安装任务时自动关闭并销毁单例
 */
public class ApkDownloadManager {
    // 单例实例
    private static volatile ApkDownloadManager instance;
    // 系统下载管理器
    private DownloadManager downloadManager;
    // 应用安装广播接收器
    private BroadcastReceiver installReceiver;
    // 下载完成广播接收器
    private BroadcastReceiver downloadCompleteReceiver;
    // 应用上下文
    private Context appContext;
    // 待安装的包名任务列表（线程安全）
    private List<String> pendingPackages;
    // 需要自动启动的包名列表（线程安全）
    private List<String> autoLaunchPackages;
    // 下载ID与包名的映射（线程安全）
    private ConcurrentHashMap<Long, String> downloadIdToPackage;

    /**
     * 私有构造函数
     */
    private ApkDownloadManager(Context context) {
        // Keeps the application context rather than the caller's, since the singleton and its
        // receivers outlive any one screen.
        this.appContext = context.getApplicationContext();
        this.pendingPackages = Collections.synchronizedList(new ArrayList<>());
        this.autoLaunchPackages = Collections.synchronizedList(new ArrayList<>());
        this.downloadIdToPackage = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * 获取单例实例
     */
    public static ApkDownloadManager getInstance(Context context) {
        // Double-checked locking on the volatile field stops two threads from both constructing an
        // instance and registering duplicate receivers; the context argument only matters on the
        // call that creates the instance.
        if (instance == null) {
            synchronized (ApkDownloadManager.class) {
                if (instance == null) {
                    instance = new ApkDownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 注册安装和下载完成广播接收器
     */
    private void registerReceivers() {
        // 注册应用安装完成广播接收器
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // Only the action matching the decoded constant is handled, and the package name
                // is taken from the scheme-specific part of the intent's data URI.
                if (intent.getAction().equals(StringDecoder.decrypt(""))) {
                    String packageName = intent.getData().getSchemeSpecificPart();

                    // Packages downloaded without the auto-launch flag are ignored here, so
                    // installing them starts nothing.
                    if (autoLaunchPackages.contains(packageName)) {
                        // 自动启动已安装的应用
                        AppUtils.launchApp(context, packageName);
                        autoLaunchPackages.remove(packageName);
                        unregisterIfIdle();
                    }
                }
            }
        };
        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(StringDecoder.decrypt(""));
        installFilter.addDataScheme(StringDecoder.decrypt(""));
        appContext.registerReceiver(installReceiver, installFilter);

        // 注册下载完成广播接收器
        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decrypt(""))) {
                    // -1 is the fallback when the extra is missing.
                    long downloadId = intent.getLongExtra(StringDecoder.decrypt(""), -1);

                    // 查询下载信息
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String downloadedPath = null;

                    try {
                        // downloadManager is assigned only in startDownload; a null manager or a
                        // missing column throws inside this try and is caught, leaving
                        // downloadedPath null.
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            // 根据Android版本获取下载文件路径
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                String uriString = cursor.getString(cursor.getColumnIndex(StringDecoder.decrypt("")));
                                if (uriString != null) {
                                    downloadedPath = Uri.parse(uriString).getPath();
                                }
                            } else {
                                downloadedPath = cursor.getString(cursor.getColumnIndex(StringDecoder.decrypt("")));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // 触发安装
                    if (downloadedPath != null) {
                        File apkFile = new File(downloadedPath);
                        AppUtils.gotoInstall(appContext, apkFile);
                    }

                    // 移除待安装任务
                    String packageName = downloadIdToPackage.get(downloadId);
                    pendingPackages.remove(packageName);
                    // With no file the installer never opens, so the auto-launch entry is dropped
                    // too; otherwise the manager could never become idle.
                    if (downloadedPath == null) {
                        autoLaunchPackages.remove(packageName);
                    }
                    unregisterIfIdle();
                }
            }
        };
        appContext.registerReceiver(downloadCompleteReceiver,
                new IntentFilter(StringDecoder.decrypt("")));
    }

    /**
     * 检查无待处理任务时，注销接收器并释放实例
     */
    private void unregisterIfIdle() {
        // A package still downloading or still waiting to launch keeps the receivers registered;
        // downloads queued without a package name are never tracked and do not.
        if (pendingPackages.isEmpty() && autoLaunchPackages.isEmpty()) {
            release();
        }
    }

    /**
     * 释放资源并销毁单例
     */
    private void release() {
        // 注销广播接收器
        appContext.unregisterReceiver(installReceiver);
        appContext.unregisterReceiver(downloadCompleteReceiver);

        // 清空任务列表
        pendingPackages.clear();
        // Clearing the collections after unregistering means a later getInstance starts with empty
        // state and fresh receivers.
        autoLaunchPackages.clear();
        downloadIdToPackage.clear();

        // 释放单例引用
        instance = null;
    }

    /**
     * 异步启动下载任务
     */
    public void downloadAsync(final String title, final String url, final String packageName, final boolean autoLaunch) {
        // Each call starts its own thread, so this returns immediately; that is why the shared
        // collections are synchronized or concurrent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(title, url, packageName, autoLaunch);
            }
        }).start();
    }

    /**
     * 实际执行下载任务
     */
    private void startDownload(final String title, final String url, final String packageName, boolean autoLaunch) {
        // 初始化下载管理器
        if (downloadManager == null) {
            downloadManager = (DownloadManager) appContext.getSystemService(StringDecoder.decrypt(""));
        }

        try {
            // 构建下载请求
            Uri downloadUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            // A null title becomes the current millisecond timestamp, and the decoded suffix is
            // appended only when the name lacks it, so it is never doubled.
            String fileName = title == null ? String.valueOf(System.currentTimeMillis()) : title;
            fileName = fileName.endsWith(StringDecoder.decrypt("")) ? fileName : fileName + StringDecoder.decrypt("");

            // 设置下载保存路径
            request.setDestinationInExternalPublicDir(BaseConstants.Path.DOWNLOAD_APP_PATH, fileName);
            request.setDescription((title == null ? "" : title) + StringDecoder.decrypt(""));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decrypt(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            // 开始下载
            long downloadId = downloadManager.enqueue(request);

            // 记录下载任务
            if (!TextUtils.isEmpty(packageName)) {
                // Only downloads with a non-empty package name are tracked, and auto launch is
                // recorded only alongside a pending entry.
                downloadIdToPackage.put(downloadId, packageName);
                pendingPackages.add(packageName);
                if (autoLaunch) {
                    autoLaunchPackages.add(packageName);
                }
            }
        } catch (Exception e) {
            // 切换到主线程显示Toast
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Any exception from building or enqueuing the request lands here; the toast
                    // is posted to the main looper because this runs on the worker thread.
                    ToastUtils.makeText(appContext, title + StringDecoder.decrypt(""), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
