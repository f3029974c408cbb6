/*
 * Looks up AgentUsers documents whose email matches the given address and returns one of them
 * wrapped in Result.Success, or Result.Error holding any exception from the query.
 */
package app.data.local.sharedpref

import android.util.Log
import app.data.Result
import com.e.quizapp.data.model.AgentUser
import kotlinx.coroutines.tasks.await

class GetLastOpponentCoroutine(private val firebaseSource: FirebaseSource,private val email: String) {
    suspend operator fun invoke() = try {
        val opponent = fetchLastOpponent()
        Result.Success(opponent)
    }catch (e: Exception){
        Result.Error(exception = e, error = e.message.toString())
    }

    private suspend inline fun fetchLastOpponent(): AgentUser? {

        val opponent = firebaseSource.fireStoreDB.collection("AgentUsers").whereEqualTo("email",email).get().await()
            .toObjects(AgentUser::class.java)
        // Shuffling picks a random match when several share the email; an empty list gives null.
        opponent.shuffle()

        Log.d("FirebaseSource", "getLastOpponent: $opponent")
        return if(opponent.isNotEmpty()) opponent[0] else null

    }

}
