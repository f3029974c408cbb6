/*
 * Shows FAQ entries in a RecyclerView with a native ad row inserted after every four entries. Row
 * count, view type and the FAQ index for each row are all derived from the position, so these
 * three methods must agree on the same five-row cycle. setData swaps in a new list and refreshes
 * the whole list; assigning faqs directly skips that refresh.
 */
package ui.faq

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.e.quizapp.MyApp
import com.e.quizapp.data.model.FAQ
import com.e.quizapp.ui.view.NativeAdViewFaq
import com.liilab.gk_quiz.R

class FaqAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var faqs: List<FAQ> = ArrayList<FAQ>()

    fun setData(list: List<FAQ>) {
        faqs = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        Log.d("FaqAdapter", "getItemCount: ${faqs.size + faqs.size / 4}")
        // One ad row is added per full group of four FAQs: 8 FAQs give 8 + 2 = 10 rows, and 3 FAQs
        // give 3 rows with no ad.
        return faqs.size + if (faqs.isNotEmpty()) faqs.size / 4 else 0
    }

    // Every fifth row is a native ad (type 0), the others are FAQ rows (type 1)
    override fun getItemViewType(position: Int): Int {
        return if ((position + 1) % 5 == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == 0) {
            if (holder is NativeAdViewHolder) {
                // With no loaded ads, nothing is populated, so the ad row is left as inflated or
                // as last bound.
                if (MyApp.nativeAds.isNotEmpty()) {
                    holder.nativeAdViewFaq.populateNativeAdForFaq(MyApp.nativeAds.random())
                }
            }
        } else {
            // For example, position 8 maps to index 8 - 9/5 = 7, because position 4 was an ad.
            if (holder is FaqViewHolder) {
                // Skip the ad rows placed before this position
                val faq = faqs[position - (position + 1) / 5]
                holder.questionLabel.text = faq.question
                holder.answerLabel.text = faq.answer
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            // The ad layout is inflated and its inner NativeAdViewFaq is looked up; the holder is
            // then built on that view's root view.
            val nativeAdView: NativeAdViewFaq = LayoutInflater.from(parent.context).inflate(
                R.layout.native_ad_view_faq,
                parent,
                false
            ).findViewById(R.id.view_native_ad_faq)
            NativeAdViewHolder(nativeAdView)
        } else {
            val itemView: View = LayoutInflater.from(parent.context).inflate(
                R.layout.item_faq,
                parent,
                false
            )
            FaqViewHolder(itemView)
        }
    }

    inner class FaqViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var questionLabel: TextView
        var answerLabel: TextView

        init {
            questionLabel = itemView.findViewById(
                R.id.labelFaqQuestion
            ) as TextView
            answerLabel = itemView.findViewById(
                R.id.labelFaqAnswer
            ) as TextView
        }
    }

    inner class NativeAdViewHolder(val nativeAdViewFaq: NativeAdViewFaq) :
        RecyclerView.ViewHolder(nativeAdViewFaq.rootView)
}
