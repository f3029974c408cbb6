package app.playquiz

import com.e.quizapp.data.model.UserProfile

/**
 * Top-level function to store user profile information.
 */
suspend fun storeUserInfo(viewModel: PlayQuizViewModel, userProfile: UserProfile?) {
    // A null profile is ignored, so nothing is saved.
    if (userProfile != null) {
        viewModel.questionsBankRepo.saveUserProfile(userProfile)
    }
}
