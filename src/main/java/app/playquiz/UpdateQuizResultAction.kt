/*
 * Applies the outcome of a finished quiz. For a real subcategory, it adds the correct answers to
 * the category and saves the question states. If a profile is given, it computes the coins earned,
 * updates points and level, saves the profile and rank, and posts the finish event.
 */
package app.playquiz

import android.util.Log
import com.e.quizapp.data.model.Question
import com.e.quizapp.data.model.Score
import com.e.quizapp.data.model.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.data.Event

/**
 * Top-level function to update quiz results.
 */
suspend fun updateQuizResult(
    subcategory: Int,
    viewModel: PlayQuizViewModel,
    uploadQuestions: MutableList<Question>,
    userInfo: UserProfile?,
    solveCorrect: Int,
    correctEarningPerQuestion: Int,
    correctAnswerPercent: Float,
    you: Score?
) {
    // Add the solved questions to the category's total and store the question states
    if (subcategory != -1) {
        // The category is saved in the caller's coroutine, while the question states are written
        // in a separate IO job that is not awaited.
        viewModel.currentCategory?.apply {
            total_solve_Questions += solveCorrect
            viewModel.questionsBankRepo.database.categoryDao().insert(this)
        }

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            updateQuestionState(viewModel, uploadQuestions)
        }
    }

    userInfo?.apply {
        total_correct += solveCorrect
        stage++
        var bonus = 0
        // The bonus grows as the chosen time shrinks: 60 s gives four times the per-question
        // earning, 90 s twice, 120 s once, and any other time nothing. For example, 8 correct
        // answers at 5 each with 60 s give 80 + 20 = 100 coins, doubled to 200 at 100%.
        if (viewModel.appSharedPref.quizTimeSelect == 60) {
            bonus = correctEarningPerQuestion * 4
        }
        if (viewModel.appSharedPref.quizTimeSelect == 90) {
            bonus = correctEarningPerQuestion * 2
        }
        if (viewModel.appSharedPref.quizTimeSelect == 120) {
            bonus = correctEarningPerQuestion
        }
        var totalCoins = solveCorrect * 10 + bonus
        if (correctAnswerPercent >= 100) {
            totalCoins *= 2
        }
        points += totalCoins

        viewModel.appSharedPref.point = points
        // The stored level stays 0 unless this quiz raises the level.
        viewModel.appSharedPref.level = 0

        // At most two levels are gained per call. For example, level 1 with 1200 points against
        // 500 becomes level 2 (next 1000), then level 3 (next 1500).
        if (points >= next_level_score) {
            level++
            next_level_score = level * 500
            viewModel.appSharedPref.level = level

            if (points >= next_level_score) {
                Log.d("PlayQuizViewModel", "updateQuizResult: cross")
                level++
                next_level_score = level * 500
                viewModel.appSharedPref.level = level
            }
        }
        viewModel.leaderboardRepo.updateUserInfo(this)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            storeUserInfo(viewModel, this@apply)
        }

        viewModel.storeRank(you, this, totalCoins)
        // postValue lets the finish event be posted from any thread, and it fires after the rank
        // is stored but possibly before the IO save of the profile completes.
        viewModel.mutableFinishState.postValue(Event(Unit))
    }

}
