/*
 * Gson reads and writes each Score property under the snake_case JSON key named in its
 * SerializedName annotation.
 */
package com.e.quizapp.data.model

import com.google.gson.annotations.SerializedName

data class Score(
    @SerializedName("user_id")
    var userID : String = "",
    @SerializedName("name")
    var name:String? = "",
    @SerializedName("daily_score")
    var dailyScore: String = "",
    @SerializedName("weekly_score")
    var weeklyScore: String = "",
    @SerializedName("all_time_score")
    var allTimeScore:Int = 0,
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("image")
    var image:String? = ""
)
