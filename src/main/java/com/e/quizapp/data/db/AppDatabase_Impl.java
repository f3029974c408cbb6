/*
 * Implements the app's database on the androidx Room runtime: it declares the schema of four
 * tables, checks an existing file against it, and hands out DAO objects. createOpenHelper wraps a
 * delegate that the open helper calls as the database is created, opened, migrated or dropped.
 * Those delegate methods create or drop the tables, verify each table's columns and notify any
 * registered callbacks. createInvalidationTracker watches the same four tables, and clearAllTables
 * empties them in one transaction. Each DAO accessor builds its implementation once, lazily, with
 * double-checked locking on a volatile field and this object as the lock.
 */
package com.e.quizapp.data.db;

import android.content.Context;

import app.data.dao.CategoryDao;
import app.data.dao.CategoryDaoImpl;
import app.data.dao.CategoryDaoMarker;
import app.data.dao.DaoMarker;
import app.data.dao.DaoMarker2;
import app.data.dao.LeafCategoryDao;
import app.data.dao.LeafCategoryDaoImpl;
import app.data.dao.QuestionDao;
import app.data.dao.QuestionDaoImpl;
import app.data.dao.UserProfileDao;
import app.data.dao.UserProfileDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cache for categoryDao(); like the other three caches it is volatile, so the accessor's
  // unlocked first read sees either null or a fully built instance.
  public volatile CategoryDao categoryDao;

  // Cache for leafCategoryDao().
  public volatile LeafCategoryDao leafCategoryDao;

  // Cache for questionDao().
  public volatile QuestionDao questionDao;

  // Cache for userProfileDao().
  public volatile UserProfileDao userProfileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The first hash passed after the delegate equals the one createAllTables
    // stores in room_master_table; the open helper compares the stored value with it to tell
    // whether the file matches this schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each NOT NULL here must match a notNull true column in onValidateSchema, and each
        // nullable column (name, email, image) a false one, or validation reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Profile_Table` (`user_id` TEXT NOT NULL, `name` TEXT, `email` TEXT, `points` INTEGER NOT NULL, `level` INTEGER NOT NULL, `next_level_score` INTEGER NOT NULL, `total_correct` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `image` TEXT, `created_date` TEXT NOT NULL, `stage` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        // `parent` is the only nullable INTEGER column in the schema; all other integer columns
        // must hold a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `parent` INTEGER, `total_Questions` INTEGER NOT NULL, `total_solve_Questions` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`id` INTEGER NOT NULL, `options` TEXT NOT NULL, `statistics` TEXT NOT NULL, `tags` TEXT NOT NULL, `question` TEXT NOT NULL, `image` TEXT, `level` INTEGER NOT NULL, `up_votes` INTEGER NOT NULL, `down_votes` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `category` INTEGER NOT NULL, `is_correct` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Holds nothing but category ids, which also form its primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LeafCategories` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key keeps a single row, so running this again overwrites
        // the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f2ba49b5286682413fdb16c7ebf225a')");
      }

      // Drops the four entity tables but not room_master_table, then tells each registered
      // callback that data was destroyed; when the callback list is null the loop is skipped.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Profile_Table`");
        _db.execSQL("DROP TABLE IF EXISTS `Category`");
        _db.execSQL("DROP TABLE IF EXISTS `Question`");
        _db.execSQL("DROP TABLE IF EXISTS `LeafCategories`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once the tables exist in a newly created file; callbacks are notified in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first, so the handle is already set when internalInitInvalidationTracker and the list entries run.
        AppDatabase_Impl.this.mDatabase = _db;
        // The tracker is set up on this connection before any callback's onOpen runs.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text search sync triggers before migration steps run; nothing is restored
        // afterwards, since onPostMigrate is empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table's expected shape with what TableInfo.read finds in the open file, in
      // the order Profile_Table, Category, Question, LeafCategories. The first table that differs
      // ends the check with a failure. Its message shows the table, its model class and both
      // shapes, and later tables are not read.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsProfile_Table = new HashMap<String, TableInfo.Column>(11);
        // Column arguments are name, SQL type, not-null flag, position in the primary key (1 for
        // the single key column, 0 for the rest) and default value, which is none here.
        _columnsProfile_Table.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
        _columnsProfile_Table.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsProfile_Table.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsProfile_Table.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, 1));
        _columnsProfile_Table.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsProfile_Table.put("next_level_score", new TableInfo.Column("next_level_score", "INTEGER", true, 0, null, 1));
        _columnsProfile_Table.put("total_correct", new TableInfo.Column("total_correct", "INTEGER", true, 0, null, 1));
        _columnsProfile_Table.put("coin", new TableInfo.Column("coin", "INTEGER", true, 0, null, 1));
        _columnsProfile_Table.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsProfile_Table.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
        _columnsProfile_Table.put("stage", new TableInfo.Column("stage", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are declared, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile_Table = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile_Table = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile_Table = new TableInfo("Profile_Table", _columnsProfile_Table, _foreignKeysProfile_Table, _indicesProfile_Table);
        final TableInfo _existingProfile_Table = TableInfo.read(_db, "Profile_Table");
        if (!_infoProfile_Table.equals(_existingProfile_Table)) {
          return new RoomOpenHelper.ValidationResult(false, "Profile_Table(com.e.quizapp.data.model.UserProfile).\n"
                  + " Expected:\n" + _infoProfile_Table + "\n"
                  + " Found:\n" + _existingProfile_Table);
        }
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(9);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsCategory.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsCategory.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsCategory.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
        _columnsCategory.put("modified_date", new TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
        _columnsCategory.put("parent", new TableInfo.Column("parent", "INTEGER", false, 0, null, 1));
        _columnsCategory.put("total_Questions", new TableInfo.Column("total_Questions", "INTEGER", true, 0, null, 1));
        _columnsCategory.put("total_solve_Questions", new TableInfo.Column("total_solve_Questions", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "Category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "Category(com.e.quizapp.data.model.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(13);
        _columnsQuestion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsQuestion.put("options", new TableInfo.Column("options", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("statistics", new TableInfo.Column("statistics", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsQuestion.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsQuestion.put("up_votes", new TableInfo.Column("up_votes", "INTEGER", true, 0, null, 1));
        _columnsQuestion.put("down_votes", new TableInfo.Column("down_votes", "INTEGER", true, 0, null, 1));
        _columnsQuestion.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("modified_date", new TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
        _columnsQuestion.put("is_correct", new TableInfo.Column("is_correct", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestion = new TableInfo("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(_db, "Question");
        if (!_infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "Question(com.e.quizapp.data.model.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        final HashMap<String, TableInfo.Column> _columnsLeafCategories = new HashMap<String, TableInfo.Column>(1);
        _columnsLeafCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeafCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeafCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeafCategories = new TableInfo("LeafCategories", _columnsLeafCategories, _foreignKeysLeafCategories, _indicesLeafCategories);
        final TableInfo _existingLeafCategories = TableInfo.read(_db, "LeafCategories");
        if (!_infoLeafCategories.equals(_existingLeafCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "LeafCategories(com.e.quizapp.data.model.LeafCategories).\n"
                  + " Expected:\n" + _infoLeafCategories + "\n"
                  + " Found:\n" + _existingLeafCategories);
        }
        // Reached only when all four tables match, and success carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5f2ba49b5286682413fdb16c7ebf225a", "15e1aa72289d0fae9301ff02ba109e83");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The context is required to build the SQLite configuration; the name is passed on as given,
    // null included.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The configured factory builds the real helper with _openCallback as its callback, so the
    // delegate methods above run when that helper creates, opens or upgrades the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty and only the four table
    // names are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Profile_Table","Category","Question","LeafCategories");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed for this
    // database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction: if any of them fails, setTransactionSuccessful is
      // skipped and endTransaction rolls them all back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Profile_Table`");
      _db.execSQL("DELETE FROM `Category`");
      _db.execSQL("DELETE FROM `Question`");
      _db.execSQL("DELETE FROM `LeafCategories`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs and its cursor is closed at once.
      // VACUUM then shrinks the file, but only when no outer transaction is still open, because
      // SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO and marker type maps to an empty list, meaning none of them needs a type
    // converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CategoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(LeafCategoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(QuestionDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserProfileDao.class, Collections.emptyList());
    _typeConvertersMap.put(DaoMarker.class, Collections.emptyList());
    _typeConvertersMap.put(CategoryDaoMarker.class, Collections.emptyList());
    _typeConvertersMap.put(DaoMarker2.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public CategoryDao categoryDao() {
    // Fast path without locking once the DAO already exists.
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads which both saw null create only one
        // instance; all four accessors share this lock.
        if(categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  @Override
  public LeafCategoryDao leafCategoryDao() {
    // Same double-checked creation as categoryDao(), here building LeafCategoryDaoImpl.
    if (leafCategoryDao != null) {
      return leafCategoryDao;
    } else {
      synchronized(this) {
        if(leafCategoryDao == null) {
          leafCategoryDao = new LeafCategoryDaoImpl(this);
        }
        return leafCategoryDao;
      }
    }
  }

  @Override
  public QuestionDao questionDao() {
    // Same double-checked creation as categoryDao(), here building QuestionDaoImpl.
    if (questionDao != null) {
      return questionDao;
    } else {
      synchronized(this) {
        if(questionDao == null) {
          questionDao = new QuestionDaoImpl(this);
        }
        return questionDao;
      }
    }
  }

  @Override
  public UserProfileDao userProfileDao() {
    // Same double-checked creation as categoryDao(), here building UserProfileDaoImpl.
    if (userProfileDao != null) {
      return userProfileDao;
    } else {
      synchronized(this) {
        if(userProfileDao == null) {
          userProfileDao = new UserProfileDaoImpl(this);
        }
        return userProfileDao;
      }
    }
  }
}
