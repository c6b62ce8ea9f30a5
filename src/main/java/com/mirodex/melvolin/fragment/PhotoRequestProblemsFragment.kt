/*
 * Lists the problems reported against a memorial's photo request. When the view is created, the
 * fragment reads a MemorialDetails from its arguments and asks photoService for that request's
 * problems. On a usable reply it builds an adapter over the returned list and attaches it to the
 * ListView; any failure shows a toast instead. The options menu, whose add action passes the same
 * MemorialDetails on to the add-problem screen, is enabled only for the user who made the request.
 * Analytics tracking starts in onAttach and ends in onDetach.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.MemorialDetails
import com.mirodex.melvolin.model.dto.PhotoRequestProblemDto

import androidx.navigation.Navigation
import dagger.android.support.AndroidSupportInjection

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PhotoRequestProblemsFragment : BaseFragment() {

    /**
     * Set in onCreateView and read again by onOptionsItemSelected, so the add action relies on
     * onCreateView having run first.
     */
    private var memorialDetails: MemorialDetails? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        analyticsDriver.startFragment(PhotoRequestProblemsFragment::class.java.simpleName)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.photo_request_problems, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_photo_request_problems, null, false)

        // The arguments must hold a MemorialDetails under this key; if it is missing, the !! uses
        // below throw.
        memorialDetails = requireArguments().getParcelable("MemorialDetails")

        // Only a logged-in user whose contributor id equals the requester's id gets the menu, and
        // so the add action; both !! assume a current user and details exist.
        if (userManager.currentUser!!.isLoggedIn
            && userManager.currentUser!!.contributorId == memorialDetails!!.photoRequestedById) {
            setHasOptionsMenu(true)
        }

        val list = view.findViewById<ListView>(R.id.photo_request_problems_list)
        // The call is asynchronous: view is returned before any callback fires, so the list stays
        // empty until onResponse attaches an adapter.
        photoService.getPhotoRequestProblems(memorialDetails!!.photoRequestId)
            .enqueue(object: Callback<PhotoRequestProblemDto> {
                override fun onResponse(
                    call: Call<PhotoRequestProblemDto>,
                    response: Response<PhotoRequestProblemDto>
                ) {
                    if (!response.isSuccessful) {
                        showError()
                        return
                    }
                    val body = response.body()
                    // A successful HTTP reply can still carry an error field; in that case no
                    // adapter is set and only the toast appears.
                    if (body!!.error != null) {
                        // API call succeeded, but returned an error
                        showError()
                        return
                    }

                    val photoRequestProblems = body.photoRequestProblems

                    // The adapter captures the returned list, and each method uses !!, so a null
                    // list throws on the first getCount call.
                    val adapter = object : BaseAdapter() {

                        override fun getCount(): Int {
                            return photoRequestProblems!!.size
                        }

                        override fun getItem(position: Int): Any? {
                            return photoRequestProblems!![position]
                        }

                        override fun getItemId(position: Int): Long {
                            return photoRequestProblems!![position].photoRequestProblemId.toLong()
                        }

                        override fun getView(position: Int, holder: View?, parent: ViewGroup): View {
                            var view = holder
                            // Reuses the recycled row the ListView passes in and inflates a new
                            // one only when there is none.
                            if (view == null) {
                                view = inflater.inflate(R.layout.list_item_photo_request_problem,
                                    null, false)
                            }

                            val problem = photoRequestProblems!![position]
                            // Positional destructuring: the sixth component becomes dateReported
                            // and the eighth becomes description, so reordering the data class's
                            // constructor properties changes what is shown.
                            val (_, _, _, _, _, dateReported, _, description) = problem

                            view!!.findViewById<TextView>(R.id.problem_date_reported).text = dateReported
                            view.findViewById<TextView>(R.id.problem_description).text = description

                            return view
                        }

                    }
                    list.adapter = adapter
                }

                override fun onFailure(call: Call<PhotoRequestProblemDto>, t: Throwable) {
                    Log.e(TAG, "Error loading photo request problems", t)
                    showError()
                }

                // The toast appears only while the fragment is attached; after detach activity is
                // null and the error is dropped.
                private fun showError() {
                    val context = activity
                    if (context != null) {
                        Toast.makeText(context, R.string.photo_request_problem_retrieval_failure_message,
                            Toast.LENGTH_LONG).show()
                    }
                }
            })

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Closes the tracking session opened in onAttach under the same simple class name.
        analyticsDriver.endFragment(PhotoRequestProblemsFragment::class.java.simpleName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_add) {
            val args = Bundle()
            // Uses the same argument key that onCreateView reads, so the add screen receives the
            // details unchanged.
            args.putParcelable("MemorialDetails", memorialDetails)

            Navigation.findNavController(requireView()).navigate(
                R.id.action_global_addPhotoRequestProblemFragment, args, null)

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    public override fun clearViewState(){
    }

    companion object {
        private val TAG = PhotoRequestProblemsFragment::class.java.simpleName
    }
}
