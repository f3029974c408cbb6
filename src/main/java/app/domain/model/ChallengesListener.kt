/*
 * Callback contract that delivers either a loaded challenge list or an error message.
 */
package app.domain.model

import com.e.quizapp.data.model.Challenges

interface ChallengesListener {
    fun onError(message: String)
    fun onChallengesLoaded(challenges: List<Challenges>)
}
