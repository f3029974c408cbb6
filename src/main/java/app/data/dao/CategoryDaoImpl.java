/*
 * Stores and reads Category rows through Room. Writes go through one insertion adapter that binds
 * the nine columns of an INSERT OR REPLACE, and reads map the same nine columns back into Category
 * objects. Each suspending method wraps its work in a Callable and hands it to
 * CoroutinesRoom.execute; inserts run as transactions and one-shot queries get a
 * CancellationSignal. Single inserts are delegated to InsertCategoryTask, which reaches into the
 * public __db and __insertionAdapterOfCategory fields, so those fields must stay accessible to it.
 * observeCategories instead returns LiveData that reruns its query whenever the category table
 * changes.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.e.quizapp.data.model.Category;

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

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;

@SuppressWarnings("unchecked")
public final class CategoryDaoImpl implements CategoryDao {
  /**
   * Database every statement here runs on; InsertCategoryTask also begins and ends transactions on
   * it directly.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; it prepares the statement from
   * createQuery and fills it through bind for each entity.
   */
  public final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  public CategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique key is replaced instead of making the
        // insert fail, so writing the same categories again overwrites them.
        return "INSERT OR REPLACE INTO `Category` (`id`,`title`,`description`,`image`,`created_date`,`modified_date`,`parent`,`total_Questions`,`total_solve_Questions`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        // Placeholder indexes follow the column list in createQuery: 1 is id, 2 to 6 are the text
        // fields, 7 is parent, and 8 and 9 are the two question counters. Nullable text fields are
        // bound as SQL NULL when absent, while id and both counters are bound without a null
        // check.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        if (value.getCreated_date() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreated_date());
        }
        if (value.getModified_date() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModified_date());
        }
        // A null parent is stored as NULL, which is how the parent queries below recognise
        // top-level categories.
        if (value.getParent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getParent());
        }
        stmt.bindLong(8, value.getTotal_Questions());
        stmt.bindLong(9, value.getTotal_solve_Questions());
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public Object insert(final Category info, Continuation<? super Long> continuation) {
    // The true argument runs the task as a write on Room's transaction path; the Object return
    // follows the Kotlin suspend convention, and the caller resumes with the new row id.
    return CoroutinesRoom.execute(__db, true, new InsertCategoryTask(CategoryDaoImpl.this, info), continuation);
  }

  @Override
  public Object insertAll(final List<? extends Category> items, final Continuation<? super Unit> continuation) {
    // All items go through one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole batch, so either every item is written or
    // none is.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Room's guard against running this blocking transaction while a suspending transaction is
        // already in progress on the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategory.insert(items);
          // Without this call endTransaction would roll back even though the insert succeeded.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<Category>> observeCategories(Integer parentId) {
    // Both placeholders receive the same value. For parentId 5 the filter becomes parent = 5 or
    // (parent is null and 5 is null), so only children of 5 match; for null it becomes parent =
    // NULL or (parent is null and NULL is null), and since comparing with NULL is never true, only
    // rows whose parent is NULL, the top-level categories, match.
    final String _sql = "select * from category where parent = ? or (parent is null and ? is null)";
    // Two is the number of ? placeholders; acquire takes a pooled query object that release later
    // hands back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parentId);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parentId);
    }
    // The LiveData listens for invalidations of this table only, so writes to other tables do not
    // rerun the query.
    final String[] _tableNames = {"category"};
    // Runs on a background thread each time the LiveData is active and the category table is
    // invalidated, so the same bound statement is reused across runs and must not be released
    // inside call.
    final Callable<List<Category>> _computeFunction = new Callable<List<Category>>() {
      @Override
      public List<Category> call() {
        // No cancellation signal is passed, so a recompute cannot be stopped once the query
        // starts.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking up indexes by name keeps the mapping correct whatever column order select *
          // returns; a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImage = getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCreatedDate = getColumnIndexOrThrow(_cursor, "created_date");
          final int _cursorIndexOfModifiedDate = getColumnIndexOrThrow(_cursor, "modified_date");
          final int _cursorIndexOfParent = getColumnIndexOrThrow(_cursor, "parent");
          final int _cursorIndexOfTotalQuestions = getColumnIndexOrThrow(_cursor, "total_Questions");
          final int _cursorIndexOfTotalSolveQuestions = getColumnIndexOrThrow(_cursor, "total_solve_Questions");
          // Pre-sized to the row count; a query with no matches yields an empty list, not null.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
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
            final String _tmpModified_date;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModified_date = null;
            } else {
              _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            // parent is read as a nullable Integer so a top-level row keeps a null parent instead
            // of turning into 0.
            final Integer _tmpParent;
            if (_cursor.isNull(_cursorIndexOfParent)) {
              _tmpParent = null;
            } else {
              _tmpParent = _cursor.getInt(_cursorIndexOfParent);
            }
            final int _tmpTotal_Questions;
            _tmpTotal_Questions = _cursor.getInt(_cursorIndexOfTotalQuestions);
            final int _tmpTotal_solve_Questions;
            _tmpTotal_solve_Questions = _cursor.getInt(_cursorIndexOfTotalSolveQuestions);
            _item = new Category(_tmpId,_tmpTitle,_tmpDescription,_tmpImage,_tmpCreated_date,_tmpModified_date,_tmpParent,_tmpTotal_Questions,_tmpTotal_solve_Questions);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a mapping exception, while the statement
          // stays bound for the next recompute.
          _cursor.close();
        }
      }

      // The query is released only when the callable itself is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    };
    // The false argument runs the compute function outside a transaction.
    return __db.getInvalidationTracker().createLiveData(_tableNames, false, _computeFunction);
  }

  @Override
  public Object getCategory(Integer parentId, Continuation<? super Category> continuation) {
    // The second clause only matters when the argument is null; a null argument is bound as NULL,
    // and as id is never NULL it matches no row.
    final String _sql = "select * from Category where id = ? or (id is null and ? is null)";
    // Both placeholders get the same argument, the same pattern used by the parent queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parentId);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parentId);
    }
    // Cancelling the calling coroutine triggers this signal, and DBUtil.query passes it on so the
    // running query can stop early.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Category>() {
      @Override
      public Category call() {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
          try {
            final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfImage = getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfCreatedDate = getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfParent = getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfTotalQuestions = getColumnIndexOrThrow(_cursor, "total_Questions");
            final int _cursorIndexOfTotalSolveQuestions = getColumnIndexOrThrow(_cursor, "total_solve_Questions");
            final Category _result;
            // Only the first row is mapped; when no id matches, the caller resumes with null and
            // must handle a missing category.
            if(_cursor.moveToFirst()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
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
              final String _tmpModified_date;
              if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                _tmpModified_date = null;
              } else {
                _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
              }
              final Integer _tmpParent;
              if (_cursor.isNull(_cursorIndexOfParent)) {
                _tmpParent = null;
              } else {
                _tmpParent = _cursor.getInt(_cursorIndexOfParent);
              }
              final int _tmpTotal_Questions;
              _tmpTotal_Questions = _cursor.getInt(_cursorIndexOfTotalQuestions);
              final int _tmpTotal_solve_Questions;
              _tmpTotal_solve_Questions = _cursor.getInt(_cursorIndexOfTotalSolveQuestions);
              _result = new Category(_tmpId,_tmpTitle,_tmpDescription,_tmpImage,_tmpCreated_date,_tmpModified_date,_tmpParent,_tmpTotal_Questions,_tmpTotal_solve_Questions);
            } else {
              _result = null;
            }
            return _result;
          } finally {
            // Cursor and pooled statement are both released here because, unlike the LiveData
            // query, this statement runs only once.
            _cursor.close();
            _statement.release();
          }
      }
    }, continuation);
  }

  @Override
  public Object getSubCategories(Integer parentId, Continuation<? super List<Category>> continuation) {
    // Same filter as observeCategories, so a null parentId returns the top-level categories, but
    // it runs once and returns a plain list rather than an observable one.
    final String _sql = "select * from category where parent = ? or (parent is null and ? is null)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parentId);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, parentId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Category>>() {
      @Override
      public List<Category> call() {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
          try {
            final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfImage = getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfCreatedDate = getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfParent = getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfTotalQuestions = getColumnIndexOrThrow(_cursor, "total_Questions");
            final int _cursorIndexOfTotalSolveQuestions = getColumnIndexOrThrow(_cursor, "total_solve_Questions");
            // Rows are mapped exactly as in observeCategories and getCategory; a change to
            // Category's constructor must be made in all three mapping blocks.
            final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Category _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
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
              final String _tmpModified_date;
              if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                _tmpModified_date = null;
              } else {
                _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
              }
              final Integer _tmpParent;
              if (_cursor.isNull(_cursorIndexOfParent)) {
                _tmpParent = null;
              } else {
                _tmpParent = _cursor.getInt(_cursorIndexOfParent);
              }
              final int _tmpTotal_Questions;
              _tmpTotal_Questions = _cursor.getInt(_cursorIndexOfTotalQuestions);
              final int _tmpTotal_solve_Questions;
              _tmpTotal_solve_Questions = _cursor.getInt(_cursorIndexOfTotalSolveQuestions);
              _item = new Category(_tmpId,_tmpTitle,_tmpDescription,_tmpImage,_tmpCreated_date,_tmpModified_date,_tmpParent,_tmpTotal_Questions,_tmpTotal_solve_Questions);
              _result.add(_item);
            }
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
      }
    }, continuation);
  }

  @Override
  public Object getChildIds(int parentId, Continuation<? super List<Integer>> continuation) {
    // A primitive int is bound to a single placeholder, so unlike the two-placeholder queries this
    // one cannot select rows whose parent is NULL.
    final String _sql = "select id from category where parent = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
          try {
            // Only the id column is selected, so values are read by index 0; no child rows give an
            // empty list.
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
            _cursor.close();
            // Released after its single run, like the other one-shot queries.
            _statement.release();
          }
      }
    }, continuation);
  }
}
