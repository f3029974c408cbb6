/*
 * An immutable question record holding its options, statistics, tags and metadata; is_correct is
 * its only var, so it alone can change after construction.
 */
package com.e.quizapp.data.model

data class Question(
    val id: Int,
    val options: List<Option>,
    val statistics: Statistics,
    val tags: List<String>,
    val question: String,
    val image: String?,
    val level: Int,
    val up_votes: Int,
    val down_votes: Int,
    val created_date: String,
    val modified_date: String,
    val category: Int,
    var is_correct: Boolean
)
