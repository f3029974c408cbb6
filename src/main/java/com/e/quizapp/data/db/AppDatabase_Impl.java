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

import d.v.o_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Four tables: Profile_Table, Category, Question and LeafCategories. Each DAO is built on first
 * request and then cached.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cache for categoryDao(). Volatile, so the unlocked read in the getter sees a fully built
  // instance.
  public volatile CategoryDao profileDao;

  // Cache for categoryStatisticsDao().
  public volatile LeafCategoryDao categoryDao;

  // Cache for challengeDao().
  public volatile QuestionDao questionDao;

  // Cache for challengeStatisticsDao().
  public volatile UserProfileDao leafCategoriesDao;

  @Override
  public d.x.a.c_2 d(d.v.g_2 configuration) {
    final o_2 _openCallback = new o_2(configuration, new o_2.a(1) {
      @Override
      public void a(d.x.a.b_2 _db) {
        // IF NOT EXISTS lets these statements run against a file that already holds the tables
        // without failing.
        _db.s("CREATE TABLE IF NOT EXISTS `Profile_Table` (`user_id` TEXT NOT NULL, `name` TEXT, `email` TEXT, `points` INTEGER NOT NULL, `level` INTEGER NOT NULL, `next_level_score` INTEGER NOT NULL, `total_correct` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `image` TEXT, `created_date` TEXT NOT NULL, `stage` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        _db.s("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `parent` INTEGER, `total_Questions` INTEGER NOT NULL, `total_solve_Questions` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.s("CREATE TABLE IF NOT EXISTS `Question` (`id` INTEGER NOT NULL, `options` TEXT NOT NULL, `statistics` TEXT NOT NULL, `tags` TEXT NOT NULL, `question` TEXT NOT NULL, `image` TEXT, `level` INTEGER NOT NULL, `up_votes` INTEGER NOT NULL, `down_votes` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `category` INTEGER NOT NULL, `is_correct` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.s("CREATE TABLE IF NOT EXISTS `LeafCategories` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE keeps a single row, with id 42. The hash is the same string passed after this
        // callback; keep the two equal whenever a CREATE statement changes.
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f2ba49b5286682413fdb16c7ebf225a')");
      }

      @Override
      public void b(d.x.a.b_2 _db) {
        // Drops the four data tables and everything in them, but leaves room_master_table in
        // place.
        _db.s("DROP TABLE IF EXISTS `Profile_Table`");
        _db.s("DROP TABLE IF EXISTS `Category`");
        _db.s("DROP TABLE IF EXISTS `Question`");
        _db.s("DROP TABLE IF EXISTS `LeafCategories`");
        // The list may be null, which skips the loop. Its size is read once, so entries added
        // during the loop are not visited.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(d.x.a.b_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(d.x.a.b_2 _db) {
        // Stored first, so the handle is already set when i(_db) and the list entries run.
        AppDatabase_Impl.this.a_4 = _db;
        AppDatabase_Impl.this.i(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void f(d.x.a.b_2 _db) {
        d.v.x.b_2.a(_db);
      }

      @Override
      public void e(d.x.a.b_2 _db) {
      }

      @Override
      public o_2.b_2 g(d.x.a.b_2 _db) {
        // Expected columns must mirror the CREATE statements above. The boolean is true exactly
        // for NOT NULL columns, and the int is 1 only on the primary key. Each map's capacity is
        // that table's column count: 11, 9, 13 and 1.
        final HashMap<String, d.v.x.d_2.a> _columnsProfile_Table = new HashMap<String, d.v.x.d_2.a>(11);
        _columnsProfile_Table.put("user_id", new d.v.x.d_2.a("user_id", "TEXT", true, 1, null, 1));
        _columnsProfile_Table.put("name", new d.v.x.d_2.a("name", "TEXT", false, 0, null, 1));
        _columnsProfile_Table.put("email", new d.v.x.d_2.a("email", "TEXT", false, 0, null, 1));
        _columnsProfile_Table.put("points", new d.v.x.d_2.a("points", "INTEGER", true, 0, null, 1));
        _columnsProfile_Table.put("level", new d.v.x.d_2.a("level", "INTEGER", true, 0, null, 1));
        _columnsProfile_Table.put("next_level_score", new d.v.x.d_2.a("next_level_score", "INTEGER", true, 0, null, 1));
        _columnsProfile_Table.put("total_correct", new d.v.x.d_2.a("total_correct", "INTEGER", true, 0, null, 1));
        _columnsProfile_Table.put("coin", new d.v.x.d_2.a("coin", "INTEGER", true, 0, null, 1));
        _columnsProfile_Table.put("image", new d.v.x.d_2.a("image", "TEXT", false, 0, null, 1));
        _columnsProfile_Table.put("created_date", new d.v.x.d_2.a("created_date", "TEXT", true, 0, null, 1));
        _columnsProfile_Table.put("stage", new d.v.x.d_2.a("stage", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected. Adding one to a CREATE statement needs a
        // matching entry here, or the comparison fails.
        final HashSet<d.v.x.d_2.b_2> _foreignKeysProfile_Table = new HashSet<d.v.x.d_2.b_2>(0);
        final HashSet<d.v.x.d_2.d_3> _indicesProfile_Table = new HashSet<d.v.x.d_2.d_3>(0);
        final d.v.x.d_2 _infoProfile_Table = new d.v.x.d_2("Profile_Table", _columnsProfile_Table, _foreignKeysProfile_Table, _indicesProfile_Table);
        final d.v.x.d_2 _existingProfile_Table = d.v.x.d_2.a(_db, "Profile_Table");
        // The check stops at the first table that differs, so later tables go unchecked. The
        // message shows the expected and found forms for that table only.
        if (!_infoProfile_Table.equals(_existingProfile_Table)) {
          return new o_2.b_2(false, "Profile_Table(com.e.quizapp.data.model.UserProfile).\n"
                  + " Expected:\n" + _infoProfile_Table + "\n"
                  + " Found:\n" + _existingProfile_Table);
        }
        final HashMap<String, d.v.x.d_2.a> _columnsCategory = new HashMap<String, d.v.x.d_2.a>(9);
        _columnsCategory.put("id", new d.v.x.d_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsCategory.put("title", new d.v.x.d_2.a("title", "TEXT", true, 0, null, 1));
        _columnsCategory.put("description", new d.v.x.d_2.a("description", "TEXT", true, 0, null, 1));
        _columnsCategory.put("image", new d.v.x.d_2.a("image", "TEXT", false, 0, null, 1));
        _columnsCategory.put("created_date", new d.v.x.d_2.a("created_date", "TEXT", true, 0, null, 1));
        _columnsCategory.put("modified_date", new d.v.x.d_2.a("modified_date", "TEXT", true, 0, null, 1));
        _columnsCategory.put("parent", new d.v.x.d_2.a("parent", "INTEGER", false, 0, null, 1));
        _columnsCategory.put("total_Questions", new d.v.x.d_2.a("total_Questions", "INTEGER", true, 0, null, 1));
        _columnsCategory.put("total_solve_Questions", new d.v.x.d_2.a("total_solve_Questions", "INTEGER", true, 0, null, 1));
        final HashSet<d.v.x.d_2.b_2> _foreignKeysCategory = new HashSet<d.v.x.d_2.b_2>(0);
        final HashSet<d.v.x.d_2.d_3> _indicesCategory = new HashSet<d.v.x.d_2.d_3>(0);
        final d.v.x.d_2 _infoCategory = new d.v.x.d_2("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final d.v.x.d_2 _existingCategory = d.v.x.d_2.a(_db, "Category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new o_2.b_2(false, "Category(com.e.quizapp.data.model.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, d.v.x.d_2.a> _columnsQuestion = new HashMap<String, d.v.x.d_2.a>(13);
        _columnsQuestion.put("id", new d.v.x.d_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsQuestion.put("options", new d.v.x.d_2.a("options", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("statistics", new d.v.x.d_2.a("statistics", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("tags", new d.v.x.d_2.a("tags", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("question", new d.v.x.d_2.a("question", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("image", new d.v.x.d_2.a("image", "TEXT", false, 0, null, 1));
        _columnsQuestion.put("level", new d.v.x.d_2.a("level", "INTEGER", true, 0, null, 1));
        _columnsQuestion.put("up_votes", new d.v.x.d_2.a("up_votes", "INTEGER", true, 0, null, 1));
        _columnsQuestion.put("down_votes", new d.v.x.d_2.a("down_votes", "INTEGER", true, 0, null, 1));
        _columnsQuestion.put("created_date", new d.v.x.d_2.a("created_date", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("modified_date", new d.v.x.d_2.a("modified_date", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("category", new d.v.x.d_2.a("category", "INTEGER", true, 0, null, 1));
        _columnsQuestion.put("is_correct", new d.v.x.d_2.a("is_correct", "INTEGER", true, 0, null, 1));
        final HashSet<d.v.x.d_2.b_2> _foreignKeysQuestion = new HashSet<d.v.x.d_2.b_2>(0);
        final HashSet<d.v.x.d_2.d_3> _indicesQuestion = new HashSet<d.v.x.d_2.d_3>(0);
        final d.v.x.d_2 _infoQuestion = new d.v.x.d_2("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final d.v.x.d_2 _existingQuestion = d.v.x.d_2.a(_db, "Question");
        if (!_infoQuestion.equals(_existingQuestion)) {
          return new o_2.b_2(false, "Question(com.e.quizapp.data.model.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        final HashMap<String, d.v.x.d_2.a> _columnsLeafCategories = new HashMap<String, d.v.x.d_2.a>(1);
        _columnsLeafCategories.put("id", new d.v.x.d_2.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<d.v.x.d_2.b_2> _foreignKeysLeafCategories = new HashSet<d.v.x.d_2.b_2>(0);
        final HashSet<d.v.x.d_2.d_3> _indicesLeafCategories = new HashSet<d.v.x.d_2.d_3>(0);
        final d.v.x.d_2 _infoLeafCategories = new d.v.x.d_2("LeafCategories", _columnsLeafCategories, _foreignKeysLeafCategories, _indicesLeafCategories);
        final d.v.x.d_2 _existingLeafCategories = d.v.x.d_2.a(_db, "LeafCategories");
        if (!_infoLeafCategories.equals(_existingLeafCategories)) {
          return new o_2.b_2(false, "LeafCategories(com.e.quizapp.data.model.LeafCategories).\n"
                  + " Expected:\n" + _infoLeafCategories + "\n"
                  + " Found:\n" + _existingLeafCategories);
        }
        // Reached only when all four tables match.
        return new o_2.b_2(true, null);
      }
    }, "5f2ba49b5286682413fdb16c7ebf225a", "15e1aa72289d0fae9301ff02ba109e83");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected before any helper is built. The name is passed on as given.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final d.x.a.c_2.b_2 _sqliteConfig = new d.x.a.c_2.b_2(_context, _name, _openCallback, false);
    final d.x.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public d.v.m_2 c() {
    // These names must match the four CREATE statements; the shadow-table and view maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new d.v.m_2(this, _shadowTablesMap, _viewTables, "Profile_Table","Category","Question","LeafCategories");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Every DAO type, including the marker types, maps to an empty list, so none of them has an
    // entry.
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
    // Double-checked locking: the lock-free read serves the common case. The second check inside
    // the lock means two threads racing past the first check still share a single CategoryDaoImpl.
    // The other three getters follow the same pattern.
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          profileDao = new CategoryDaoImpl(this);
        }
        return profileDao;
      }
    }
  }

  @Override
  public LeafCategoryDao categoryStatisticsDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new LeafCategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  @Override
  public QuestionDao challengeDao() {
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
  public UserProfileDao challengeStatisticsDao() {
    if (leafCategoriesDao != null) {
      return leafCategoriesDao;
    } else {
      synchronized(this) {
        if(leafCategoriesDao == null) {
          leafCategoriesDao = new UserProfileDaoImpl(this);
        }
        return leafCategoriesDao;
      }
    }
  }
}
