/*
 * Carries only an Int id and has no other fields.
 */
package com.e.quizapp.data.model

data class ChallengeStatistics(
    val id: Int,
)
