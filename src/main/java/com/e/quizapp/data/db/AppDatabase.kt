package com.e.quizapp.data.db

import androidx.room.RoomDatabase
import app.data.dao.CategoryDao
import app.data.dao.LeafCategoryDao
import app.data.dao.QuestionDao
import app.data.dao.UserProfileDao

abstract class AppDatabase : RoomDatabase() {
    /**
     * The instance is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException; assign it once before any DAO is requested.
     */
    companion object {
        // Singleton instance of the database
        lateinit var instance: AppDatabase
    }

    abstract fun categoryDao(): CategoryDao

    abstract fun categoryStatisticsDao(): LeafCategoryDao

    abstract fun challengeDao(): QuestionDao

    abstract fun challengeStatisticsDao(): UserProfileDao
}
