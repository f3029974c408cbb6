package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.e.quizapp.data.model.Option;
import com.e.quizapp.data.model.Question;
import com.e.quizapp.data.model.Statistics;
import com.google.gson.Gson;

import d.v.p;

import e.d.a.resource.db.converter.ConverterBase;
import e.d.a.resource.db.converter.ConverterHelper;
import e.d.a.resource.db.converter.ConverterMarker;
import e.d.a.resource.db.converter.OptionListType;
import e.d.a.resource.db.converter.StatisticsType;
import e.d.a.resource.db.converter.StringListType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import static d.n.a.m;

@SuppressWarnings("unchecked")
public final class QuestionDaoImpl implements QuestionDao {
    public final d.v.n_2 __db;

    public final d.v.i_2<Question> __insertionAdapterOfQuestion;

    public final ConverterMarker optionsConverter = new ConverterMarker();

    public final ConverterHelper statisticsConverter = new ConverterHelper();

    public final ConverterBase tagsConverter = new ConverterBase();

    public QuestionDaoImpl(d.v.n_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuestion = new d.v.i_2<Question>(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `Question` (`id`,`options`,`statistics`,`tags`,`question`,`image`,`level`,`up_votes`,`down_votes`,`created_date`,`modified_date`,`category`,`is_correct`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(final d.x.a.f_2 stmt, final Question value) {
                stmt.f0(1, value.getId());
                final String _tmp;
                final List<Option> options = value.getOptions();
                // These getClass calls on the converters have no effect on the result; the JSON
                // text is produced by the new Gson right after.
                optionsConverter.getClass();

                Gson  gson = new Gson();
                _tmp = gson.toJson(options);

                // Options, statistics and tags are always bound as text and never with the
                // null-binding call; a null field becomes the JSON string "null", not SQL NULL.
                stmt.t(2, _tmp);
                final String _tmp_1;
                final Statistics statistics = value.getStatistics();
                statisticsConverter.getClass();

                gson = new Gson();
                _tmp_1 = gson.toJson(statistics);
                stmt.t(3, _tmp_1);
                final String _tmp_2;
                final List<String> tags = value.getTags();
                tagsConverter.getClass();

                gson = new Gson();
                _tmp_2 = gson.toJson(tags);

                stmt.t(4, _tmp_2);
                if (value.getQuestion() == null) {
                    stmt.D(5);
                } else {
                    stmt.t(5, value.getQuestion());
                }
                if (value.getImage() == null) {
                    stmt.D(6);
                } else {
                    stmt.t(6, value.getImage());
                }
                stmt.f0(7, value.getLevel());
                stmt.f0(8, value.getUp_votes());
                stmt.f0(9, value.getDown_votes());
                if (value.getCreated_date() == null) {
                    stmt.D(10);
                } else {
                    stmt.t(10, value.getCreated_date());
                }
                if (value.getModified_date() == null) {
                    stmt.D(11);
                } else {
                    stmt.t(11, value.getModified_date());
                }
                stmt.f0(12, value.getCategory());
                final int _tmp_3;
                // The boolean is stored as 1 or 0 and read back as true for any non-zero value.
                _tmp_3 = value.is_correct() ? 1 : 0;
                stmt.f0(13, _tmp_3);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }


    @Override
    public Object getQuestion(final int parentId, final j.f.d_2<? super Question> continuation) {
        final String _sql = "select * from Question where id = ?";
        final p _statement = p.n(_sql, 1);
        int _argIndex = 1;
        _statement.f0(_argIndex, parentId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d.v.f_2.a(__db, false, _cancellationSignal, new Callable<Question>() {
            @Override
            public Question call() {
                final String _tmp;
                final List<Option> _tmpOptions;

                final Cursor _cursor = d.v.x.b_2.c(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = m(_cursor, "id");
                    final int _cursorIndexOfOptions = m(_cursor, "options");
                    final int _cursorIndexOfStatistics = m(_cursor, "statistics");
                    final int _cursorIndexOfTags = m(_cursor, "tags");
                    final int _cursorIndexOfQuestion = m(_cursor, "question");
                    final int _cursorIndexOfImage = m(_cursor, "image");
                    final int _cursorIndexOfLevel = m(_cursor, "level");
                    final int _cursorIndexOfUpVotes = m(_cursor, "up_votes");
                    final int _cursorIndexOfDownVotes = m(_cursor, "down_votes");
                    final int _cursorIndexOfCreatedDate = m(_cursor, "created_date");
                    final int _cursorIndexOfModifiedDate = m(_cursor, "modified_date");
                    final int _cursorIndexOfCategory = m(_cursor, "category");
                    final int _cursorIndexOfIsCorrect = m(_cursor, "is_correct");
                    final Question _result;
                    if(_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfOptions)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfOptions);
                        }
                        optionsConverter.getClass();
                        final Gson _tmpGson = new Gson();
                        // Gson needs the full generic type to build a List of Option; a raw List
                        // type would give maps instead of Option objects.
                        Type listType = new OptionListType().getType();
                        // A NULL column gives a null string here, and Gson then returns null for
                        // the field instead of an empty list.
                        _tmpOptions = _tmpGson.fromJson(_tmp,listType);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfStatistics)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfStatistics);
                        }
                        statisticsConverter.getClass();
                        final Gson _tmpGson_1 = new Gson();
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
                        _tmpIs_correct = _tmp_5 != 0;
                        _result = new Question(_tmpId,_tmpOptions,_tmpStatistics,_tmpTags,_tmpQuestion,_tmpImage,_tmpLevel,_tmpUp_votes,_tmpDown_votes,_tmpCreated_date,_tmpModified_date,_tmpCategory,_tmpIs_correct);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.w();
                }
            }
        }, continuation);
    }


    @Override
    public Object insertAll(final List<? extends Question> items,
                            final j.f.d_2<? super j.d_2> continuation) {
        // Runs every insert in one transaction so a failure partway through rolls back the whole
        // batch.
        return d.v.f_2.b(__db, true, new Callable<Object>() {
            @Override
            public Object call() {
                __db.a();
                __db.g();
                try {
                    d.v.i_2<Question> adapter = __insertionAdapterOfQuestion;
                    // One compiled statement is reused for all items: bind, run, and bind again,
                    // instead of preparing it once per row.
                    final d.x.a.f_2 stmt = adapter.a();
                    try {
                        for (Question item : items) {
                            adapter.e(stmt, item);
                            stmt.z0();
                        }
                    } finally {
                        // The statement goes back to the adapter even if an insert throws, before
                        // the transaction is ended.
                        adapter.d(stmt);
                    }
                    __db.l();
                    // Returns the unit value, because the suspend signature returns nothing useful
                    // to the caller.
                    return j.d_2.a;
                } finally {
                    __db.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object filterQuestionIds(List<Integer> categoryIds, boolean correct , j.f.d_2<? super List<Integer>> continuation){
        StringBuilder builder = new StringBuilder();
        builder.append("select id from Question WHERE category IN (");

        int listSize = categoryIds.size();

        // Appends one placeholder per id, so the statement text changes with the list size; for 3
        // ids it reads "IN (?,?,?)".
        d.v.x.c_2.a(builder, listSize);

        builder.append(")  and  is_correct=");
        builder.append("?");
        builder.append(" ");

        final String _sql = builder.toString();

        // The ids take slots 1 to n and the flag takes slot n+1; for 3 ids the flag is bound at
        // index 4.
        int _inputSize = listSize + 1;
        final p _statement = p.n(_sql, _inputSize);
        int _argIndex = 1;
        for (Integer _item : categoryIds) {
            if (_item == null) {
                // A null id is bound as SQL NULL, which "IN" never matches, so it only takes up a
                // slot.
                _statement.D(_argIndex);
            } else {
                _statement.f0(_argIndex, _item);
            }
            _argIndex ++;
        }
        _argIndex = listSize + 1;
        final int _tmp;
        _tmp = correct ? 1 : 0;
        _statement.f0(_argIndex, _tmp);

        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d.v.f_2.a(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() {
                final Cursor _cursor = d.v.x.b_2.c(__db, _statement, false, null);
                try {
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
                    _statement.w();
                }
            }
        }, continuation);


    }

    @Override
    public Object countByIds(List<Integer> categoryIds, j.f.d_2<? super Integer> continuation) {
        StringBuilder builder = new StringBuilder();
        // The alias has no effect on the result, which is read from column 0 rather than by name.
        builder.append("SELECT COUNT(*) as \"Number of Rows\" FROM Question WHERE category ");
        builder.append(" IN ");
        builder.append("(");

        int listSize = categoryIds.size();

        d.v.x.c_2.a(builder, listSize);

        builder.append(")");
        final String _sql = builder.toString();

        int _inputSize = listSize + 0;
        final p _statement = p.n(_sql, _inputSize);
        int _argIndex = 1;
        for (Integer _item : categoryIds) {
            if (_item == null) {
                _statement.D(_argIndex);
            } else {
                _statement.f0(_argIndex, _item);
            }
            _argIndex ++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();

        return d.v.f_2.a(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = d.v.x.b_2.c(__db, _statement, false, null);
                try {
                    // COUNT(*) always gives exactly one row, so in practice this returns 0 or
                    // more; the null branch is only a guard.
                    return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
                } finally {
                    _cursor.close();
                    _statement.w();
                }
            }
        }, continuation);
    }

}
