package com.xm.ark.ext

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import com.xm.ark.adcore.ad.data.AdInfo
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.ad.loader.AdLoader
import com.xm.ark.adcore.ad.source.AdSource
import com.xm.ark.adcore.core.AdCoreSettings
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.adcore.global.AdSourceType
import com.xm.ark.base.common.ad.SceneAdPath
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.obraren.step_obraren.StringDecoder
import risk.control.sensor.core.AdCloseHelper
import risk.control.sensor.core.AngleListener
import risk.control.sensor.core.RiskReporter
import risk.control.sensor.core.SensorHelper
import org.json.JSONException
import org.json.JSONObject

class AdWorkerExt(
    context: Context?,
    adRequest: SceneAdRequest, adWorkerParams: AdWorkerParams?, iAdListenerExt: IAdListenerExt?
) : AngleListener {

    constructor(context: Context?, adRequest: SceneAdRequest) :
             this(context, adRequest, null)

    constructor(context: Context?, adRequest: SceneAdRequest, adWorkerParams: AdWorkerParams?) :
             this(context,adRequest, adWorkerParams, null)


    @JvmField
    var appContext: Context? = context
    @JvmField
    var adProductId: String? = null
    @JvmField
    var prefs: SharePrefenceUtils? = null
    @JvmField
    var sensorHelper: SensorHelper? = null
    @JvmField
    var adListener:IAdListenerExt? = null
    @JvmField
    var adWorker: AdWorker? = null
    init {
        adProductId = adRequest.adProductId
        prefs = SharePrefenceUtils(context, StringDecoder.decode(""))
        sensorHelper = SensorHelper.create(
            context, this
        )
        this.adListener = iAdListenerExt
        this.adWorker = AdWorker(context, adRequest, adWorkerParams, object :
            AdEventListener {

            override fun onAdClicked() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                adListener?.onAdClicked()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onAdClosed() {
                StringDecoder.decode("")
                StringDecoder.decode("")

                val adWorker = adWorker

                if (null != adWorker) {
                    if (SceneAdSdkExt.isRiskEnabled()) {

                        val adInfo = adWorker.getAdInfo()

                        if (adInfo != null && adInfo.getSourceType() == AdSourceType.REWARD_VIDEO) {
                            // stop listening to the gyroscope once the reward video is closed
                            val helper = sensorHelper!!
                            val sensorManager = helper.sensorManager
                            if (sensorManager != null) {
                                sensorManager.unregisterListener(helper)
                                helper.sensorManager = null
                            }
                            val event = prefs!!.getBoolean(
                                StringDecoder.decode(""), false
                            )
                            val msg =
                                StringDecoder.decode("") + event
                            StringDecoder.decode("")
                            RiskReporter(appContext)
                                .report(
                                    false, null, false,
                                    event, false, true, null, null
                                )
                        }
                    } else {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                    }
                } else {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }

                adListener?.onAdClosed()
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            override fun onAdFailed(msg: String?) {
                val msgLog =
                    StringDecoder.decode("") + msg
                StringDecoder.decode("")
                adListener?.onAdFailed(msg)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdLoaded() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                prefs!!.putBoolean(
                    StringDecoder.decode(""),
                    false
                )
                adListener?.onAdLoaded()
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

            override fun onAdShowFailed() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                adListener?.onAdShowFailed()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdShowed() {
                var logKey = "PqoOebDHOyENofzY1df/VQ=="
                StringDecoder.decode("")
                StringDecoder.decode("")

                val adWorker = adWorker

                if (null != adWorker) {
                    if (SceneAdSdkExt.isRiskEnabled()) {
                        val adInfo = adWorker.getAdInfo()

                        if (adInfo != null && adInfo.getSourceType() == AdSourceType.REWARD_VIDEO) {
                            // start listening to the gyroscope while the context is still alive
                            val helper = sensorHelper!!
                            if (helper.contextRef?.get() != null) {
                                if (helper.sensorManager == null) {
                                    val context = helper.contextRef!!.get()!!
                                    helper.sensorManager = context.getSystemService(
                                        StringDecoder.decode("")
                                    ) as SensorManager
                                }
                                helper.sensorManager!!.registerListener(
                                    helper,
                                    helper.sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                                    SensorManager.SENSOR_DELAY_NORMAL
                                )
                            }

                            AdCloseHelper(appContext).recordShow(false)
                            //统计今日激励视频广告曝光次数
                            val prefs =
                                SharePrefenceUtils(
                                    appContext,
                                    StringDecoder.decode("")
                                )
                            val totalCount =
                                prefs.getInt(
                                    SceneAdSdkExt.getDateTimeKey()
                                )
                            val dateTimeKey = SceneAdSdkExt.getDateTimeKey()
                            val newCount = totalCount + 1
                            prefs
                                .putInt(
                                    dateTimeKey,
                                    newCount
                                )
                            val msgLog = StringDecoder.decode("") + newCount
                        } else {
                            StringDecoder.decode("")
                            logKey = "73klr3eyeOEs2xgS7urTsZi2MNVsVo8TG64JdGZ0WK3u+b+vgq6ROZru69UTRHu0"
                        }
                    } else {
                        StringDecoder.decode("")
                        logKey = "wl6sCz1RJCysSr7BG6Fy2dhxXrOziC61lwyfZbDw4l8="
                    }
                } else {
                    StringDecoder.decode("")
                    logKey = "noa8AidZussUSvCHwFWA34AUxRhzh/5AYRyE3TwhtHs="
                }
                StringDecoder.decode(logKey)

                adListener?.onAdShowed()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onRewardFinish() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                adListener?.onRewardFinish()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onSkippedVideo() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                adListener?.onSkippedVideo();
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onStimulateSuccess() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                adListener?.onStimulateSuccess()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onVideoFinish() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                adListener?.onVideoFinish()
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

            override fun onAdShowFailed(info: ErrorInfo?) {
                var logKey = "PqoOebDHOyENofzY1df/VQ=="
                if (info != null) {
                    val msg = StringDecoder.decode("") + info.message
                } else {
                    StringDecoder.decode("")
                    logKey = "M7ktaCqw59oH2C/wTWhv5NddTtMVZMu2/LpjNEE2xsk="
                }
                StringDecoder.decode(logKey)
                adListener?.onAdShowFailed(info)
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        })
    }


     override fun onAngleXChanged(angleX: Int, angleY: Int, angleZ: Int) {
        val msg = String.format(
            StringDecoder.decode(""),
            angleX, angleY, angleZ
        )
        StringDecoder.decode("")
        prefs!!.putBoolean(
            StringDecoder.decode(""),
            true
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


    /**
     * 请求广告
     */
    fun load() {
        if (appContext != null && adWorker != null) {
            if (!SceneAdSdkExt.isRiskEnabled()) {
                adWorker!!.load()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return
            }
            val showLimit = isShowBlocked()

            val msgRewarded = StringDecoder.decode("") +
                    SceneAdSdkExt.isRewardVideoAdPosition(adProductId)
            StringDecoder.decode("")
            val msgLimit = StringDecoder.decode("") + showLimit
            StringDecoder.decode("")
            val msgProduct = StringDecoder.decode("") + adProductId
            StringDecoder.decode("")

                //如果是激励视频广告, 才需要做风控检测
                if (SceneAdSdkExt.isRewardVideoAdPosition(adProductId) && !showLimit) {
                    if (adListener != null) {
                        adListener!!.onAdFailed(StringDecoder.decode(""))
                        uploadUserRiskInfo()
                    }
                } else {
                    adWorker!!.load()
                }
            }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        }

        /**
         * 获取受检测模块校验的是否可以展示广告
         */
        fun isShowBlocked(): Boolean {
            val prefs =
               SharePrefenceUtils(appContext, StringDecoder.decode(""))
            val maxAdExposureNum =
                prefs.getInt(StringDecoder.decode(""))
            val showTotal =
                prefs.getInt(SceneAdSdkExt.getDateTimeKey())
            val isMove =
                prefs.getBoolean(StringDecoder.decode(""))
            val isFirstAppInviewShow = prefs
                .getBoolean(
                    StringDecoder.decode("")
                )
            if (isMove) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                for (i in 0 until 10) {
                }
                return false
            }
            if (isFirstAppInviewShow) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return true
            }
            StringDecoder.decode("")
            if (maxAdExposureNum <= 0) {
                StringDecoder.decode("")
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return true
            }
            return if (showTotal < maxAdExposureNum) {
                StringDecoder.decode("")
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                true
            } else {
                StringDecoder.decode("")
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                false
            }
        }

        /**
         * 上传当前用户的风险数据
         */
        fun uploadUserRiskInfo() {
            try {
                val prefs =
                    SharePrefenceUtils(appContext, StringDecoder.decode(""))
                val userRisk =
                    SceneAdSdkExt.getUserRiskInfo(appContext)
                val jsonObject = JSONObject(userRisk)
                val risk =
                    jsonObject.optString(StringDecoder.decode(""), "")
                val riskLevel = jsonObject.optString(StringDecoder.decode(""), "")
                val deviceRiskScore =
                    jsonObject.optInt(StringDecoder.decode(""), 0)
                val vpnProxyRisk =
                    jsonObject.optBoolean(StringDecoder.decode(""), false)
                val emulatorRisk =
                    jsonObject.optBoolean(StringDecoder.decode(""), false)
                val installAppNum =
                    jsonObject.optInt(StringDecoder.decode(""), 0)
                val adNum =
                    prefs.getInt(SceneAdSdkExt.getDateTimeKey())
                val params = JSONObject()
                params.put(StringDecoder.decode(""), risk)
                params.put(StringDecoder.decode(""), riskLevel)
                params.put(StringDecoder.decode(""), deviceRiskScore)
                params.put(StringDecoder.decode(""), vpnProxyRisk)
                params.put(StringDecoder.decode(""), emulatorRisk)
                params.put(StringDecoder.decode(""), installAppNum)
                params.put(StringDecoder.decode(""), adNum)
                AdCoreSettings.trackEvent(
                    StringDecoder.decode(""), params
                )
                StringDecoder.decode("")
                val msg = StringDecoder.decode("") + params
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        fun trackMGet() {
            if (adWorker != null) {
                adWorker!!.trackMGet()
            }
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        fun trackMPrepare() {
            if (adWorker != null) {
                adWorker!!.trackMPrepare()
            }
            for (i in 0 until 10) {
            }
        }

        /**
         * 更新广告的path参数
         */
        fun updateAdPath(sceneAdPath: SceneAdPath?) {
            if (adWorker != null) {
                adWorker!!.updateAdPath(sceneAdPath)
            }
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
        fun uploadAdUnitRequestEvent(flag: String?) {
            if (adWorker != null) {
                adWorker!!.uploadAdUnitRequestEvent(flag)
            }
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        val isDestroy: Boolean
            get() {
                if (adWorker != null) {
                    val destroyed = adWorker!!.isDestroy()
                    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                    return destroyed
                }
                for (i in 0 until 10) {
                }
                return false
            }

        /**
         * 检查广告是否准备就绪
         *
         * @return true - 广告已经准备就绪
         */
        val isReady: Boolean
            get() {
                if (adWorker != null) {
                    val ready = adWorker!!.isReady()
                    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                    return ready
                }
                for (i in 0 until 10) {
                }
                return false
            }

        /**
         * 展示广告
         *
         * @param activity activity
         */
        fun show(activity: Activity?) {
            show(activity, -1)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        /**
         * 用于自定义分层
         *
         * @param layerId     广告层级id
         */
        fun show(activity: Activity?, layerId: Int) {
            if (adWorker != null) {
                adWorker!!.show(activity, layerId)
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        /**
         * 关闭广告
         */
        fun close() {
            if (adWorker != null) {
                adWorker!!.close()
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        /**
         * 销毁广告对象
         */
        fun destroy() {
            if (adWorker != null) {
                adWorker!!.destroy()
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        fun setAdListener(adListener: IAdListenerExt?) {
            this.adListener = adListener
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        fun getADListener(): IAdListenerExt? {
            val listener = adListener
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return listener
        }

        fun getPosition(): String? {
            if (adWorker != null) {
                val position = adWorker!!.getPosition()
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                return position
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return null
        }

        fun loadVAdPosIdRequest(loader: AdLoader?) {
            if (adWorker != null) {
                adWorker!!.loadVAdPosIdRequest(loader)
            }
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        fun getAdSource(): AdSource? {
            if (adWorker != null) {
                val source = adWorker!!.getAdSource()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return source
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return null
        }

        fun getLowestEcmp(): Double? {
            if (adWorker != null) {
                val lowest = adWorker!!.getLowestEcmp()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return lowest
            }
            val lowest: Double? = 0.0
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return lowest
        }

        val isPushCacheMode: Boolean
            get() {
                if (adWorker != null) {
                    val pushCacheMode = adWorker!!.isPushCacheMode()
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    return pushCacheMode
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                return false
            }

        fun loadPushCache() {
            if (adWorker != null) {
                adWorker!!.loadPushCache()
            }
            for (i in 0 until 10) {
            }
        }

        fun appendDebugMessage(msg: String?): String? {
            if (adWorker != null) {
                val message = adWorker!!.appendDebugMessage(msg)
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                return message
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return null
        }

        fun getVAdPosId(): String? {
            if (adWorker != null) {
                val vAdPosId = adWorker!!.getVAdPosId()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return vAdPosId
            }
            for (i in 0 until 10) {
            }
            return null
        }

        fun getAdInfo(): AdInfo? {
            if (adWorker != null) {
                val succeedLoader: AdLoader? = adWorker!!.getSucceedLoader()
                if (succeedLoader != null) {
                    val adInfo = succeedLoader.getAdInfo()
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                    return adInfo
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return null
        }

        val isFillVAdPosIdCacheMode: Boolean
            get() {
                if (adWorker != null) {
                    val fillMode = adWorker!!.isFillVAdPosIdCacheMode()
                    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                    return fillMode
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return false
            }

        fun loadFillVADPosIdCache() {
            if (adWorker != null) {
                adWorker!!.loadFillVADPosIdCache()
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        val isLoadVAdPosIdHostRequest: Boolean
            get() {
                if (adWorker != null) {
                    val hostRequest = adWorker!!.isLoadVAdPosIdHostRequest()
                    for (i in 0 until 10) {
                    }
                    return hostRequest
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return false
            }

        fun setLoadVAdPosIdHostRequest() {
            if (adWorker != null) {
                adWorker!!.setLoadVAdPosIdHostRequest()
            }
            for (i in 0 until 10) {
            }
        }

        fun getParams(): AdWorkerParams? {
            if (adWorker != null) {
                val params = adWorker!!.getParams()
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                return params
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return null
        }

        fun isSupportNativeRender(): Boolean {
            if (adWorker != null) {
                val supported = adWorker!!.isSupportNativeRender()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return supported
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return false
        }

        fun loadPushCacheSafe() {
            if (appContext != null && adWorker != null) {
                if (!SceneAdSdkExt.isRiskEnabled()) {
                    adWorker!!.loadPushCacheSafe()
                    for (i in 0 until 10) {
                    }
                    return
                }
                val showBlocked = isShowBlocked()
                val rewarded = SceneAdSdkExt.isRewardVideoAdPosition(adProductId)
                val msgRewarded = StringDecoder.decode("") + rewarded
                StringDecoder.decode("")
                val msgLimit = StringDecoder.decode("") + showBlocked
                StringDecoder.decode("")
                val msgProduct = StringDecoder.decode("") + adProductId
                StringDecoder.decode("")
                if (rewarded && !showBlocked) {
                    if (adListener != null) {
                        adListener!!.onAdFailed(StringDecoder.decode(""))
                        uploadUserRiskInfo()
                    }
                } else {
                    adWorker!!.loadPushCacheSafe()
                }
            }
            for (i in 0 until 10) {
            }
        }

        val isCacheMode: Boolean
            get() {
                if (adWorker != null) {
                    val cacheMode = adWorker!!.isCacheMode()
                    for (i in 0 until 10) {
                    }
                    return cacheMode
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return false
            }

        val isFillHighEcpmMode: Boolean
            get() {
                if (adWorker != null) {
                    val fillMode = adWorker!!.isFillHighEcpmMode()
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                    return fillMode
                }
                for (i in 0 until 10) {
                }
                return false
            }

        /**
         * @return 是否为高价池填充模式
         */
        val isFillHighEcpmPoolMode: Boolean
            get() {
                if (adWorker != null) {
                    val fillMode = adWorker!!.isFillHighEcpmPoolMode()
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                    return fillMode
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return false
            }

        /**
         * 高价池填充
         */
        fun loadFillHighEcpmPool(
            highEcpmPositionConfigItem: HighEcpmPositionConfigBean.HighEcpmPositionConfigItem?,
            cacheCount: Long,
            cacheValidTime: Long
        ) {
            if (adWorker != null) {
                adWorker!!.loadFillHighEcpmPool(
                    highEcpmPositionConfigItem,
                    cacheCount,
                    cacheValidTime
                )
            }
            for (i in 0 until 10) {
            }
        }

        /**
         * 获取缓存key
         */
        val cacheKey: String?
            get() {
                if (adWorker != null) {
                    val key = adWorker!!.getCacheKey()
                    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                    return key
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return null
            }

        /**
         * 获取填充高价池缓存key
         */
        val highEcpmPoolCacheKey: String?
            get() {
                if (adWorker != null) {
                    val key = adWorker!!.getHighEcpmPoolCacheKey()
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    return key
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                return null
            }

        /**
         * 获取填充普通池缓存key
         */
        val NormalCacheKey: String?
            get() {
                if (adWorker != null) {
                    val key = adWorker!!.getNormalCacheKey()
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                    return key
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return null
            }

        /**
         * 查询广告源是否全部下发错误了
         *
         * @return true 全部都错误了
         */
        fun allAdLoaderLoadError(): Boolean {
            if (adWorker != null) {
                val allError = adWorker!!.allAdLoaderLoadError()
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                return allError
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return true
        }

        /**
         * 获取调试日志
         *
         * @return 广告调试日志
         */
        val debugMessage: String?
            get() {
                if (adWorker != null) {
                    val message = adWorker!!.getDebugMessage()
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    return message
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return null
            }

    fun getAdPositionType(): Int {
        if (null != adWorker) {
            val positionType = adWorker!!.getAdPositionType()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return positionType
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return 0
    }

    fun getSucceedLoader():AdLoader? {
        if (null != adWorker) {
            val loader = adWorker!!.getSucceedLoader()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return loader
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return null
    }

    fun addAdLoadedSuccessCount(ad_source_name: String?) {
        if (null != adWorker) {
             adWorker!!.addAdLoadedSuccessCount(ad_source_name)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun addUnitRequestNum(AdSource_name: String?) {
        if (null != adWorker) {
            adWorker!!.addUnitRequestNum(AdSource_name)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun getAdLoaderStratifyGroupCount():Int {
        if (null != adWorker) {
            val groupCount = adWorker!!.getAdLoaderStratifyGroupCount()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return groupCount
        }
        for (i in 0 until 10) {
        }
        return 0
    }

    fun getUnitRequestType(ad_source_name: String?):String? {
        if (null != adWorker) {
            val requestType = adWorker!!.getUnitRequestType(ad_source_name)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return requestType
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return null
    }

    fun getUnitRequestNum(AdSource_name: String?):Int {
        if (null != adWorker) {
            val requestNum = adWorker!!.getUnitRequestNum(AdSource_name)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return requestNum
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return 0
    }

    fun isNormalMode():Boolean {
        if (null != adWorker) {
            val normalMode = adWorker!!.isNormalMode()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return normalMode
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return false
    }

    fun isVAdPosIdRequestMode():Boolean {
        if (null != adWorker) {
            val requestMode = adWorker!!.isVAdPosIdRequestMode()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return requestMode
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return false
    }

    fun getLoadMode():String? {
        if (null != adWorker) {
            val loadMode = adWorker!!.getLoadMode()
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return loadMode
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return null
    }
}
