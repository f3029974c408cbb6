/*
 * Adds a suspend query returning every leaf category id as a list.
 */
package app.data.dao

import com.e.quizapp.data.model.LeafCategories

interface LeafCategoryDao : BaseDao<LeafCategories> {

    suspend fun getLeafCategoryIds(): List<Int>

}
