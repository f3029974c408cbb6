package app.playquiz

import app.data.Event

/**
 * An empty category is reported through mutableSaveState instead of publishing an empty question
 * list.
 */
class QuestionsByCategoryLoader(private val viewModel: PlayQuizViewModel, private val categoryId:Int)  {

    suspend fun invokeSuspend() {
        val list = viewModel.questionsRepository.profileLocalSource.getQuestionForQuizByCategoryId(categoryId)
        if (list.isEmpty()){
            viewModel.mutableSaveState.value=Event(Unit)
        }
        else{
            viewModel.mutableQuestions.value=Event(list)
        }
    }
}
