/*
 * Fetches the user profile for the splash screen. proceed runs leaderboardRepo.getUserProfile on
 * the IO dispatcher and reports through at most one of two LiveData: userProfile for a found
 * profile, or authStatus for a missing profile or an error, each value wrapped in an Event.
 */
package app.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Event
import app.data.Result
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository
import com.e.quizapp.data.model.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashViewModel(
    val userRepo: UserProfileRepository,
    val leaderboardRepo: LeaderboardDataSource
) : ViewModel() {

    private val userProfileState = MutableLiveData<Event<UserProfile>>()
    val userProfile: LiveData<Event<UserProfile>> = userProfileState

    val authStatus = MutableLiveData<Event<String>>()

    /**
     * Loads the signed-in user's profile, keeps it locally and posts it; with no profile stored
     * remotely "NoUserFound" is posted, and an error posts its message.
     */
    fun proceed() {
        // postValue is used because this block runs on an IO thread. The save call returns before
        // the profile is posted, and authStatus stays public and mutable, so other code may also
        // post to it.
        viewModelScope.launch(Dispatchers.IO) {
            when (val data = leaderboardRepo.getUserProfile()) {
                is Result.Success -> {
                    val profile = data.data
                    if (profile == null) authStatus.postValue(Event("NoUserFound"))
                    else {
                        userRepo.saveUserProfile(profile)
                        userProfileState.postValue(Event(profile))
                    }
                }
                is Result.Error -> authStatus.postValue(Event(data.error))
                // A Loading result posts nothing, leaving both LiveData unchanged.
                Result.Loading -> Unit
            }
        }
    }
}
