/*
 * Inserts one LeafCategories entity for LeafCategoryDaoImpl.insert: it opens a transaction on the
 * DAO's database, writes through the DAO's shared insertion adapter, marks success and ends the
 * transaction in finally, returning the new row id; an exception skips the success mark, so the
 * write rolls back.
 */
package app.data.dao;

import com.e.quizapp.data.model.LeafCategories;

import java.util.concurrent.Callable;

public class InsertLeafCategoryTask implements Callable<Long>{
    public final LeafCategoryDaoImpl dao;
    public final LeafCategories leafCategories;

    public InsertLeafCategoryTask(LeafCategoryDaoImpl dao, LeafCategories leafCategories) {
        this.dao = dao;
        this.leafCategories = leafCategories;
    }

    @Override
    public Long call() {
        dao.__db.assertNotSuspendingTransaction();
        dao.__db.beginTransaction();
        try {
            long rowId = dao.__insertionAdapter.insertAndReturnId(leafCategories);
            dao.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
