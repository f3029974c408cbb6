/*
 * Creates CategoryViewModel from a repository and a Context that it holds on to.
 */
package app.quizcategories.listeners

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.data.repo.UserProfileRepository

class CategoryViewModelFactory(questionsRepo: UserProfileRepository, context: Context) : ViewModelProvider.NewInstanceFactory() {

    private val repository = questionsRepo
    private val context = context

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and the cast to T is unchecked, so only CategoryViewModel may be
        // requested.
        return CategoryViewModel(repository,context) as T
    }
}
