package com.e.quizapp.data.model

// Data class to represent a user
data class AgentUser(
    val user_name: String = "", // Username
    val email: String = "", // Email
    val avatar: String ="", // Avatar of User
    val country_name: String = "",
    val country_flag : String = "", // flag
    val accuracy: Int = 0, // Accuracy percentage
    val level: Int = 0 // Level
)
