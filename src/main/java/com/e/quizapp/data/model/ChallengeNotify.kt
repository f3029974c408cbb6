/*
 * Pairs a Long creation time with a Boolean show flag.
 */
package com.e.quizapp.data.model

data class ChallengeNotify(
    val createAt: Long,
    val isShow: Boolean
)
