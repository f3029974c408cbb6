/*
 * Immutable integer counts of a question's appearances and its correct and incorrect responses.
 */
package com.e.quizapp.data.model

data class Statistics(
    val total_appearances: Int,
    val correct_responses: Int,
    val incorrect_responses: Int
)
