/*
 * Shows a finished quiz as a list of question rows with a native ad row after every five
 * questions. setAnswerSheetList supplies the questions, getItemCount and getItemViewType decide
 * where the ad rows fall, and onCreateViewHolder inflates a layout for each row type.
 * onBindViewHolder turns an adapter position back into a question index, or fills an ad row with
 * an ad picked at random from the list held on MyApp.Companion.
 */
package app.answersheet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.e.quizapp.MyApp
import com.e.quizapp.data.model.Question
import com.e.quizapp.ui.view.NativeAdViewAnswerSheet
import com.google.android.gms.ads.nativead.NativeAdView
import com.liilab.gk_quiz.R

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

class AnswerSheetAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var questions: List<Question> = emptyList()
    /**
     * Only the reference is replaced and no change is announced, so RecyclerView shows the new
     * list only after the caller notifies the adapter.
     */
    fun setAnswerSheetList(questions: List<Question>) { this.questions = questions }
    override fun getItemCount(): Int {
        // For every 5 questions, add 1 ad view
        return if (questions.isEmpty()) 0 else questions.size + questions.size / 5
    }
    /**
     * This must stay in step with getItemCount and with the index arithmetic in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // Every 6th position is an ad (type 0); all other positions are questions (type 1)
        return if ((position + 1) % 6 == 0) 0 else 1
    }
    /**
     * The child views are looked up once per inflated row and reused each time the row is bound
     * again.
     */
    inner class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var questionText: HtmlTextView
        var answerText: HtmlTextView
        var resultIndicator: ImageView
        var bookmarkButton: ImageView
        var shareButton: ImageView
        val layout: ConstraintLayout

        init {
            questionText = view.findViewById(R.id.labelitemQuestion)
            answerText = itemView.findViewById(R.id.labelItemAnswer)
            resultIndicator = itemView.findViewById(R.id.rightWrongIndicator)
            bookmarkButton = itemView.findViewById(R.id.itemBookmark)
            shareButton = itemView.findViewById(R.id.itemShare)
            layout = itemView.findViewById(R.id.item_root_layout)
        }
    }
    /**
     * itemView is the rootView of the container, which is the top of the inflated row layout. The
     * container itself is kept so that ad content can be added to it.
     */
    inner class NativeAdViewHolder(nativeAdViewAnswerSheet: NativeAdViewAnswerSheet) : RecyclerView.ViewHolder(nativeAdViewAnswerSheet.rootView) {
        val nativeAdView: NativeAdViewAnswerSheet = nativeAdViewAnswerSheet

    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> { // Question item
                if (holder is QuestionViewHolder) {
                    // Subtracts the number of ad rows before this position. Position 4 gives 4,
                    // position 7 gives 7 - 1 = 6, and position 12 gives 12 - 2 = 10.
                    val dataPosition = position - ((position + 1) / 6) // Adjust data position
                    val question = questions[dataPosition]
                    val c = context
                    question?.let {


                        // The icon shows whether the user's answer to this question was right or
                        // wrong.
                        if (it.is_correct) {
                            holder.resultIndicator.setImageResource(R.drawable.ic_qus_correct)
                        } else {
                            holder.resultIndicator.setImageResource(R.drawable.ic_qus_wrong)
                        }

                        // Expects at least four options. Each option marked correct replaces the
                        // answer text, so when several are marked the last one is shown.
                        if (it.options[0].is_correct) {
                            holder.answerText.setHtml(" " + it.options[0].option, HtmlHttpImageGetter(holder.answerText, null, false))
                        }
                        if (it.options[1].is_correct) {
                            holder.answerText.setHtml(" " + it.options[1].option, HtmlHttpImageGetter(holder.answerText, null, false))
                        }
                        if (it.options[2].is_correct) {
                            holder.answerText.setHtml(" " + it.options[2].option, HtmlHttpImageGetter(holder.answerText, null, false))
                        }
                        if (it.options[3].is_correct) {
                            holder.answerText.setHtml(" " + it.options[3].option, HtmlHttpImageGetter(holder.answerText, null, false))
                        }
                        // The image getter loads any images referenced in the question HTML into
                        // this same view.
                        holder.questionText.setHtml(it.question, HtmlHttpImageGetter(holder.questionText, null, false))

                        // Listeners are set on every bind, which replaces any left on a recycled
                        // row.
                        holder.shareButton.setOnClickListener(ComingSoonToastListener(c))
                        holder.bookmarkButton.setOnClickListener(BookmarkComingSoonToastListener(c))

                    }
                }
            }

            0 -> { // Ad item
                if (holder is NativeAdViewHolder) {
                    val nativeLoader = MyApp.Companion
                    // When no ads are loaded, the bind returns without touching the container.
                    if(nativeLoader.nativeAds.isEmpty())
                        return
                    // A new random pick is made on each bind, so a row scrolled back into view can
                    // show a different ad.
                    val ad = MyApp.Companion.nativeAds.random()
                    // A fresh NativeAdView is inflated with no parent each time and is attached to
                    // the container at the end.
                    val nativeAdView: NativeAdView = LayoutInflater.from(holder.nativeAdView.getContext())
                        .inflate(R.layout.item_native_ad_view_answer_sheet, null) as NativeAdView
                    // The view stays hidden while its assets are set and is made visible only
                    // after the ad is attached.
                    nativeAdView.setVisibility(View.GONE)

                    // Map ad assets to views
                    nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.txt_ad_headline))
                    nativeAdView.setBodyView(nativeAdView.findViewById(R.id.txt_ad_body))
                    nativeAdView.setIconView(nativeAdView.findViewById(R.id.img_ad_app_icon))

                    // Set ad assets
                    if (nativeAdView.getHeadlineView() != null) {
                        (nativeAdView.getHeadlineView() as TextView).setText(ad.headline)
                    }
                    // With no body text, the body view is made INVISIBLE, so it keeps its space in
                    // the layout.
                    if (ad.body == null) {
                        if (nativeAdView.getBodyView() != null) {
                            nativeAdView.getBodyView()!!.visibility = View.INVISIBLE
                        }
                    } else {
                        if (nativeAdView.getBodyView() != null) nativeAdView.getBodyView()!!
                            .visibility = View.VISIBLE
                        (nativeAdView.getBodyView() as TextView).text = ad.body
                    }
                    if (ad.callToAction == null) {
                        if (nativeAdView.getCallToActionView() != null) nativeAdView.getCallToActionView()!!
                            .visibility = View.INVISIBLE
                    } else {
                        if (nativeAdView.getCallToActionView() != null) nativeAdView.getCallToActionView()!!
                            .setVisibility(View.VISIBLE)
                    }

                    // With no icon, the icon view is made GONE, so its space collapses.
                    if (ad.icon == null) {
                        if (nativeAdView.getIconView() != null) nativeAdView.getIconView()!!
                            .setVisibility(View.GONE)
                    } else {
                        (nativeAdView.getIconView() as ImageView).setImageDrawable(ad.icon?.drawable)
                        if (nativeAdView.getIconView() != null) nativeAdView.getIconView()!!
                            .setVisibility(View.VISIBLE)
                    }

                    // The ad is set only after the headline, body and icon views have been
                    // assigned.
                    nativeAdView.setNativeAd(ad)
                    nativeAdView.setVisibility(View.VISIBLE)
                    // Clearing the container first keeps a single ad view in a recycled ad row.
                    holder.nativeAdView.removeAllViews()
                    holder.nativeAdView.addView(nativeAdView)

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 is the ad row and any other type is a question row.
        return if (viewType != 0) { // Question item
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_answersheet, parent, false)
            QuestionViewHolder(view)
        } else { // Ad item
            val view = LayoutInflater.from(parent.context).inflate(R.layout.native_ad_view_answer_sheet, parent, false)
            // The ad container is found inside the inflated row, and the holder's itemView is
            // taken from it.
            val nativeAdView = view.findViewById<NativeAdViewAnswerSheet>(R.id.view_native_ad_practice_answer_sheet)
            NativeAdViewHolder(nativeAdView)
        }
    }
}
