/*
 * Shows a fixed list of four question-and-answer entries in a vertical list under a toolbar with
 * an up arrow. onCreate makes the toolbar the action bar and connects a FaqAdapter to the
 * RecyclerView. It then builds the FAQ entries in code and passes them to the adapter in a single
 * setData call. The up arrow is routed to the back-press dispatcher.
 */
package com.e.quizapp.ui.faq

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.faq.FaqAdapter
import com.e.quizapp.data.model.FAQ
import com.liilab.gk_quiz.R

class FAQActivity : AppCompatActivity() {
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: FaqAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_f_a_q)

        val toolBar: androidx.appcompat.widget.Toolbar =
            findViewById(R.id.materialToolbar)
        // This runs first so that supportActionBar, used just below for the title and the up
        // arrow, refers to this toolbar.
        this.delegate.setSupportActionBar(toolBar)

        this.supportActionBar?.setTitle(getString(R.string.faq_title))
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        recyclerView = findViewById(R.id.listFaq)
        adapter = FaqAdapter(this)
        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // The qualified reference is needed because inside apply a bare adapter names the
            // RecyclerView's own adapter property, so this line would assign that property to
            // itself.
            adapter = this@FAQActivity.adapter

        }

        var faqList = mutableListOf<FAQ>();

        val faq_one = FAQ(
            "How to earn points?",
            "You will get points only if you can complete a stage. For every correct answer you will get 10 points. Additional points can be gained through time bonus."
        )

        val faq_two = FAQ(
            "How to complete a stage?",
            "You will get 3 lives for each stage. For every wrong answer you will loose a life. You need to provide 70% correct answer to complete a stage successfully. If you loose 3 lives before providing 70% correct answer, you'll be opted out."
        )


        val faq_three = FAQ(
            "How to get points through time bonus?",
            "If you participate in 120s contest, after proving a correct answer, remaining seconds will be added as points. For 90s contest, the points will be two times of remaining seconds and four times for the 60s contest."
        )


        val faq_four = FAQ(
            "How can I advance to the next level?",
            "You need to achieve 500 points in each level for advancing to the next level."
        )

        // The entries are passed to the adapter in the order they are added here.
        faqList.add(faq_one)
        faqList.add(faq_two)
        faqList.add(faq_three)
        faqList.add(faq_four)

        adapter.setData(faqList)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The up arrow enabled in onCreate arrives with this id. It is handled as a back press
            // and consumed, while any other item falls through to the superclass.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
