/*
 * Fetches quiz questions for one category from local storage. When none are found, it posts a
 * save-state event instead of a question list.
 */
package app.playquiz

import app.data.Event

class QuestionsByCategoryLoader(private val viewModel: PlayQuizViewModel, private val categoryId:Int)  {

    suspend operator fun invoke() {
        val list = viewModel.questionsBankRepo.profileLocalSource.getQuestionForQuizByCategoryId(categoryId)
        if (list.isEmpty()){
            viewModel.mutableSaveState.postValue(Event(Unit))
        }
        else{
            viewModel.mutableQuestions.postValue(Event(list))
        }
    }
}
