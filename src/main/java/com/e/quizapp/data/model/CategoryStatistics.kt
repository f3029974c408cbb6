package com.e.quizapp.data.model

// Data class to represent statistics of a category
data class CategoryStatistics(
    var total_Questions: Int,  // Total number of questions in the category
    var total_solve_Questions: Int // Total number of solved questions in the category
)
