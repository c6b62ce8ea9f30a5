/*
 * Lists a contributor's friends in a paged RecyclerView and lets the signed-in user open or remove
 * them when that user is the contributor. onCreateView reads contributorId, builds a FriendAdapter
 * with that permission and this fragment as listener, and calls loadFriends. loadFriends observes
 * the paged list and the factory's network state to switch the list, empty, error and loading
 * views. onFriendRemoved asks for confirmation, calls deleteFriend, and reloads through
 * reloadFriends on success. StateObserver carries the fragment and the failed factory to the retry
 * listener, and the companion getters expose private views to other classes.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirodex.melvolin.R
import com.mirodex.melvolin.http.services.UserService
import com.mirodex.melvolin.http.services.frontend.FriendService
import com.mirodex.melvolin.model.Friend
import com.mirodex.melvolin.model.dto.SimpleStatusDto
import app.callbacks.FriendListener
import app.cemetery.ui.FriendAdapter
import app.datasource.LoadState
import app.dialog.ButtonDialog
import app.dialog.IndeterminateDialog
import app.paging.factories.FriendFactory
import app.ui.ViewUtils
import app.ui.listeners.FriendListRetryClickListener
import dagger.android.support.AndroidSupportInjection
import java.util.concurrent.Executor
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FriendListFragment : BaseFragment(), FriendListener {

    /**
     * Left empty because this screen keeps no view state that needs clearing.
     */
    override fun clearViewState() {}

    /**
     * Used only to delete a friend; listing friends goes through mFriendService inside
     * FriendFactory.
     */
    @Inject lateinit var mUserService: UserService

    @Inject lateinit var mFriendService: FriendService

    @Inject lateinit var executor: Executor

    /**
     * Stays 0 until onCreateView reads the argument; getInt also returns 0 when the key is
     * missing.
     */
    private var contributorId: Int = 0

    private lateinit var friendsListView: RecyclerView
    private lateinit var noResultsContainer: View
    private lateinit var friendPagingAdapter: FriendAdapter
    lateinit var errorContainer: View
    private lateinit var errorRetryButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_friends, null, false)
        contributorId = requireArguments().getInt("contributorId")
        // Only the contributor who owns this list may manage it; the adapter receives this flag.
        val canManage = userManager.isUser(contributorId)
        friendPagingAdapter = FriendAdapter(requireActivity(), canManage, this)
        friendsListView = rootView.findViewById(R.id.friends_list)
        friendsListView.layoutManager = LinearLayoutManager(activity)
        friendsListView.adapter = friendPagingAdapter
        // The containers are assigned after this call. That is fine because LiveData delivers
        // nothing until viewLifecycleOwner has started.
        loadFriends()
        setActionBarTitle(getString(R.string.friends_title))
        noResultsContainer = rootView.findViewById(R.id.friends_list_no_results_container)
        errorContainer = rootView.findViewById(R.id.error_container)
        errorContainer.visibility = View.GONE
        errorRetryButton = rootView.findViewById(R.id.error_retry)
        return rootView
    }

    override fun onFriendAdded(friend: Friend) {
        // Selecting a friend opens that friend's contributor page.
        navigateToContributor(friend.contributorId)
    }

    override fun onFriendRemoved(friend: Friend) {
        val deleteDialog = ButtonDialog(requireActivity())
        deleteDialog.setTitle(getString(R.string.confirm_remove_friend))
        // The friend's name fills the confirmation message.
        deleteDialog.message = getString(R.string.remove_friend_are_you_sure, friend.name)
        deleteDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.action_delete), object: DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // Deletes by the friend record's id, not by its contributorId.
                val call = mUserService.deleteFriend(friend.id)
                call.enqueue(object : Callback<SimpleStatusDto> {
                    override fun onResponse(call: Call<SimpleStatusDto>, response: Response<SimpleStatusDto>) {
                        // Success needs both an HTTP success and wasSuccessful on the body; every
                        // other outcome falls through to showDeleteError. A successful response
                        // with no body throws at the non-null assertion.
                        if (response.isSuccessful) {
                            val statusDto: SimpleStatusDto = response.body()!!
                            if (statusDto.wasSuccessful()) {
                                // Reloading needs viewLifecycleOwner, which is unavailable once
                                // the view is destroyed, so the reload is skipped in that case.
                                if (this@FriendListFragment.view != null) reloadFriends(this@FriendListFragment)
                                return
                            }
                        }
                        showDeleteError()
                    }

                    override fun onFailure(call: Call<SimpleStatusDto>, throwable: Throwable) {
                        Log.e("FriendListFragment", "error deleting friend", throwable)
                        showDeleteError()
                    }

                    fun showDeleteError() {
                        // The activity is null once the fragment is detached, and the toast is
                        // then dropped.
                        val activity = this@FriendListFragment.activity
                        if (activity != null) {
                            Toast.makeText(activity, R.string.friends_delete_friend_error_message, Toast.LENGTH_LONG).show()
                        }
                    }
                })
            }
        })
        // Cancel only dismisses the confirmation dialog.
        deleteDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.action_cancel), DismissDialogListener(deleteDialog))
        deleteDialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        ViewUtils.startFragment(FriendListFragment::class.java, "FriendListFragment::class.java.simpleName", analyticsDriver)
    }

    override fun onDetach() {
        super.onDetach()
        ViewUtils.endFragment(FriendListFragment::class.java, "FriendListFragment::class.java.simpleName", analyticsDriver)
    }

    /**
     * Each call builds a new factory, LiveData and loading dialog, and starts paging from the
     * first page.
     */
    private fun loadFriends() {
        val loadingDialog = IndeterminateDialog(requireActivity(), R.string.message_loading)
        // Uses pages of 100 for the initial load, each later load and the prefetch distance.
        // Placeholders are on, so the list size may include slots that have not loaded yet.
        val pagedListConfig = PagedList.Config.Builder()
                .setInitialLoadSizeHint(100)
                .setEnablePlaceholders(true)
                .setPrefetchDistance(100)
                .setPageSize(100).build()
        val dataSourceFactory = FriendFactory(contributorId, mFriendService, executor)
        val pagedListLivePair = LivePagedListBuilder(dataSourceFactory, pagedListConfig).build()
        pagedListLivePair.observe(viewLifecycleOwner, Observer { result ->
            if (result.size == 0) {
                friendsListView.visibility = View.GONE
                noResultsContainer.visibility = View.VISIBLE
            } else {
                friendsListView.visibility = View.VISIBLE
                noResultsContainer.visibility = View.GONE
            }
            friendPagingAdapter.submitList(result)
        })
        dataSourceFactory.networkState.observe(viewLifecycleOwner, Observer { state ->
            state?.let {
                when (it) {
                    LoadState.FirstLoad, LoadState.Loading -> loadingDialog.show()
                    // TooManyResults is treated like a finished load and only closes the dialog.
                    LoadState.Loaded, LoadState.TooManyResults -> loadingDialog.dismiss()
                    // On failure the error view is shown, and retry is bound to this fragment and
                    // the factory that failed. States not listed here leave the dialog as it is.
                    LoadState.FirstFailed, LoadState.Failed -> {
                        errorContainer.visibility = View.VISIBLE
                        loadingDialog.dismiss()
                        errorRetryButton.setOnClickListener(FriendListRetryClickListener(StateObserver(this, dataSourceFactory)))
                    }
                }
            }
        })
    }

    /**
     * What the retry button works on: this fragment and the factory whose load failed.
     */
    class StateObserver(@JvmField val fragment: FriendListFragment, @JvmField val factory: FriendFactory)

    /**
     * Static access to private views for Java callers such as the retry listener.
     */
    companion object {
        @JvmStatic
        fun getNoResultsContainer(fragment: FriendListFragment): View = fragment.noResultsContainer

        @JvmStatic
        fun getFriendsListView(fragment: FriendListFragment): RecyclerView = fragment.friendsListView

        /**
         * Exposes the private loadFriends, for example for the delete callback above.
         */
        fun reloadFriends(fragment: FriendListFragment) {
            fragment.loadFriends()
        }
    }
}
