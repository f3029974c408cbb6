/*
 * Loads the current user profile and, when one exists, posts it once to the view model's profile
 * LiveData.
 */
package app.ui.main

import app.data.Event

class LocalUserInfoFetch (private val viewModel: MainViewModel){
     suspend operator fun invoke(){
        val profile = viewModel.questionsBankRepo.getCurrentUserProfile()
        // A missing profile posts nothing, so observers keep their last value.
        profile ?: return
        viewModel.mutableProfile.value = Event(profile)
    }

}
