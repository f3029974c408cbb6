/*
 * Category queries, taking an id that may be null. They offer a LiveData list plus suspend lookups
 * for subcategories, child ids and one category.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import com.e.quizapp.data.model.Category

interface CategoryDao : BaseDao<Category>{

    fun observeCategories(id: Int?): LiveData<List<Category>>

    suspend fun getSubCategories(id: Int?):List<Category>

    suspend fun getChildIds(id: Int):List<Int>

    suspend fun getCategory(id: Int?): Category?

}
