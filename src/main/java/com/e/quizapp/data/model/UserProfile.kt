/*
 * Holds a user's profile and score counters; the no-argument constructor sets every text field
 * empty and every number to zero.
 */
package com.e.quizapp.data.model

data class UserProfile(
	var user_id: String,
	var name: String?,
	var email:String?,
	var points: Int,
	var level: Int,
	var next_level_score: Int,
	var total_correct: Int,
	var coin: Int,
	var image:String?,//link to profile image
	var created_date: String,
	var stage: Int
) {

	constructor() : this("", "", "", 0, 0, 0, 0, 0, "", "", 0)

}
