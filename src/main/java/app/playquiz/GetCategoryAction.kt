package app.playquiz

/**
 * Top-level function to fetch a category from the database.
 */
suspend fun getCategory(viewModel: PlayQuizViewModel, subCategory: Int) {
    // Stores the result in the view model; a missing category leaves it null, which skips later
    // category updates.
    viewModel.currentCategory = viewModel.questionsBankRepo.database.categoryDao().getCategory(subCategory)
}
