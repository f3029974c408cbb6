/*
 * Applies one finished quiz to the profile. It adds fixed points, checks once for a level-up, and
 * saves the points and level to preferences. It pushes the profile to the leaderboard and saves it
 * locally in the background, updates the rank through storeRank, and then signals completion.
 */
package app.ui.main

import androidx.lifecycle.viewModelScope
import app.data.Event
import com.e.quizapp.data.model.Score
import com.e.quizapp.data.model.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateQuizResult (private val profile: UserProfile?, private val viewModel: MainViewModel,
                       private val score: Score?) {

     suspend operator fun invoke() {

        // With no profile, nothing is saved and no update event fires.
        profile ?: return
        val points = 250

        profile.points += points
        viewModel.appSharedPref.setPoint(profile.points)
        // The preference level is written as 0 on every call and is overwritten only when a
        // level-up happens.
        viewModel.appSharedPref.setLevel(0)

        if (profile.points >= profile.next_level_score) {
            profile.level++
            viewModel.appSharedPref.setLevel(profile.level)
            // Example: 900 points plus 250 gives 1150, which reaches a threshold of 1000, so level
            // 2 becomes 3 and the threshold becomes 1500; at most one level is gained per call.
            profile.next_level_score = profile.level * 500
        }

        viewModel.leaderboardRepo.updateUserInfo(profile)


        // This save is launched and not awaited, so it may finish after storeRank and after the
        // event is sent.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.questionsBankRepo.saveUserProfile(profile)
        }

        viewModel.storeRank(score, profile, points)

        // LiveData.value must be set on the main thread.
        withContext(Dispatchers.Main) {
            viewModel.mutableUpdateResult.value = Event(Unit)
        }

    }
}
