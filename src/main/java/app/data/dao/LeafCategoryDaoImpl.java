package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.e.quizapp.data.model.LeafCategories;

import d.v.p;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class LeafCategoryDaoImpl implements LeafCategoryDao {
    public final d.v.n_2 __db;

    public final d.v.i_2<LeafCategories> __insertionAdapter;

    public LeafCategoryDaoImpl(final d.v.n_2 __db) {
        this.__db = __db;
        this.__insertionAdapter = new d.v.i_2<LeafCategories>(__db) {
            @Override
            public String c() {
                // OR REPLACE means inserting an id that is already present is idempotent and does
                // not raise a conflict.
                return "INSERT OR REPLACE INTO `LeafCategories` (`id`) VALUES (?)";
            }

            @Override
            public void e(final d.x.a.f_2 stmt, final LeafCategories value) {
                stmt.f0(1, value.getId());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public Object insert(final LeafCategories item, final j.f.d_2<? super Long> continuation) {
        return d.v.f_2.b(__db, true, new InsertLeafCategoryTask(LeafCategoryDaoImpl.this, item), continuation);
    }

    @Override
    public Object getLeafCategoryIds(final j.f.d_2<? super List<Integer>> continuation) {
        // No WHERE or ORDER BY is used, so every stored id comes back in whatever order SQLite
        // returns them; an empty table gives an empty list.
        final String _sql = "select id from LeafCategories";
        final p _statement = p.n(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d.v.f_2.a(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() {
                // The statement is released in the finally block even if reading the cursor
                // throws, so it is released exactly once per call.
                final Cursor _cursor = d.v.x.b_2.c(__db, _statement, false, null);
                try {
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
                    _statement.w();
                }
            }
        }, continuation);
    }

}
