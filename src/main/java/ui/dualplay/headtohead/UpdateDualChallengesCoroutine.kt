/*
 * Marks a challenge won only if its points exceed opponent_points (a tie is not a win), then saves
 * it; null is ignored.
 */
package ui.dualplay.headtohead

suspend fun updateDualChallenges(
    dualChallenges: com.e.quizapp.data.model.Challenges?,
    headToHeadViewModel: HeadToHeadViewModel
) {
    dualChallenges?.apply {
        winOrNot = dualChallenges.points > dualChallenges.opponent_points
        headToHeadViewModel.leaderboardRepo.updateDualChallenges(dualChallenges)
    }


}
