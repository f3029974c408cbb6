/*
 * Shows a RecyclerView of challenge results with a native ad row after every six challenges.
 * getItemCount and getItemViewType lay out the combined list, onCreateViewHolder inflates an ad
 * row or a challenge row for each view type, and onBindViewHolder maps a row position back to its
 * challenge index. A per-challenge boolean in shared preferences decides whether a challenge shows
 * its outcome. The challenges list and clickListener are set from outside, binding reads whatever
 * they hold at that moment, and ads come from the app-wide MyApp.nativeAds list.
 */
package app.ui.challenges.listeners

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.data.prefs.AppSharedPref
import app.ads.utils.ImageLoader

import com.e.quizapp.MyApp
import com.e.quizapp.data.model.Challenges
import com.e.quizapp.ui.view.NativeAdViewChallenges
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.card.MaterialCardView
import com.liilab.gk_quiz.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The context resolves colors during binding, and appSharedPref supplies the per-challenge
 * show-result flags.
 */
class ChallengesAdapter(
    val context: Context,
    val appSharedPref: AppSharedPref
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read at bind time and captured into each row's button listener, so setting it later affects
     * only rows bound afterwards.
     */
    var clickListener: ChallengeClickListener? = null
    /**
     * Replacing this list does not notify the adapter, so the caller must trigger a refresh before
     * the rows change.
     */
    var challenges: List<Challenges> = emptyList()

    override fun getItemCount(): Int {
        // Adds one ad row per full group of six challenges: 12 challenges give 12 + 2 = 14 rows,
        // while 5 give 5 rows with no ad. An empty list gives no rows, not even ads.
        return if(challenges.isNotEmpty()) challenges.size + challenges.size/6 else 0
    }

    /**
     * Every seventh row (positions 6, 13, 20, ...) is type 0, the ad row, and all other rows are
     * type 1, a challenge.
     */
    override fun getItemViewType(position: Int): Int {
        return if((position + 1) % 7 == 0) 0 else 1
    }

    /**
     * Type 0 inflates the ad layout and keeps its NativeAdViewChallenges view, and any other type
     * inflates a challenge item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val nativeAdView: NativeAdViewChallenges =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.native_ad_view_challenges, parent, false)
                    .findViewById(R.id.view_native_ad_challenges)
            NativeAdViewHolder(nativeAdView)
        } else {
            ChallengeViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_challenges, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            if (holder is NativeAdViewHolder) {
                // With no loaded ads the holder is left as it is, so a recycled ad row keeps
                // whatever it showed before.
                if (MyApp.nativeAds.isEmpty()) {
                    return
                }
                val container: FrameLayout = holder.nativeAdView
                // A random ad is picked on every bind, so the same row can show a different ad
                // after scrolling back.
                val nativeAd = MyApp.nativeAds.random()
                val adView = LayoutInflater.from(container.context)
                    .inflate(R.layout.item_native_ad_view_challenges, null) as NativeAdView
                // Hidden while its assets are filled in, and shown again only after setNativeAd
                // has been called.
                adView.visibility = View.GONE
                // The asset views are registered on the NativeAdView before setNativeAd so the SDK
                // knows which views belong to the ad.
                adView.headlineView = adView.findViewById(R.id.txt_ad_headline)
                adView.callToActionView = adView.findViewById(R.id.btn_ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.img_ad_app_icon)
                adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
                val mediaLayout: FrameLayout = adView.findViewById<MaterialCardView>(R.id.img_ad_app_circular_media_view)
                if (adView.headlineView != null) {
                    (adView.headlineView as TextView).text = nativeAd.headline
                }
                // Without a call-to-action the button is made INVISIBLE rather than GONE, so it
                // still takes up its space.
                if (nativeAd.callToAction == null) {
                    adView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as TextView).text = nativeAd.callToAction
                }
                if (nativeAd.icon == null) {
                    adView.iconView?.visibility = View.GONE
                } else {
                    // the SDK's icon image keeps its drawable in a field
                    (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                    adView.iconView?.visibility = View.VISIBLE
                }
                // The circular media frame is made visible only when the ad has media content;
                // otherwise it keeps its layout default.
                if (nativeAd.mediaContent != null) {
                    mediaLayout.visibility = View.VISIBLE
                    adView.mediaView.setMediaContent(nativeAd.mediaContent)
                }
                adView.setNativeAd(nativeAd)
                adView.visibility = View.VISIBLE
                // Clearing first keeps exactly one ad view in the container when a holder is
                // rebound.
                container.removeAllViews()
                container.addView(adView)
            }
        } else {
            if (holder is ChallengeViewHolder) {
                // Subtracts the ad rows before this position: position 7 gives 7 - 8/7 = 6, the
                // seventh challenge, and position 14 gives 14 - 2 = 12.
                val adjustedPosition = position - (position + 1) / 7
                val challenge = challenges[adjustedPosition]
                val listener = clickListener
                val c = context
                holder.userNameLabel.text = challenge.name
                holder.opponentNameLabel.text = challenge.opponent_name
                ImageLoader.loadAvatar(holder.userIcon, challenge.image)
                ImageLoader.loadAvatar(holder.opponentIcon, challenge.opponent_image)

                Log.d("yyyyy", "bindView: ${challenge.id}")
                Log.d("yyyyy", "bindView: getShowResult  ${appSharedPref.preferences.getBoolean(challenge.id,true)}")

                // The flag is keyed by challenge id and defaults to true, so a challenge with no
                // stored entry shows its result.
                if (appSharedPref.preferences.getBoolean(challenge.id, true)) {
                    // A win crowns the user, outlines the opponent in red and shows 1 to 0; a loss
                    // mirrors this with 0 to 1.
                    if (challenge.winOrNot) {
                        holder.userWonIcon.visibility = View.VISIBLE
                        holder.opponentWonIcon.visibility = View.INVISIBLE
                        ImageLoader.loadAvatarResource(holder.userWonIcon,R.drawable.ic_crown)
                        holder.opponentIcon.setBorderColor(ContextCompat.getColor(c, R.color.red_400))
                        holder.userIcon.setBorderColor(ContextCompat.getColor(c, R.color.categories_color))
                        holder.ownScoreText.text = "1"
                        holder.opponentScoreText.text = "0"
                    } else {
                        holder.userWonIcon.visibility = View.INVISIBLE
                        holder.opponentWonIcon.visibility = View.VISIBLE
                        ImageLoader.loadAvatarResource(holder.opponentWonIcon,R.drawable.ic_crown)
                        holder.userIcon.setBorderColor(ContextCompat.getColor(c, R.color.red_400))
                        holder.opponentIcon.setBorderColor(ContextCompat.getColor(c, R.color.categories_color))
                        holder.ownScoreText.text = "0"
                        holder.opponentScoreText.text = "1"
                    }
                    holder.viewResultButton.isEnabled = true
                    holder.viewResultButton.visibility = View.VISIBLE
                    holder.rootLayout.setBackgroundColor(ContextCompat.getColor(c, R.color.white))
                } else {
                    // When the result is hidden, the crowns and the result button are cleared and
                    // the scores show 0 to 0 on a different background. Every view set in the
                    // shown branch is reset here as well, so a recycled row carries nothing over
                    // from its previous challenge.
                    holder.userWonIcon.visibility = View.INVISIBLE
                    holder.opponentWonIcon.visibility = View.INVISIBLE
                    holder.userIcon.setBorderColor(ContextCompat.getColor(c, R.color.categories_color))
                    holder.opponentIcon.setBorderColor(ContextCompat.getColor(c, R.color.categories_color))
                    holder.viewResultButton.isEnabled = false
                    holder.viewResultButton.visibility = View.GONE
                    holder.rootLayout.setBackgroundColor(ContextCompat.getColor(c, R.color.bg_rank_item))
                    holder.ownScoreText.text = "0"
                    holder.opponentScoreText.text = "0"
                }
                // A new listener object replaces the previous one on each bind. It ties the button
                // to this challenge and to the clickListener captured above, which may be null.
                holder.viewResultButton.setOnClickListener(ChallengeItemClickListener(listener, challenge))
            }
        }
    }

    /**
     * Looks up all child views once when the holder is created, so binding only assigns values.
     */
    inner class ChallengeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var userNameLabel: TextView
        var opponentNameLabel: TextView
        var userIcon: CircleImageView
        var opponentIcon: CircleImageView
        var userWonIcon: CircleImageView
        var opponentWonIcon: CircleImageView
        var viewResultButton: Button
        var rootLayout: ConstraintLayout
        var ownScoreText: TextView
        var opponentScoreText: TextView

        init {
            userNameLabel = itemView.findViewById(R.id.labelChallengeItemUserName)
            opponentNameLabel = itemView.findViewById(R.id.labelChallengeItemOpponentName)
            userIcon = itemView.findViewById(R.id.labelChallengeItemUserIcon)
            opponentIcon = itemView.findViewById(R.id.labelChallengeItemOpponentIcon)
            userWonIcon = itemView.findViewById(R.id.userWonIcon)
            opponentWonIcon = itemView.findViewById(R.id.opponentWonIcon)
            viewResultButton = itemView.findViewById(R.id.labelChallengeItemViewResult)
            rootLayout = itemView.findViewById(R.id.root_challenges)
            ownScoreText = itemView.findViewById(R.id.item_own)
            opponentScoreText = itemView.findViewById(R.id.item_opponent)
        }
    }

    /**
     * Uses the ad view's rootView as the item view and keeps the ad view itself as the container
     * that binding fills.
     */
    inner class NativeAdViewHolder(val nativeAdView: NativeAdViewChallenges) :
        RecyclerView.ViewHolder(nativeAdView.rootView)

    /**
     * Callback that receives the challenge whose result button was pressed.
     */
    interface ChallengeClickListener {
        fun onChallengeClick(challenges: Challenges)
    }
}
