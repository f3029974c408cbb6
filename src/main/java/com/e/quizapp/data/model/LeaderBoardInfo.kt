/*
 * Four mutable leaderboard integers, each defaulting to zero when left out at construction.
 */
package com.e.quizapp.data.model

data class LeaderBoardInfo(var dailyUser: Int = 0,
                           var weeklyUser: Int = 0,
                           var allTimeUser: Int = 0,
                           var leaderBoardShowingLimit: Int = 0)
