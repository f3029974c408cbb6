/*
 * Pairs reassignable lists of Category and Question values in one object.
 */
package com.e.quizapp.data.model

data class QuestionBank(var categories: List<Category>,
                        var questions: List<Question>)
