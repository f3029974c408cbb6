package com.e.quizapp.data.model

// Data class to represent a category with relevant information
data class Category(
    val id: Int,  // Unique ID for the category
    var title: String,  // Title of the category
    val description: String,  // Description of the category
    val image: String?,  // Optional image for the category
    val created_date: String,  // Date the category was created
    val modified_date: String,  // Date the category was last modified
    val parent: Int?,  // Optional parent category ID (for subcategories)
    var total_Questions: Int, // Total number of questions in the category
    var total_solve_Questions: Int // Total number of solved questions in the category
)
