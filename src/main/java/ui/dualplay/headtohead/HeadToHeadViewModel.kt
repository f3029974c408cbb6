/*
 * Loads the data the head-to-head screen needs and reports it through Event-wrapped LiveData, each
 * stream backed by a private MutableLiveData. fetchQuestions, fetchUserInfo and findOpponent each
 * launch on viewModelScope with Dispatchers.IO. They therefore post values rather than set them,
 * and they are cancelled when the view model is cleared. fetchQuestions reads dual-quiz questions
 * from the repository's local source, fetchUserInfo posts the current profile, and findOpponent
 * routes the last-opponent lookup to one of three streams. updateDualChallenges passes the
 * finished match on in a scope of its own.
 */
package ui.dualplay.headtohead

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Event
import app.data.Result
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository
import com.e.quizapp.data.model.AgentUser
import com.e.quizapp.data.model.Challenges
import com.e.quizapp.data.model.Question
import com.e.quizapp.data.model.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HeadToHeadViewModel(
    private val questionsBankRepo: UserProfileRepository,
    val leaderboardRepo: LeaderboardDataSource,
    appSharedPref: AppSharedPref
) : ViewModel() {

    private val questionsMutable = MutableLiveData<Event<List<Question>>>()
    val questions: LiveData<Event<List<Question>>> = questionsMutable

    private val userProfileMutable = MutableLiveData<Event<UserProfile>>()
    val userInfo: LiveData<Event<UserProfile>> = userProfileMutable

    private val opponentMutable = MutableLiveData<Event<AgentUser>>()
    val opponentFound: LiveData<Event<AgentUser>> = opponentMutable

    private val opponentNotFoundMutable = MutableLiveData<Event<Unit>>()
    val opponentNotFound: LiveData<Event<Unit>> = opponentNotFoundMutable

    private val lastOpponentMutable = MutableLiveData<Event<AgentUser>>()
    /**
     * Carries the opponent when findOpponent runs with getCurrentOpponent false.
     */
    val opponentUpdated: LiveData<Event<AgentUser>> = lastOpponentMutable

    private val pendingMutable = MutableLiveData<Event<Unit>>()
    val challengeUpdated: LiveData<Event<Unit>> = pendingMutable

    fun fetchQuestions(){
        viewModelScope.launch(Dispatchers.IO) {
            val  responseQuestionsBank = questionsBankRepo.profileLocalSource.getQuestionForDualQuiz()
            questionsMutable.postValue(Event(responseQuestionsBank))
        }

    }
   fun fetchUserInfo(){
       viewModelScope.launch(Dispatchers.IO) {
           val responseUserProfile = questionsBankRepo.getCurrentUserProfile()
           // A null profile posts nothing, so userInfo observers get no update.
           responseUserProfile?.let { userProfileMutable.postValue(Event(it)) }
       }

   }
    /**
     * getCurrentOpponent only decides which stream carries a found opponent; a null opponent or
     * any non-Success result posts opponentNotFound either way.
     */
    fun findOpponent(email: String, getCurrentOpponent: Boolean) {

        viewModelScope.launch(Dispatchers.IO) {
            when (val response = leaderboardRepo.getLastOpponent(email)) {
                is Result.Success -> {
                    val opponentInfo = response.data
                    when {
                        opponentInfo == null -> {
                            opponentNotFoundMutable.postValue(Event(Unit))
                        }
                        getCurrentOpponent -> {
                            opponentMutable.postValue(Event(opponentInfo))
                        }
                        else -> {
                            lastOpponentMutable.postValue(Event(opponentInfo))
                        }
                    }
                }

                else -> {
                    opponentNotFoundMutable.postValue(Event(Unit))
                }
            }
        }
    }

    /**
     * Sends the finished match to the server (head-to-heads PUT). Not tied to viewModelScope: the
     * screen finishes right after, and the upload must outlive it.
     */
    fun updateDualChallenges(challenges: Challenges) {
        // Each call creates a new scope and passes this view model to the two-argument
        // updateDualChallenges.
        CoroutineScope(Dispatchers.IO).launch { updateDualChallenges(challenges, this@HeadToHeadViewModel) }
    }
}
