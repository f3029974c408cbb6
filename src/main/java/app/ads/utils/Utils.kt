package app.ads.utils

import android.content.Context

object Utils {

    /**
     * Reads a bundled asset file as UTF-8 text.
     */
    fun getJsonDataFromAsset(context: Context, fileName: String): String {
        // use closes the stream even when reading throws. A missing file throws IOException to the
        // caller.
        return context.assets.open(fileName).bufferedReader().use { it.readText() }
    }
}
