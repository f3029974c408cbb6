/*
 * Shows the quiz categories in a list and decides what happens when one is tapped. onCreateView
 * builds the preference store, database, repository and view model and finds the views;
 * onViewCreated then builds the adapter and wires the RecyclerView. onActivityCreated, which runs
 * after both, starts observing the view model's categories. A tap shows a top Snackbar for a
 * category with no questions or none left to solve, or otherwise saves the category id in shared
 * preferences and opens PlayQuizActivity.
 */
package com.e.quizapp.ui.quizcategories

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.data.model.Category
import app.data.prefs.AppSharedPref
import app.data.repo.UserProfileRepository
import app.quizcategories.listeners.CategoryAdapter
import app.quizcategories.listeners.CategoryListObserver
import app.quizcategories.listeners.CategoryViewModelFactory
import app.quizcategories.listeners.CategoryViewModel
import com.e.quizapp.ui.playquiz.PlayQuizActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.liilab.gk_quiz.R

class QuizFragment : Fragment(), CategoryAdapter.OnCategoryClickListener {
    /**
     * Created in onViewCreated and registered with this fragment as its click listener, so taps
     * arrive in onCategoryClick.
     */
    lateinit var adapter: CategoryAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewModel: CategoryViewModel
    private lateinit var factory: CategoryViewModelFactory
    private lateinit var quizRepository: UserProfileRepository
    private lateinit var database: AppDatabase
    private lateinit var appSharedPref: AppSharedPref


    companion object {
        private const val DEFAULT_VALUE = 0
        const val initMarker = DEFAULT_VALUE
    }

    /**
     * Must be a CoordinatorLayout because showSnackbar casts the Snackbar's layout params to
     * CoordinatorLayout.LayoutParams.
     */
    private lateinit var rootLayout: CoordinatorLayout

    /**
     * Shows msg for a long duration, moved to the top of rootLayout with a fade animation and
     * tinted with the given color resource.
     */
    private fun showSnackbar(msg: String, colorRes: Int) {
        // Add coordinator layout as root view in xml
        var snackBar = Snackbar.make(rootLayout, msg, Snackbar.LENGTH_LONG)
        var layoutParams = snackBar.view.layoutParams as CoordinatorLayout.LayoutParams
        // Gravity TOP moves the Snackbar from its default bottom position to the top of the
        // coordinator.
        layoutParams.gravity = Gravity.TOP
        snackBar.view.layoutParams = layoutParams
        snackBar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
        val snackbarBackgroundColor = ColorStateList.valueOf(
            ContextCompat
                .getColor(requireContext(), colorRes)
        )
        snackBar.view.backgroundTintList = snackbarBackgroundColor
        snackBar.show()
    }

    /**
     * Runs after onCreateView and onViewCreated, so viewModel is already set here; observing with
     * viewLifecycleOwner stops updates when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val categoryLiveData = viewModel.categories
        categoryLiveData?.observe(viewLifecycleOwner, CategoryListObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.quiz_fragment, container, false)
        val context = requireContext()


        // Initialize shared preferences
        appSharedPref = AppSharedPref(context)

        // Initialize the database and repository
        database = AppDatabase.getInstance(context)
        // The view model factory needs the repository, and the repository needs the database, so
        // these must be built in this order.
        quizRepository = UserProfileRepository(database)

        // Initialize the ViewModel
        factory = CategoryViewModelFactory(quizRepository, context)
        // Scoped to this fragment, so the same CategoryViewModel instance is returned again after
        // recreation.
        viewModel = ViewModelProvider(this, factory).get(CategoryViewModel::class.java)

        recyclerView = root.findViewById(R.id.categoryList)
        rootLayout = root.findViewById(R.id.rootLayout)

        return root
    }

    // override to handle the click event for each quiz category item
    override fun onCategoryClick(category: Category) {
        // Checked first, so a category with 0 questions and 0 solved shows the empty message
        // rather than the all-solved one.
        if(category.total_Questions == 0){
            val msg = getString(R.string.lebel_empty)
            showSnackbar(msg,R.color.colorPrimary)

        }else if(category.total_Questions <= category.total_solve_Questions){
            val msg = getString(R.string.all_sloved_text)
            showSnackbar(msg,R.color.green_active)

        }else{
            // Store the selected category ID and open the PlayQuizActivity
            appSharedPref.setId(category.id)
            val intent = Intent(requireContext(), PlayQuizActivity::class.java)
            startActivity(intent)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        adapter = CategoryAdapter(context)
        adapter.categoryClickListener = this

        // Set up the RecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemViewCacheSize(20)
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        recyclerView.layoutManager = LinearLayoutManager(this.context)
        recyclerView.adapter = adapter
    }
}
