package app.domain.query

/**
 * Called once each board's ranks are stored (all-time, daily, weekly).
 */
interface RankListener {
    fun onAllTimeRanksStored()
    fun onDailyRanksStored()
    fun onWeeklyRanksStored()
}
