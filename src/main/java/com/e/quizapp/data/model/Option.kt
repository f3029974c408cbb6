/*
 * An immutable answer choice: its text, a correctness flag and an explanation string.
 */
package com.e.quizapp.data.model

data class Option(
    val option: String,
    val is_correct: Boolean,
    val explanation: String
)
