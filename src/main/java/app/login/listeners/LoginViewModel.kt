/*
 * Runs the login screen's profile and rank work on IO coroutines and reports results through
 * read-only LiveData views of private mutable fields, posted with postValue because they are set
 * off the main thread.
 */
package app.login.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Event
import app.data.Result
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository
import com.e.quizapp.data.model.Score
import com.e.quizapp.data.model.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel(
    val leaderboardRepo: LeaderboardDataSource,
    val questionsBankRepo: UserProfileRepository
) : ViewModel() {
    private val updateState = MutableLiveData<Event<Unit>>()
    val updateStateLive: LiveData<Event<Unit>> = updateState



    private val messageState = MutableLiveData<Event<String>>()
    val messageStateLive: LiveData<Event<String>> = messageState

    private val userProfileState = MutableLiveData<Event<UserProfile>>()
    val userProfileStateLive: LiveData<Event<UserProfile>> = userProfileState

    private val errorState = MutableLiveData<Event<String>>()
    val errorStateLive: LiveData<Event<String>> = errorState

    /**
     * Fetches the profile from the leaderboard source. A success with null data posts the error
     * text NoUserFound, and a success with data posts the profile. Any other result is treated as
     * Result.Error.
     */
    fun onLoginSuccess() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = leaderboardRepo.getUserProfile()
            if (data is Result.Success)
                if (data.data == null) errorState.postValue(Event("NoUserFound"))
                else {

                    userProfileState.postValue(Event(data.data))
                }
            else {
                // A failure without a message is reported by its exception's name.
                val exception = (data as Result.Error).exception
                errorState.postValue(Event(exception.message ?: exception.toString()))
            }
        }
    }

    /**
     * The rank is stored before updateUserInfo is called, but updateUserInfo starts its own
     * coroutine, so this one finishes without waiting for the profile save.
     */
    fun updateRankAndUserProfile(rank: Score, userProfile: UserProfile) {
        viewModelScope.launch(Dispatchers.IO) {
            leaderboardRepo.storeRank(rank)
            updateUserInfo(userProfile)
        }
    }

    fun updateUserInfo(userProfile: UserProfile) {
        viewModelScope.launch(Dispatchers.IO) {
            /**
             * Save user's details to local data source
             */
            viewModelScope.launch(Dispatchers.IO) {
                questionsBankRepo.saveUserProfile(
                    userProfile = userProfile
                )
            }

            /**
             * save user's details to remote data source
             */
            val task = leaderboardRepo.updateUserInfo(userInfo = userProfile)
            // Only a return value of 1 posts an update event; any other value posts a message
            // event instead.
            if (task == 1) updateState.postValue(Event(Unit))
            else {
                messageState.postValue(Event(""))
            }
        }
    }

}
