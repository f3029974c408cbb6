/*
 * Fetches quiz questions from local storage and posts them unchanged as a question event.
 */
package app.playquiz

import app.data.Event

class RandomQuizLoader(private val viewModel: PlayQuizViewModel)  {

    suspend operator fun invoke() {
        val list = viewModel.questionsBankRepo.profileLocalSource.getQuestionForQuiz()
        viewModel.mutableQuestions.postValue(Event(list))
    }
}
