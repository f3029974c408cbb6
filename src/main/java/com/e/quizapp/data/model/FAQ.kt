/*
 * Pairs one question with its answer, both required non-null strings.
 */
package com.e.quizapp.data.model

data class FAQ(
    val question: String,
    val answer: String
)
