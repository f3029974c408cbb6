/*
 * Inserts one Category as the Callable that CategoryDaoImpl.insert hands to Room, using the DAO's
 * database and insertion adapter inside its own transaction and returning the new row id; a failed
 * insert skips the success mark and rolls back.
 */
package app.data.dao;

import com.e.quizapp.data.model.Category;

import java.util.concurrent.Callable;

public class InsertCategoryTask implements Callable<Long>
{
    public final CategoryDaoImpl dao;
    public final Category category;

    public InsertCategoryTask(CategoryDaoImpl dao, Category category) {
        this.dao = dao;
        this.category = category;
    }

    @Override
    public Long call() {
        dao.__db.assertNotSuspendingTransaction();
        dao.__db.beginTransaction();
        try {
            long rowId = dao.__insertionAdapterOfCategory.insertAndReturnId(category);
            dao.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
