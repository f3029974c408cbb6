/*
 * Inserts one profile for UserProfileDaoImpl inside a transaction on the DAO's database and
 * returns the row id; UserProfileDaoImpl.insert passes it to CoroutinesRoom to run.
 */
package app.data.dao;

import com.e.quizapp.data.model.UserProfile;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public class UserProfileInsertTask implements Callable<Long> {
    public final UserProfileDaoImpl daoImpl;
    public final UserProfile profile;
    public UserProfileInsertTask(UserProfileDaoImpl daoImpl, UserProfile profile) {
        this.daoImpl = daoImpl;
        this.profile = profile;
    }

    @Override
    public Long call() throws Exception {
        RoomDatabase __db = daoImpl.__db;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId returns the SQLite rowid of the row it wrote. The transaction
            // commits only if this call returns without throwing.
            final long _result = daoImpl.__insertionAdapterOfUserProfile.insertAndReturnId(profile);
            daoImpl.__db.setTransactionSuccessful();
            return _result;
        } finally {
            daoImpl.__db.endTransaction();
        }
    }
}
