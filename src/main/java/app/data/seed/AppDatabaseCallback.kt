/*
 * Room database callback that only writes debug logs under the tag AppDatabase. It logs on create,
 * on destructive migration and on open. None of its hooks reads or writes db, so the schema and
 * its contents are left exactly as Room produced them.
 */
package app.data.seed

import android.util.Log
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class AppDatabaseCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        Log.d("AppDatabase", "onCreate: ")

    }

    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        Log.d("AppDatabase", "onDestructiveMigration: ")
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        Log.d("AppDatabase", "onOpen: ")
    }
}
