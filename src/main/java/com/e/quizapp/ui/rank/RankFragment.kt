/*
 * Hosts a tabbed ViewPager2 of rank pages and relays update events from the host to registered
 * listeners. onAttach takes the host registry from the base context of the fragment's context.
 * onActivityCreated registers this fragment with that host, then sets the pager adapter and
 * attaches the tab mediator. onDetach unregisters it. Each onUpdate from the host is passed on to
 * every listener currently in spectators.
 */
package com.e.quizapp.ui.rank

import android.content.ContextWrapper
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.ui.main.Listener
import app.ui.main.ListenerRegistry
import app.domain.query.BaseRankFragment
import app.domain.query.RankFragmentCallback
import app.domain.query.RankPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.liilab.gk_quiz.R

class RankFragment : BaseRankFragment(), Listener, ListenerRegistry {
    companion object {
        private const val DEFAULT_VALUE = 0
    }
    private var host: ListenerRegistry? = null

    private lateinit var  viewPager: ViewPager2
    private lateinit var  tabLayout: TabLayout
    private lateinit var pagerAdapter: RankPagerAdapter
    /**
     * A set, so adding the same listener twice keeps only one entry and it is notified once per
     * update.
     */
    private val spectators = mutableSetOf<Listener>()

    override fun addListener(spectator: Listener) {
        spectators.add(spectator)
    }

    override fun removeListener(spectator: Listener) {
        spectators.remove(spectator)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        host?.addListener(this)

        pagerAdapter = RankPagerAdapter(childFragmentManager, lifecycle)
        // The adapter must be set before tabLayoutMediator.attach(), which throws if the
        // ViewPager2 has no adapter.
        viewPager.adapter = pagerAdapter

        val callback = RankFragmentCallback(this)

        val tabLayoutMediator = TabLayoutMediator(
            tabLayout, viewPager, callback
        )
        tabLayoutMediator.attach()
        Log.d("RankFragment", "onActivityCreated: ")
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assumes the context is a ContextWrapper whose base context implements ListenerRegistry;
        // otherwise one of these casts throws ClassCastException.
        val wrapper = requireContext() as ContextWrapper
        host = wrapper.baseContext as ListenerRegistry
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
     Log.d("RankFragment", "onCreate: ")
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.rank_fragment, container, false)

        viewPager = root.findViewById(R.id.viewPager)
        tabLayout = root.findViewById(R.id.tabLayout)

        Log.d("RankFragment", "onCreateView: ")
        return root
    }

    override fun onDetach() {
        super.onDetach()
        // Undoes the addListener from onActivityCreated so the host stops calling this fragment
        // after it is detached.
        host?.removeListener(this)
    }

    override fun onUpdate() {
        spectators.forEach { spectator ->
            spectator.onUpdate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d("RankFragment", "onViewCreated: ")
    }
}
