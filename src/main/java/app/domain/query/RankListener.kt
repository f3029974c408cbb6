package app.domain.query

/**
 * Callbacks for the stages of loading rank data.
 */
interface RankListener {
    fun onRankUpdated()
    fun onLoadStarted()
    fun onLoadFailed()
}
