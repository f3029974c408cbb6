/*
 * The ad-SDK helpers that the first commit had inlined into AdUtils (view and click signals,
 * version and test-app gates, debug logging, redirects, strict mode). They reach the ads and
 * transport SDKs' private internals, which nothing served or stubbed has, and the app calls none
 * of them: this file stays out of the build (pom.xml build.excludes).
 */
package app.ads.utils

import android.app.Activity
import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.os.StrictMode
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.RecentlyNonNull

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.gson.GsonBuilder
import com.liilab.gk_quiz.R

import app.quiz.core.MyApp
import app.quiz.core.data.remote.ApiClient
import e.e.b.a.e.d_2
import e.e.b.a.f.q.a
import e.e.b.b.a.x.b.q1
import e.e.b.b.a.x.b.v0
import e.e.b.b.c.j_2
import e.e.b.b.d.b_2
import e.e.b.b.f.a.ab0
import e.e.b.b.f.a.cp
import e.e.b.b.f.a.dp
import e.e.b.b.f.a.ds
import e.e.b.b.f.a.ep
import e.e.b.b.f.a.fp
import e.e.b.b.f.a.`is`
import e.e.b.b.f.a.j50
import e.e.b.b.f.a.k50
import e.e.b.b.f.a.om
import e.e.b.b.f.a.p52
import e.e.b.b.f.a.qm
import e.e.b.b.f.a.r00
import e.e.b.b.f.a.ra0
import e.e.b.b.f.a.tq
import e.e.b.b.f.a.w00
import e.e.b.b.f.a.xa0
import e.e.b.b.f.a.zr

import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds no state of its own: each function builds its result only from its arguments, the view
 * tree and calls on other classes. Most JSON builders here return an empty or partly filled object
 * instead of throwing when a step fails.
 */
object AdUtilsSdkHelpers {

    /**
     * Returns false only when the check on tq.H1 passes, the check on tq.I1 fails and versionCode
     * exceeds 15299999. With those results 15300000 gives false, while 15299999 and anything lower
     * give true in every case.
     */
    fun isAllowedForVersion(versionCode: Int): Boolean {
        if (qm.d.c.a(tq.H1)) {
            if (!qm.d.c.a(tq.I1) && versionCode > 15299999) {
                return false
            }
        }
        return true
    }

    /**
     * Returns an empty object for a null view. Otherwise it adds "frame", "visible_bounds" and,
     * depending on the tq.Q3 check, "native_template_type". An exception in the bounds block keeps
     * whatever keys were already put and skips the rest, but the template step still runs.
     */
    fun getViewSignals(context: Context?, view: View?): JSONObject {
        val jSONObject = JSONObject()
        if (view == null) {
            return jSONObject
        }
        try {
            val viewLocation = getViewLocation(view)
            // The maximum visible size starts at the view's own measured size, and each side
            // shrinks to the smallest measured size of any ViewGroup ancestor. The walk stops at
            // the first parent that is not a ViewGroup; e.g. a 500x300 view inside a 400x600 group
            // gives 400x300.
            val intArray = intArrayOf(view.measuredWidth, view.measuredHeight)
            var parent = view.parent
            while (parent is ViewGroup) {
                intArray[0] = Math.min(parent.measuredWidth, intArray[0])
                intArray[1] = Math.min(parent.measuredHeight, intArray[1])
                parent = parent.getParent()
            }

            val jSONObject2 = JSONObject()
            jSONObject2.put("width",om.f.a.a(context,view.measuredWidth))
            jSONObject2.put("height",om.f.a.a(context,view.measuredHeight))
            jSONObject2.put("x",om.f.a.a(context,viewLocation[0]))
            jSONObject2.put("y",om.f.a.a(context,viewLocation[1]))
            jSONObject2.put("maximum_visible_width",om.f.a.a(context,intArray[0]))
            jSONObject2.put("maximum_visible_height",om.f.a.a(context,intArray[1]))
            jSONObject2.put("relative_to", "window")
            jSONObject.put("frame", jSONObject2)
            val rect = Rect()
            // getGlobalVisibleRect returns false when no part of the view is on screen. Then width
            // and height are reported as 0 at the view's own location instead of the rect's
            // values.
            val visibleRect = view.getGlobalVisibleRect(rect)
            val rectObject =if (visibleRect){
                getRectSignals(context,rect)
            }else{
                val jSONObject3 = JSONObject()
                jSONObject3.put("width",0)
                jSONObject3.put("height",0)
                jSONObject3.put("x",om.f.a.a(context,viewLocation[0]))
                jSONObject3.put("y",om.f.a.a(context,viewLocation[1]))
                jSONObject3.put("relative_to","window")
                jSONObject3

            }
            jSONObject.put("visible_bounds",rectObject)
        } catch (e: Exception) {
            j_2.T3("Unable to get native ad view bounding box")
        }
        // The template name comes by reflection from the direct parent's public
        // getTemplateTypeName method. A missing method gives the empty name silently, while access
        // and invocation failures are logged and also give it.
        if (qm.d.c.a(tq.Q3)) {
            val parent2: ViewParent? = view.parent
            val name: String =
                if (parent2 != null) {
                    try {
                        parent2.javaClass.getMethod("getTemplateTypeName").invoke(parent2) as String
                    } catch (e: NoSuchMethodException) {
                        ""
                    } catch (e: SecurityException) {
                        j_2.L3("Cannot access method getTemplateTypeName: ", e)
                        ""
                    } catch (e: IllegalAccessException) {
                        j_2.L3("Cannot access method getTemplateTypeName: ", e)
                        ""
                    } catch (e: InvocationTargetException) {
                        j_2.L3("Cannot access method getTemplateTypeName: ", e)
                        ""
                    }
                } else {
                    ""
                }
            // Only the exact names medium_template and small_template map to 2 and 1; every other
            // name, including the empty fallback, maps to 0.
            try {
                if (name == "medium_template") {
                    jSONObject.put("native_template_type", 2)
                } else if (name == "small_template") {
                    jSONObject.put("native_template_type", 1)
                } else {
                    jSONObject.put("native_template_type", 0)
                }
            } catch (e: JSONException) {
                j_2.L3("Could not log native template signal to JSON", e)
            }
        }
        return jSONObject
    }

    /**
     * Width and height are the rect's extents, right minus left and bottom minus top, and x and y
     * are its top-left corner, each passed through om.f.a.a. A rect from (10, 20) to (110, 70)
     * gives 100 by 50 before that call. Unlike the other builders, it lets JSONException reach the
     * caller.
     */
    @Throws(JSONException::class)
    fun getRectSignals(context: Context?, rect: Rect): JSONObject {
        val jSONObject = JSONObject()
        jSONObject.put("width",om.f.a.a(context,(rect.right - rect.left)))
        jSONObject.put("height",om.f.a.a(context,(rect.bottom - rect.top)))
        jSONObject.put("x",om.f.a.a(context,rect.left))
        jSONObject.put("y",om.f.a.a(context,rect.top))
        jSONObject.put("relative_to","self")
        return jSONObject
    }

    /**
     * A null view or any exception gives an empty object. Otherwise the one key
     * "contained_in_scroll_view" is set by one of two ancestor walks, chosen by the tq.F4 check.
     */
    fun getScrollViewSignals(view: View?): JSONObject {
        val jSONObject = JSONObject()
        if (view != null) {
            try {
                if (qm.d.c.a(tq.F4)) {
                    var parent = view.parent
                    // True when any ancestor is a ScrollView; the walk ends at the first one or
                    // when the parent chain runs out.
                    while (parent != null && parent !is ScrollView) {
                        parent = parent.parent
                    }
                    jSONObject.put("contained_in_scroll_view", parent != null)
                } else {
                    var parent2 = view.parent
                    while (true) {
                        // True only when an AdapterView ancestor exists and getPositionForView
                        // finds the view in it. Having no such ancestor maps to -1, the same value
                        // getPositionForView returns for a view it does not hold, so both cases
                        // give false.
                        if (parent2 is AdapterView<*> || parent2 == null) {
                            break
                        } else {
                            parent2 = parent2.parent
                        }
                    }
                    jSONObject.put(
                        "contained_in_scroll_view",
                        (if (parent2 == null) -1 else (parent2 as AdapterView<*>).getPositionForView(view)) != -1
                    )
                }
            } catch (e: Exception) {
            }
        }
        return jSONObject
    }

    /**
     * Returns if the debug logging is enabled or not.
     */
    fun isDebugLoggingEnabled(): Boolean {
        return j_2.e4(2) && ds.a.d()
    }

    /**
     * Log the Message and Error under the "Ads" tag
     * @param message The message you would like logged.
     * @param tr An exception to log
     */
    fun logVerboseWithError(message: String, tr: Throwable){
        if (isDebugLoggingEnabled()) {
            Log.v("Ads", message, tr)
        }
    }

    /**
     * A null view gives an empty object. A null context, a missing or non-KeyguardManager service,
     * or an unlocked keyguard all give is_keyguard_locked false. A JSONException keeps any key
     * already put.
     */
    fun getLockScreenSignals(context: Context?, view: View?): JSONObject {
        val jSONObject = JSONObject()
        if (view == null) {
            return jSONObject
        }
        try {
            jSONObject.put("can_show_on_lock_screen", q1.G(view))
            var isKeyguardLocked = false
            if (context != null) {
                val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
                if (keyguardManager != null && keyguardManager.isKeyguardLocked) {
                    isKeyguardLocked = true
                }
            }
            jSONObject.put("is_keyguard_locked", isKeyguardLocked)
        } catch (e: JSONException) {
            j_2.T3("Unable to get lock screen information")
        }
        return jSONObject
    }

    /**
     * Send a verbose message to the log under the "Ads" tag
     * @param msg The message you would like logged.
     */
    fun logVerbose(msg: String) {
        if (isDebugLoggingEnabled()) {
            Log.v("Ads", msg)
        }
    }

    /**
     * Checks run in order. If config.I is false, the result is false at once; otherwise a passing
     * tq.G4 check returns the tq.J4 result without looking at packages. Failing both, the app's
     * package must equal one entry of the semicolon-separated list from tq.H4.
     */
    fun isTestAppPackage(context: Context?, config: p52): Boolean {
        if (!config.I) {
            return false
        }
        if (qm.d.c.a(tq.G4)) {
            return qm.d.c.a(tq.J4)
        }
        val packages = qm.d.c.a(tq.H4)
        // An empty list or a null context gives false. Entries are compared exactly, so with the
        // list "a.b; c.d" the package c.d does not match, because the second entry keeps its
        // leading space.
        if (packages.isEmpty() || context == null) {
            return false
        }
        val packageName = context.packageName
        val list = packages.split(";")
        for (str in list) {
            if (str == packageName) {
                return true
            }
        }
        return false
    }

    /**
     * Adds one entry per still-referenced asset view in map, under the same key. Entries whose
     * reference has been cleared are skipped, and a null map or ad view gives an empty object. A
     * JSONException drops only the asset being built.
     */
    fun getAssetViewsSignals(
        context: Context?,
        map: Map<String, WeakReference<View>>?,
        map2: Map<String, WeakReference<View>>?,
        view: View?
    ): JSONObject {
        val jSONObject = JSONObject()
        if (map == null || view == null) {
            return jSONObject;
        }
        val viewLocation = getViewLocation(view)
        for (weakReference in map.entries) {
            val view2 = weakReference.value.get()
            if (view2 != null) {
                val viewLocation2 = getViewLocation(view2)
                val jSONObject2 = JSONObject()
                val jSONObject3 = JSONObject()
                try {
                    jSONObject3.put("width",om.f.a.a(context,view2.measuredWidth))
                    jSONObject3.put("height",om.f.a.a(context,view2.measuredHeight))
                    // Positions are offsets from the ad view's location: an asset at (120, 400) in
                    // an ad view at (100, 300) gets x 20 and y 100 before om.f.a.a.
                    jSONObject3.put("x",om.f.a.a(context,viewLocation2[0] - viewLocation[0]))
                    jSONObject3.put("y",om.f.a.a(context,viewLocation2[1] - viewLocation[1]))
                    jSONObject3.put("relative_to", "ad_view")
                    jSONObject2.put("frame", jSONObject3)
                    val rect = Rect()
                    // If getLocalVisibleRect returns false, no part of the asset is visible. A
                    // zero-size box at the same offset is then reported, tagged ad_view instead of
                    // getRectSignals' self.
                    jSONObject2.put(
                        "visible_bounds",
                        if (view2.getLocalVisibleRect(rect)) getRectSignals(
                            context,
                            rect
                        ) else JSONObject(
                            mapOf(
                                "width" to 0,
                                "height" to 0,
                                "x" to om.f.a.a(context,viewLocation2[0] - viewLocation[0]),
                                "y" to om.f.a.a(context,viewLocation2[1] - viewLocation[1]),
                                "relative_to" to "ad_view"
                            )
                        )
                    )
                    if (view2 is TextView) {
                        jSONObject2.put("text_color", view2.currentTextColor)
                        jSONObject2.put("font_size", view2.textSize)
                        jSONObject2.put("text", view2.text)
                    }
                    // An asset counts as clickable only when map2 holds the same key and the view
                    // itself is clickable; a null map2 makes every asset false.
                    jSONObject2.put(
                        "is_clickable",
                        map2 != null && map2.containsKey(weakReference.key) && view2.isClickable
                    )
                    jSONObject.put(weakReference.key, jSONObject2)
                } catch (e: JSONException) {
                    j_2.T3("Unable to get asset views information")
                }
            }
        }
        return jSONObject
    }

    /**
     * click_point holds the click point as x and y and the position as start_x and start_y. If
     * building it fails, null is put, and JSONObject.put removes a key given null, so click_point
     * is left out. A null assetName likewise leaves out asset_id.
     */
    fun getClickSignals(
        assetName: String?,
        context: Context?,
        position: Point,
        clickPoint: Point
    ): JSONObject {
        val jSONObject = JSONObject()
        try {
            var jSONObject2: JSONObject? = null
            try {
                val pointObject = JSONObject()
                pointObject.put("x",om.f.a.a(context,clickPoint.x))
                pointObject.put("y",om.f.a.a(context,clickPoint.y))
                pointObject.put("start_x",om.f.a.a(context,position.x))
                pointObject.put("start_y",om.f.a.a(context,position.y))
                jSONObject2 = pointObject
            } catch (e: JSONException) {
                j_2.L3("Error occurred while putting signals into JSON object.", e)
            }
            jSONObject.put("click_point", jSONObject2)
            jSONObject.put("asset_id", assetName)
        } catch (e2: Exception) {
            j_2.L3("Error occurred while grabbing click signals.", e2)
        }
        return jSONObject
    }

    fun createOverlayLayoutParams(): WindowManager.LayoutParams {
        // The constructor's type and flags of 0 are replaced right after: flags by the tq.I4 check
        // result, and type and gravity by raw integers.
        val layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            0,
            0, PixelFormat.TRANSPARENT
        )
        layoutParams.flags = qm.d.c.a(tq.I4)
        layoutParams.type = 2
        layoutParams.gravity = 8388659
        return layoutParams

    }

    /**
     * Stops at the first failing gate, in this order: the zr.a.d() call, the device's
     * development-settings value, and xa0.c read under the xa0.b lock, which must be false. Only
     * past all three is v0's future handed to j_2.I0 with a label.
     */
    fun updateAdDebugLogging(context: Context) {
        var devSettingsEnabled = false
        if (!zr.a.d()) {
            return
        }

        devSettingsEnabled = try {
            // A missing setting reads as the default 0, so it counts as off; an exception while
            // reading is logged and ends the call.
            Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
        } catch (e: Exception) {
            j_2.W3("Fail to determine debug setting.", e)
            return
        }

        if (!devSettingsEnabled) return

        val adDebugLoggingEnabled: Boolean = synchronized(xa0.b) { xa0.c }
        if (adDebugLoggingEnabled) return

        val initializedFuture = v0(context).b()
        j_2.Q3("Updating ad debug logging enablement.")
        j_2.I0(initializedFuture, "AdDebugLogUpdater.updateEnablement")
    }

    /**
     * Sends the request, following redirects until none is returned or the attempts run out.
     */
    @Suppress("UNCHECKED_CAST")
    fun <TInput, TResult, TException : Throwable> executeWithRedirects(
        maxAttempts: Int,
        request: TInput,
        callable: e.e.b.a.e.b_2<TInput, TResult, TException>,
        retryStrategy: a<TInput, TResult>
    ): TResult {
        var currentInput: TInput? = request

        // A maxAttempts below 1 still makes exactly one call, with no redirect handling.
        if (maxAttempts < 1) {
            return callable.a(currentInput as TInput)
        }
        var currentResponse: TResult
        // Each pass makes one call, and the loop stops when the response has no redirect URL or
        // the decremented count drops below 1. So maxAttempts 3 allows at most three calls, and
        // the third response is returned even if it still names a redirect.
        var remainingAttempts = maxAttempts
        do {
            currentResponse = callable.a(currentInput as TInput)
            // Input and response are cast to d_2.a and d_2.b_2 whatever the generic types are, so
            // any other types throw ClassCastException here.
            val httpRequest = currentInput as d_2.a
            val httpResponse = currentResponse as d_2.b_2
            val redirectUrl: URL? = httpResponse.b
            currentInput = if (redirectUrl != null) {
                logDebug("CctTransportBackend", "Following redirect to: %s", redirectUrl)
                // The next request takes the redirect URL and copies fields b and c of the
                // previous request.
                d_2.a(httpResponse.b, httpRequest.b, httpRequest.c) as TInput
            } else {
                null
            }
        } while (currentInput != null && --remainingAttempts >= 1)

        return currentResponse

    }

    /**
     * The calling thread's policy is widened to permit disk reads and writes only for
     * callable.call(). The finally block restores the old policy even when the call throws.
     */
    @Deprecated("")
    fun <T> runWithLaxStrictMode(context: Context?, callable: Callable<T>): T? {
        try {
            val oldPolicy = StrictMode.getThreadPolicy()
            try {
                StrictMode.setThreadPolicy(
                    StrictMode.ThreadPolicy.Builder(
                        oldPolicy
                    )
                        .permitDiskReads()
                        .permitDiskWrites()
                        .build()
                )
                return callable.call()
            } finally {
                StrictMode.setThreadPolicy(oldPolicy)
            }
        } catch (t: Throwable) {
            // Any throwable, from the call or from policy setup, is logged and passed to j50.g,
            // which is created once under the j50.f lock as a j50 or a k50 depending on the is.e_4
            // and tq.B4 checks. Null is then returned, the same as for a callable that returns
            // null.
            j_2.L3("Unexpected exception.", t)
            synchronized(j50.f) {
                if (j50.g == null) {
                    j50.g = if (`is`.e_4.d() && !qm.d.c.a(tq.B4)) j50(context, ab0.X()) else k50()
                }
            }
            j50.g.a(t, "StrictModeUtil.runWithLaxStrictMode")
        }
        return null
    }

}
