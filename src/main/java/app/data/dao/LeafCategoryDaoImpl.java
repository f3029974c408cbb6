/*
 * Persists and lists LeafCategories entries, which carry only an id column. Single inserts go
 * through InsertLeafCategoryTask, which reads the public __db and __insertionAdapter fields, while
 * batch inserts and the id query run as Callables passed to CoroutinesRoom.execute. Writes run
 * inside a transaction, and the read is tied to a CancellationSignal so it can stop with the
 * calling coroutine.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.e.quizapp.data.model.LeafCategories;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class LeafCategoryDaoImpl implements LeafCategoryDao {
    public final RoomDatabase __db;

    /**
     * Reused by both insert paths; each call binds one entity's id into the prepared statement.
     */
    public final EntityInsertionAdapter<LeafCategories> __insertionAdapter;

    public LeafCategoryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<LeafCategories>(__db) {
            @Override
            public String createQuery() {
                // A conflict on a unique key replaces the existing row instead of throwing, so
                // inserting an id that is already stored leaves one row for it.
                return "INSERT OR REPLACE INTO `LeafCategories` (`id`) VALUES (?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final LeafCategories value) {
                stmt.bindLong(1, value.getId());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public Object insert(final LeafCategories item, final Continuation<? super Long> continuation) {
        // The true argument runs the task as a write; the caller resumes with the row id that the
        // task returns.
        return CoroutinesRoom.execute(__db, true, new InsertLeafCategoryTask(LeafCategoryDaoImpl.this, item), continuation);
    }

    @Override
    public Object insertAll(final List<? extends LeafCategories> items, final Continuation<? super Unit> continuation) {
        // The whole list is written in one transaction: an exception from any item skips
        // setTransactionSuccessful, so endTransaction rolls back every row of the batch.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    __insertionAdapter.insert(items);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getLeafCategoryIds(final Continuation<? super List<Integer>> continuation) {
        final String _sql = "select id from LeafCategories";
        // Zero arguments, since the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Only one column is selected, so ids are read by index 0; an empty table
                    // yields an empty list.
                    final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Integer _item;
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getInt(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The statement is released after its single run, even when reading throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

}
