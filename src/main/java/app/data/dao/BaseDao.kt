/*
 * Suspend insert operations for a single row and for a list.
 */
package app.data.dao

interface BaseDao<T> {
    suspend fun insert(`object`: T): Long

    suspend fun insertAll(`object`: List<T>)
}
