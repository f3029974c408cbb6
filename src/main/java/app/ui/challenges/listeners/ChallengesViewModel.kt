/*
 * Holds the challenges screen state and starts a challenge load through the leaderboard data
 * source, which reports back through challengesListener.
 */
package app.ui.challenges.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.data.Event
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository
import app.domain.model.ChallengesListener

import com.e.quizapp.data.model.Challenges

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChallengesViewModel(
    questionsRepo: UserProfileRepository,
    val leaderboardRepo: LeaderboardDataSource,
    appSharedPref: AppSharedPref
) : ViewModel() {

    /**
     * Must be assigned before loadChallenges runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var challengesListener: ChallengesListener
    val challengesResult = MutableLiveData<Event<List<Challenges>>>()
    val challenges: LiveData<Event<List<Challenges>>> = challengesResult

    val messageResult = MutableLiveData<Event<String>>()
    val message: LiveData<Event<String>> = messageResult
    val finishEvent = MutableLiveData<Event<Unit>>()

    fun loadChallenges() {
        // Runs the repository call on Dispatchers.IO within viewModelScope, so the call is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            leaderboardRepo.getChallenges(challengesListener)

        }
    }
}
