/*
 * Shows two lists of untranscribed items and sends the user to a transcription screen when one is
 * picked. The horizontal private list is paged: each new view builds a fresh TranscriptionFactory
 * and LivePagedListBuilder and stores both on the activity-scoped TranscriptionViewModel. The
 * vertical public list is filled in one piece from the view model's untranscribedResult once the
 * acquireGroupLock request reports success. The factory's load states drive a blocking dialog, a
 * top progress bar and an error view with a retry button. onResume sends users who are not logged
 * in to sign-in.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.Untranscribed
import app.cemetery.ui.PrivateUntranscribedAdapter
import app.cemetery.ui.PublicUntranscribedAdapter
import app.datasource.LoadState
import app.dialog.IndeterminateDialog
import app.paging.factories.TranscriptionFactory
import app.ui.ViewUtils
import app.ui.listeners.TranscriptionNoResultsClickListener
import app.callbacks.UntranscribedListener
import app.melvolin.viewmodel.TranscriptionViewModel
import app.melvolin.viewmodel.UntranscribedListCallback
import app.melvolin.viewmodel.Result
import app.viewmodel.event.Event
import javax.inject.Inject
import androidx.navigation.fragment.NavHostFragment
import dagger.android.support.AndroidSupportInjection

/**
 * A simple [Fragment] subclass.
 */
class TranscriptionsListFragment : BaseFragment(), UntranscribedListener {

    /**
     * Shown while a later page is Loading and hidden on Loaded, Failed or TooManyResults.
     */
    lateinit var pbTop: ProgressBar
    lateinit var rvPrivateUntranscribed: RecyclerView
    /**
     * Receives each new paged list, and its item count right after submission decides whether
     * privateNoResults is shown.
     */
    lateinit var mPrivatePagingAdapter: PrivateUntranscribedAdapter
    lateinit var rvPublicUntrascribed: RecyclerView
    /**
     * Built again on each successful public result, so it is not set until the first success
     * arrives.
     */
    lateinit var mPublicPagingAdapter: PublicUntranscribedAdapter
    lateinit var errorContainer: View
    lateinit var errorRetryButton: Button
    lateinit var noResultsContainer: View
    lateinit var privateNoResults: TextView
    lateinit var publicNoResults: TextView
    /**
     * Created again with each view; shown on FirstLoad and dismissed on Loaded or FirstFailed.
     */
    lateinit var dialog: IndeterminateDialog

    /**
     * Set by injection in onAttach, which runs before onCreateView reads it.
     */
    @Inject lateinit var mFgViewModelProviderFactory: ViewModelProvider.Factory

    /**
     * The item travels under the key "mUntranscribed", which the destination must read with that
     * same key.
     */
    override fun onUntranscribedSelected(untranscribed: Untranscribed) {
        val navController = NavHostFragment.findNavController(this)
        val untranscribedBundle = Bundle()
        untranscribedBundle.putParcelable("mUntranscribed", untranscribed)
        navController.navigate(R.id.action_dest_transcriptions_to_transcriptionFragment, untranscribedBundle, null)
    }

    override fun clearViewState() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection comes after super.onAttach and before any view work, so the factory and the
        // BaseFragment members are ready.
        AndroidSupportInjection.inject(this)
        // Paired with ViewUtils.endFragment in onDetach, so each attach is matched by one end
        // call.
        ViewUtils.startFragment(TranscriptionsListFragment::class.java, "TranscriptionsListFragment::class.java.simpleName", analyticsDriver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_transcriptions_list, null, false)
        dialog = IndeterminateDialog(requireActivity(), R.string.message_loading)

        pbTop = view.findViewById(R.id.pbTop)
        pbTop.isIndeterminate = true
        rvPrivateUntranscribed = view.findViewById(R.id.private_untranscribed_list)
        rvPublicUntrascribed = view.findViewById(R.id.public_untranscribed_list)
        errorContainer = view.findViewById(R.id.error_container)
        errorRetryButton = view.findViewById(R.id.error_retry)
        noResultsContainer = view.findViewById(R.id.memorial_list_no_results_container)
        privateNoResults = view.findViewById(R.id.private_no_results)
        publicNoResults = view.findViewById(R.id.public_no_results)

        //setup rvPrivateUntranscribed
        mPrivatePagingAdapter = PrivateUntranscribedAdapter(requireActivity(), this)
        rvPrivateUntranscribed.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rvPrivateUntranscribed.adapter = mPrivatePagingAdapter

        //setup rvPublicUntrascribed
        rvPublicUntrascribed.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        rvPublicUntrascribed.layoutManager = LinearLayoutManager(activity)

        //ViewModel setup
        val vm = ViewModelProvider(requireActivity(), mFgViewModelProviderFactory).get(TranscriptionViewModel::class.java)

        // A fresh data source factory and paged list are created for every new view
        val dataSourceFactory = TranscriptionFactory(vm.transcriptionService, vm.executor)
        // Replaces any factory from an earlier view; the network-state observer and the retry
        // listener both read it back from the view model.
        vm.untranscribedDataSourceFactory = dataSourceFactory
        vm.untranscribedList = LivePagedListBuilder(dataSourceFactory, vm.pagedListConfig).build()

        // Observing with viewLifecycleOwner drops these observers in onDestroyView, so a recreated
        // view does not pile up old ones.
        vm.untranscribedList!!.observe(this@TranscriptionsListFragment.viewLifecycleOwner , { pagedList ->
                mPrivatePagingAdapter.submitList(pagedList)
                privateNoResults.visibility = if (mPrivatePagingAdapter.itemCount == 0) View.VISIBLE else View.GONE
            })

        // Null states are ignored; each non-null state changes only the views named in its branch.
        vm.untranscribedDataSourceFactory!!.networkState.observe(this@TranscriptionsListFragment.viewLifecycleOwner, object : Observer<LoadState?> {
            override fun onChanged(networkState: LoadState?) {
                networkState?.let {
                    when (it) {
                        LoadState.FirstLoad -> {
                            dialog.show()
                        }
                        LoadState.Loading -> {
                            pbTop.visibility = View.VISIBLE
                        }
                        LoadState.Loaded -> {
                            pbTop.visibility = View.GONE
                            dialog.dismiss()
                        }
                        // A failed first load hides the private list and shows both the error and
                        // no-results containers, and each such failure sets a new retry listener
                        // in place of the old one.
                        LoadState.FirstFailed -> {
                            errorContainer.visibility = View.VISIBLE
                            noResultsContainer.visibility = View.VISIBLE
                            rvPrivateUntranscribed.visibility = View.GONE
                            dialog.dismiss()
                            errorRetryButton.setOnClickListener(TranscriptionNoResultsClickListener(Owner(this@TranscriptionsListFragment, FactoryHolder(vm.untranscribedDataSourceFactory))))
                        }
                        // Later page failures leave the loaded items on screen and only stop the
                        // progress bar.
                        LoadState.Failed, LoadState.TooManyResults -> {
                            pbTop.visibility = View.GONE
                        }
                    }
                }
            }
        })

        // Only success is handled, so a failed result leaves the public list as it was.
        vm.untranscribedResult.observe(this@TranscriptionsListFragment.viewLifecycleOwner, { result: Result<List<Untranscribed>> ->
            if (result.success) {
                mPublicPagingAdapter = PublicUntranscribedAdapter(requireActivity(), result.data as List<Untranscribed>, this)
                rvPublicUntrascribed.adapter = mPublicPagingAdapter
                publicNoResults.visibility = if (mPublicPagingAdapter.itemCount == 0) View.VISIBLE else View.GONE
            }
        })

        // Starts the public-list request; the callback holds the view model, and the list appears
        // only when untranscribedResult later emits a success.
        vm.transcriptionService.acquireGroupLock().enqueue(UntranscribedListCallback(vm))

        // Sent once for each new view, after all observers are in place.
        vm.transcriptionsEvent.setValue(Event(true))
        return view
    }

    override fun onDetach() {
        super.onDetach()
        ViewUtils.endFragment(TranscriptionsListFragment::class.java, "TranscriptionsListFragment::class.java.simpleName", analyticsDriver)
    }

    override fun onResume() {
        // Runs on every resume, so coming back to this screen checks the login state again.
        super.onResume()
        //show login
        val user = userManager.currentUser
        // A missing user and a logged-out user are treated the same way.
        if (user == null || !user.isLoggedIn) {
            val navController = NavHostFragment.findNavController(this)
            navController.navigate(R.id.action_global_signInFragment, null, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** What the error view's retry listener acts on: this fragment's views and the list's data source factory. */
    class Owner(@JvmField val fragment: TranscriptionsListFragment, @JvmField val factoryHolder: FactoryHolder)

    /**
     * Nullable because the view model's factory property is nullable, even though onCreateView
     * sets it before this holder is built.
     */
    class FactoryHolder(@JvmField val factory: TranscriptionFactory?)
}
