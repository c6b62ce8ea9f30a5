/*
 * Hosts the navigation graph and keeps one toolbar and one bottom navigation bar in step with the
 * current destination, hiding or recolouring them by destination id. onCreate wires the
 * NavController to both bars. It then registers LiveData observers for the injected update events,
 * for the transcriptions badge and for a once-a-day activity report. onAttachedToWindow reads the
 * expiry claim out of the signed-in user's token and calls showCredentialsError when the token is
 * missing, has fewer than three parts or is within two days of expiring. showCredentialsError
 * clears the stored user before it shows its dialog, so every such warning also signs the user
 * out.
 */
package com.mirodex.melvolin

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.Navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.dialog.melvoLinDialog
import app.navigation.PlayStoreUpdateListener
import app.navigation.PrefSaveCallback
import app.manager.UserManager
import app.manager.VersionManager
import app.support.AppPreferences
import app.melvolin.viewmodel.TranscriptionCountCallback
import app.melvolin.viewmodel.TranscriptionViewModel
import app.viewmodel.event.Event
import com.mirodex.melvolin.http.services.frontend.UserService
import com.mirodex.melvolin.model.UpdateAvailable
import com.mirodex.melvolin.model.UpdateRequired
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.android.AndroidInjection
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import javax.inject.Inject

class NavigationHostActivity : AppCompatActivity() {

    /**
     * onCreate shows the update dialog only when take() on the emitted Event returns non-null.
     */
    @Inject
    internal lateinit var mUpdateAvailable: MutableLiveData<Event<UpdateAvailable>>

    /**
     * Observed the same way as mUpdateAvailable, but it leads to a navigation to a full screen
     * instead of a dialog.
     */
    @Inject
    internal lateinit var mUpdateRequired: MutableLiveData<Event<UpdateRequired>>

    /**
     * Holds lastActivityUpdate, the epoch milliseconds that onCreate compares against its one-day
     * window.
     */
    @Inject
    internal lateinit var mFgPreferences: AppPreferences

    /**
     * Builds TranscriptionViewModel against this activity's viewModelStore, so the instance lasts
     * as long as that store and is shared by anyone asking the same store for it.
     */
    @Inject
    internal lateinit var mFgViewModelProviderFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var mUserManager: UserManager

    @Inject
    internal lateinit var mUserService: UserService

    @Inject
    internal lateinit var versionManager: VersionManager

    /**
     * Assigned in onCreate and afterwards changed by the destination listener; it is public, but
     * reading it before onCreate throws.
     */
    lateinit var mainToolbar: Toolbar
    lateinit var bottomNavigationView: BottomNavigationView

    /**
     * The positive button hands the activity to PlayStoreUpdateListener; no listener is set for
     * the negative button.
     */
    private fun showUpdateAvailableDialog() {
        melvoLinDialog {
            titleText = getString(R.string.update_available_title)
            messageText = getString(R.string.update_at_play_store)
            positiveListener = PlayStoreUpdateListener(this@NavigationHostActivity)
            positiveText = getString(R.string.action_update)
            negativeText = getString(R.string.action_dismiss)
        }.show()
    }

    /**
     * A global action works from whatever destination is current; the destination listener then
     * hides both bars for updateRequiredFragment.
     */
    private fun showUpdateRequiredScreen() {
        findNavController(this@NavigationHostActivity, R.id.nav_host_fragment)
            .navigate(R.id.action_global_updateRequiredFragment)
    }

    /**
     * Checks expiry from the token text alone, with no network call. Every rejected case except a
     * JSON error ends in showCredentialsError, which signs the user out.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val user = mUserManager.user!!
        if (user.isLoggedIn) {
            val token = user.token
            // A logged-in user whose token is null, empty or only whitespace is treated as signed
            // out.
            if (token.isNullOrBlank()) {
                showCredentialsError(R.string.auth_upgrade_signed_out)
            } else {
                // Quick and dirty way to check expiration then warn and boot out users if expired
                val tokenData = token.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (tokenData.size < 3) {
                    // don't understand the token format
                    showCredentialsError(R.string.credentials_expired) // warn
                } else {
                    // the token is split in three by periods. We only are interested in the second piece
                    // which is the JSON payload of that section of the JWT, which we base64 decode
                    val dataStr = String(Base64.decode(tokenData[1], Base64.DEFAULT))
                    try {
                        // grab the exp (expiration) timestamp
                        val expTime = JSONObject(dataStr).getLong("exp")
                        // Dividing by 1000 puts now in seconds, the same unit as exp.
                        val now = Date().time / 1000
                        // Example: exp 1,000,000 gives a threshold of 1,000,000 − 172,800 =
                        // 827,200. At now 827,201 the warning fires; at 827,200 it does not.
                        if (now > (expTime - 2 * 24 * 60 * 60)) { // if we're 2 days ahead of exp
                            showCredentialsError(R.string.credentials_expired) // warn
                        }
                    } catch (e: JSONException) { // Only if the token is garbage, basically
                        // don't understand the token format
                        Log.e("NavigationHostActivity", "error parsing token data", e)
                    }
                }
            }
        }
    }

    @SuppressLint("ResourceType")
    @Suppress("ComplexMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the @Inject fields are set before any fragment
        // restored during super.onCreate can reach the activity.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_navigation_host)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        mainToolbar = findViewById(R.id.tbMain)
        // This must come before setupActionBarWithNavController, which drives the title and the Up
        // arrow through the support action bar.
        setSupportActionBar(mainToolbar)

        val navController = findNavController(this, R.id.nav_host_fragment)
        bottomNavigationView = findViewById(R.id.bottom_navigation_view)
        // Selecting a bottom item navigates to the destination whose id matches the menu item id.
        NavigationUI.setupWithNavController(bottomNavigationView, navController)

        // The start destination of the innermost start graph is the only top level destination
        val topLevelDestinations = HashSet<Int>().also {
            // Descends through nested graphs by their start destinations until a plain destination
            // is reached. Example: the root's start is a nested graph whose start is fragment X,
            // so X alone becomes top level.
            var node: NavDestination? = navController.graph
            while (node is NavGraph) {
                node = node.findNode(node.startDestination)
            }
            it.add(node!!.id)
        }
        // Every destination other than that one shows the Up arrow in the toolbar.
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        // The toolbar's navigation button goes through the back pressed dispatcher
        mainToolbar.setNavigationOnClickListener {
            // Because this listener is the one installed on the toolbar, tapping the arrow runs
            // the same dispatcher path as a system back press, including any callbacks that
            // fragments register on it.
            onBackPressedDispatcher.onBackPressed()
        }

        // Two when blocks run in order on each destination change: the first sets visibility and
        // the second sets colours. For transcriptionFragment, the first block's else shows both
        // bars; the second then hides the bottom bar and leaves the colours of the previous
        // destination in place.
        navController.addOnDestinationChangedListener { _, navDestination, _ ->
            when (navDestination.id) {
                R.id.addEditMemorialFragment -> bottomNavigationView.visibility = GONE
                R.id.addPhotoRequestFragment -> bottomNavigationView.visibility = GONE
                R.id.addPhotoRequestProblemFragment -> bottomNavigationView.visibility = GONE
                R.id.claimPhotoRequestFragment -> bottomNavigationView.visibility = GONE
                R.id.duplicateDisplayFragment -> bottomNavigationView.visibility = GONE
                R.id.fulfillClaimedPhotoRequestFragment -> bottomNavigationView.visibility = GONE
                R.id.imageViewerFragment -> bottomNavigationView.visibility = GONE
                R.id.linkRelativeMemorialsFragment -> bottomNavigationView.visibility = GONE
                R.id.photoRequestProblemsFragment -> bottomNavigationView.visibility = GONE
                R.id.uploadPhotoFragment -> bottomNavigationView.visibility = GONE
                // The only destination that also hides the toolbar, leaving the update-required
                // screen with no navigation chrome.
                R.id.updateRequiredFragment -> {
                    bottomNavigationView.visibility = GONE
                    mainToolbar.visibility = GONE
                }
                else -> {
                    bottomNavigationView.visibility = VISIBLE
                    mainToolbar.visibility = VISIBLE
                }
            }
            when (navDestination.id) {
                //change background according to theme type
                R.id.addEditMemorialFragment -> {
                    //Creating or linking a memorial is green
                    mainToolbar.setBackgroundResource(R.color.green)
                    bottomNavigationView.setBackgroundResource(R.color.green)
                    bottomNavigationView.itemIconTintList =
                        ContextCompat.getColorStateList(this, R.drawable.nav_color_green)
                    // Context.getColor needs API 23; on older devices the status bar keeps the
                    // colour it already had.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.statusBarColor = getColor(R.color.green)
                    }
                }
                R.id.addPhotoRequestFragment -> {
                    mainToolbar.setBackgroundResource(R.color.green)
                    bottomNavigationView.setBackgroundResource(R.color.green)
                    bottomNavigationView.itemIconTintList =
                        ContextCompat.getColorStateList(this, R.drawable.nav_color_green)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.statusBarColor = getColor(R.color.green)
                    }
                }
                R.id.addPhotoRequestProblemFragment -> {
                    mainToolbar.setBackgroundResource(R.color.green)
                    bottomNavigationView.setBackgroundResource(R.color.green)
                    bottomNavigationView.itemIconTintList =
                        ContextCompat.getColorStateList(this, R.drawable.nav_color_green)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.statusBarColor = getColor(R.color.green)
                    }
                }
                R.id.claimPhotoRequestFragment -> {
                    mainToolbar.setBackgroundResource(R.color.green)
                    bottomNavigationView.setBackgroundResource(R.color.green)
                    bottomNavigationView.itemIconTintList =
                        ContextCompat.getColorStateList(this, R.drawable.nav_color_green)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.statusBarColor = getColor(R.color.green)
                    }
                }
                R.id.duplicateDisplayFragment -> {
                    mainToolbar.setBackgroundResource(R.color.green)
                    bottomNavigationView.setBackgroundResource(R.color.green)
                    bottomNavigationView.itemIconTintList =
                        ContextCompat.getColorStateList(this, R.drawable.nav_color_green)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.statusBarColor = getColor(R.color.green)
                    }
                }
                R.id.fulfillClaimedPhotoRequestFragment -> {
                    mainToolbar.setBackgroundResource(R.color.green)
                    bottomNavigationView.setBackgroundResource(R.color.green)
                    bottomNavigationView.itemIconTintList =
                        ContextCompat.getColorStateList(this, R.drawable.nav_color_green)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.statusBarColor = getColor(R.color.green)
                    }
                }
                //Orange color used for cemetery related screens
                R.id.cemeteryDetailsFragment -> {
                    mainToolbar.setBackgroundResource(R.color.orange)
                    bottomNavigationView.setBackgroundResource(R.color.orange)
                    bottomNavigationView.itemIconTintList =
                        ContextCompat.getColorStateList(this, R.drawable.nav_color_orange)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.statusBarColor = getColor(R.color.orange)
                    }
                }
                R.id.cemeteryListFragment -> {
                    mainToolbar.setBackgroundResource(R.color.orange)
                    bottomNavigationView.setBackgroundResource(R.color.orange)
                    bottomNavigationView.itemIconTintList =
                        ContextCompat.getColorStateList(this, R.drawable.nav_color_orange)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.statusBarColor = getColor(R.color.orange)
                    }
                }
                // Only the toolbar and status bar turn black. The first block already hid the
                // bottom bar, so its colours are left unchanged.
                R.id.imageViewerFragment -> {
                    mainToolbar.setBackgroundResource(android.R.color.black)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.statusBarColor = getColor(android.R.color.black)
                    }
                }
                R.id.linkRelativeMemorialsFragment -> {
                    mainToolbar.setBackgroundResource(R.color.green)
                    bottomNavigationView.setBackgroundResource(R.color.green)
                    bottomNavigationView.itemIconTintList =
                        ContextCompat.getColorStateList(this, R.drawable.nav_color_green)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.statusBarColor = getColor(R.color.green)
                    }
                }
                // Not a colour case: it hides the bottom bar after the first block made it
                // visible.
                R.id.transcriptionFragment -> bottomNavigationView.visibility = GONE
                R.id.memorialDetailsFragment -> {
                    mainToolbar.setBackgroundResource(R.color.green)
                    bottomNavigationView.setBackgroundResource(R.color.green)
                    bottomNavigationView.itemIconTintList =
                        ContextCompat.getColorStateList(this, R.drawable.nav_color_green)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.statusBarColor = getColor(R.color.green)
                    }
                }
                R.id.photoRequestProblemsFragment -> {
                    mainToolbar.setBackgroundResource(R.color.green)
                    bottomNavigationView.setBackgroundResource(R.color.green)
                    bottomNavigationView.itemIconTintList =
                        ContextCompat.getColorStateList(this, R.drawable.nav_color_green)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.statusBarColor = getColor(R.color.green)
                    }
                }
                //Default color other than black, orange and green is selected if not defined
                else -> {
                    // Repeats the first block's visibility and restores the lavender default on
                    // the toolbar, bottom bar, icon tint and status bar. Leaving a green, orange
                    // or black screen for an unlisted one therefore resets all of them.
                    bottomNavigationView.visibility = VISIBLE
                    mainToolbar.visibility = VISIBLE
                    mainToolbar.setBackgroundResource(R.color.lavender_light)
                    bottomNavigationView.setBackgroundResource(R.color.lavender_light)
                    bottomNavigationView.itemIconTintList =
                        ContextCompat.getColorStateList(this, R.drawable.nav_color)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.statusBarColor = getColor(R.color.lavender_light)
                    }
                }
            }
        }

        // A null event, or one whose take() returns null, is ignored.
        mUpdateAvailable.observe(this, Observer { event ->
            if (event != null && event.take() != null) {
                showUpdateAvailableDialog()
            }
        })

        // Same check as above, but it navigates instead of opening a dialog.
        mUpdateRequired.observe(this, Observer { event ->
            if (event != null && event.take() != null) {
                showUpdateRequiredScreen()
            }
        })

        val transcriptionViewModel = ViewModelProvider(this.viewModelStore, mFgViewModelProviderFactory).get(TranscriptionViewModel::class.java)
        // Each true value inflates badge_layout and appends it to the transcriptions item, centred
        // horizontally with margins taken from dimens. A false value adds nothing and does not
        // remove a badge.
        transcriptionViewModel.hasTranscriptions.observe(this, Observer { havePendingTranscriptions ->
            if (havePendingTranscriptions) {
                //show badge
                val view = bottomNavigationView.findViewById<BottomNavigationItemView>(R.id.dest_transcriptions)
                val badgeLayout =
                    LayoutInflater.from(this).inflate(R.layout.badge_layout, bottomNavigationView, false)
                badgeLayout?.let {
                    val params = FrameLayout.LayoutParams(it.layoutParams)
                    params.gravity = Gravity.CENTER_HORIZONTAL
                    params.topMargin = resources.getDimension(R.dimen.badge_top_margin).toInt()
                    params.leftMargin = resources.getDimension(R.dimen.badge_left_margin).toInt()
                    view.addView(it, params)
                }
            }
        })

        val user = mUserManager.user
        // Counts are fetched only for a signed-in user; the callback is constructed with the view
        // model that owns the badge LiveData.
        if (user != null && user.isLoggedIn) {
            // get transcription activity counts for the badge
            transcriptionViewModel.transcriptionService.getOverallCounts()
                .enqueue(TranscriptionCountCallback(transcriptionViewModel))
        }

        // An event whose consumed flag is already set is skipped; otherwise take() is called
        // before the badge is removed.
        transcriptionViewModel.transcriptionsEvent.observe(this, Observer { transcription ->
            if (!transcription.consumed) {
                transcription.take()
                //hide the badge
                val view = bottomNavigationView.findViewById<BottomNavigationItemView>(R.id.dest_transcriptions)
                // Removes a child only when the item view has exactly three, taking index 2, the
                // last position, which is where addView above appends the badge.
                if (view.childCount == 3) {
                    view.removeViewAt(2)
                }
            }
        })

        if (mUserManager.user != null) {
            mUserManager.user!!.let {
                if (it.isLoggedIn) {
                    val now = Date().time
                    // Report user activity at most once a day
                    if (now - mFgPreferences.lastActivityUpdate >= 86400000) {
                        mUserService.updateActivity().enqueue(PrefSaveCallback(this, now))
                    }
                }
            }
        }
    }

    /**
     * Clears the stored user first, so the sign-out happens whatever becomes of the dialog. The
     * title is always null, and the message and OK text fall back to null when resources is null.
     */
    fun showCredentialsError(messageRes: Int) {
        mUserManager.clearUser()

        val message = if (resources == null) {
            null
        } else {
            resources.getText(messageRes)
        }

        val okString = if (resources == null) {
            null
        } else {
            getText(R.string.action_ok)
        }

        melvoLinDialog {
            titleText = null
            messageText = message
            positiveText = okString
        }.show()
    }

}
