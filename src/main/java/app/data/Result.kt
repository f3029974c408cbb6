/*
 * Three-state outcome: Success carries data, Error carries an exception plus message, and Loading
 * carries nothing. toString prints each state in a bracketed form.
 */
package app.data

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception, val error: String) : Result<Nothing>()
    object Loading : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[$error exception=$exception]"
            Loading -> "Loading"
        }
    }
}
