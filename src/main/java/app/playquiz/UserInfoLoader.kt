/*
 * Loads the current user profile and publishes it as an event, doing nothing when none exists.
 */
package app.playquiz

import app.data.Event

class UserInfoLoader(private val viewModel: PlayQuizViewModel) {

    suspend operator fun invoke() {
        val profile = viewModel.questionsBankRepo.getCurrentUserProfile() ?: return

        viewModel.mutableUserProfile.value = Event(profile)
    }

}
