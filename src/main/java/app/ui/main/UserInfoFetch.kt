/*
 * Loads the current user profile and, if present, posts it once to mutableLocalProfile.
 */
package app.ui.main

import app.data.Event

class UserInfoFetch(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        val profile = viewModel.questionsBankRepo.getCurrentUserProfile()
        // A null profile leaves mutableLocalProfile unchanged.
        profile ?: return
        viewModel.mutableLocalProfile.value = Event(profile)
    }
}
