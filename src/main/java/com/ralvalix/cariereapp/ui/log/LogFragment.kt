/*
 * Shows the logged-in user's activity log as a pull-to-refresh list backed by ActivityLogAdapter.
 * onViewCreated registers observers on LogsViewModel, builds the adapter over an empty list, wires
 * swipe-to-refresh and asks for the first load of logs. Each logs response replaces the adapter's
 * data. The progress flag drives both the progress bar and the swipe spinner, and error messages
 * open an alert dialog. The adapter field stays null until onViewCreated assigns it, so the logs
 * observer reaches it through a safe call.
 */
package com.ralvalix.cariereapp.ui.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralvalix.cariereapp.R
import com.ralvalix.cariereapp.core.model.LogMessage
import com.ralvalix.cariereapp.core.utils.DialogUtils
import com.ralvalix.cariereapp.core.utils.NetworkUtils
import com.ralvalix.cariereapp.core.utils.setVisible
import com.ralvalix.cariereapp.ui.di.ViewModelFactory
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class LogFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily on first access through the injected factory, so viewModelFactory must be set
     * before the first use in onViewCreated.
     */
    private val viewModel by viewModels<LogsViewModel> { viewModelFactory }

    private var activityLogAdapter: ActivityLogAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_log, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setObservers()

        // setting up the adapter to recyclerView
        val logDataSet = ArrayList<ArrayList<LogMessage>>()
        // The adapter starts with an empty list and only gets data when the logs observer passes
        // it a response's activities.
        activityLogAdapter = ActivityLogAdapter(logDataSet)
        requireView().findViewById<RecyclerView>(R.id.logsRecyclerView)?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = activityLogAdapter
        }

        val swipeRefreshLayout =
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener {
            // Reloads the logs; refreshing stops once the progress status turns false.
            val context = swipeRefreshLayout.context
            // Without a network no request is made and progressBarStatus never emits false, so the
            // refresh spinner is stopped here.
            if (NetworkUtils.isNetworkAvailable(context))
                viewModel.getLogs()
            else {
                swipeRefreshLayout.isRefreshing = false
                DialogUtils.showToastMessage(context, getString(R.string.no_internet))
            }
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.orange)

        // ViewModel call
        viewModel.getLogs()
    }

    private fun setObservers() {
        // A response whose activities are null leaves the current list on screen, since
        // refreshRecyclerView ignores null.
        viewModel.logsLiveData.observe(viewLifecycleOwner) {
            // Update Logs recyclerView
            activityLogAdapter?.refreshRecyclerView(it.activities)
        }
        viewModel.progressBarStatus.observe(viewLifecycleOwner) {
            // A false status ends any running swipe refresh, and the same value then shows or
            // hides the progress bar.
            if (!it) {
                val swipeRefreshLayout =
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                swipeRefreshLayout.isRefreshing = false
            }

            requireView().findViewById<ProgressBar>(R.id.progressBar)
                .setVisible(it)
        }
        viewModel.errorAlertMessage.observe(viewLifecycleOwner) {
            DialogUtils.createAlertDialog(context, it.message)
        }
    }

}
