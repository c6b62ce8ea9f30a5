/*
 * Displays a swipeable pager of photos passed in the arguments and shows the caption and
 * contributor line for the current page. A delete action is offered only when the signed-in user
 * contributed that photo. onCreateView builds photos from the "images" parcelable array, feeds
 * them to PhotoArrayAdapter and starts at "imageIndex". Each page change writes the index back
 * into the arguments, recomputes isOwner and rebinds the details. invalidateOptionsMenu then makes
 * onCreateOptionsMenu run again, and it inflates the delete menu only for owners.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.cemetery.ui.PhotoArrayAdapter
import app.dialog.ButtonDialog
import app.melvolin.viewmodel.PhotoViewModel
import app.support.ClickGuard.SingleClickListener
import app.ui.ViewUtils
import app.ui.listeners.DeletePhotoClickListener
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.frontend.Photo
import dagger.android.support.AndroidSupportInjection

class ImageViewerFragment : BaseFragment() {
    /**
     * Null until onCreateView fills it; both helper methods index it with !!.
     */
    private var photos: Array<Photo>? = null
    lateinit var viewPager: ViewPager2
    lateinit var photoViewAdapter: PhotoArrayAdapter
    /**
     * The starting page, read from the arguments only when the view is created.
     */
    private var imageIndex = 0
    lateinit var viewModel: PhotoViewModel
    /**
     * Starts false, so the menu stays empty until refreshOwnership runs; it is only ever assigned
     * non-null values, so the !! in onCreateOptionsMenu holds.
     */
    private var isOwner: Boolean? = false;

    private fun refreshOwnership(index: Int) {
        // The index must be within the bounds of photos, otherwise the array access throws.
        val photo = photos!![index]
        val user = userManager.currentUser!!

        // For example, a user with contributorId 42 viewing a photo whose contributorId is 42
        // becomes the owner and gets the delete item.
        isOwner = user.contributorId == photo.contributorId
        // Asks the activity to rebuild its menu, which calls onCreateOptionsMenu again with the
        // new isOwner.
        requireActivity().invalidateOptionsMenu()
    }

    private fun bindPhotoDetails(index: Int, view: View) {
        val photo = photos!![index]
        val descriptionView = view.findViewById<View>(R.id.image_viewer_photo_caption) as TextView
        descriptionView.text = photo.caption

        // The string resource's placeholder is filled with the photo's publicName.
        val contributorText = resources.getString(R.string.photo_added_by)
                .format(photo.publicName)
        val contributorView = view.findViewById<View>(R.id.image_viewer_photo_added_by) as TextView
        contributorView.text = contributorText
        // The listener captures this page's photo, so a tap opens the contributor of the page
        // currently shown.
        contributorView.setOnClickListener(object : SingleClickListener() {
            override fun onSafeClick(v: View?) {
                navigateToContributor(photo.contributorId)
            }
        })

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        analyticsDriver.startFragment(ImageViewerFragment::class.java.simpleName)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (isOwner!!) {
            inflater.inflate(R.menu.image_viewer, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_image_viewer, null, false)

        // A missing "images" key gives null here, and the !! on the next line then throws.
        val photoParcelables = requireArguments().getParcelableArray("images")
        photos = Photo.createFromArrayOfParcelables(photoParcelables!!)

        viewPager = rootView.findViewById(R.id.image_viewer_pager)
        photoViewAdapter = PhotoArrayAdapter(photos!!)
        viewPager.adapter = photoViewAdapter
        setActionBarTitle("")

        // Scoped to the activity, so fragments in the same activity get the same instance.
        viewModel = ViewModelProvider(requireActivity()).get(PhotoViewModel::class.java)

        imageIndex = requireArguments().getInt("imageIndex")
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Writing the position back into the arguments means a re-created view starts on
                // the last page viewed, because the start index is read from the same key.
                requireArguments().putInt("imageIndex", position)
                refreshOwnership(position)
                bindPhotoDetails(position, rootView)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Scroll to the requested photo after a short delay
        viewPager.postDelayed(object : Runnable {
            override fun run() {
                // Smooth-scrolls to the requested page 400 ms after creation; reaching it fires
                // onPageSelected, which rebinds the details.
                viewPager.setCurrentItem(imageIndex, true)
            }
        }, 400)

        // Binds the starting photo immediately, so ownership and details are correct before the
        // delayed scroll runs.
        refreshOwnership(imageIndex)
        bindPhotoDetails(imageIndex, rootView)
        // Without this, the fragment's menu callbacks are never invoked.
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        analyticsDriver.endFragment(ImageViewerFragment::class.java.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {
                val context = requireActivity()
                val deletePhotoConfirmQuestion = resources.getString(R.string.delete_photo_confirm_question)
                // Only the yes button gets a listener, DeletePhotoClickListener built with this
                // fragment; the no button has a null listener.
                val dialog = ButtonDialog.newInstance(
                        context, null,
                        msg = deletePhotoConfirmQuestion,
                        btn1Text = context.getText(R.string.action_yes),
                        btn1Listener = DeletePhotoClickListener(this), isTinted = false,
                        btn2Text = context.getText(R.string.action_no),
                        btn2Listener = null
                )
                dialog.setTitle(R.string.action_warning)
                dialog.show()

                // Returning true marks the delete click as handled, so it is not passed on.
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The viewer keeps no separate view state to clear.
     */
    override fun clearViewState() {
    }
}
