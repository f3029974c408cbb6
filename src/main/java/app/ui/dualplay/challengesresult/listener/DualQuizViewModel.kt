/*
 * ViewModel that exposes a mutable LiveData of Event-wrapped question lists for observers, built
 * from a profile repository and a leaderboard source.
 */
package app.ui.dualplay.challengesresult.listener

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.Event
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository
import com.e.quizapp.data.model.Question

class DualQuizViewModel(questionsRepo: UserProfileRepository,
                        private val leaderboardRepo: LeaderboardDataSource
) : ViewModel(){
    val questions = MutableLiveData<Event<List<Question>>>()
}
