/*
 * Exposes the categories LiveData that the repository returns from getAllCategoryFromDB, obtained
 * once when the model is built, and resultLiveData, which carries Event-wrapped category lists.
 */
package app.quizcategories.listeners

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import app.data.Event
import app.data.repo.UserProfileRepository

import com.e.quizapp.data.model.Category

import androidx.lifecycle.MutableLiveData

class CategoryViewModel(questionsBankRepo: UserProfileRepository, context: Context) : ViewModel() {

    private val repository = questionsBankRepo
    val categories: LiveData<List<Category>> = repository.getAllCategoryFromDB()
    val resultLiveData = MutableLiveData<Event<List<Category>>>()

}
