/*
 * Collects helpers around the app's ads and leaderboard: screen and touch geometry for views,
 * prefixed logging, a network check, Mobile Ads setup, native and banner ad loading, date-based
 * ids, a rank estimate, store-page intents and a Retrofit client. The date ids read the clock on
 * every call, so two calls around midnight or a week boundary can disagree. Outside the platform
 * and SDK calls, the only shared state is the timestamp in TimestampHolder, which the double-tap
 * check reads and writes.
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
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.gson.GsonBuilder
import com.liilab.gk_quiz.R

import ads.AdLoadListener
import ads.NativeAdStoreListener
import app.data.network.api.LeaderboardApi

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

//All types of util functions

object AdUtils {








    fun getViewLocation(view: View?): IntArray {
        // Fills the view's top-left corner in screen pixels; a null view leaves both entries 0.
        val iArr = IntArray(2)
        view?.getLocationOnScreen(iArr)
        return iArr
    }

    /**
     * Turns the event's raw screen coordinates into coordinates relative to the view's top-left,
     * e.g. rawX 300 with the view at screen x 100 gives x 200.
     */
    fun getTouchPointInView(motionEvent: MotionEvent, view: View): Point {
        val viewLocation = getViewLocation(view)
        return Point(
            (motionEvent.rawX.toInt() - viewLocation[0]),
            (motionEvent.rawY.toInt() - viewLocation[1])
        )
    }








    fun logDebug(tag: String, message: String, obj: Any?){
        // The message is a format pattern and obj fills its single specifier, e.g. "id=%s" with 7
        // logs "id=7"; a message with a stray % throws at format time.
        Log.d(prefixTag(tag), String.format(message,obj))
    }

    fun logDebugArgs(tag: String, message: String, vararg args: Any?){
        Log.d(prefixTag(tag), String.format(message,*args))
    }

    fun logError(tag: String, message: String, exception: Throwable?) {
        Log.e(prefixTag(tag), message, exception)
    }

    fun logInfo(tag: String, message: String) {
        Log.i(prefixTag(tag), message)
    }

    /**
     * Initializes Google Mobile Ads Sdk
     */
    fun initializeMobileAds(@RecentlyNonNull context: Context, @RecentlyNonNull initializationCompleteListener: OnInitializationCompleteListener) {
        MobileAds.initialize(context, initializationCompleteListener)
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // Uses the application context for the system service, so the caller's Activity is not
        // held.
        val connectivityManager = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the active network's transports are checked; older devices fall back to the
        // deprecated NetworkInfo type. Either branch returns false when there is no active network
        // or when its transport is not Wi-Fi, cellular or Ethernet, e.g. Bluetooth. It checks the
        // transport only, not whether the internet is reachable.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return false
            when (activeNetworkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> true
                ConnectivityManager.TYPE_MOBILE -> true
                ConnectivityManager.TYPE_ETHERNET -> true
                else -> false
            }
        }

    }


    /**
     * Interleaves the two strings, starting with contentData, e.g. "ace" and "bd" give "abcde".
     * contentData must be equal in length or exactly one longer; otherwise require throws
     * IllegalArgumentException.
     */
    fun mergeAlternating(contentData: String, uriPattern: String): String {

        val lengthDifference = contentData.length - uriPattern.length
        require(lengthDifference in 0..1) { "Invalid input received" }
        val mergedStringBuilder = StringBuilder(contentData.length + uriPattern.length)
        for (i in contentData.indices) {
            mergedStringBuilder.append(contentData[i])
            if (uriPattern.length > i) mergedStringBuilder.append(uriPattern[i])
        }
        return mergedStringBuilder.toString()


    }


    @JvmStatic
    fun createNativeAdLoader(context: Context): AdLoader {
        // Every native ad this loader gets is handed to the shared NativeAdStoreListener.INSTANCE,
        // while each loader gets its own AdLoadListener for load events.
        return AdLoader.Builder(
            context,
            context.getString(R.string.admob_native_ad_id)
        )
            .forNativeAd(NativeAdStoreListener.INSTANCE)
            .withAdListener(AdLoadListener())
            .build()

    }

    val currentDateString :String
    get() {
        // Six digits, year-month-day, e.g. 15 May 2024 gives "240515"; a new formatter is built on
        // each read.
        val formatter = SimpleDateFormat("yyMMdd", Locale.US)
        val currentDateTime = Date()
        return formatter.format(currentDateTime)
    }

    val currentWeekString:String
    get() {
        // Week numbering follows the default locale's Calendar rules, so the first day of the week
        // and week 1 can differ by device locale.
        val calendar   = Calendar.getInstance()
        // The year is the week's own: late December days in week 1 count for the next year, early
        // January days in the last week for the year before.
        val weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR)
        val month = calendar.get(Calendar.MONTH)
        // Example: 30 December 2024 falling in week 1 gives yearShift 1, so the year is 25 and the
        // result is "2501".
        val yearShift = if (weekOfYear == 1 && month == Calendar.DECEMBER) 1 else if (weekOfYear > 50 && month == Calendar.JANUARY) -1 else 0
        val year = String.format(Locale.US, "%02d", (calendar.get(Calendar.YEAR) + yearShift) % 100)

        val week = String.format("%02d", calendar.get(Calendar.WEEK_OF_YEAR))
        return year + week

    }

    /**
     * Day, abbreviated English month, four-digit year, e.g. "15-May-2024".
     */
    val formattedDate: String
        get() {
            val date = java.util.Calendar.getInstance().time
            val formatter = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
            return formatter.format(date)
        }

    fun prefixTag(tag: String): String {
        return "TransportRuntime."+tag
    }



    /**
     * Six date digits plus eight zeros, 14 characters in all, e.g. "24051500000000".
     */
    fun getDailyId(): String {
            val datePart = currentDateString
            val numberPart = String.format("%08d", 0)
            return datePart + numberPart
        }

    /**
     * Four week digits plus eight zeros, 12 characters in all, e.g. "250100000000".
     */
    fun getWeeklyId(): String {
            val datePart = currentWeekString
            val numberPart = String.format("%08d", 0)
            return datePart + numberPart
        }

    fun getDailyIdWithSuffix(suffix: Int): String {
        val datePart = currentDateString
        // Zero-padded to eight digits, e.g. 42 gives "00000042"; a negative suffix keeps its sign
        // inside the width, and more than eight digits makes the id longer.
        val numberPart = String.format("%08d", suffix)
        return datePart + numberPart
    }

    fun getWeeklyIdWithSuffix(suffix: Int): String {
        val datePart = currentWeekString
        val numberPart = String.format("%08d", suffix)
        return datePart + numberPart
    }


    fun getRankPosition(
        lowestScore: Int,
        highestScore: Int,
        totalUser: Int,
        userScore: Int,
        leaderBoardSize: Int
    ): Int {

        android.util.Log.d("Utils", "getRankPosition: lowestScore = $lowestScore  highestScore = $highestScore  totalUser = $totalUser  leaderBoardSize = $leaderBoardSize" )

        // Number of users ranked below the leaderboard.
        val halfTotalUser = totalUser - leaderBoardSize

        // When everyone fits on the leaderboard, the result is the first place after it.
        if (halfTotalUser == 0) return leaderBoardSize + 1

        // A user with the lowest score is placed last.
        if(userScore == lowestScore)  return totalUser

        // Score range covered by one position outside the leaderboard; avoid dividing by zero
        val timeJumpDistance = (highestScore - lowestScore) / halfTotalUser
        val denominator = if (timeJumpDistance == 0) 1 else timeJumpDistance
        val normalizedScore = userScore - lowestScore

        // Higher scores move the user up in steps of the score range per position. Example: lowest
        // 10, highest 110, 30 users, board of 10 gives 20 users below the board and a step of 5; a
        // score of 60 gives 20 - 50/5 + 10 = 20.
        val position = halfTotalUser - normalizedScore / denominator + leaderBoardSize

        // Ensure position is not negative
        return if (position < 0) 0 else position
    }


    /**
     * Drops the first six characters and parses the rest, e.g. "24051500000123" gives 123; a
     * shorter string throws StringIndexOutOfBoundsException and non-digits throw
     * NumberFormatException.
     */
    fun parseScoreOffset6(score: String): Int {
        return score.substring(6).toInt()
    }

    /**
     * Same as the six-character version with a four-character prefix, the width of the week part
     * in the weekly ids.
     */
    fun parseScoreOffset4(score: String): Int {
        return score.substring(4).toInt()
    }

    /**
     * Builds a new client with 60-second connect and read timeouts and Gson conversion on every
     * call. The non-null assertion cannot fail, because getProperty returns the default when the
     * setting is absent.
     */
    @JvmStatic
    fun createApiService():LeaderboardApi = Retrofit.Builder()
            // The setting "quiz.api.url" points the app at another leaderboard server.
            .baseUrl(System.getProperty("quiz.api.url", "https://quiz.example")!!)
            .client(OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build().create(LeaderboardApi::class.java)


    fun openAppRatingPage(activity: Activity){
        try {

            // The first try appends the package name to the link string. If no app can handle
            // that, the link is used as a format pattern instead.
            val uri: Uri = Uri.parse(activity.getString(R.string.rateapp_link)+activity.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW,uri)
            activity.startActivity(goToMarket)
        }catch (_e:ActivityNotFoundException){
            // String.format ignores extra arguments, so if the link has no specifier the package
            // name is simply left out.
            val uri: Uri = Uri.parse(String.format(activity.getString(R.string.rateapp_link),
                activity.packageName))

            val goToMarket = Intent(Intent.ACTION_VIEW,uri)
            try {
                activity.startActivity(goToMarket)
            } catch (_e2: ActivityNotFoundException) {
                // No app can open the store page either; the screen stays as it is.
            }
        }
    }


    /**
     * Opens this app's store page, where a newer version can be installed.
     */
    @JvmStatic
    fun openAppUpdate(activity: Activity) {
        // Update and rating share one store page, so both take the same intent path.
        openAppRatingPage(activity)
    }

    /**
     * True when a tap came within [interval] ms of the last accepted one (shared TimestampHolder);
     * otherwise the tap is accepted and its time stored.
     */
    fun isDoubleClicked(interval: Long): Boolean {
        val now = android.os.SystemClock.elapsedRealtime()
        // Compared on elapsedRealtime, so changes to the wall clock do not affect it. A rejected
        // tap leaves the stored time as it is, so only accepted taps start a new interval.
        if (now - TimestampHolder.timestamp < interval) return true
        TimestampHolder.timestamp = now
        return false
    }

    /**
     * Loads an anchored adaptive banner as wide as the screen into [adView].
     */
    fun loadBannerAd(activity: Activity, adView: AdView, adRequest: AdRequest, adUnitId: String) {
        // Converts the screen width to dp for the adaptive size, e.g. 1080 px at density 2.625
        // gives 411.
        val metrics = activity.resources.displayMetrics
        // The unit id and size are set before loadAd, because the SDK needs both in place when the
        // request starts.
        adView.adUnitId = adUnitId
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (metrics.widthPixels / metrics.density).toInt()))
        adView.loadAd(adRequest)
    }

}
