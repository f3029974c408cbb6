/*
 * Wraps one mutable integer id, so equality and hashing depend on that id alone.
 */
package com.e.quizapp.data.model

data class LeafCategories(var id :Int)
