/*
 * Maps one JSON page by its count, next and previous links, and results of generic type T.
 */
package com.e.quizapp.data.network

import com.google.gson.annotations.SerializedName

data class PaginatedResponse<T>(
	@SerializedName("count") val count: Int,
	@SerializedName("next") val next: String?,
	@SerializedName("previous") val previous: String?,
	@SerializedName("results") val results: T
)
