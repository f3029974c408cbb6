/*
 * Stores Question rows and answers lookups and counts by category. Options, statistics and tags
 * are nested data, so they are written as JSON text with Gson and parsed back from JSON on read,
 * while the other fields map to plain columns and is_correct to 1 or 0. Writes go through one
 * INSERT OR REPLACE adapter inside a transaction; reads bind their arguments first and then run a
 * cancellable Callable under CoroutinesRoom.execute. filterQuestionIds and countByIds build their
 * SQL at call time so the IN list has one placeholder per category id.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.e.quizapp.data.model.Option;
import com.e.quizapp.data.model.Question;
import com.e.quizapp.data.model.Statistics;
import com.google.gson.Gson;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;

import e.d.a.resource.db.converter.OptionsConverter;
import e.d.a.resource.db.converter.StatisticsConverter;
import e.d.a.resource.db.converter.TagsConverter;
import e.d.a.resource.db.converter.OptionListType;
import e.d.a.resource.db.converter.StatisticsType;
import e.d.a.resource.db.converter.StringListType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;

@SuppressWarnings("unchecked")
public final class QuestionDaoImpl implements QuestionDao {
    public final RoomDatabase __db;

    /**
     * Shared by insert and insertAll; binds all thirteen columns of each Question.
     */
    public final EntityInsertionAdapter<Question> __insertionAdapterOfQuestion;

    public final OptionsConverter optionsConverter = OptionsConverter.INSTANCE;

    public final StatisticsConverter statisticsConverter = new StatisticsConverter();

    public final TagsConverter tagsConverter = TagsConverter.INSTANCE;

    public QuestionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
            @Override
            public String createQuery() {
                // The column order fixes the bind indexes: 2 to 4 are the JSON columns, 12 is
                // category and 13 is is_correct. A conflict on a unique key replaces the stored
                // row.
                return "INSERT OR REPLACE INTO `Question` (`id`,`options`,`statistics`,`tags`,`question`,`image`,`level`,`up_votes`,`down_votes`,`created_date`,`modified_date`,`category`,`is_correct`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Question value) {
                stmt.bindLong(1, value.getId());
                final String _tmp;
                final List<Option> options = value.getOptions();
                optionsConverter.getClass();

                // Gson turns the options list into a JSON array string; a null list becomes the
                // text null, so column 2 is never bound as SQL NULL.
                Gson  gson = new Gson();
                _tmp = gson.toJson(options);

                stmt.bindString(2, _tmp);
                final String _tmp_1;
                final Statistics statistics = value.getStatistics();
                statisticsConverter.getClass();

                // Statistics is stored the same way, as JSON text.
                gson = new Gson();
                _tmp_1 = gson.toJson(statistics);
                stmt.bindString(3, _tmp_1);
                final String _tmp_2;
                final List<String> tags = value.getTags();
                tagsConverter.getClass();

                // Tags become a JSON array of strings: a list holding math and easy is stored as
                // ["math","easy"].
                gson = new Gson();
                _tmp_2 = gson.toJson(tags);

                stmt.bindString(4, _tmp_2);
                if (value.getQuestion() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getQuestion());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getImage());
                }
                stmt.bindLong(7, value.getLevel());
                stmt.bindLong(8, value.getUp_votes());
                stmt.bindLong(9, value.getDown_votes());
                if (value.getCreated_date() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCreated_date());
                }
                if (value.getModified_date() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getModified_date());
                }
                stmt.bindLong(12, value.getCategory());
                final int _tmp_3;
                // SQLite has no boolean type, so is_correct is stored as 1 for true and 0 for
                // false; getQuestion reverses this with != 0.
                _tmp_3 = value.is_correct() ? 1 : 0;
                stmt.bindLong(13, _tmp_3);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }


    @Override
    public Object getQuestion(final int parentId, final Continuation<? super Question> continuation) {
        // The argument is bound to id, so at most one question is expected.
        final String _sql = "select * from Question where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Question>() {
            @Override
            public Question call() {
                final String _tmp;
                final List<Option> _tmpOptions;

                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOptions = getColumnIndexOrThrow(_cursor, "options");
                    final int _cursorIndexOfStatistics = getColumnIndexOrThrow(_cursor, "statistics");
                    final int _cursorIndexOfTags = getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfQuestion = getColumnIndexOrThrow(_cursor, "question");
                    final int _cursorIndexOfImage = getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfLevel = getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfUpVotes = getColumnIndexOrThrow(_cursor, "up_votes");
                    final int _cursorIndexOfDownVotes = getColumnIndexOrThrow(_cursor, "down_votes");
                    final int _cursorIndexOfCreatedDate = getColumnIndexOrThrow(_cursor, "created_date");
                    final int _cursorIndexOfModifiedDate = getColumnIndexOrThrow(_cursor, "modified_date");
                    final int _cursorIndexOfCategory = getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfIsCorrect = getColumnIndexOrThrow(_cursor, "is_correct");
                    final Question _result;
                    // Only the first row is mapped; when no question has that id the caller
                    // resumes with null.
                    if(_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfOptions)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfOptions);
                        }
                        optionsConverter.getClass();
                        // Gson needs the full generic type to rebuild a List of Option objects
                        // rather than a list of untyped maps, and the Type object supplies it; a
                        // NULL column passes null to fromJson, which then returns null.
                        final Gson _tmpGson = new Gson();
                        Type listType = new OptionListType().getType();
                        _tmpOptions = _tmpGson.fromJson(_tmp,listType);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfStatistics)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfStatistics);
                        }
                        statisticsConverter.getClass();
                        final Gson _tmpGson_1 = new Gson();
                        // The same pattern rebuilds Statistics from its JSON text, and the tags
                        // below from a JSON string array.
                        listType = new StatisticsType().getType();
                        final Statistics _tmpStatistics = _tmpGson_1.fromJson(_tmp_3,listType);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTags);
                        }
                        tagsConverter.getClass();
                        final Gson _tmpGson_2 = new Gson();
                        listType = new StringListType().getType();
                        final List<String> _tmpTags = _tmpGson_2.fromJson(_tmp_4,listType);
                        final String _tmpQuestion;
                        if (_cursor.isNull(_cursorIndexOfQuestion)) {
                            _tmpQuestion = null;
                        } else {
                            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        final int _tmpUp_votes;
                        _tmpUp_votes = _cursor.getInt(_cursorIndexOfUpVotes);
                        final int _tmpDown_votes;
                        _tmpDown_votes = _cursor.getInt(_cursorIndexOfDownVotes);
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
                        final int _tmpCategory;
                        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                        final boolean _tmpIs_correct;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsCorrect);
                        // Any non-zero value reads as true, matching the 1 or 0 written by bind.
                        _tmpIs_correct = _tmp_5 != 0;
                        _result = new Question(_tmpId,_tmpOptions,_tmpStatistics,_tmpTags,_tmpQuestion,_tmpImage,_tmpLevel,_tmpUp_votes,_tmpDown_votes,_tmpCreated_date,_tmpModified_date,_tmpCategory,_tmpIs_correct);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Cursor and pooled statement are both released after the single read, even if
                    // JSON parsing throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }


    @Override
    public Object insert(final Question item, final Continuation<? super Long> continuation) {
        // Runs as a write in its own transaction and resolves to the row id returned by
        // insertAndReturnId.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    long rowId = __insertionAdapterOfQuestion.insertAndReturnId(item);
                    __db.setTransactionSuccessful();
                    return rowId;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<? extends Question> items,
                            final Continuation<? super Unit> continuation) {
        // One transaction for the whole list: a failure on any item skips
        // setTransactionSuccessful, so every row of the batch is rolled back.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    __insertionAdapterOfQuestion.insert(items);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object filterQuestionIds(List<Integer> categoryIds, boolean correct , Continuation<? super List<Integer>> continuation){
        // Worked example: ids 4, 7 and 9 with correct true give select id from Question WHERE
        // category IN (?,?,?)  and  is_correct=? with 4, 7 and 9 bound at indexes 1 to 3 and 1
        // bound at index 4.
        StringBuilder builder = new StringBuilder();
        builder.append("select id from Question WHERE category IN (");

        // categoryIds must not be null; its size sets the number of IN placeholders, and an empty
        // list appends none.
        int listSize = categoryIds.size();

        StringUtil.appendPlaceholders(builder, listSize);

        builder.append(")  and  is_correct=");
        builder.append("?");
        builder.append(" ");

        final String _sql = builder.toString();

        // One extra argument for the is_correct placeholder after the list.
        int _inputSize = listSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (Integer _item : categoryIds) {
            // A null id is bound as NULL, and since category IN (NULL) is never true it matches no
            // question.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Set explicitly to the slot after the list so the flag lands on the last placeholder;
        // with an empty list that is index 1.
        _argIndex = listSize + 1;
        final int _tmp;
        // Same 1 or 0 encoding as the one used when is_correct is written.
        _tmp = correct ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);

        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Ids are collected in the order SQLite returns them, since the query has no
                    // ORDER BY.
                    final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Integer _item_1;
                        if (_cursor.isNull(0)) {
                            _item_1 = null;
                        } else {
                            _item_1 = _cursor.getInt(0);
                        }
                        _result.add(_item_1);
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
    public Object countByIds(List<Integer> categoryIds, Continuation<? super Integer> continuation) {
        StringBuilder builder = new StringBuilder();
        // The alias is never used by name; the count is read from index 0.
        builder.append("SELECT COUNT(*) as \"Number of Rows\" FROM Question WHERE category ");
        builder.append(" IN ");
        builder.append("(");

        int listSize = categoryIds.size();

        StringUtil.appendPlaceholders(builder, listSize);

        builder.append(")");
        final String _sql = builder.toString();

        // No extra arguments: only the category ids are bound, so ids 2 and 3 give IN (?,?) with
        // two bound values.
        int _inputSize = listSize + 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (Integer _item : categoryIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();

        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // COUNT(*) without GROUP BY yields a single row holding the number of
                    // questions across all listed categories.
                    return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
                } finally {
                    // Released after the single run, like the other one-shot queries.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

}
