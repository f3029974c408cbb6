/*
 * Shows a leaderboard as a RecyclerView list that mixes score rows with native ad rows, one ad at
 * every ninth adapter position. Adapter positions are mapped back to indices in scores by
 * subtracting the ad rows before them, and the displayed rank is derived from that index. Ad rows
 * take a random loaded ad from MyApp.nativeAds on each bind and fill a freshly inflated ad view.
 * Score rows show name, points chosen by rankType, avatar and a striped or highlighted background,
 * and updateScores swaps the data and refreshes the whole list.
 */
package app.domain.query

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ads.utils.AdUtils.parseScoreOffset4
import app.ads.utils.AdUtils.parseScoreOffset6

import com.bumptech.glide.Glide
import com.e.quizapp.MyApp
import com.e.quizapp.data.model.Score
import com.e.quizapp.ui.view.NativeAdViewRank
import com.google.android.gms.ads.nativead.NativeAdView
import com.liilab.gk_quiz.R

import de.hdodenhof.circleimageview.CircleImageView


class RankAdapter(private val context: Context,private val rankType: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this directly does not refresh the list; updateScores also calls
     * notifyDataSetChanged.
     */
    var scores: List<Score> = emptyList()
    /**
     * When set, the row whose userID equals it gets the bg_rank_item highlight; null turns the
     * highlight off.
     */
    var currentUserId: String? = null

    // Every ninth row is an ad, so one ad row is added per eight scores.
    override fun getItemCount(): Int {
        // With 8 scores this gives 9 rows with the ad at position 8; with 17 it gives 19 rows with
        // ads at 8 and 17. An empty list yields no rows, so no ad is shown on its own.
        return if (scores.isNotEmpty()) {
            scores.size + (scores.size / 8)
        } else 0
    }

    override fun getItemViewType(position: Int): Int {
        // 0 marks an ad row and 1 a score row; onCreateViewHolder and onBindViewHolder branch on
        // these same values.
        return if ((position + 1) % 9 == 0) 0 else 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.native_ad_view_rank, parent, false)
            // The holder keeps this inner ad container, while its itemView is the inflated
            // layout's root (see RankAdViewHolder).
            val nativeAdViewRank = view.findViewById<NativeAdViewRank>(R.id.view_native_ad_rank)
            RankAdViewHolder(nativeAdViewRank)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rank, parent, false)
            RankViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (getItemViewType(position) == 0) {
            if (holder is RankAdViewHolder) {
                // With no ad loaded the holder keeps whatever it showed before.
                if (MyApp.nativeAds.isEmpty()) return

                // Odd positions are white and even ones rank_item_color, the same as score rows,
                // so the stripes run unbroken through ad rows.
                val backgroundColor = if (position % 2 == 1) {
                    ContextCompat.getColor(context, R.color.white)
                } else {
                    ContextCompat.getColor(context, R.color.rank_item_color)
                }

                val adView = holder.adView
                // A random ad is picked on every bind, so scrolling back to the same position can
                // show a different ad.
                val nativeAd = MyApp.nativeAds.random()
                val adView2 = LayoutInflater.from(adView.context)
                    .inflate(R.layout.item_native_ad_view_rank, null) as NativeAdView
                adView2.setBackgroundColor(backgroundColor)
                // Kept hidden while its asset views are registered and filled, then shown at the
                // end.
                adView2.visibility = View.GONE
                adView2.headlineView = adView2.findViewById(R.id.txt_ad_headline)
                adView2.iconView = adView2.findViewById(R.id.img_ad_app_icon)
                adView2.starRatingView = adView2.findViewById(R.id.rating_ad_stars)
                if (adView2.headlineView != null) {
                    (adView2.headlineView as TextView).text = nativeAd.headline
                }

                if (nativeAd.starRating == null) {
                    // INVISIBLE keeps the rating's space in the layout, unlike the missing icon
                    // below, which collapses with GONE.
                    adView2.starRatingView?.visibility = View.INVISIBLE
                } else {
                    (adView2.starRatingView as TextView).text = nativeAd.starRating!!.toFloat().toString()
                    adView2.starRatingView?.visibility = View.VISIBLE
                }

                if (nativeAd.icon == null) {
                    adView2.iconView?.visibility = View.GONE
                } else {
                    (adView2.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                    adView2.iconView?.visibility = View.VISIBLE
                }


                // Called after the headline, icon and rating views are registered and filled.
                adView2.setNativeAd(nativeAd)

                adView2.visibility = View.VISIBLE


                // Drops the ad view left by an earlier bind of this recycled holder.
                adView.removeAllViews()
                adView.addView(adView2)

            }
        }

            else if (holder is RankViewHolder) {
            // Subtracts the ad rows before this position: position 9 gives 9 - 10/9 = 8, the ninth
            // score, which is then shown as rank 12.
            val correctPosition = (position - ((position + 1) / 9))
                val score = scores[correctPosition]

                // Reset to white first, because a recycled holder may still carry a stripe or the
                // user highlight.
                holder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                if (position % 2 == 0) {
                    holder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.rank_item_color))
                }
                holder.nameView.text = score.name


                // Any other rankType leaves the points text from the holder's previous bind. Daily
                // and weekly scores go through the AdUtils helpers, while all-time scores are
                // shown as stored.
                when (rankType) {
                    "YourDailyRank" -> holder.pointsView.text =
                        parseScoreOffset6(score.dailyScore).toString()
                    "YourWeeklyRank" -> holder.pointsView.text =
                        parseScoreOffset4(score.weeklyScore).toString()
                    "YourAllTimeRank" -> holder.pointsView.text = score.allTimeScore.toString()
                }

                // The first three places are not part of this list.
                holder.rankView.text = (correctPosition+4).toString()


                // The default avatar is shown both while loading and when the image fails to load.
                Glide.with(holder.avatarView.context)
                    .load(score.image)
                    .placeholder(R.drawable.ic_avatar)
                    .error(R.drawable.ic_avatar)
                    .centerCrop()
                    .into(holder.avatarView)

                // Applied last so the highlight overrides the stripe colour.
                if (currentUserId != null) {
                    if (score.userID == currentUserId) {
                        holder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_rank_item))
                    }
                }

            
            }

        }

    inner class RankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rankView: TextView = itemView.findViewById(R.id.labelRankPosition)
        var nameView: TextView = itemView.findViewById(R.id.secondUserName)
        var pointsView: TextView = itemView.findViewById(R.id.labelRankPoints)
        var avatarView: CircleImageView = itemView.findViewById(R.id.labelChallengeItemUserIcon)
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.item_root_layout)
    }
    /**
     * Passes itemView.rootView, which for a freshly inflated, unattached view is the top of the
     * inflated layout, as the holder's itemView.
     */
    inner class RankAdViewHolder internal constructor(itemView: NativeAdViewRank) :
        RecyclerView.ViewHolder(itemView.rootView) {
        val adView: NativeAdViewRank = itemView
    }

    fun updateScores(list: List<Score>){
        scores = list
        Log.d("RankAdapter", "setUpdatedList: list.size = ${scores.size}   list = $list")
        // Rebinds every row, which also draws new random ads into the visible ad rows.
        notifyDataSetChanged()
    }
}
