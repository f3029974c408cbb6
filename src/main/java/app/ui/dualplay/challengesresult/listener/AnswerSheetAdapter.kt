/*
 * Fills a RecyclerView with a dual-quiz answer sheet in which a native ad slot follows every five
 * questions. setData stores the challenge and the questions and refreshes the list. getItemCount
 * and getItemViewType size the mixed list and place the ads, and onBindViewHolder subtracts the ad
 * slots before a position to find its question index. Question rows show the question HTML, the
 * option marked correct, the seconds from challenges.selectedSecondList at the same index, and a
 * cross or check icon. Ad rows take a random ad from MyApp.nativeAds and inflate a new ad view
 * into the holder. setData must run before any question row binds, because challenges is read with
 * !!.
 */
package app.ui.dualplay.challengesresult.listener

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.e.quizapp.MyApp
import com.e.quizapp.data.model.Challenges
import com.e.quizapp.data.model.Question
import com.e.quizapp.ui.view.NativeAdViewDualAnswer
import com.google.android.gms.ads.nativead.NativeAdView
import com.liilab.gk_quiz.R
import org.sufficientlysecure.htmltextview.HtmlTextView
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import com.bumptech.glide.Glide

class AnswerSheetAdapter(context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var questions: List<Question> = emptyList()
    var challenges: Challenges? = null

    /**
     * Replaces both values at once and redraws every row, since the ad positions depend on the
     * question count.
     */
    fun setData(challenges: Challenges, questions: List<Question>) {
        this.challenges = challenges
        this.questions = questions
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        var count = 0
        if (questions.isNotEmpty()) {
            // One ad slot per full group of five questions: 10 questions give 12 items, 7 give 8,
            // 5 give 6 with the ad last, and an empty list gives 0.
            count = questions.size + questions.size / 5
        }
        return count
    }

    // Every sixth item is a native ad (type 0), the rest are questions (type 1)
    override fun getItemViewType(position: Int): Int {
        return 1 - (if ((position+1) % 6 == 0) 1 else 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != 0) {
            var view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_challenge_answer_sheet, parent, false)
            QuestionViewHolder(view)
        }
        else {
            var view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.native_ad_view_dual_answer, parent, false)
            // The holder wraps the NativeAdViewDualAnswer found inside the inflated layout, not
            // the layout itself.
            NativeAdViewHolder(view.findViewById(R.id.view_native_ad_dual_answer))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var viewType = getItemViewType(position)
        if (viewType != 0) {
            val questionHolder = holder as? QuestionViewHolder ?: return
            // Counts the ad slots before this position: position 7 gives 8 / 6 = 1, so it shows
            // question 6, while position 4 gives 0 and shows question 4.
            val offset = (position+1) / 6
            var c = challenges!!
            var q = questions[position - offset]
            questionHolder.questionText.setHtml(q.question, HtmlHttpImageGetter(questionHolder.questionText, null, false))
            // Expects at least four options; each correct option overwrites answerText, so if
            // several of the four are marked correct the later one's text stays.
            if (q.options[0].is_correct) questionHolder.answerText.setHtml(q.options[0].option, HtmlHttpImageGetter(questionHolder.answerText, null, false))
            if (q.options[1].is_correct) questionHolder.answerText.setHtml(q.options[1].option, HtmlHttpImageGetter(questionHolder.answerText, null, false))
            if (q.options[2].is_correct) questionHolder.answerText.setHtml(q.options[2].option, HtmlHttpImageGetter(questionHolder.answerText, null, false))
            if (q.options[3].is_correct) questionHolder.answerText.setHtml(q.options[3].option, HtmlHttpImageGetter(questionHolder.answerText, null, false))
            // selectedSecondList is indexed like questions, so it needs at least as many entries;
            // a value of 12 shows as "12S".
            questionHolder.secondsText.text = "${c.selectedSecondList[position-offset]}S"
            // q.is_correct chooses between the check and the cross, and ic_avatar shows while
            // Glide loads.
            if (!q.is_correct) Glide.with(questionHolder.correctIcon.context).load(R.drawable.ic_close_cross).placeholder(R.drawable.ic_avatar).into(questionHolder.correctIcon)
            else Glide.with(questionHolder.correctIcon.context).load(R.drawable.ic_check_mark).placeholder(R.drawable.ic_avatar).into(questionHolder.correctIcon)
        }
        else {
            val categoryHolder = holder as? NativeAdViewHolder ?: return
            // With no cached ads, nothing is inflated and the slot's container keeps whatever it
            // already holds.
            if(MyApp.nativeAds.isEmpty()){

                return
            }
            // Because the pick is random, one ad can fill several slots and rebinding a slot can
            // show a different ad.
            val nativeAd = MyApp.nativeAds.random()
            nativeAd.let { unifiedNativeAd ->
                val adView = LayoutInflater.from(categoryHolder.adView.context)
                    .inflate(R.layout.item_native_ad_view_dual_answer, null) as NativeAdView

                // Hiding Native Ad View
                adView.visibility = View.GONE

                // Set other ad assets.
                adView.headlineView = adView.findViewById(R.id.txt_ad_headline)
                adView.callToActionView = adView.findViewById(R.id.btn_ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.img_ad_app_icon)
                adView.starRatingView = adView.findViewById(R.id.rating_ad_stars)

                if (adView.headlineView != null) {
                    (adView.headlineView as TextView).text = unifiedNativeAd.headline
                }
                // A missing call to action or rating uses INVISIBLE and keeps its space, while a
                // missing icon uses GONE and collapses it.
                if (unifiedNativeAd.callToAction == null) {
                    adView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as TextView).text = unifiedNativeAd.callToAction
                }
                if (unifiedNativeAd.icon == null) {
                    adView.iconView?.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(unifiedNativeAd.icon?.drawable)
                    adView.iconView?.visibility = View.VISIBLE
                }
                if (unifiedNativeAd.starRating == null) {
                    adView.starRatingView?.visibility = View.INVISIBLE
                } else {
                    (adView.starRatingView as TextView).text = unifiedNativeAd.starRating!!.toFloat().toString()
                    adView.starRatingView?.visibility = View.VISIBLE
                }

                // This method tells the Google Mobile Ads SDK that you have finished populating your
                // native ad view with this native ad.
                adView.setNativeAd(unifiedNativeAd)
                adView.visibility = View.VISIBLE

                // Remove all views from the container before adding the native ad view
                categoryHolder.adView.removeAllViews()

                // Adding adView to the holder's ad container
                categoryHolder.adView.addView(adView)
            }
        }
    }

    inner class QuestionViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var questionText: HtmlTextView = itemView!!.findViewById(R.id.labelDualQuestion)
        var answerText: HtmlTextView = itemView!!.findViewById(R.id.labelDualAnswer)
        var secondsText = itemView!!.findViewById<TextView>(R.id.labelDualSeconds)
        var correctIcon = view.findViewById<ImageView>(R.id.labelDualCorrectIcon)
    }
    /**
     * Passes adView.rootView as the item view; here that is the inflated layout root, because the
     * layout has no parent yet.
     */
    inner class NativeAdViewHolder(val adView: NativeAdViewDualAnswer): RecyclerView.ViewHolder(adView.rootView)
}
