/*
 * Lazily builds one shared Room database, seeded from a bundled asset file when first created, and
 * exposes its four DAOs. Callers go through getInstance, which caches the built database in the
 * volatile instance field.
 */
package com.e.quizapp.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.dao.CategoryDao
import app.data.dao.LeafCategoryDao
import app.data.dao.QuestionDao
import app.data.dao.UserProfileDao
import app.data.seed.AppDatabaseCallback

abstract class AppDatabase : RoomDatabase() {
    /**
     * The instance is null until getInstance builds it; getInstance is the one builder.
     */
    companion object {
        // Singleton instance of the database
        @Volatile
        var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase {
            // Using the application context keeps the cached database from holding on to an
            // activity.
            val applicationContext = context.applicationContext
            val db = AppDatabase.instance ?: synchronized(AppDatabase::class) {
                // Re-checks under the lock so a thread that waited while another built the
                // database returns that one instead of building a second.
                AppDatabase.instance?.let { return it }
                val builder = Room.databaseBuilder(
                    applicationContext,
                    AppDatabase::class.java,
                    applicationContext.packageName + ".db"
                ).addCallback(AppDatabaseCallback())
                    .createFromAsset("database/gk_bangla.db")

                val instance = builder.build()
                AppDatabase.instance = instance
                instance
            }
            return db
        }
    }

    abstract fun categoryDao(): CategoryDao

    abstract fun leafCategoryDao(): LeafCategoryDao

    abstract fun questionDao(): QuestionDao

    abstract fun userProfileDao(): UserProfileDao
}
