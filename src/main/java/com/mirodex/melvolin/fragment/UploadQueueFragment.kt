/*
 * Shows the queued UploadItems from WatchlistStore in a list, or an empty-state panel with a link
 * to memorial search. It also acts as the EditActionListener handed to each UploadListAdapter.
 * Editing a row opens its memorial or cemetery, saving re-adds it to the store, and cancelling
 * logs it and removes it. Dependencies are injected in onAttach, before onCreateView uses them.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.MemorialDetails

import app.support.TextUtils
import app.cemetery.ui.UploadListAdapter
import app.callbacks.EditActionListener
import app.manager.WatchlistStore
import app.database.UploadItem
import app.melvolin.viewmodel.MediaUploadViewModel

import javax.inject.Inject

import dagger.android.support.AndroidSupportInjection

class UploadQueueFragment : BaseFragment(), EditActionListener {

    /**
     * Injected in onAttach; onCreateView uses it to build the fragment-scoped view model.
     */
    @Inject
    lateinit var mFgViewModelProviderFactory: ViewModelProvider.Factory

    private lateinit var mUploadList: RecyclerView
    private lateinit var mNoResults: View
    private lateinit var mUploadQueueAdapter: UploadListAdapter
    private var viewModel: MediaUploadViewModel? = null

    @Inject
    lateinit var mUploadManager : WatchlistStore

    override fun clearViewState() {

    }

    /**
     * An empty or null memorialId means a cemetery upload; then cemeteryId must be present and
     * numeric, or this throws.
     */
    override fun onEditStarted(item: UploadItem) {
        if(item.memorialId.isNullOrEmpty()) {
            navigateToCemetery(item.cemeteryId!!.toInt())
        } else {
            navigateToMemorial(
                MemorialDetails(item.memorialId!!.toInt())
            )
        }
    }

    /**
     * The saved item is added back to the store, which feeds the observed list.
     */
    override fun onEditSaved(item: UploadItem) {
        mUploadManager.addToWatchlist(item)
    }

    override fun onEditCancelled(item: UploadItem) {
        analyticsDriver.logInfo("upload-retried", mapOf("memorialId" to (item.memorialId as Any)))
        // Removing the row from the store makes the observer below refresh the list or show the
        // empty state.
        mUploadManager.removeFromWatchlist(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's XML layout params are not applied.
        val view = inflater.inflate(R.layout.fragment_upload_queue, null)

        mUploadList = view.findViewById<View>(R.id.upload_list) as RecyclerView
        mUploadList.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        mUploadList.layoutManager = LinearLayoutManager(activity)

        mNoResults = view.findViewById<View>(R.id.upload_list_no_results_container) as View

        val searchForAction = view.findViewById<TextView>(R.id.search_for_action)
        val searchToAddPhoto = getString(R.string.search_for_memorial_to_add_photo_to)
        // Wrapped in <u> so the link text shows underlined.
        searchForAction.text =  TextUtils.fromHtmlText("<u>$searchToAddPhoto</u>")
        searchForAction.setOnClickListener {
            findNavController().navigate(R.id.action_global_dest_memorial, null, null)
        }

        // The view model outlives view recreation, so the store's list is attached only the first
        // time.
        viewModel = ViewModelProvider(this, mFgViewModelProviderFactory).get(MediaUploadViewModel::class.java)
        // The view model leaves its list unassigned; the queue is the store's upload rows.
        if (viewModel!!.uploads == null) viewModel!!.uploads = mUploadManager.watchlist

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // not duplicated when it is recreated.
        viewModel!!.uploads!!.observe(viewLifecycleOwner, object : Observer<List<UploadItem>> {
            override fun onChanged(uploads: List<UploadItem>?) {

                // A null or empty list hides the RecyclerView and shows the no-results panel.
                if (uploads == null || uploads.isEmpty()) {
                    mUploadList.visibility = View.GONE
                    mNoResults.visibility = View.VISIBLE
                } else {
                    // A new adapter is built for each emission, with this fragment as its edit
                    // listener.
                    mUploadQueueAdapter = UploadListAdapter(requireActivity(), uploads, this@UploadQueueFragment)
                    mUploadList.adapter = mUploadQueueAdapter
                    mUploadList.visibility = View.VISIBLE
                    mNoResults.visibility = View.GONE
                }
            }
        })

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        analyticsDriver.startFragment(UploadQueueFragment::class.java.simpleName)
    }

    override fun onDetach() {
        super.onDetach()
        analyticsDriver.endFragment(UploadQueueFragment::class.java.simpleName)
    }
}
