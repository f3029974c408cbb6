/*
 * Loads the signed-in user's profile from userInfo and, as a side effect, caches the first
 * LeaderBoardInfo document as JSON in shared preferences for FirebaseSource.getLeaderBoardInfo.
 */
package app.data.local.sharedpref

import android.util.Log
import app.data.Result
import com.e.quizapp.data.model.LeaderBoardInfo
import com.e.quizapp.data.model.UserProfile
import com.google.gson.Gson
import kotlinx.coroutines.tasks.await

class GetUserProfileCoroutine(private val firebaseSource: FirebaseSource) {
    suspend operator fun invoke() : Result<UserProfile?> = try{
        // With no signed-in user the !! throws, which the catch turns into Result.Error; a missing
        // document gives Success(null).
        val userProfile = firebaseSource.fireStoreDB.collection("userInfo").document(
            firebaseSource.getCurrentUser()!!.uid
        ).get().await().toObject(UserProfile::class.java)

        val leaderBoard = firebaseSource.fireStoreDB.collection("LeaderBoardInfo").get().await().toObjects(LeaderBoardInfo::class.java)
         // An empty collection leaves any earlier cached leaderboard unchanged.
         if (leaderBoard.isNotEmpty()){
             firebaseSource.appSharedPref.preferences.edit("LeaderBoardInfo", Gson().toJson(leaderBoard[0]))
             Log.d("FirebaseSource","getUserProfile: ${firebaseSource.appSharedPref.preferences.getString("LeaderBoardInfo","")}")
         }

        Result.Success(userProfile)
    }
    catch (e: Exception){
        Result.Error(exception = e, error = e.message.toString())
    }
}
