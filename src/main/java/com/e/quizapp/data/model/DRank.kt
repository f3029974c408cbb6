/*
 * Holds one user's rank entry; every field but userID is nullable.
 */
package com.e.quizapp.data.model

data class DRank(
    var userID: String = "",
    var name: String? = "",
    var points: Int? = 0,
    var level: Int? = 0,
    var image: String? = "",
    var created_date: String? = ""
    )
