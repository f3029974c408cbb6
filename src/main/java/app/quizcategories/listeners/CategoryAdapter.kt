/*
 * Lists quiz categories in a RecyclerView, with a native ad row at every seventh position.
 * Positions are converted back to category indices by subtracting the ad rows before them.
 * Category rows show the logo, title and solved progress, plus a click handler built from
 * categoryClickListener. Ad rows fill a newly inflated NativeAdView with a random ad from
 * MyApp.nativeAds. Logo background and progress bar colours come from a counter shared by the
 * whole adapter that advances on each category bind, so they follow bind order rather than the
 * item's position.
 */
package app.quizcategories.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.e.quizapp.MyApp
import com.e.quizapp.data.model.Category
import com.e.quizapp.ui.view.NativeAdViewQuizCategory
import com.google.android.gms.ads.nativead.NativeAdView
import com.liilab.gk_quiz.R


import java.util.ArrayList

class CategoryAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigning the list does not notify the adapter; the caller has to trigger a refresh.
     */
    @JvmField var categories: List<Category> = emptyList()
    /**
     * Read at bind time, so a listener set later only reaches rows bound after that.
     */
    var categoryClickListener: OnCategoryClickListener? = null
    private var colorIndex = 0

    // Every seventh row is an ad, so one ad row is added per six categories.
    override fun getItemCount(): Int {
        return if (categories.isNotEmpty()) {
            // 6 categories give 7 rows with the ad at position 6; 13 give 15 rows with ads at 6
            // and 13. No categories means no rows at all.
            categories.size + (categories.size / 6)
        } else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Uses the same convention as onCreateViewHolder and onBindViewHolder: 0 is an ad row and
        // 1 is a category row.
        return if ((position + 1) % 7 == 0) 0 else 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.native_ad_view_quiz_category, parent, false)
            // The holder keeps this inner container; its itemView becomes the inflated layout's
            // root.
            val nativeAdViewQuizCategory = view.findViewById<NativeAdViewQuizCategory>(R.id.view_native_ad_quiz_category)
            AdViewHolder(nativeAdViewQuizCategory)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
            CategoryViewHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (getItemViewType(position) == 0) {
            if (holder is AdViewHolder) {
                // Without loaded ads the holder is left as it was.
                if (MyApp.nativeAds.isEmpty()) return

                val adView = holder.adView
                // Chosen at random on each bind, so a rebound ad row may show a different ad.
                val nativeAd = MyApp.nativeAds.random()
                val adView2 = LayoutInflater.from(adView.context).inflate(R.layout.item_native_ad_view_quiz_category, null) as NativeAdView

                // Hidden while the assets are registered and filled, then shown once setNativeAd
                // has run.
                adView2.visibility = View.GONE

                // Set other ad assets.

                adView2.headlineView = adView2.findViewById(R.id.txt_ad_headline)
                adView2.bodyView = adView2.findViewById(R.id.txt_ad_body)
                adView2.iconView = adView2.findViewById(R.id.img_ad_app_icon)

                if (adView2.headlineView != null) {
                    (adView2.headlineView as TextView).text = nativeAd.headline
                }

                if (nativeAd.body == null) {
                    // INVISIBLE keeps the body's space so the row layout stays stable, while a
                    // missing icon collapses with GONE.
                    adView2.bodyView?.visibility = View.INVISIBLE
                } else {
                    adView2.bodyView?.visibility = View.VISIBLE
                    (adView2.bodyView as TextView).text = nativeAd.body
                }

                if (nativeAd.icon == null) {
                    adView2.iconView?.visibility = View.GONE
                } else {
                    (adView2.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                    adView2.iconView?.visibility = View.VISIBLE
                }

                // Must come after the headline, body and icon views are registered.
                adView2.setNativeAd(nativeAd)

                adView2.visibility = View.VISIBLE


                // Drops the ad view from this recycled holder's previous bind.
                adView.removeAllViews()
                adView.addView(adView2)

            }
        } else if (holder is CategoryViewHolder) {
            // Position 14, with ads at 6 and 13, gives 14 - 15/7 = 12, the thirteenth category.
            val correctPosition = (position - ((position + 1) / 7))
            val category = categories[correctPosition]
            // Captured once, so the click handler holds the listener that is current at this bind.
            val listener = categoryClickListener

            Glide.with(holder.logoView.context)
                .load(category.image)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .centerCrop()
                .into(holder.logoView)
            holder.titleView.text = category.title

            // Float division, so 3 of 12 gives 25.0 and a progress of 25; 0 of 0 gives NaN, which
            // toInt turns into 0.
            val progressPercent =
                category.total_solve_Questions.toFloat() / category.total_Questions * 100
            holder.progressBar.progress = (progressPercent.toInt())
            holder.progressLabel.text = "Solved: " + category.total_solve_Questions + "/" + category.total_Questions
            // A category with zero questions never counts as solved. Otherwise, reaching or
            // passing the total replaces the "Solved" text with the all-solved string and turns
            // the row green.
            if (category.total_Questions <= category.total_solve_Questions && category.total_Questions!=0)
            {
                holder.progressLabel.text = context.getString(R.string.all_sloved)
                holder.rootLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.green_100))
            } else {
                // A recycled row of a solved category gets the plain background back.
                holder.rootLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white))
            }
            // Set on every bind, so a recycled row's handler always refers to the category now
            // shown.
            holder.itemView.setOnClickListener(
                CategoryClickListener(
                    listener,
                    category
                )
            )
            // The two lists are parallel: one index picks a logo background colour and the
            // matching progress drawable. Both are rebuilt on every bind.
            val progressColors: MutableList<Int> = ArrayList()
            progressColors.add(R.color.categories_progress_bar_green)
            progressColors.add(R.color.categories_progress_bar_orange)
            progressColors.add(R.color.categories_progress_bar_blue)
            progressColors.add(R.color.categories_progress_bar_red)
            progressColors.add(R.color.categories_progress_bar_violet)


            val progressBarColors: MutableList<Int> = ArrayList()
            progressBarColors.add(R.drawable.categories_progress_bar_green)
            progressBarColors.add(R.drawable.categories_progress_bar_orange)
            progressBarColors.add(R.drawable.categories_progress_bar_blue)
            progressBarColors.add(R.drawable.categories_progress_bar_red)
            progressBarColors.add(R.drawable.categories_progress_bar_violet)

            // colorIndex carries over from earlier binds, so scrolling a row out and back in can
            // give it a different colour.
            if (colorIndex < progressColors.size) {
                // Set the selected progress bar color
                holder.progressBar.progressDrawable = ContextCompat.getDrawable(
                    context,
                    progressBarColors[colorIndex]
                )
                holder.logoBackground.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        progressColors[colorIndex]
                    )
                )

                // Increment the color index for the next position
                colorIndex++
            } else {
                // Reset the color index if it exceeds the number of colors
                colorIndex = 1
            }
        }
    }

    inner class CategoryViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.labelCategoryTitle)
        var progressLabel: TextView = itemView.findViewById(R.id.labelCategoryProgress)
        var logoView: ImageView = itemView.findViewById(R.id.categoryLogo)
        var logoBackground: FrameLayout = itemView.findViewById(R.id.categoryLogoBg)
        var progressBar: ProgressBar = itemView.findViewById(R.id.categoryProgressBar)
        var rootLayout : ConstraintLayout = itemView.findViewById(R.id.item_root_layout)

    }
    /**
     * Passes the inflated layout's root as itemView and keeps the inner container that ads are
     * placed into.
     */
    inner class AdViewHolder internal constructor(itemView: NativeAdViewQuizCategory) :
        RecyclerView.ViewHolder(itemView.rootView) {
        val adView: NativeAdViewQuizCategory = itemView
    }
    /**
     * Callback for a tapped category row; the adapter hands it to CategoryClickListener together
     * with that row's category.
     */
    public interface OnCategoryClickListener {
        fun onCategoryClick(category: Category)
    }
}
