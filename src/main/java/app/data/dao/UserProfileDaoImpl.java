/*
 * Stores and reads user profile rows in Profile_Table through Room. Each call is a suspending call
 * run by CoroutinesRoom on the shared RoomDatabase. The constructor builds an insertion adapter
 * that holds the INSERT OR REPLACE statement and how each column is bound. insert hands that
 * adapter to UserProfileInsertTask, while insertAll uses it directly, and both write inside a
 * transaction. getUserProfile binds its key, maps the first cursor row to a UserProfile column by
 * column, and returns null when nothing matches.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.e.quizapp.data.model.UserProfile;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;

public final class UserProfileDaoImpl implements UserProfileDao {
    /**
     * Public so UserProfileInsertTask can open its transaction on this same database.
     */
    public final RoomDatabase __db;

    /**
     * One adapter is reused for every insert; for each entity it binds a fresh set of values to
     * its prepared statement, so insert and insertAll write rows the same way.
     */
    public final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;

    public UserProfileDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing key or unique constraint is
                // deleted and written again rather than rejected. The eleven placeholders take
                // bind indexes 1 to 11 in the order the columns are listed.
                return "INSERT OR REPLACE INTO `Profile_Table` (`user_id`,`name`,`email`,`points`,`level`,`next_level_score`,`total_correct`,`coin`,`image`,`created_date`,`stage`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserProfile value) {
                // Each text column is checked first, and a null value is written as SQL NULL
                // through bindNull instead of bindString.
                if (value.getUser_id() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getUser_id());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getEmail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getEmail());
                }
                // The numeric fields are bound straight away, with no null check.
                statement.bindLong(4, value.getPoints());
                statement.bindLong(5, value.getLevel());
                statement.bindLong(6, value.getNext_level_score());
                statement.bindLong(7, value.getTotal_correct());
                statement.bindLong(8, value.getCoin());
                if (value.getImage() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getImage());
                }
                if (value.getCreated_date() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getCreated_date());
                }
                // stage is index 11, the last placeholder. If a column is added or moved, this
                // order must be kept in step with the column list in createQuery.
                statement.bindLong(11, value.getStage());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public Object insert(UserProfile entity,
                                   Continuation<? super Long> $completion) {
        // The true flag asks Room to run the task on its transaction executor. $completion resumes
        // with the row id returned by UserProfileInsertTask.
        final UserProfile userProfile = (UserProfile) entity;
        return CoroutinesRoom.execute(__db, true, new UserProfileInsertTask(
                this, userProfile), $completion);
    }

    /**
     * All items are written in one transaction, so an exception part-way rolls back the whole
     * batch. An empty list commits a transaction that changes nothing.
     */
    @Override
    public Object insertAll(final List<? extends UserProfile> items, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Fails fast if a suspending Room transaction is already active, because a
                // blocking transaction must not be opened inside one.
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    __insertionAdapterOfUserProfile.insert(items);
                    // Reached only when every row was inserted; without this mark, endTransaction
                    // rolls the batch back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs after success and after an exception alike. It commits only if the
                    // transaction was marked successful and otherwise rolls back.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getUserProfile(final String user_id, Continuation<? super UserProfile> $completion) {
        // acquire takes a statement from Room's pool with one argument slot, and it must be handed
        // back with release, which the finally below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from Profile_Table where user_id = ?", 1);
        int _argIndex = 1;
        // A null user_id is bound as NULL. Because user_id = NULL is never true in SQL, the query
        // then finds no row and the call resumes with null.
        if (user_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, user_id);
        }
        // Lets cancelling the coroutine abort the query while it runs.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means the read runs without a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserProfile>() {
            @Override
            public UserProfile call() throws Exception {
                // With false, the cursor is not copied first; it is read directly and closed in
                // the finally.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Each index is looked up by name once, so select * works whatever the column
                    // order. A column missing from the table throws IllegalArgumentException here.
                    final int _cursorIndexOfUserId = getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfEmail = getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfPoints = getColumnIndexOrThrow(_cursor, "points");
                    final int _cursorIndexOfLevel = getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfNextLevelScore = getColumnIndexOrThrow(_cursor, "next_level_score");
                    final int _cursorIndexOfTotalCorrect = getColumnIndexOrThrow(_cursor, "total_correct");
                    final int _cursorIndexOfCoin = getColumnIndexOrThrow(_cursor, "coin");
                    final int _cursorIndexOfImage = getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfCreatedDate = getColumnIndexOrThrow(_cursor, "created_date");
                    final int _cursorIndexOfStage = getColumnIndexOrThrow(_cursor, "stage");
                    final UserProfile _result;
                    // Only the first row is used, and any further matching rows are ignored.
                    if(_cursor.moveToFirst()) {
                        final String _tmpUser_id;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUser_id = null;
                        } else {
                            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final int _tmpPoints;
                        // Integer columns are read with getInt and no null check, which matches
                        // how the adapter binds them.
                        _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        final int _tmpNext_level_score;
                        _tmpNext_level_score = _cursor.getInt(_cursorIndexOfNextLevelScore);
                        final int _tmpTotal_correct;
                        _tmpTotal_correct = _cursor.getInt(_cursorIndexOfTotalCorrect);
                        final int _tmpCoin;
                        _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final String _tmpCreated_date;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmpCreated_date = null;
                        } else {
                            _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
                        }
                        final int _tmpStage;
                        _tmpStage = _cursor.getInt(_cursorIndexOfStage);
                        // The constructor arguments follow the same column order as createQuery,
                        // from user_id through stage.
                        _result = new UserProfile(_tmpUser_id,_tmpName,_tmpEmail,_tmpPoints,_tmpLevel,_tmpNext_level_score,_tmpTotal_correct,_tmpCoin,_tmpImage,_tmpCreated_date,_tmpStage);
                    } else {
                        // No row matched, so the suspending call resumes with null rather than
                        // throwing.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the statement goes back to the pool even if mapping
                    // throws. The statement must not be used after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
