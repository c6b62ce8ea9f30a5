/*
 * Shows a contributor's profile screen. On every resume it takes a contributor id from the
 * arguments, or uses the signed-in user's id when there is none, and loads that contributor
 * through a fragment-scoped ContributorViewModel. The LiveData result then either fills the layout
 * or shows a not-found state. The fields `isOwnProfile` and `user`, set during that flow, are read
 * later by the options menu and the click listeners. Injection in `onAttach` must run before
 * `onResume` reads the injected members.
 */
package com.mirodex.melvolin.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController

import com.mirodex.melvolin.R
import com.mirodex.melvolin.http.services.UserService
import com.mirodex.melvolin.model.User

import app.ui.listeners.AddFriendCallback
import app.ui.listeners.ContactSupportClickListener
import app.ui.listeners.ContainerImageTarget
import app.ui.listeners.FavoriteCemeteriesClickListener
import app.ui.listeners.FriendListClickListener
import app.ui.listeners.LogoutClickListener
import app.ui.listeners.OpenFaqClickListener
import app.ui.listeners.PhotoRequestsClickListener
import app.ui.listeners.PrivacyLinkClickListener
import app.ui.listeners.SupportEmailClickListener
import app.ui.listeners.TermsLinkClickListener
import app.ui.listeners.VirtualCemeteriesClickListener
import app.ui.listeners.ViewClaimsClickListener
import app.support.ClickGuard
import app.support.DateFormatter
import app.support.TextUtils
import app.dialog.IndeterminateDialog
import app.datasource.ContributionType
import app.melvolin.viewmodel.ContributorViewModel

import com.squareup.picasso.Picasso

import javax.inject.Inject
import dagger.android.support.AndroidSupportInjection

class UserProfileFragment : BaseFragment() {

    /**
     * Filled by `AndroidSupportInjection` in `onAttach`; as lateinit fields, reading any of these
     * earlier throws.
     */
    @Inject lateinit var mUserService: UserService

    @Inject lateinit var mFgViewModelProviderFactory: ViewModelProvider.Factory
    @Inject lateinit var mDateUtil: DateFormatter

    /**
     * Set to true in `onResume` when no contributor id is passed and the stored user is
     * authenticated; it chooses the menu, the analytics wording and which sections are shown.
     */
    var isOwnProfile: Boolean = false

    /**
     * Latest contributor delivered by a successful result; it stays null until then, so the
     * add-friend action does nothing while it is null.
     */
    var user: User? = null

    /**
     * Kept so the next `onResume` can detach this fragment's observers from the previous LiveData
     * before observing a new one, leaving only one observer active.
     */
    private var contributorLiveData: LiveData<*>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        analyticsDriver.startFragment(UserProfileFragment::class.java.simpleName)
    }

    @Suppress("RedundantModalityModifier", "RedundantVisibilityModifier")
    public override fun clearViewState() {
        // no op
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Read when the menu is built, which follows the `setHasOptionsMenu(true)` call at the end
        // of `onResume`, after `isOwnProfile` has been decided.
        inflater.inflate(if (isOwnProfile) R.menu.user_profile else R.menu.user_profile_alt, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated with no parent, so the root's layout_* attributes are not
        // resolved against `container`.
        return inflater.inflate(R.layout.fragment_user_profile, null, false)
    }

    override fun onDetach() {
        super.onDetach()
        analyticsDriver.endFragment(UserProfileFragment::class.java.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                requireView().findNavController().navigate(R.id.action_dest_profile_to_editUserProfileFragment)
                return true
            }
            R.id.action_add_friend -> {
                // The request is queued asynchronously and its response goes to
                // `AddFriendCallback`; the item counts as handled even when `user` is null.
                user?.let { mUserService.addFriend(it.contributorId).enqueue(AddFriendCallback(this)) }
                return true
            }
        }

        // Any other item is passed to the base class.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // An id of 0 means "show my own profile"; it results when there are no arguments or when
        // the key is absent, because `getInt` returns 0 for a missing key.
        var id: Int = if (arguments == null) 0 else requireArguments().getInt(CONTRIBUTOR_ID_KEY)

        if (id == 0) {
            if (userManager.getUser()!!.isAuthenticated) {
                isOwnProfile = true
                id = userManager.getUser()!!.contributorId
            } else {
                // Unauthenticated users are sent to sign-in, and the early return skips loading
                // and menu setup.
                requireView().findNavController().navigate(R.id.action_global_signInFragment)
                return
            }
        }

        // A new dialog is created on each resume but shown only while the view model has not
        // loaded yet; the observer dismisses it on the first result.
        val loadingDialog = IndeterminateDialog(requireActivity(), R.string.contributor_loading)
        // Scoped to this fragment, so `loaded` stays true across later resumes and the dialog is
        // not shown again.
        val viewModel = ViewModelProvider(this, mFgViewModelProviderFactory).get(ContributorViewModel::class.java)
        if (!viewModel.loaded) {
            loadingDialog.show()
        }

        // Without this, every resume would add another observer, and each result would run the UI
        // update several times.
        contributorLiveData?.removeObservers(this)
        val contributorData = viewModel.loadContributor(id)
        contributorLiveData = contributorData
        // The observer is bound to the fragment's lifecycle, so it fires only while the fragment
        // is at least started.
        contributorData.observe(this, Observer { result ->
            if (result?.success == true) {
                user = result.data
                showUserProfileData(activity, user, view, isOwnProfile)
            } else {
                // Reached both for a failed result and for a null result.
                showUserNotFound(requireView())
            }

            // The check keeps a dialog that was never shown from being dismissed.
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        })
        setHasOptionsMenu(true)
    }

    /**
     * Builds a `ClickGuard.SingleClickListener` that logs `eventName` and then opens the
     * contributions list. The bundle carries the list type, the count shown on the button (0 when
     * the server value was null) and the contributor id under fixed keys.
     */
    fun createContributorsClickListener(type: ContributionType, count: Int, contributorId: Int, eventName: String): View.OnClickListener =
            object : ClickGuard.SingleClickListener() {
                override fun onSafeClick(v: View) {
                    analyticsDriver.logInfo(eventName, null)
                    val args = Bundle().apply {
                        putSerializable("ContributorListType", type)
                        putInt("ApproxCount", count)
                        putInt("ContributorId", contributorId)
                    }
                    requireView().findNavController().navigate(R.id.action_dest_profile_to_contributorsMemorialsListFragment, args)
                }
            }

    /**
     * Hides the profile scroll view, shows the no-results container and puts an error message in
     * the action bar title.
     */
    private fun showUserNotFound(rootView: View) {
        rootView.apply {
            findViewById<View>(R.id.svUser).visibility = View.GONE
            findViewById<View>(R.id.user_no_results_container).visibility = View.VISIBLE

            setActionBarTitle(getString(R.string.error_loading_user))
        }

    }

    /**
     * Binds a loaded contributor to the views and wires each section's click handler. It returns
     * at once when the activity or the view is gone, because the observer can fire after either
     * has been released.
     */
    private fun showUserProfileData(activity: FragmentActivity?, user: User?,
                                    rootView: View?, isOwnProfile: Boolean) {

        if (activity == null || rootView == null) {
            return
        }

        // Embedded in each analytics event name, so an own profile logs "Profile Viewed My
        // Profile" and any other profile logs "Profile Viewed Other User Profile".
        val profileType = if (isOwnProfile) "My" else "Other User"
        analyticsDriver.logInfo("Profile Viewed $profileType Profile", null)

        // The fetched user is given the stored user's `token` and `mType` before it replaces the
        // stored user, so the stored user keeps those values.
        if (isOwnProfile) {
            // if we own this user, need to copy some over
            val localUser = userManager.getUser()
            user!!.token = localUser!!.token
            user.mType = localUser.mType

            val mgr = userManager
            mgr.setUser(user)
        }

        // When `user` is null every profile section is skipped; only the help and legal links at
        // the end are still wired.
        if (user != null) {
            analyticsDriver.logBreadcrumb("User profile viewed", null)

            val photoUrl: String? = user.fileName
            // A photo is loaded only for a non-blank name that differs from `ALT_NULL_FILE_NAME`;
            // otherwise the image views stay as the layout defines them.
            if (!photoUrl.isNullOrBlank() && photoUrl != ALT_NULL_FILE_NAME) {
                ContainerImageTarget(
                        this,
                        rootView.findViewById(R.id.user_profile_image_view),
                        rootView.findViewById(R.id.user_profile_image_container)
                ).also { target ->
                    Picasso.get().load(Uri.parse(photoUrl)).also { request ->
                        request.placeholder(R.drawable.profile_photo_head)
                        // The same head drawable serves as the placeholder and as the fallback
                        // when loading fails.
                        request.error(R.drawable.profile_photo_head)
                        request.into(target)
                    }
                }
            }

            rootView.findViewById<TextView>(R.id.user_profile_name).apply {
                setText(user.publicName)
            }
            setActionBarTitle(user.publicName)

            rootView.findViewById<TextView>(R.id.user_profile_bio).apply {
                val bio = user.bio
                // A blank bio hides the view; any other bio is converted from HTML before display.
                if (bio.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    text = TextUtils.fromHtmlText(user.bio)
                }
            }

            rootView.findViewById<TextView>(R.id.user_profile_email).apply {
                // The email is shown when the contributor made it public or when the profile is
                // the viewer's own.
                val shouldShowEmail = user.isEmailPublic || isOwnProfile
                if (!shouldShowEmail) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setText(user.email)
                    setOnClickListener(SupportEmailClickListener(this@UserProfileFragment, user))
                }
            }

            rootView.findViewById<TextView>(R.id.user_profile_contributor_id).apply {
                // For example, contributor id 1234 is shown as "#1234".
                text = StringBuilder().append("#").append(user.contributorId).toString()
            }

            rootView.findViewById<TextView>(R.id.user_profile_member_for_this_long).apply {
                // `daysMember` is turned into a relative description by the injected
                // `DateFormatter`.
                text = mDateUtil.describeDaysAgo(user.daysMember)
            }

            rootView.findViewById<Button>(R.id.user_profile_memorials_added).apply {
                // A null count becomes 0. The count is passed twice: once to choose the plural
                // form and once as the format argument, so 1 picks the singular string with "1"
                // filled in.
                val added = user.approxCreatedInterments ?: 0
                text = resources.getQuantityString(R.plurals.memorials_added, added, added)
                setOnClickListener(createContributorsClickListener(ContributionType.MemorialsAdded, added,
                        user.contributorId, "Profile Viewed $profileType Added Memorials"))
            }

            rootView.findViewById<Button>(R.id.user_profile_memorials_managed).apply {
                val managed = user.approxInterments ?: 0
                text = resources.getQuantityString(R.plurals.memorials_managed, managed, managed)
                setOnClickListener(createContributorsClickListener(ContributionType.MemorialsManaged, managed,
                        user.contributorId, "Profile Viewed $profileType Managed Memorials"))
            }

            rootView.findViewById<Button>(R.id.user_profile_photos_taken).apply {
                val photos = user.approxPhotos ?: 0
                text = resources.getQuantityString(R.plurals.photos_added, photos, photos)
                setOnClickListener(createContributorsClickListener(ContributionType.PhotosAdded, photos,
                        user.contributorId, "Profile Viewed $profileType Photos Taken"))
            }

            rootView.findViewById<Button>(R.id.user_profile_photo_requests).apply {
                val claims = user.approxPhotoRequests ?: 0
                text = resources.getQuantityString(R.plurals.photo_requests, claims, claims)
                setOnClickListener(PhotoRequestsClickListener(this@UserProfileFragment, user, claims))
            }

            rootView.findViewById<Button>(R.id.user_profile_photo_claims).apply {
                // Claimed photo requests appear only on the viewer's own profile.
                if (isOwnProfile) {
                    visibility = View.VISIBLE
                    val claimed = user.approxPhotoRequestsClaimed ?: 0
                    text = resources.getQuantityString(R.plurals.photo_requests_claimed, claimed, claimed)
                    setOnClickListener(ViewClaimsClickListener(this@UserProfileFragment, user))
                } else {
                    visibility = View.GONE
                }
            }

            rootView.findViewById<Button>(R.id.user_profile_requested_photos_taken).apply {
                val fulfilled = user.approxPhotoRequestsFulfilled ?: 0
                text = resources.getQuantityString(R.plurals.volunteer_photos_taken, fulfilled, fulfilled)
                setOnClickListener(createContributorsClickListener(ContributionType.VolunteerPhotosTaken, fulfilled,
                        user.contributorId, "Profile Viewed $profileType Volunteer Photos Taken"))
            }

            rootView.findViewById<Button>(R.id.user_profile_virtual_cemeteries).apply {
                // An own profile counts all virtual cemeteries, while other profiles count only
                // the public ones.
                val vc = if (isOwnProfile) user.approxVirtualCemeteries else user.approxPublicVirtualCemeteries

                text = resources.getQuantityString(R.plurals.virtual_cemeteries, vc ?: 0, vc ?: 0)
                setOnClickListener(VirtualCemeteriesClickListener(this@UserProfileFragment, user, profileType))
            }

            rootView.findViewById<Button>(R.id.user_profile_favorite_cemeteries).apply {
                if (isOwnProfile) {
                    setOnClickListener(FavoriteCemeteriesClickListener(this@UserProfileFragment))
                } else {
                    visibility = View.GONE
                }
            }

            rootView.findViewById<Button>(R.id.user_profile_sponsorships).apply {
                val sponsorships = user.approxSponsorships ?: 0
                // A count of zero or less, including a null value mapped to 0, hides the button.
                if (sponsorships > 0) { //Hide if 0
                    visibility = View.VISIBLE
                    text = resources.getQuantityString(R.plurals.approx_sponsorships, sponsorships, sponsorships)
                    setOnClickListener(createContributorsClickListener(ContributionType.Sponsorships, sponsorships,
                            user.contributorId, "Profile Viewed $profileType Sponsorships"))
                } else {
                    visibility = View.GONE
                }

            }

            rootView.findViewById<Button>(R.id.user_profile_friends).apply {
                val approxFriends = user.approxFriends
                // Unlike the other counts, this uses a plain format string rather than a plural
                // resource.
                text = getString(R.string.user_profile_friends_format, approxFriends ?: 0)
                setOnClickListener(FriendListClickListener(this@UserProfileFragment, user, profileType))
            }

            if (isOwnProfile) {
                // Sign-out is wired only on the viewer's own profile and is hidden otherwise.
                rootView.findViewById<View>(R.id.user_profile_sign_out).apply {
                    setOnClickListener(LogoutClickListener(this@UserProfileFragment))
                }
            } else {
                rootView.findViewById<View>(R.id.user_profile_sign_out).visibility = View.GONE
            }

            rootView.findViewById<View>(R.id.user_profile_contact_support).setOnClickListener(ContactSupportClickListener(this, user))
        }

        // These three links are wired whether or not `user` loaded.
        rootView.findViewById<View>(R.id.user_profile_help_and_legal).setOnClickListener(OpenFaqClickListener(this))
        rootView.findViewById<View>(R.id.privacy_policy).setOnClickListener(PrivacyLinkClickListener(this))
        rootView.findViewById<View>(R.id.terms_of_service).setOnClickListener(TermsLinkClickListener(this))
    }

    companion object {
        /**
         * Argument key read in `onResume`; when it is missing, the id is 0 and the signed-in
         * user's profile is shown.
         */
        private const val CONTRIBUTOR_ID_KEY = "contributorid"

        // file name reported for users without a profile photo
        private const val ALT_NULL_FILE_NAME = "https://images.example"
    }
}
