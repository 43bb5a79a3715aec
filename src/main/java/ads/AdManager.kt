/*
 * Holds process-wide ad SDK state in a singleton: initialization flags, a queue of completion
 * callbacks, and one cached preloaded splash ad with its timestamp. init completes at once if the
 * SDK is ready, queues the caller behind an initialization already running, or starts the SDK and
 * queues the caller. Queued callbacks run on the main thread only when flushPendingCallbacks is
 * called. The splash cache is read and cleared under the object's own monitor, while the callback
 * list uses its own lock.
 */
package ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * GroMore 广告管理器
 * 负责管理全局广告资源初始化和通用功能
 */
object AdManager {

    private const val TAG = "AdManager"

    /**
     * Set true once readiness is seen, so later checks skip asking the SDK.
     */
    @Volatile
    @JvmField internal var sdkInitialized = false
    /**
     * Set in init before the SDK is started; while it is true, later init calls queue their
     * callback instead of starting again, and nothing in this file clears it.
     */
    @Volatile
    @JvmField internal var sdkInitializing = false
    internal val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Guarded by synchronizing on the list itself; holds callbacks waiting for initialization to
     * finish.
     */
    internal val pendingCallbacks = mutableListOf<() -> Unit>()
    
    // 开屏广告预加载缓存
    @Volatile
    @JvmField internal var cachedSplashAd: CSJSplashAd? = null
    @Volatile
    @JvmField internal var cachedSplashTime: Long = 0
    @Volatile
    @JvmField internal var splashPreloading = false
    
    /**
     * 在主线程回调 SDK 初始化完成回调
     */
    @JvmStatic fun flushPendingCallbacks() {
        // Copies and clears under the lock, then runs the copy on the main thread, so callbacks
        // execute outside the lock and any added after the copy wait for the next flush.
        val callbacks: List<() -> Unit>
        synchronized(pendingCallbacks) {
            callbacks = pendingCallbacks.toList()
            pendingCallbacks.clear()
        }
        mainHandler.post {
            callbacks.forEach { it.invoke() }
        }
    }
    
    /**
     * 初始化广告 SDK（仅初始化 SDK，不预加载任何广告）
     *
     * @param context Context
     * @param onComplete 初始化完成回调
     */
    fun init(context: Context, onComplete: () -> Unit) {
        // When already ready, onComplete runs immediately on the calling thread rather than being
        // posted to the main thread.
        if (sdkInitialized || TTAdSdk.isSdkReady()) {
            Log.d(TAG, "SDK already initialized")
            sdkInitialized = true
            onComplete()
            return
        }
        
        // 防止并发初始化
        if (sdkInitializing) {
            Log.d(TAG, "SDK is initializing, registering callback")
            synchronized(pendingCallbacks) {
                pendingCallbacks.add(onComplete)
            }
            return
        }
        sdkInitializing = true
        // The starting caller queues its own callback too, so it is answered by the same flush as
        // callers that arrive during initialization.
        synchronized(pendingCallbacks) {
            pendingCallbacks.add(onComplete)
        }
        
        Log.d(TAG, "Starting GroMore SDK initialization...")
        
        // 初始化 SDK
        val config = TTAdConfig.Builder()
            .appId("YOUR_APP_ID")
            .appName("\u6211\u5bb6\u5341\u516b\u4ee3")
            .useMediation(true)
            .debug(false)
            .themeStatus(0)
            .supportMultiProcess(false)
            .customController(AdController())
            .build()
        
        TTAdSdk.init(context, config)
        
        // 启动 SDK
        TTAdSdk.start(SdkStartCallback())
    }
    
    
    /**
     * 检查 SDK 是否已初始化完成
     */
    fun isSdkReady(): Boolean {
        return sdkInitialized || TTAdSdk.isSdkReady()
    }
    
    // ==========================================
    // 开屏广告预加载相关方法
    // ==========================================
    
    /**
     * 清理缓存的开屏广告
     */
    fun clearCachedSplash() {
        synchronized(this) {
            try {
                cachedSplashAd?.mediationManager?.destroy()
            } catch (e: Exception) {
                Log.w(TAG, "Failed to destroy cached splash ad: ${e.message}")
            }
            cachedSplashAd = null
            cachedSplashTime = 0
        }
    }
    
    /**
     * 检查是否有可用的预加载开屏广告（缓存超过 1 小时视为过期）
     */
    fun hasValidCachedSplash(): Boolean {
        synchronized(this) {
            if (cachedSplashAd != null) {
                val age = System.currentTimeMillis() - cachedSplashTime
                // One hour is 3,600,000 ms, so an ad cached 3,600,001 ms ago fails here and is
                // destroyed; the clearCachedSplash call re-enters the monitor already held, which
                // synchronized allows.
                if (age <= 60 * 60 * 1000) {
                    return true
                }
                Log.d(TAG, "Cached splash ad expired, age=${age}ms")
                clearCachedSplash()
            }
            return false
        }
    }
    
    /**
     * 预加载开屏广告，加载超时时间为 2800 毫秒
     * 
     * @param context Context
     * @param callback 预加载回调
     */
    fun preloadSplashAd(context: Context, callback: (Boolean) -> Unit) {
        if (!isSdkReady()) {
            Log.w(TAG, "SDK not ready, cannot preload splash ad")
            callback(false)
            return
        }
        
        // A second request while a load is in flight returns without invoking its callback.
        if (splashPreloading) {
            Log.d(TAG, "Already preloading splash ad")
            return
        }
        
        // 如果已有可用的缓存，直接返回
        if (hasValidCachedSplash()) {
            Log.d(TAG, "Cached splash ad still valid")
            callback(true)
            return
        }
        
        splashPreloading = true
        Log.d(TAG, "Starting to preload splash ad...")
        
        try {
            val mTTAdNative = TTAdSdk.getAdManager().createAdNative(context)
            val displayMetrics = context.resources.displayMetrics
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels
            
            val adSlot = AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize(width, height)
                .build()
            
            // 2800 is the load timeout in milliseconds, and the caller's callback is handed to
            // SplashAdListener.
            mTTAdNative.loadSplashAd(adSlot, SplashAdListener(callback), 2800)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to preload splash ad: ${e.message}")
            // This method clears the preloading flag only on this path, so a failed start does not
            // block later preloads.
            splashPreloading = false
            callback(false)
        }
    }
}
