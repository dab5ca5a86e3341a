/*
 * Hosts the leaderboard screen. On view creation it subscribes to the view model, builds the
 * adapter and list, sets up pull-to-refresh, then requests the leaderboard. Responses flow from
 * leaderboardLiveData into the adapter, and progressBarStatus drives both the progress bar and the
 * swipe spinner. errorAlertMessage opens an alert dialog. All observers are bound to
 * viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.ralvalix.cariereapp.ui.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralvalix.cariereapp.R
import com.ralvalix.cariereapp.core.utils.DialogUtils
import com.ralvalix.cariereapp.core.utils.NetworkUtils
import com.ralvalix.cariereapp.core.utils.setVisible
import com.ralvalix.cariereapp.ui.di.ViewModelFactory

import dagger.android.support.DaggerFragment

import kotlinx.android.synthetic.main.fragment_leaderboard.view.*

import javax.inject.Inject

class LeaderboardFragment : DaggerFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created lazily through the injected factory, so the first access must come after Dagger
     * injection.
     */
    internal val viewModel: LeaderboardViewModel by viewModels { viewModelFactory }

    private var leaderboardAdapter: LeaderboardAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_leaderboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are registered before the adapter exists; the leaderboard observer uses a safe
        // call, so an update arriving while the adapter is null is skipped.
        setObservers()
        leaderboardAdapter = LeaderboardAdapter()
        with(requireView().leaderboardRecyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = leaderboardAdapter
        }
        with(requireView().swipeRefreshLayout) {
            setOnRefreshListener {
                // Without a network no request runs to emit a progress change, so the spinner is
                // hidden here.
                if (NetworkUtils.isNetworkAvailable(context))
                    viewModel.getLeaderboard()
                else {
                    isRefreshing = false
                    DialogUtils.showToastMessage(context, getString(R.string.no_internet))
                }
            }

            setColorSchemeResources(R.color.orange)
        }

        // The first load runs without the network check that the refresh listener applies.
        viewModel.getLeaderboard()
    }

    private fun setObservers() {
        viewModel.leaderboardLiveData.observe(viewLifecycleOwner, Observer {
            // A response with a null leaderboard leaves the current rows in place.
            it.leaderboard?.let { leaderboard ->
                leaderboardAdapter?.updateData(leaderboard)
            }
        })

        viewModel.progressBarStatus.observe(viewLifecycleOwner, Observer { visible ->
            if (!visible) {
                requireView().swipeRefreshLayout.isRefreshing = false
            }

            requireView().progressBar.setVisible(visible)
        })

        viewModel.errorAlertMessage.observe(viewLifecycleOwner, Observer {
            DialogUtils.createAlertDialog(context, it.message)
        })
    }
}
