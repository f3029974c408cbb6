package com.e.quizapp.data.model

/**
 * The users list has no default, so it must always be supplied, unlike the fully defaulted
 * AgentUser fields.
 */
data class AgentUserResponse(
    val users: List<AgentUser>// List of users
)
