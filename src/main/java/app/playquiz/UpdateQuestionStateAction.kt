package app.playquiz

import com.e.quizapp.data.model.Question

/**
 * Top-level function to update question state in the database.
 */
suspend fun updateQuestionState(viewModel: PlayQuizViewModel, questions: List<Question>) {
    // Writes every given question back in one DAO call; an empty list updates nothing.
    viewModel.questionsBankRepo.database.questionDao().insertAll(questions)
}
