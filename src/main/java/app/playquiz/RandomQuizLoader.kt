package app.playquiz

import app.data.Event

/**
 * Publishes random questions without an emptiness check, so an empty list reaches observers.
 */
class RandomQuizLoader(private val viewModel: PlayQuizViewModel)  {

    suspend fun invokeSuspend() {
        val list = viewModel.questionsRepository.profileLocalSource.getQuestionForQuiz()
        viewModel.mutableQuestions.value=Event(list)
    }
}
