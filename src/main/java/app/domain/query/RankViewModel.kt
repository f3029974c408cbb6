/*
 * Holds the leaderboard data source for the ranking screens and exposes userProfileLiveData, a
 * public mutable LiveData whose values are wrapped in Event.
 */
package app.domain.query

import androidx.lifecycle.ViewModel

import com.e.quizapp.data.model.UserProfile

import app.data.Event
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository

import androidx.lifecycle.MutableLiveData

class RankViewModel(leaderboardRepo: LeaderboardDataSource,questionsBankRepo: UserProfileRepository) : ViewModel() {

    private val leaderboardRepository = leaderboardRepo

    val userProfileLiveData = MutableLiveData<Event<UserProfile>>()


}
