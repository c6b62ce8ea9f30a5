/*
 * Shows a screen saying an update is needed, with a radial-gradient oval background sized to the
 * usable screen and two controls that open the store listing. The usable size is the display
 * metrics minus any insets that DeviceInsets lists for the device. Both the image link and the
 * button call the same companion method.
 */
package com.mirodex.melvolin.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import com.mirodex.melvolin.R
import app.support.DeviceInsets
import app.ui.ViewUtils
import androidx.core.content.ContextCompat
import dagger.android.support.AndroidSupportInjection

class UpdateRequiredFragment : BaseFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        ViewUtils.startFragment(UpdateRequiredFragment::class.java, "UpdateRequiredFragment::class.java.simpleName", analyticsDriver)
    }

    /**
     * Inflated against the container without attaching, which is what the fragment manager
     * expects.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_update_required, container, false)
        // Prepare radial gradient background
        val background = view.findViewById<View>(R.id.landing_page_background).background as LayerDrawable
        val radialGradient = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(
                        ContextCompat.getColor(requireActivity(), R.color.landing_page_purple_radial_start),
                        ContextCompat.getColor(requireActivity(), R.color.landing_page_purple_background)
                ))
        radialGradient.gradientType = GradientDrawable.RADIAL_GRADIENT
        val metrics = DisplayMetrics()
        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        val screhh = metrics.heightPixels
        val screenw = metrics.widthPixels
        // The key is manufacturer and model joined by "|"; when the device is not listed, the full
        // screen size is used.
        val insets = DeviceInsets.insetsByDevice[Build.MANUFACTURER + "|" + Build.MODEL]
        // For example, a 1920 pixel high screen with an inset 100 pixels high leaves 1820.
        val sceheight = if (insets != null) screhh - insets.height() else screhh
        val scewidth = if (insets != null) screenw - insets.width() else screenw

        val r = Rect(0, 0, scewidth, sceheight)
        // The radius is half the usable width, so a 1080 pixel width gives 540.
        radialGradient.gradientRadius = (r.width() / 2).toFloat()
        radialGradient.shape = GradientDrawable.OVAL
        // Swaps the layer with id landing_page_oval, so the layer list in the layout's background
        // must carry that id.
        background.setDrawableByLayerId(R.id.landing_page_oval, radialGradient)

        view.findViewById<ImageView>(R.id.btLink)
                .setOnClickListener { openMarketListing(this@UpdateRequiredFragment) }
        view.findViewById<Button>(R.id.btUpdateRequired)
                .setOnClickListener { openMarketListing(this@UpdateRequiredFragment) }

        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Matches the startFragment call in onAttach.
        ViewUtils.endFragment(UpdateRequiredFragment::class.java, "UpdateRequiredFragment::class.java.simpleName", analyticsDriver)
    }

    override fun clearViewState() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes the fragment so that the store app is started from it.
         */
        fun openMarketListing(fragment: UpdateRequiredFragment) {
            val marketIntent = Intent(Intent.ACTION_VIEW)
            // ACTION_VIEW with a market: URI is opened by whatever installed app handles that
            // scheme.
            marketIntent.data = Uri.parse("market://details?id=com.example.app")
            try {
                fragment.startActivity(marketIntent)
            } catch (e: ActivityNotFoundException) {
                // No installed app handles the market scheme, so there is nothing to open.
            }
        }
    }
}
