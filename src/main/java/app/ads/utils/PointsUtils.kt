/*
 * Maps an answer time in tenths of a second to a score. A lookup table is rebuilt on every call:
 * 0.0 scores 300, and each further tenth up to 10.0 scores one point less, so 0.1 gives 299, 1.0
 * gives 290 and 10.0 gives 200.
 */
package app.ads.utils

import android.util.Log
import com.e.quizapp.data.model.Challenges
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object PointsUtils {

var currentChallenges: Challenges? = null

@JvmStatic
fun getPointsForSecond(selectedSecond: Float): Int {
        val pointsMap = mutableMapOf(
            0.0f to 300,
        )

        // Seconds 0.1 to 10.0 in steps of 0.1 score 299 down to 200
        var i = roundToOneDecimal(0f)
        var j = 299
        while(j >= 200){
            i += 0.1f
            pointsMap[roundToOneDecimal(i)] = j
            j -= 1
        }
        Log.d("UserAgentUtils", "getPointsForSelectedSecond: "+ pointsMap)

        // The key must equal a table key exactly, so callers should round with roundToOneDecimal
        // first. Any value outside 0.0..10.0, or between tenths, throws NullPointerException.
        return pointsMap[selectedSecond]!!
    }

    @JvmStatic
    fun roundToOneDecimal(value: Float): Float {
        // US symbols keep the decimal point as '.', which lets toFloat parse the formatted string.
        val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
        val roundedString = df.format(value)
        return roundedString.toFloat()
    }
}
