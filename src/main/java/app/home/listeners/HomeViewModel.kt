/*
 * Loads the stored user profile on an IO coroutine and exposes it as a read-only LiveData of
 * Event-wrapped profiles. The LiveData is backed by a private mutable field that only this class
 * writes, using postValue because the write happens off the main thread.
 */
package app.home.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Event
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository
import com.e.quizapp.data.model.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(
    private val questionsRepo: UserProfileRepository,
    private val leaderboardRepo: LeaderboardDataSource
) : ViewModel() {

    private val userProfileState = MutableLiveData<Event<UserProfile>>()
    val userProfileStateLive: LiveData<Event<UserProfile>> = userProfileState

    fun getUserInfoFromLocal() {
        viewModelScope.launch(Dispatchers.IO) {
            val userProfile = questionsRepo.getCurrentUserProfile()
            // A null profile posts nothing, so observers keep whatever value was last delivered.
            userProfile ?: return@launch
            userProfileState.postValue(Event(userProfile))
        }
    }
}
