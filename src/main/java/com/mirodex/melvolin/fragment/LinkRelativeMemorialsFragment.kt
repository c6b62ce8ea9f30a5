/*
 * Lets the user link a memorial's father, mother and spouses to pinned memorials, shows the
 * relatives the memorial already has, and saves the links through memorialService. onCreateView
 * reads the memorial from the arguments, and populateRelatives fills the father, mother, spouses
 * and children fields while building one row per relative. bindRelativeRow wires each row to
 * listener objects by request type: 101 father, 102 mother, 103 spouse, and -1 for read-only child
 * rows. A memorial picked for a row comes back through the activity-scoped LinkMemorialViewModel,
 * and handleLinkMemorial stores it in the matching field and redraws that row. The save menu
 * action ends in saveRelations, which sends one request per round and calls itself again on
 * success. Positions in spouses must match the row order in the spouses container, because one
 * spouseIndex addresses both.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.dialog.ButtonDialog
import app.dialog.IndeterminateDialog
import app.database.PinnedDao
import app.melvolin.viewmodel.LinkMemorialViewModel
import app.support.ClickGuard.SingleClickListener
import app.ui.listeners.LinkRelativeMemorialsCallback
import app.ui.listeners.LinkRelativeUndoClickListener
import app.ui.listeners.PinnedMemorialsClickListener
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.LinkMemorial
import com.mirodex.melvolin.model.MemorialDetails
import com.mirodex.melvolin.model.dto.SimpleStatusDto
import com.mirodex.melvolin.storage.Pinned
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import dagger.android.support.AndroidSupportInjection

class LinkRelativeMemorialsFragment : BaseFragment() {
    /**
     * Set from the memorial's Father entry or from a picked memorial (request type 101).
     * saveRelations sends its id and clears it after the first successful response, so it is sent
     * only once per save.
     */
    var father: Relative? = null

    var mother: Relative? = null

    /**
     * Index i matches the i-th row in the spouses container. A null entry is a row added with the
     * add-spouse button but not yet linked. saveRelations removes entries from the front as it
     * sends them, so after a save this list no longer matches the rows until populateRelatives
     * rebuilds it.
     */
    var spouses: MutableList<Relative?>? = null

    /**
     * Filled only for display. saveRelations never reads it, and child rows are bound with request
     * type -1, so they offer no link action.
     */
    var children: MutableList<Relative?>? = null

    var memorial: MemorialDetails? = null

    /**
     * The parent given to onCreateView. It is used as the layout-params parent for new rows and is
     * passed to saveRelations from the save menu action.
     */
    var container: ViewGroup? = null

    var pinnedDao: PinnedDao? = null

    var pinnedMemorials: List<Pinned>? = null

    /**
     * A relative shown in one of the rows. The relation type is required but not stored.
     */
    class Relative {
        val id: Int?
        val name: String

        constructor(id: Int?, mRelationType: String, mName: String) {
            this.id = id
            this.name = mName
        }
    }

    /**
     * Sends the father, the mother and the next spouse to the server, one request at a time, and
     * returns to the memorial once nothing is left to send. The progress dialog is closed when done
     * or when a request fails.
     */
    fun saveRelations(
        view: View?,
        inflater: LayoutInflater,
        container: ViewGroup?,
        progressDialog: IndeterminateDialog
    ) {
        // Each save sends the father and mother at most once: their ids are read here and the
        // fields cleared after a successful response, so the next round sends them as null.
        val fatherId = father?.id
        // Read before any request is made. If a request fails, these fields are left as they were,
        // so a later save sends them again.
        val motherId = mother?.id
        var spouseId: Int? = null
        // Takes entries off the front until a non-null one turns up or the list is empty. For
        // example, [null, S(9), null] yields S's id 9 and leaves [null].
        spouses?.takeIf{ it.isNotEmpty() }?.also { spuList ->
            var relative = spuList.removeAt(0)
            while (relative == null && spouses!!.size > 0) {
                relative = spuList.removeAt(0)
            }
            spouseId = relative?.id
        }
        // True only when no entries remain, so a list that still holds leftover null placeholders
        // causes one more round, which then removes them.
        val relativesDone = (spouses?.size ?: 0) == 0
        // Worked example: father id 5 and spouses [S1(7), S2(9)]. Round one sends (5, null, 7).
        // Round two sends (null, null, 9). Round three finds everything null and empty and
        // navigates away.
        if (fatherId == null && motherId == null && spouseId == null && relativesDone) {
            if (activity != null) {
                progressDialog.dismiss()
                // requireView is used here because the view parameter may be null. Three
                // back-stack entries are popped before moving to the memorial screen.
                val navController = Navigation.findNavController(requireView())
                navController.popBackStack()
                navController.popBackStack()
                navController.popBackStack()
                navigateToMemorial(memorial!!)
            }
        } else {
            // Each request carries at most one spouse. Any part that has nothing left to send goes
            // out as a null id.
            val call: Call<SimpleStatusDto> =
                memorialService.addRelations(memorial!!.memorialId, fatherId, motherId, spouseId)
            call.enqueue(object : Callback<SimpleStatusDto> {
                override fun onResponse(call: Call<SimpleStatusDto>, response: Response<SimpleStatusDto>) {
                    if (response.isSuccessful) {
                        // Only a successful HTTP response whose body has no error moves on to the
                        // next round. The recursion ends when the all-null branch above is
                        // reached.
                        if (response.body()!!.error == null) {
                            father = null
                            mother = null
                            saveRelations(view, inflater, container, progressDialog)
                        } else {
                            Log.e(
                                "LinkRelativeMemorials",
                                "Error setting relations: " + response.body()!!.error!!.message
                            )
                            // An error reported in the body is handled the same way as an HTTP
                            // failure or a network failure.
                            showFailure()
                        }
                    } else {
                        showFailure()
                    }
                }

                override fun onFailure(call: Call<SimpleStatusDto>, t: Throwable) {
                    Log.e("LinkRelativeMemorials", "Error setting relations.", t)
                    showFailure()
                }

                private fun showFailure() {
                    // The dialog is dismissed before the activity check, so it closes even when
                    // the fragment is detached.
                    progressDialog.dismiss()
                    val activity = activity
                    if (activity != null) {
                        val dialog = ButtonDialog(activity)
                        dialog.setTitle(R.string.action_link_relatives)
                        dialog.setMessage(activity.getString(R.string.link_memorials_command_failure_message))
                        // A null listener means the OK button only closes the dialog.
                        dialog.setButton(
                            DialogInterface.BUTTON_POSITIVE,
                            resources.getString(R.string.action_ok),
                            null as DialogInterface.OnClickListener?
                        )
                        dialog.show()
                        // Redrawing from the memorial keeps a father or mother still held and
                        // rebuilds the spouse and child rows.
                        populateRelatives(memorial!!, view!!, inflater, container)
                    }
                }
            })
        }
    }

    /**
     * Shows the pinned memorials in a picker the user may select from by tapping on a row, or
     * tells the user that there are no pins.
     */
    fun showPinnedPicker(memorials: MutableList<Pinned>?, requestType: Int, spouseIndex: Int) {
        // Should not select the Memorial being linked. Allow selection of all others.
        val size = memorials!!.size
        // Only the first match is removed. The break also keeps the loop from running past the
        // shortened list, since size was read before the removal. The caller's list is changed in
        // place.
        for (i in 0 until size) {
            if (memorials[i].pinId == memorial!!.memorialId) {
                memorials.removeAt(i)
                break
            }
        }

        // The picker opens only if something is left after excluding the memorial being linked.
        if (memorials.size > 0) {
            val activity = requireActivity()
            val fragmentManager = activity.supportFragmentManager
            val bundle = Bundle()
            // The list is copied into an ArrayList because putParcelableArrayList takes an
            // ArrayList. The requestType and spouseIndex are passed along so the pick can be
            // routed back to the right row.
            bundle.putParcelableArrayList("pinnedMemorials", ArrayList(memorials))
            bundle.putInt("spouseIndex", spouseIndex)
            bundle.putInt("requestType", requestType)
            val pinnedMemorialsFragment = PinnedMemorialsFragment()
            pinnedMemorialsFragment.arguments = bundle
            // Shown as a dialog, with the class's simple name as its tag.
            pinnedMemorialsFragment.show(
                fragmentManager,
                PinnedMemorialsFragment::class.java.simpleName
            )
        } else {
            // The no-pins guidance is skipped if the fragment has no activity.
            val activity = activity
            if (activity != null) {
                val dialog = ButtonDialog(activity)
                dialog.setTitle(R.string.action_link_relatives)
                dialog.setMessage(resources.getString(R.string.link_memorials_guidance_no_pins))
                dialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    resources.getString(R.string.action_ok),
                    null as DialogInterface.OnClickListener?
                )
                dialog.show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_link_memorials, null, false)
        analyticsDriver.logBreadcrumb("Link relative memorials fragment", null)
        // Kept so that rows inflated later and the save action can use the same layout parent.
        container = parent
        // If the argument is missing, the memorial!! on the next call throws.
        memorial = requireArguments().getParcelable<Parcelable>("memorialDetails") as MemorialDetails?

        populateRelatives(memorial!!, rootView, inflater, parent)
        rootView.findViewById<View>(R.id.link_memorials_add_spouse_link_button).setOnClickListener(
            object : SingleClickListener() {
                override fun onSafeClick(v: View?) {
                    val spousesHeader: View = rootView.findViewById<View>(R.id.link_memorials_spouses_section_header)
                    spousesHeader.visibility = View.VISIBLE
                    val spousesContainer =
                        rootView.findViewById<View>(R.id.link_memorials_linked_spouses_container) as ViewGroup
                    spousesContainer.visibility = View.VISIBLE
                    if (spouses == null) {
                        spouses = ArrayList()
                    }
                    // The null placeholder marks an unlinked row. Its index, size - 1, matches the
                    // position of the row inflated next, because rows and entries are always
                    // appended together.
                    spouses!!.add(null)
                    val spouseTemplate = inflateRelativeView(inflater, parent, spousesContainer)
                    bindRelativeRow(
                        spouseTemplate,
                        null,
                        103,
                        spouses!!.size - 1
                    )
                }
            }
        )

        setHasOptionsMenu(true)

        // A memorial chosen for linking arrives through the activity's view model
        val viewModel = ViewModelProvider(requireActivity()).get(
            LinkMemorialViewModel::class.java
        )
        // The LiveData is kept on the activity-scoped view model, so the picker and this fragment
        // reach the same instance.
        if (viewModel.linkMemorial == null) {
            viewModel.linkMemorial = MutableLiveData()
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A
        // recreated view subscribes again.
        viewModel.linkMemorial!!.observe(viewLifecycleOwner, object : Observer<LinkMemorial> {
            override fun onChanged(linkMemorial: LinkMemorial?) {
                if (linkMemorial == null) return
                handleLinkMemorial(this@LinkRelativeMemorialsFragment, linkMemorial)
                // Resetting the value stops a newly attached observer from receiving the same pick
                // again, since LiveData delivers its latest value to new observers. The null
                // update that follows is ignored by the guard above.
                viewModel.linkMemorial!!.value = null
            }
        })

        return rootView
    }

    /**
     * Shows [name] in the relative row and wires its link or unlink action.
     * A request type of -1 hides the action; [spouseIndex] only applies to spouse rows (103).
     */
    fun bindRelativeRow(
        relativeContainer: ViewGroup?,
        name: String?,
        requestType: Int,
        spouseIndex: Int
    ) {
        // A null container arrives from handleLinkMemorial when no row exists at the spouse index,
        // and then nothing is drawn.
        if (relativeContainer == null) {
            return
        }

        val relativeLinkName =
            relativeContainer.findViewById<View>(R.id.link_memorials_linked_relative_name) as TextView
        relativeLinkName.setHint(R.string.link_memorials_relative_name_hint)
        relativeLinkName.text = name

        // An empty name counts as unlinked, the same as null.
        val notLinked = name == null || name.isEmpty()

        val linkButton = relativeContainer.findViewById<View>(R.id.link_memorials_link_action) as ImageButton
        // INVISIBLE, not GONE, so read-only rows keep the button's space and stay aligned with the
        // other rows.
        linkButton.visibility = if (requestType == -1)
            View.INVISIBLE else View.VISIBLE
        if (requestType != -1) {
            linkButton.setImageDrawable(
                if (notLinked) ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.action_link_small
                ) else ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.action_unlink_small
                )
            )
            // An unlinked row opens the picker from both the button and the name. A linked row
            // gets the undo listener on the button, and its name is no longer clickable.
            val clickListener = PinnedMemorialsClickListener(this, requestType, spouseIndex)
            linkButton.setOnClickListener(
                if (notLinked) clickListener else LinkRelativeUndoClickListener(
                    this,
                    requestType,
                    spouseIndex,
                    relativeContainer
                )
            )
            relativeContainer.findViewById<View>(R.id.link_memorials_linked_relative_name)
                .setOnClickListener(if (notLinked) clickListener else null)
        }
    }

    /**
     * Populate all relatives linked via the memorial payload.
     */
    fun populateRelatives(
        memorial: MemorialDetails, rootView: View, inflater: LayoutInflater, container: ViewGroup?) {
        // Spouse and child rows are rebuilt from the memorial on every call.
        spouses = null
        children = null
        (rootView.findViewById<View>(R.id.link_memorials_linked_spouses_container) as ViewGroup).removeAllViews()
        (rootView.findViewById<View>(R.id.link_memorials_linked_children_container) as ViewGroup).removeAllViews()
        // Populate the relative container for existing relatives
        var childContainer: ViewGroup? = null
        // Example: entries [Father A, Spouse B, Children C, Children D] bind the father row, one
        // spouse row at index 0, and two read-only child rows under a header shown once.
        val size = memorial.relatedPersonsCount
        for (i in 0 until size) {
            val relHint = memorial.getRelatedPersonRelationshipType(i)
            val relative = Relative(
                memorial.getRelatedPersonId(i),
                relHint,
                memorial.getRelatedPersonName(i)
            )
            // Relation types are matched by exact text; any other value is skipped. If two entries
            // share Father or Mother, a relative already held is kept and the row is bound again.
            if ("Father" == relHint) {
                // Keeps a father already held, such as one picked earlier or one left over after a
                // failed save, so a Father entry in the memorial does not overwrite it.
                father = father ?: relative
                val fatherContainer =
                    rootView.findViewById<View>(R.id.link_memorials_linked_father_container) as ViewGroup
                bindRelativeRow(fatherContainer, father!!.name, 101, -1)
            } else if ("Mother" == relHint) {
                mother = mother ?: relative
                val motherContainer =
                    rootView.findViewById<View>(R.id.link_memorials_linked_mother_container) as ViewGroup
                bindRelativeRow(motherContainer, mother!!.name, 102, -1)
            }
            // Multiple spouses may exist
            else if ("Spouse" == relHint) {
                if (spouses == null) {
                    spouses = ArrayList()
                }
                val spouseContainerHeader: View =
                    rootView.findViewById<View>(R.id.link_memorials_spouses_section_header)
                spouseContainerHeader.visibility = View.VISIBLE
                val spousesContainer =
                    rootView.findViewById<View>(R.id.link_memorials_linked_spouses_container) as ViewGroup
                spousesContainer.visibility = View.VISIBLE
                // The list position equals the new row's position because the container was
                // emptied at the start.
                spouses!!.add(relative)
                val spouseTemplate = inflateRelativeView(inflater, container, spousesContainer)
                bindRelativeRow(
                    spouseTemplate,
                    relative.name,
                    103,
                    spouses!!.size - 1
                )
            }
            // Create a panel for the child memorial
            else if ("Children" == relHint) {
                // The header and container are looked up and shown only for the first child. Later
                // children reuse childContainer.
                if (children == null) {
                    children = ArrayList()
                    val childrenContainerHeader: View =
                        rootView.findViewById<View>(R.id.link_memorials_children_section_header)
                    childrenContainerHeader.visibility = View.VISIBLE
                    childContainer =
                        rootView.findViewById<View>(R.id.link_memorials_linked_children_container) as ViewGroup
                    childContainer.visibility = View.VISIBLE
                }
                children!!.add(relative)
                val childTemplate = inflateRelativeView(inflater, container, childContainer!!)
                // Don't allow the children to be linked
                bindRelativeRow(childTemplate, relative.name, -1, -1)
            }
        }

        // Clear the father and mothers if they have not been set.
        if (father == null) {
            val fatherContainer =
                rootView.findViewById<View>(R.id.link_memorials_linked_father_container) as ViewGroup
            // An empty father row shows the link icon and opens the picker with request type 101.
            bindRelativeRow(fatherContainer, null, 101, -1)
        }
        if (mother == null) {
            val motherContainer =
                rootView.findViewById<View>(R.id.link_memorials_linked_mother_container) as ViewGroup
            bindRelativeRow(motherContainer, null, 102, -1)
        }
    }

    override fun clearViewState() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is injected before analyticsDriver is used in the next line.
        AndroidSupportInjection.inject(this)
        // The simple class name is used as the analytics key here and again in onDetach.
        analyticsDriver.startFragment(LinkRelativeMemorialsFragment::class.java.simpleName)
    }

    override fun onDetach() {
        super.onDetach()
        analyticsDriver.endFragment(LinkRelativeMemorialsFragment::class.java.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // This is called only because setHasOptionsMenu(true) is set in onCreateView.
        inflater.inflate(R.menu.link_relatives, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            val rootView = view
            val inflater = LayoutInflater.from(activity)
            // The dialog is closed by saveRelations when it finishes or fails. In the first branch
            // it is handed to the callback instead.
            val progressDialog: IndeterminateDialog = IndeterminateDialog(
                requireActivity(), R.string.link_memorials_progress_message
            )
            progressDialog.show()

            // With relations already present, a request with Int.MAX_VALUE for every id goes
            // first; otherwise saving the relations starts right away.
            if (memorial!!.relatedPersonsCount > 0) {
                val nameList = memorialService.addRelations(
                    memorial!!.memorialId, Int.MAX_VALUE, Int.MAX_VALUE, Int.MAX_VALUE
                )
                // The callback gets the fragment, the current view, a new inflater and the
                // progress dialog, but not the stored container.
                nameList.enqueue(
                    LinkRelativeMemorialsCallback(
                        this,
                        rootView,
                        inflater,
                        progressDialog
                    )
                )
            } else {
                // The stored container is used as the row parent when failure redraws rows.
                saveRelations(rootView, inflater, container, progressDialog)
            }
            // Returning true marks the save item as handled, so it is not passed on to other
            // handlers.
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Inflates a new relative row and adds it to [relativeContainer].
     *
     * @param inflater the inflater
     * @param container the parent used for the row's layout parameters
     * @param relativeContainer the section that receives the row
     * @return the new row
     */
    fun inflateRelativeView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        relativeContainer: ViewGroup
    ): ViewGroup {
        // attachToRoot is false, so the row itself is returned and can be added to the section
        // rather than to container.
        val relativeTemplate = inflater.inflate(R.layout.link_memorial_relative, container, false)
            as ViewGroup
        relativeContainer.addView(relativeTemplate)
        return relativeTemplate
    }

    companion object {
        /**
         * Puts a memorial chosen for linking into the father, mother or spouse slot and shows it.
         */
        @JvmStatic
        fun handleLinkMemorial(fragment: LinkRelativeMemorialsFragment, linkMemorial: LinkMemorial) {
            val pinned: Pinned = linkMemorial.pinned
            val spouseIndex = linkMemorial.spouseIndex
            var relativeContainer: ViewGroup? = null
            // 101 and 102 replace the father or mother outright. 103 replaces the spouse at
            // spouseIndex. Any other code stores nothing, and the null container makes
            // bindRelativeRow do nothing.
            when (linkMemorial.requestType) {
                101 -> {
                    fragment.father =
                        Relative(pinned.pinId, "Father", pinned.formatName())
                    relativeContainer =
                        fragment.requireView().findViewById<View>(R.id.link_memorials_linked_father_container) as ViewGroup
                }

                102 -> {
                    fragment.mother =
                        Relative(pinned.pinId, "Mother", pinned.formatName())
                    relativeContainer =
                        fragment.requireView().findViewById<View>(R.id.link_memorials_linked_mother_container) as ViewGroup
                }

                103 -> {
                    // This throws if spouses is null or spouseIndex is out of range. Example:
                    // spouses [A, null] with spouseIndex 1 replaces the placeholder, leaving [A,
                    // picked].
                    fragment.spouses!!.removeAt(spouseIndex)
                    fragment.spouses!!.add(
                        spouseIndex,
                        Relative(
                            pinned.pinId,
                            "Spouse",
                            pinned.formatName()
                        )
                    )
                    val spouseParent =
                        fragment.requireView().findViewById<View>(R.id.link_memorials_linked_spouses_container) as ViewGroup
                    // If no row exists at that index, relativeContainer stays null and nothing is
                    // redrawn.
                    if (spouseIndex in 0 until spouseParent.childCount) {
                        relativeContainer = spouseParent.getChildAt(spouseIndex) as ViewGroup
                    }
                }
            }

            // The row is redrawn with the formatted name. A non-empty name gives it the unlink
            // icon and the undo listener.
            fragment.bindRelativeRow(
                relativeContainer,
                pinned.formatName(),
                linkMemorial.requestType,
                spouseIndex
            )
        }

        /**
         * Functions as an undo: shows the row in [relativeContainer] as not linked.
         *
         * @param relativeContainer the table row hosting the selected relative
         * @param name ignored
         * @param requestType the row's request type
         * @param spouseIndex the spouse position, used for spouse rows
         */
        @JvmStatic
        fun clearRelativeSlot(
            fragment: LinkRelativeMemorialsFragment,
            relativeContainer: ViewGroup?,
            name: String?,
            requestType: Int,
            spouseIndex: Int
        ) {
            // Binding a null name brings back the link icon and the picker listener on both the
            // button and the name.
            fragment.bindRelativeRow(relativeContainer, null, requestType, spouseIndex)
        }
    }
}
