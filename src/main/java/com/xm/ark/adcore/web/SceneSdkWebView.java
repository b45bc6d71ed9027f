/*
 * A RelativeLayout container that hosts a pull-to-refresh web view alongside a loading page, an
 * error view and ad areas, and manages page loads, a 30-second timeout and calls into the page's
 * JavaScript. After inflation, onFinishInflate registers for event bus events, finds the child
 * views, configures the web view's clients, and then creates the main-thread handler and the
 * timeout runnable. A load starts from loadWebUrl, postWebUrl or reload, which all call loadUrl.
 * loadUrl resets the per-load flags, shows the loading page, arms the timeout and issues either a
 * POST or a GET request. The chrome client's 100% progress callback or the timeout runnable then
 * decides whether the content or the error view is shown. Links followed inside the page are
 * re-issued by shouldOverrideUrlLoading with the same parameter building, and destroy releases the
 * views and unregisters from the event bus.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonConfirmDialog;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.core.AdCoreSettings;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;
import unnamed.UserIdChangeEvent;
import unnamed.WebMessageData;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;

/**
 * Implements IBaseWebViewContainer so the JS bridge created in initWebViewInterface can call back
 * into this view, and forwards file chooser requests to an optional external callback.
 */
public class SceneSdkWebView extends RelativeLayout implements
        IBaseWebViewContainer, BaseWebChromeClient.FileChooserCallback {

    protected ObservableWebView mContentWebView;

    protected SceneSdkBaseWebInterface mWebAppInterface;

    protected CommonPageLoading mPageLoading;

    protected CommonErrorView mNodataView;

    protected CommonPullToRefreshWebView mPullToRefreshWebView;

    /**
     * Read once when the view is constructed and passed to WebViewHelper.setupWebView.
     */
    protected boolean DEBUG = AdCoreSettings.isDebug();

    protected final String TAG = this.getClass().getSimpleName();

    private PageLoadListener mILoadListener;

    /**
     * 30 * 1000 = 30000 ms, the delay loadUrl uses when posting mTimeoutRunnable.
     */
    protected final long LOAD_TIME_OUT = 30 * 1000;

    /**
     * Created on the main looper in initData and set to null in destroy, which is why every use
     * checks it for null.
     */
    protected Handler mHandler;

    protected Runnable mTimeoutRunnable;

    /**
     * Set by main-frame load errors, by the timeout, or by a failed network check during progress.
     * It is read at 100% progress to choose between the content and the error view, and by
     * reFreshData to choose between a full reload and a JS refresh.
     */
    protected boolean mHasError = false;

    /**
     * Set when the timeout fires so that the next 100% progress is consumed without changing
     * views. It is cleared at that point or by the next loadUrl.
     */
    protected boolean mIsTimeout = false;

    protected boolean mLoadSuccess = false;

    protected String mUrl;

    /**
     * When true, the phead JSON and the common params are added to the request parameters; set by
     * both loadWebUrl and postWebUrl.
     */
    protected boolean mWithHead = true;

    /**
     * JSON text whose top-level keys are merged into the request parameters. Only postWebUrl sets
     * it, and loadWebUrl does not clear it.
     */
    private String mPostData;

    /**
     * Chooses between WebViewHelper.loadPostUrl and a GET request with extra headers; loadWebUrl
     * sets it to false and postWebUrl sets it to true.
     */
    private boolean mUsePost = true;

    /**
     * Makes the 100% progress handling run once per load; it is reset in onPageStarted, loadUrl
     * and shouldOverrideUrlLoading.
     */
    private boolean mHadHandleFinishRender = false;
    /***
     * 是否在 onPause、onResume 时通知 js
     */
    protected boolean callbackWhenResumAndPause = true;

    /**
     * Reset together with mHadUploadFinishEvent at the start of each load.
     */
    private boolean mHadUploadResponse = false;

    private boolean mHadUploadFinishEvent = false;

    private BaseWebChromeClient.FileChooserCallback mOpenFileChooserCallBack;

    private ViewGroup mFlAdContainer;

    /**
     * Notified from onRefreshComplete whenever a refresh or load cycle ends.
     */
    private RefreshCompleteListener mOnRefreshProxyListener;
    private WebLoadListener mWebLoadListener;

    private long mStartLoadTime; // 记载页面开始加载的时间点

    private boolean takeOverBackPressed; // 是否接管点击返回键

    /**
     * Kept so that a callback set before the web view exists can still be applied in initWebView.
     */
    private ObservableWebView.ScrollChangedCallback mOnScrollChangedCallback;

    private DayRewardFloatView mDayRewardFloatView;

    /**
     * Set through enableReloadWhenLogin; when true, a login event triggers loadUrl.
     */
    protected boolean whenLoginReloadPage;
    /**
     * Looked up lazily in getNativeAdGroup.
     */
    ViewGroup mNativeAdGroup;

    /**
     * The constructors do no setup. All wiring happens in onFinishInflate, so this view must be
     * inflated from a layout that contains the child ids used in initView.
     */
    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The handler must exist before the timeout runnable is posted by loadUrl.
     */
    private void initData() {
        initHandler();
        initTimeoutRunable();
    }

    /**
     * Requires mContentWebView, which exists only between onFinishInflate and destroy.
     */
    public void addJavascriptInterface(Object object) {
        mContentWebView.addJavascriptInterface(object);
    }

    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns false once the web view has been released by destroy.
     */
    public boolean canGoBack() {
        return mContentWebView != null ? mContentWebView.canGoBack() : false;
    }

    @Override
    public void close() {
        // Finishes the host only when the context is an Activity; otherwise nothing happens.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Tears down in order: stops any refresh, releases the web view, destroys the JS interface,
     * clears the listeners, and removes every pending handler message, including the timeout.
     * Afterwards most methods become no-ops through their null checks.
     */
    public void destroy() {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.finishRefresh();
            mPullToRefreshWebView.clearAnimation();
            mPullToRefreshWebView = null;
        }
        if (mContentWebView != null) {
            WebViewHelper.release(mContentWebView);
            mContentWebView = null;
        }
        if (mWebAppInterface != null) {
            mWebAppInterface.destroy();
            mWebAppInterface = null;
        }
        if (mPageLoading != null) {
            mPageLoading.clearAnimation();
            mPageLoading = null;
        }
        if (mNodataView != null) {
            mNodataView.setRefrshBtClickListner(null);
            mNodataView = null;
        }
        if (mWebLoadListener != null) {
            mWebLoadListener = null;
        }
        setLoadListener(null);
        setFileChooserCallBack(null);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mTimeoutRunnable = null;
        // Balances the register call in onFinishInflate.
        EventBusUtil.unregister(this);
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumAndPause = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.setEnableRefresh(enable);
        }
    }

    @Override
    public void  enableReloadWhenLogin(boolean isEnabled){
        whenLoginReloadPage = isEnabled;
    }

    @Override
    public Activity getActivity() {
        // Returns null when the view's context is not an Activity instance.
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mFlAdContainer;
    }

    public String getFirstUrl() {
        return this.mUrl;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        // The result is cached once found; if the id is absent, each call searches again.
        if (mNativeAdGroup == null){
            mNativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return mNativeAdGroup;
    }

    /**
     * Hook for subclasses; this implementation returns null.
     */
    protected JSONObject getPostData(){
        return null;
    };

    public WebView getWebView() {
        return mContentWebView;
    }

    public void goBack() {
        if (mContentWebView != null) {
            mContentWebView.goBack();
        }
    }

    /**
     * Delivered on the main thread. It only acts when the event is a login and reloading on login
     * has been enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent event){
        if (event == null || mContentWebView == null) return;
        if (event.getWhat() == UserIdChangeEvent.LOGIN
                && whenLoginReloadPage){
            loadUrl();
        }
    }

    protected void hideContentView() {
        ViewUtils.hide(mContentWebView);
    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(mPageLoading);
    }

    protected void hideNoDataView() {
        ViewUtils.hide(mNodataView);
    }

    protected void hideRefreshWebView() {
        ViewUtils.hide(mPullToRefreshWebView);
    }

    protected void initTimeoutRunable() {
        // When the timeout fires, the load is marked both timed out and failed. Any refresh is
        // stopped and the error view replaces the content and the loading page. Because mHasError
        // is now true, a later pull-to-refresh performs a full loadUrl.
        mTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                mIsTimeout = true;
                mHasError = true;
                if (mPullToRefreshWebView != null) {
                    mPullToRefreshWebView.finishRefresh();
                }
                hideContentView();
                hideLoadingPage();
                showNoDataView();
            }
        };
    }

    protected void initView() {
        mNodataView = findViewById(R.id.no_data_view);
        // The error view's refresh button retries the whole load through loadUrl.
        mNodataView.setRefrshBtClickListner(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                loadUrl();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mPageLoading = findViewById(R.id.page_loading);

        mPullToRefreshWebView = findViewById(R.id.share_order_webView);
        // Pull-to-refresh starts disabled; callers turn it on with enablePullToRefresh(true).
        mPullToRefreshWebView.setEnableRefresh(false);
        enablePullToRefresh(false);

        mFlAdContainer = findViewById(R.id.fl_ad_container);

        // Must run after mPullToRefreshWebView is assigned, because initWebView takes the web view
        // from it.
        initWebView();
    }

    protected void initWebView(){
        // The content web view is the refreshable child of the pull-to-refresh wrapper, not a
        // separate view from the layout.
        mContentWebView = (ObservableWebView) mPullToRefreshWebView.getRefreshableView();
        mContentWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebViewHelper.setupWebView(getContext(), mContentWebView, DEBUG);
        mContentWebView.setWebChromeClient(new BaseWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example trace: a main-frame error sets mHasError. At 100% progress, the load
                // listener is notified, the refresh is finished and the guard flag is set. The
                // error branch then shows the no-data view, clears mHasError, removes the timeout
                // and calls onComplete.
                if (!mHadHandleFinishRender && newProgress >= 100) {
                    if (mILoadListener != null) {
                        mILoadListener.onLoaded();
                    }
                    onRefreshComplete();
                    // If the timeout already fired, only onLoaded and onRefreshComplete have run.
                    // The early return leaves the guard unset and skips the timeout removal and
                    // onComplete.
                    if (mIsTimeout) {
                        mIsTimeout = false;
                        return;
                    }

                    mHadHandleFinishRender = true;
                    if (!mHasError) {
                        mLoadSuccess = true;
                        hideLoadingPage();
                        hideNoDataView();
                        showContentView();
                        showRefreshWebView();
                    } else {
                        showNoDataView();
                        hideLoadingPage();
                        hideContentView();
                        hideRefreshWebView();
                        mHasError = false;
                    }
                    // 移除超时消息
                    if (mHandler != null && mTimeoutRunnable != null) {
                        mHandler.removeCallbacks(mTimeoutRunnable);
                    }
                    if (mWebLoadListener != null) {
                        mWebLoadListener.onComplete();
                    }
                } else {
                    // Below 100%, or once the load has been handled, each progress tick checks
                    // connectivity. An offline result marks the load as failed, so the next 100%
                    // handling shows the error view.
                    boolean networkOK = Machine.isNetworkOK(getContext());
                    if (!networkOK) {
                        mHasError = true;
                    }
                }
                // Receives every progress value, including 100 and the ticks after a timeout.
                if (mWebLoadListener != null) {
                    mWebLoadListener.onProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mWebLoadListener != null) {
                    mWebLoadListener.onTitle(title);
                }
            }
        });

        mContentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page start resets the per-load flags so the 100% handling can run again
                // for this page.
                mHasError = false;
                mLoadSuccess = false;
                mHadHandleFinishRender = false;
                StringDecoder.decode("");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Before API 23 this legacy callback marks the error. From API 23 on, the
                // request-based overload below handles errors and ignores those from
                // sub-resources.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    mHasError = true;
                    StringDecoder.decode("");
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //只有在主窗口加载出错时才展示错误页面
                if (request.isForMainFrame()) {
                    mHasError = true;
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When WebViewHelper handles the URL itself, nothing is loaded here.
                if (WebViewHelper.shouldInterceptUrl(getContext(), url)) {
                    return true;
                }

                // Otherwise the navigation is re-issued by this code with the same parameters as
                // loadUrl. Returning true stops the WebView from loading it a second time.
                mLoadSuccess = false;
                mHasError = false;

                try {
                    JSONObject params = new JSONObject();
                    HashMap<String, String> paramsStr = new HashMap<>();
                    if (mAdPath != null){
                        JSONObject adPathJson = new JSONObject();
                        adPathJson.put(StringDecoder.decode(""),mAdPath.getActivityEntrance());
                        adPathJson.put(StringDecoder.decode(""),mAdPath.getActivitySource());
                        params.put(StringDecoder.decode(""), adPathJson);
                        paramsStr.put(StringDecoder.decode(""),adPathJson.toString());
                    }
                    // Header parameters are added only when the target host equals the host of the
                    // first URL. For example, a link from host a to host b gets no phead or common
                    // params. TextUtils.equals treats two null hosts as equal.
                    if (mWithHead && mUrl != null
                            && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
                        JSONObject pheadJson = NetSeverUtils.getPheadJson(getContext());
                        params.put(StringDecoder.decode(""), pheadJson);
                        paramsStr.put(StringDecoder.decode(""),pheadJson.toString());
                        params.put(StringDecoder.decode(""), AdCoreSettings.getCommonParams());
                        paramsStr.put(StringDecoder.decode(""),AdCoreSettings.getCommonParams().toString());
                    }
                    // mPostData keys overwrite earlier keys of the same name, because
                    // JSONObject.put replaces them. Invalid JSON throws before any load call, and
                    // the catch below swallows it, so no request is issued.
                    if (mPostData != null && !TextUtils.isEmpty(mPostData)) {
                        JSONObject selfParams = new JSONObject(mPostData);
                        Iterator<String> it = selfParams.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            params.put(key, selfParams.get(key));
                        }
                    }

                    // POST sends the JSON params through WebViewHelper.loadPostUrl. The GET path
                    // passes paramsStr to WebView.loadUrl as additional HTTP request headers.
                    if (mUsePost) {

                        WebViewHelper.loadPostUrl(view, url, params);
                    } else {
                        String postData = params.toString();
                        // Headers are sent only when the serialized params are non-empty and
                        // differ from a decoded constant; otherwise a plain loadUrl is issued.
                        if (!TextUtils.isEmpty(postData) &&
                                !postData.equals(StringDecoder.decode(""))) {
                            view.loadUrl(url,paramsStr);
                            SensorsDataAutoTrackHelper.loadUrl2(view,url,paramsStr);
                        }else {
                            view.loadUrl(url);
                            SensorsDataAutoTrackHelper.loadUrl2(view,url);
                        }

                    }

                } catch (Exception e) {

                }

                // Unlike loadUrl, this path neither shows the loading page nor arms the timeout.
                // It only resets the tracking flags and records the start time.
                mHadUploadResponse = false;
                mHadUploadFinishEvent = false;
                mHadHandleFinishRender = false;
                mStartLoadTime = System.currentTimeMillis();
                if (mWebLoadListener != null) {
                    mWebLoadListener.onUrlLoading(url);
                }
                return true;
            }
        });

        mContentWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {

                // Shows a confirmation dialog before handing the URL to
                // mWebAppInterface.downloadFile.
                final CommonConfirmDialog confirmDialog = new CommonConfirmDialog(getActivity());
                String fileName = "";
                if (url != null) {
                    // The file name is taken from the URL: the URL is split by a decoded
                    // separator, the first segment containing a decoded marker is chosen, and that
                    // segment is cut right after the end of the marker.
                    String[] split = url.split(StringDecoder.decode(""));
                    String matchedPart = "";
                    for (String s : split) {
                        if (!TextUtils.isEmpty(s) && s.contains(StringDecoder.decode(""))) {
                            matchedPart = s.substring(0, s.indexOf(StringDecoder.decode(""))
                                    + StringDecoder.decode("").length());
                            break;
                        }
                    }
                    fileName = matchedPart;
                }

                // Fallback to the Content-Disposition header: the name is the text starting 9
                // characters after the index of a decoded marker.
                if (TextUtils.isEmpty(fileName)) {
                    if (!TextUtils.isEmpty(contentDisposition)) {
                        int startIndex = contentDisposition.indexOf(StringDecoder.decode(""));
                        if (startIndex >= 0) {
                            startIndex += 9;
                            fileName = contentDisposition.substring(startIndex);
                        }
                    }
                }

                try {
                    // URL-decodes the name with a decoded charset name; on failure, the raw name
                    // is kept.
                    fileName = URLDecoder.decode(fileName, StringDecoder.decode(""));
                } catch (Exception e) {

                }

                String host = "";
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    host = uri.getHost();
                }

                confirmDialog.setTitle(StringDecoder.decode(""));
                // The message is formatted with the host and, when a name was found, the name
                // wrapped in decoded text; otherwise an empty string is used.
                confirmDialog.setMessage(String.format(StringDecoder.decode(""), host,
                        !TextUtils.isEmpty(fileName)
                                ? StringDecoder.decode("") + fileName
                                + StringDecoder.decode("") : ""));
                confirmDialog.setConfirmText(StringDecoder.decode(""));
                confirmDialog.setCancelText(StringDecoder.decode(""));
                final String downloadName = fileName;
                confirmDialog.setCallback(new CommonConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Any exception from the download call is caught, including one caused by
                        // the interface not having been created, and the dialog still dismisses.
                        try {
                            mWebAppInterface.downloadFile(downloadName, url);
                        } catch (Exception e) {

                        }
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });
        // Applies a scroll callback that was set before the web view existed.
        mContentWebView.setOnScrollChangedCallback(mOnScrollChangedCallback);

        mPullToRefreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout smartRefreshLayout) {
                // A pull gesture goes through reFreshData, which reloads only after an error.
                if (mContentWebView != null) {
                    reFreshData();
                }
            }
        });
    }
    public void initWebViewInterface() {
        // With no delegate, the JS bridge calls back into this view.
        initWebViewInterface(null);
    }

    /**
     * Needs both the web view and the JS interface. Without them, only the tracking flags and the
     * start time are reset and nothing is shown or loaded.
     */
    protected void loadUrl() {
        mHadUploadResponse = false;
        mHadUploadFinishEvent = false;
        mHadHandleFinishRender = false;
        mStartLoadTime = System.currentTimeMillis();
        if (mContentWebView != null && mWebAppInterface != null) {
            mLoadSuccess = false;
            mHasError = false;
            mIsTimeout = false;
            showLoadingPage();
            // Ends any pull-to-refresh in progress before the loading page takes over.
            onRefreshComplete();
            hideNoDataView();
            hideContentView();
            // 如果是处于加载状态，要处理超时逻辑
            if (mHandler != null && mTimeoutRunnable != null) {
                // 移除超时消息
                mHandler.removeCallbacks(mTimeoutRunnable);
                mHandler.postDelayed(mTimeoutRunnable, LOAD_TIME_OUT);
            }
            try {
                JSONObject params = new JSONObject();
                HashMap<String, String> paramsStr = new HashMap<>();
                if (mAdPath != null){
                    JSONObject adPathJson = new JSONObject();
                    adPathJson.put(StringDecoder.decode(""),mAdPath.getActivityEntrance());
                    adPathJson.put(StringDecoder.decode(""),mAdPath.getActivitySource());
                    params.put(StringDecoder.decode(""), adPathJson);
                    paramsStr.put(StringDecoder.decode(""),adPathJson.toString());
                }
                // Unlike the navigation path, no host check is made here: header parameters go
                // with every first load when mWithHead is true.
                if (mWithHead) {
                    JSONObject pheadJson = NetSeverUtils.getPheadJson(getContext());
                    params.put(StringDecoder.decode(""), pheadJson);
                    paramsStr.put(StringDecoder.decode(""),pheadJson.toString());
                    params.put(StringDecoder.decode(""), AdCoreSettings.getCommonParams());
                    paramsStr.put(StringDecoder.decode(""),AdCoreSettings.getCommonParams().toString());
                }
                if (mPostData != null && !TextUtils.isEmpty(mPostData)) {
                    JSONObject selfParams = new JSONObject(mPostData);
                    Iterator<String> it = selfParams.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        params.put(key, selfParams.get(key));

                    }
                }
                if (mUsePost) {
                    WebViewHelper.loadPostUrl(mContentWebView, mUrl, params);
                } else {
                    String postData = params.toString();
                    if (!TextUtils.isEmpty(postData) &&
                            !postData.equals(StringDecoder.decode(""))) {

                        mContentWebView.loadUrl(mUrl,paramsStr);
                        SensorsDataAutoTrackHelper.loadUrl2(mContentWebView,mUrl,paramsStr);
                    }else {

                        mContentWebView.loadUrl(mUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(mContentWebView,mUrl);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    public void loadWebUrl(String url, boolean withHead) {
        // A GET load. Any mPostData left from an earlier postWebUrl is still merged into the
        // header parameters.
        mUsePost = false;
        mUrl = url;
        mWithHead = withHead;
        loadUrl();
    }

    public boolean onBackPress() {
        // When back handling is taken over, the page is notified through a JS call and true is
        // returned, so the caller should not handle back itself.
        if (takeOverBackPressed) {
            WebViewHelper.callJs(mContentWebView, StringDecoder.decode(""));
        }
        return takeOverBackPressed;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        EventBusUtil.register(this);
        initView();
        initData();
    }

    public void onPause() {
        // Only notifies the page when enableOnResumeOnPause has left this enabled.
        if (callbackWhenResumAndPause) {
            WebViewHelper.callJs(mContentWebView, StringDecoder.decode(""));
        }
    }

    @Override
    public void onRefreshComplete() {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.finishRefresh();
        }
        if (mOnRefreshProxyListener != null) {
            mOnRefreshProxyListener.onComplete();
        }
    }

    public void onResume() {
        // The unique flag is sent only when the JS interface exists.
        if (mWebAppInterface != null) {
            // 发送通知
            WebViewHelper.notifyFlag(0, mWebAppInterface.getUniqueFlag());
        }
        if (callbackWhenResumAndPause) {
            WebViewHelper.callJs(mContentWebView, StringDecoder.decode(""));
        }
    }

    /**
     * Gates onWebMessageEvent. For example, if two containers have flags f1 and f2 and a notify
     * event carries f2, the first ignores later messages and the second receives them.
     */
    private boolean mOnNotify = true;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent event) {
        if (!mOnNotify || event == null || mContentWebView == null) {
            return;
        }

        // Only messages with code 0 are passed to the page, with their callback id and payload.
        if (event.getWhat() == 0) {
            // 处理消息
            WebMessageData data = event.getData();
            String msg = StringDecoder.decode("") + data.getPayload();
            // 返回给js层
            WebViewHelper.callJs(mContentWebView, WebViewHelper.buildMessage(
                    StringDecoder.decode(""), data.getCallbackId(), data.getPayload()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event == null || mContentWebView == null) {
            return;
        }

        if (event.getWhat() == 0) {
            String flag = "";
            // Without an interface or event data, message delivery is re-enabled for this view.
            if (mWebAppInterface != null && event.getData() != null) {
                flag = mWebAppInterface.getUniqueFlag();
                mOnNotify = flag.equals(event.getData());
            } else {
                mOnNotify = true;
            }

            String msg = StringDecoder.decode("") + flag
                    + StringDecoder.decode("") + mOnNotify;
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
        // Forwards to the external callback; the request is dropped when none is set.
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.openFileChooserCallBack(uploadFile, acceptType);
        }
    }

    public void postWebUrl(String url, String postData, boolean withHead) {
        // A POST load; mPostData is kept for later navigations inside the page.
        mUrl = url;
        mUsePost = true;
        mWithHead = withHead;
        mPostData = postData;
        loadUrl();
    }

    @Override
    public void pullToRefresh() {
        if (mPullToRefreshWebView != null) {
            mPullToRefreshWebView.autoRefresh();
        }
    }

    public void reFreshData() {
        // After an error, the whole page is reloaded. Otherwise the page is asked through JS to
        // refresh its own data and stays visible.
        if (mContentWebView != null) {
            if (mHasError) {
                loadUrl();
            } else {
                WebViewHelper.callJs(mContentWebView, StringDecoder.decode(""));
            }
        }
    }

    public void reLoadUrl() {
        // WebView.reload repeats the current page without rebuilding the parameters, showing the
        // loading page or arming the timeout; reload below goes through loadUrl instead.
        if (mContentWebView != null) {
            mContentWebView.reload();
        }
    }

    @Override
    public void reload() {
        loadUrl();
    }

    @Override
    public void setActionButtons(String buttonType) {

    }

    private SceneAdPath mAdPath = null;

    /***
     * 设置广告位路径
     */
    public void setAdPath(SceneAdPath adPath){
        // The ad path is added to the request parameters of every load and navigation while it is
        // non-null.
        this.mAdPath = adPath;
    }
    public void setCusWebLoadListener(WebLoadListener loadListener) {
        mWebLoadListener = loadListener;
    }

    /***
     * H5 选择文件回调
     */
    public void setFileChooserCallBack(BaseWebChromeClient.FileChooserCallback fileChooserCallBack) {
        mOpenFileChooserCallBack = fileChooserCallBack;
    }

    public void setLoadListener(PageLoadListener loadListener) {
        mILoadListener = loadListener;
    }

    /***
     * 设置刷新完成的监听
     */
    public void setOnRefreshProxyListener(SceneSdkWebView.RefreshCompleteListener listener) {
        mOnRefreshProxyListener = listener;
    }

    public void setOnScrollChangedCallback(ObservableWebView.ScrollChangedCallback onScrollChangedCallback) {
        // Stored for initWebView and also applied at once if the web view already exists.
        this.mOnScrollChangedCallback = onScrollChangedCallback;
        if (mContentWebView != null) {
            mContentWebView.setOnScrollChangedCallback(onScrollChangedCallback);
        }
    }

    protected void showContentView() {
        ViewUtils.show(mContentWebView);
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean exitExcitationBean) {
        if (exitExcitationBean != null) {
            DayRewardExitTipDialog dialog = new DayRewardExitTipDialog(getActivity());
            dialog.show(exitExcitationBean);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback);
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(mPageLoading);
    }

    protected void showNoDataView() {
        ViewUtils.show(mNodataView);
    }

    protected void showRefreshWebView() {
        ViewUtils.show(mPullToRefreshWebView);
    }

    @Override
    public void showRewardView(AdModuleExcitationBean excitationBean) {
        // A ViewStub can be inflated only once, so the inflated float view is cached and reused on
        // later calls.
        if (mDayRewardFloatView == null) {
            ViewStub viewStub = findViewById(R.id.day_reward_container);
            mDayRewardFloatView = (DayRewardFloatView) viewStub.inflate();
        }
        mDayRewardFloatView.setAuto(false);
        mDayRewardFloatView.setData(excitationBean);

    }

    @Override
    public void updateTipStatus(int isOpenTake) {

    }

    /***
     * 设置前端回调
     */
    public void initWebViewInterface(IBaseWebViewContainer delegateContainer) {
        // Does nothing before the web view exists. Otherwise it replaces the JS interface, and
        // bridge callbacks go to the delegate when one is given, or to this view.
        if (mContentWebView == null) {
            return;
        }
        mWebAppInterface = new SceneSdkBaseWebInterface(getContext(), mContentWebView,
                delegateContainer != null ? delegateContainer : this);
        mContentWebView.setJavascriptInterface(mWebAppInterface);

    }

    /**
     * Notified from onRefreshComplete.
     */
    public static interface RefreshCompleteListener {
        void onComplete();
    }
    /**
     * Notified once a load reaches 100% progress while the 100% handling has not yet run for it.
     */
    public interface PageLoadListener {
        void onLoaded();
    }
}
