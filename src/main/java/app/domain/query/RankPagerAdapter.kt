/*
 * Supplies the three leaderboard pages to a ViewPager2: position 0 is the all-time board, 1 is the
 * weekly board and any other position is the daily board. FragmentStateAdapter calls
 * createFragment whenever it needs a page, and each call here returns a new fragment instance.
 */
package app.domain.query

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.e.quizapp.ui.rank.allTimeRank.AllTimeRankFragment
import com.e.quizapp.ui.rank.dailyRank.DailyRankFragment
import com.e.quizapp.ui.rank.weeklyRank.WeeklyRankFragment

class RankPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                AllTimeRankFragment()
            }
            1 -> {
                WeeklyRankFragment()
            }
            else -> {
                DailyRankFragment()
            }
        }
    }
}
