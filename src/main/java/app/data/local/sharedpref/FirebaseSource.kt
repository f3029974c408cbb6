/*
 * Gives the app one access point to Firestore, the signed-in Firebase user and a leaderboard
 * cached in shared preferences. Profile and opponent reads are delegated to
 * GetUserProfileCoroutine and GetLastOpponentCoroutine, which reach back into fireStoreDB and
 * appSharedPref of this instance. getLeaderBoardInfo returns cached data only after a successful
 * getUserProfile call has stored it.
 */
package app.data.local.sharedpref

import com.e.quizapp.data.model.LeaderBoardInfo
import com.e.quizapp.data.model.UserProfile
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import app.data.prefs.AppSharedPref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

open class FirebaseSource(val appSharedPref: AppSharedPref) {
     var fireStoreDB: FirebaseFirestore
     var database: FirebaseDatabase


   init {
        fireStoreDB = FirebaseFirestore.getInstance()
        database = FirebaseDatabase.getInstance()
        val roomsReference = database.reference
    }

    fun getCurrentUser() = FirebaseAuth.getInstance().currentUser

    suspend fun getUserProfile() = GetUserProfileCoroutine(this)()

    suspend fun getLastOpponent(email: String) = GetLastOpponentCoroutine(this, email)()


    /**
     * Returns 1 when the write succeeds and 0 on any other exception than a cancellation, which
     * goes on to the caller, so callers cannot see the cause.
     */
    suspend fun updateUserInfo(userProfile: UserProfile): Int {
        return  try {
            // The document id is the profile's user_id, so set replaces any earlier document for
            // that user.
            fireStoreDB.collection("userInfo").document(
                userProfile.user_id
            ).set(userProfile).await()
            1
        }catch (e: CancellationException){
            throw e
        }catch (e: Exception){
            0

        }
    }
    fun getLeaderBoardInfo() : LeaderBoardInfo{
        val leaderBoard = appSharedPref.preferences.getString("LeaderBoardInfo","")
        // When nothing is cached, Gson returns null for the empty string and a default
        // LeaderBoardInfo is returned instead.
        return Gson().fromJson(leaderBoard,LeaderBoardInfo::class.java)?:LeaderBoardInfo()
    }
}
