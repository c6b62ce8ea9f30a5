/*
 * Shows the memorials of one virtual cemetery in a paged list and lets its contributor rename it,
 * change its public flag, delete it or remove memorials from it. onCreateView reads the cemetery
 * and contributor id from the arguments, wires the RecyclerView and starts loadMemorials.
 * loadMemorials observes a LivePagedList and the factory's network state to switch between the
 * list, the empty view, the error view and a loading dialog. The options menu is chosen by
 * alternateMenu: action_edit shows the edit fields and sets editMode, action_done sends the update
 * through virtualCemeteryService, and action_cancel calls exitEditMode. The companion offers
 * static entry points for showing the delete confirmation and reloading the list.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.MemorialDetails
import com.mirodex.melvolin.model.VirtualCemetery
import com.mirodex.melvolin.view.ClearableEditText
import com.google.android.material.snackbar.Snackbar
import app.callbacks.MemorialDetailsListener
import app.cemetery.ui.MemorialPagingAdapter
import app.datasource.LoadState
import app.dialog.ButtonDialog
import app.dialog.IndeterminateDialog
import app.paging.factories.MemorialVirtualCemeteryFactory
import app.support.UiUtils
import app.ui.ViewUtils
import app.ui.listeners.DialogDismissListener
import app.ui.listeners.EditVirtualCemeteryCallback
import app.ui.listeners.RemoveMemorialCallback
import app.ui.listeners.RetryClickListener2
import app.ui.listeners.VirtualCemeteryClickListener
import app.ui.listeners.VirtualCemeteryDeleteListener
import dagger.android.support.AndroidSupportInjection
import java.util.concurrent.Executor
import javax.inject.Inject

class EditVirtualCemeteryFragment : BaseFragment(), MemorialDetailsListener {

    /**
     * Left empty because this screen keeps no view state that needs clearing.
     */
    override fun clearViewState() {}

    /**
     * The adapter receives this fragment as its listener, so rows can read this flag. Each change
     * to editMode is followed by notifyDataSetChanged so that visible rows rebind with the new
     * value.
     */
    override fun isEnabled(): Boolean
        = editMode

    /**
     * Injected in onAttach and handed to the data source factory to run page loads.
     */
    @Inject lateinit var executor: Executor

    /**
     * Set from the "virtualCemetery" argument in onCreateView. The local copy is not changed here
     * when an edit succeeds; action_done passes the new values on to its callback instead.
     */
    lateinit var virtualCemetery: VirtualCemetery

    /**
     * Public lateinit views, assigned in onCreateView after loadMemorials has been called.
     */
    lateinit var noResultsContainer: View
    lateinit var errorContainer: View
    private lateinit var errorRetryButton: Button

    /**
     * True only from action_edit until exitEditMode runs; isEnabled reports this value.
     */
    private var editMode: Boolean = false
    /**
     * Chooses which menu resource onCreateOptionsMenu inflates the next time the menu is rebuilt.
     */
    private var alternateMenu: Boolean = false

    lateinit var vcMemorialsRecyclerView: RecyclerView
    private lateinit var memorialPagingAdapter: MemorialPagingAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so layout params on the layout's root are not applied.
        val rootView = inflater.inflate(R.layout.fragment_edit_virtual_cemetery, null, false)
        val arguments = requireArguments()
        // Throws if the argument is missing, because the fragment cannot work without a cemetery.
        virtualCemetery = arguments.getParcelable("virtualCemetery")!!
        // getInt returns 0 when the key is absent.
        val contributorId = arguments.getInt("contributorId")
        setActionBarTitle(virtualCemetery.name)
        analyticsDriver.logInfo("VC id: ${virtualCemetery.id}, name: ${virtualCemetery.name}", null)
        memorialPagingAdapter = MemorialPagingAdapter(requireActivity(), false, this)
        vcMemorialsRecyclerView = rootView.findViewById(R.id.edit_vc_memorial_list)
        vcMemorialsRecyclerView.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        vcMemorialsRecyclerView.layoutManager = LinearLayoutManager(activity)
        vcMemorialsRecyclerView.adapter = memorialPagingAdapter
        // Observers are registered on viewLifecycleOwner, and LiveData delivers nothing until that
        // owner is started. This is why the containers can be looked up after this call.
        loadMemorials()
        // The edit/done menu appears only when the signed-in user is the contributor named in the
        // arguments.
        if (userManager.isUser(contributorId)) {
            setHasOptionsMenu(true)
        }
        noResultsContainer = rootView.findViewById(R.id.edit_vc_memorial_list_no_results_container)
        errorContainer = rootView.findViewById(R.id.error_container)
        // The error view stays hidden until a load reports FirstFailed or Failed.
        errorContainer.visibility = View.GONE
        errorRetryButton = rootView.findViewById(R.id.error_retry)
        return rootView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Switching menus needs invalidateOptionsMenu, which calls this method again.
        if (alternateMenu) {
            inflater.inflate(R.menu.edit_virtual_cemetery_alt, menu)
        } else {
            inflater.inflate(R.menu.edit_virtual_cemetery, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                alternateMenu = true
                // Rebuilds the menu so the alternate layout inflates now that alternateMenu is
                // true.
                requireActivity().invalidateOptionsMenu()
                val rootView = requireView()
                val editContainer = rootView.findViewById<View>(R.id.edit_vc_fields_container)
                editContainer.visibility = View.VISIBLE
                (rootView.findViewById<View>(R.id.edit_vc_name) as ClearableEditText).setText(virtualCemetery.name)
                (rootView.findViewById<View>(R.id.edit_vc_show_to_public) as CheckBox).isChecked = virtualCemetery.isPublic
                // The delete button is wired each time edit mode opens and leads to
                // showDeleteWarning through the click listener.
                val deleteVcButton = rootView.findViewById<View>(R.id.edit_vc_delete_vc)
                deleteVcButton.setOnClickListener(VirtualCemeteryClickListener(this, virtualCemetery))
                editMode = true
                // Rebinds every row so the adapter picks up the new editMode value.
                memorialPagingAdapter.notifyDataSetChanged()
                return true
            }
            R.id.action_cancel -> {
                alternateMenu = false
                requireActivity().invalidateOptionsMenu()
                exitEditMode(requireView())
                // Returns the superclass result rather than true, unlike the other two edit
                // actions.
                return super.onOptionsItemSelected(item)
            }
            R.id.action_done -> {
                alternateMenu = false

                val view = requireView()
                val newName = (view.findViewById<View>(R.id.edit_vc_name) as ClearableEditText).text
                val newShowPublic = (view.findViewById<View>(R.id.edit_vc_show_to_public) as CheckBox).isChecked
                // Whitespace-only names such as "  " count as blank. In that case the fields stay
                // open and only a snackbar is shown.
                if (newName.isBlank()) {
                    Snackbar.make(requireView(), R.string.virtual_cemetery_edit_name_required, Snackbar.LENGTH_LONG).show()
                } else {
                    val progressDialog = IndeterminateDialog(requireActivity(),
                            R.string.virtual_cemeteries_progress_message)
                    progressDialog.show()
                    // Sends a new VirtualCemetery built from the existing id and the entered
                    // values.
                    val call = virtualCemeteryService.updateVirtualCemetery(VirtualCemetery(virtualCemetery.virtualCemeteryId, newName, newShowPublic))
                    // The callback gets the progress dialog to close, the new values and the view
                    // to update.
                    call.enqueue(EditVirtualCemeteryCallback(this, progressDialog, newName, newShowPublic, view))
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Opening a row navigates to that memorial's page.
     */
    override fun onMemorialDetailsOpened(memorial: MemorialDetails) {
        navigateToMemorial(memorial)
    }

    /**
     * Removing a row sends the "deleteFromVc" action for this cemetery and memorial.
     * RemoveMemorialCallback receives the progress dialog.
     */
    override fun onMemorialDetailsClosed(memorial: MemorialDetails) {
        val progressDialog = IndeterminateDialog(requireActivity(), R.string.action_deleting)
        progressDialog.show()
        val call = memorialService.updateMemorialInVirtualCemetery("deleteFromVc", virtualCemetery.virtualCemeteryId, memorial.memorialId)
        call.enqueue(RemoveMemorialCallback(this, progressDialog))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Public so that code holding the fragment can leave edit mode. It hides the keyboard and the
     * fields, clears editMode and rebinds the rows.
     */
    fun exitEditMode(view: View) {
        UiUtils.hideKeyboard(activity)
        val vcFieldsContainer = view.findViewById<View>(R.id.edit_vc_fields_container)
        vcFieldsContainer.visibility = View.GONE
        editMode = false
        memorialPagingAdapter.notifyDataSetChanged()
    }

    /**
     * Injection runs here, before onCreateView, so the injected fields are ready when the view is
     * built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        ViewUtils.startFragment(EditVirtualCemeteryFragment::class.java, "EditVirtualCemeteryFragment::class.java.simpleName", analyticsDriver)
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the startFragment call made in onAttach.
        ViewUtils.endFragment(EditVirtualCemeteryFragment::class.java, "EditVirtualCemeteryFragment::class.java.simpleName", analyticsDriver)
    }

    /**
     * Each call builds a fresh factory, LiveData and loading dialog, so a reload starts paging
     * from the first page again.
     */
    private fun loadMemorials() {
        val loadingDialog = IndeterminateDialog(requireActivity(), R.string.message_loading)
        // Loads 64 items first, then pages of 32. The next page is fetched once the user is within
        // 32 items of the end. Placeholders are off, so the list size counts only loaded items.
        val pagedListConfig = PagedList.Config.Builder()
                .setInitialLoadSizeHint(64)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(32)
                .setPageSize(32).build()
        val dataSourceFactory = MemorialVirtualCemeteryFactory(
                virtualCemetery.virtualCemeteryId,
                virtualCemeteryService,
                executor
        )
        val pagedListLivePair = LivePagedListBuilder(dataSourceFactory, pagedListConfig).build()
        pagedListLivePair.observe(viewLifecycleOwner, Observer { result ->
            if (result.size <= 0) {
                noResultsContainer.visibility = View.VISIBLE
                vcMemorialsRecyclerView.visibility = View.GONE
            } else {
                noResultsContainer.visibility = View.GONE
                vcMemorialsRecyclerView.visibility = View.VISIBLE
            }
            // Submitting the list even when it is empty keeps the adapter in step with the latest
            // data.
            memorialPagingAdapter.submitList(result)
        })
        dataSourceFactory.networkState.observe(viewLifecycleOwner, Observer { state ->
            state?.let {
                when (it) {
                    // The same dialog instance is shown for the first load and for later page
                    // loads, and is dismissed by every other state.
                    LoadState.FirstLoad, LoadState.Loading -> loadingDialog.show()
                    LoadState.Loaded -> loadingDialog.dismiss()
                    // On failure the error view appears, and the retry button is given the factory
                    // whose load failed.
                    LoadState.FirstFailed, LoadState.Failed -> {
                        errorContainer.visibility = View.VISIBLE
                        loadingDialog.dismiss()
                        errorRetryButton.setOnClickListener(RetryClickListener2(this, dataSourceFactory))
                    }
                    else -> loadingDialog.dismiss()
                }
            }
        })
    }

    companion object {
        /**
         * The class's simple name, exposed as a static field for Java callers.
         */
        @JvmField
        val TAG: String = EditVirtualCemeteryFragment::class.java.simpleName

        /**
         * Asks for confirmation before deleting. "No" only closes the dialog, while "Yes" hands
         * the fragment, the dialog and the cemetery to VirtualCemeteryDeleteListener.
         */
        @JvmStatic
        fun showDeleteWarning(fragment: EditVirtualCemeteryFragment, cemetery: VirtualCemetery) {
            val dialog = ButtonDialog(fragment.requireActivity())
            dialog.setTitle(R.string.action_warning)
            dialog.message = fragment.resources.getString(R.string.edit_virtual_cemetery_delete_vc_warning_message)
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.resources.getString(R.string.action_no),
                    DialogDismissListener(dialog))
            dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    fragment.resources.getString(R.string.action_yes),
                    VirtualCemeteryDeleteListener(fragment, dialog, cemetery))
            dialog.show()
        }

        /**
         * Static access to the private loadMemorials, so callers outside the class can refresh the
         * list.
         */
        @JvmStatic
        fun reloadMemorials(fragment: EditVirtualCemeteryFragment) {
            fragment.loadMemorials()
        }
    }
}
