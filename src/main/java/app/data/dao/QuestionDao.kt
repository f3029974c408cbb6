/*
 * Suspend question queries: one question by id, id filtering with a flag defaulting to false, and
 * a count.
 */
package app.data.dao

import com.e.quizapp.data.model.Question

interface QuestionDao : BaseDao<Question> {

    suspend fun getQuestion(id: Int): Question

    suspend fun filterQuestionIds(ids: List<Int>, flag: Boolean = false): List<Int>

    suspend fun countByIds(ids: List<Int>): Int

}
