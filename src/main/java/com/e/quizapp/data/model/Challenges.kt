/*
 * Holds one quiz challenge between a user and an opponent, with mirrored fields for each side's
 * profile, correct-answer count, per-question lists and points. Gson annotations map each property
 * to a JSON key, alongside creation and expected-result timestamps.
 */
package com.e.quizapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and missing JSON
 * keys keep these defaults. Two list properties take keys that differ from their names:
 * wrong_ans_list reads wrong_second_list, and opponent_wrong_ans_list reads
 * opponent_wrong_second_list.
 */
data class Challenges(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("user_id")
    var userId: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("image")
    var image: String? = "",
    @SerializedName("correct_ans")
    var correct_ans: Int = 0,
    @SerializedName("correct_ans_list")
    var correct_ans_list: MutableList<Int> = mutableListOf(),
    @SerializedName("wrong_second_list")
    var wrong_ans_list: MutableList<Int> = mutableListOf(),
    @SerializedName("selected_second_list")
    var selectedSecondList: MutableList<String> = mutableListOf(),
    @SerializedName("points")
    var points: Int = 0,
    @SerializedName("win_or_not")
    var winOrNot: Boolean = false,
    @SerializedName("opponent_email")
    var opponent_email: String? ="",
    @SerializedName("opponent_name")
    var opponent_name: String? = "",
    @SerializedName("opponent_image")
    var opponent_image: String? = "",
    @SerializedName("opponent_correct_ans")
    var opponent_correct_ans: Int = 0,
    @SerializedName("opponent_correct_ans_list")
    var opponent_correct_ans_list: MutableList<Int> = mutableListOf(),
    @SerializedName("opponent_wrong_second_list")
    var opponent_wrong_ans_list: MutableList<Int> = mutableListOf(),
    @SerializedName("opponent_selected_second_list")
    var opponent_selectedSecondList: MutableList<String> = mutableListOf(),
    @SerializedName("opponent_points")
    var opponent_points: Int = 0,
    @SerializedName("create_at")
    val create_at: Long = 0,
    @SerializedName("expected_result_time")
    var expected_result_time: Long = 0

)
