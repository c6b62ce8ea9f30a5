/*
 * Fills one memorial row from a MemorialDetails. It shows a rounded thumbnail, birth and death
 * years, photo request markers, hints for a missing GPS position or grave photo, and optionally
 * the cemetery name and place line. The constructor looks up every child view once. bind then
 * either fills them from a memorial or, for null, switches to a loading state that detaches
 * listeners and hides the markers. Every bind sets each view's visibility, text or background
 * explicitly, so a recycled row never shows stale state. Row taps and the remove button report the
 * memorial to a MemorialDetailsListener through two small nested click listeners.
 */
package app.memorial.item

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MemorialDetailsListener
import app.support.UiUtils
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.MemorialDetails
import com.mirodex.melvolin.model.PhotoRequestStatus
import com.mirodex.melvolin.view.TargetImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * imageSize drives both the Picasso resize and the rounded bitmap size; showLocation gates the
 * missing-GPS hint.
 */
class MemorialViewHolder(
    private val imageSize: Int,
    itemView: View,
    private val showLocation: Boolean
) :
    RecyclerView.ViewHolder(itemView) {

    private val memorialImage: TargetImageView
    private val nameView: TextView
    private val birthYearView: TextView
    private val deathYearView: TextView
    private val cemeteryNameView: TextView
    private val cemeteryPlaceView: TextView
    private val removeButton: ImageView
    private val problemIcon: ImageView
    private val noteIcon: ImageView
    private val claimedTag: TextView
    private val needsGpsIcon: ImageView
    private val needsGravePhotoIcon: ImageView
    private val needsGpsTitle: TextView
    private val needsGravePhotoTitle: TextView


    /**
     * Space padding widens the text so the gray background drawn behind the question mark reads as
     * a block.
     */
    private val unknownText = "   ?   "

    /**
     * Looks up views once per holder rather than on every bind; each cast expects the layout's
     * view types.
     */
    init {
        memorialImage = itemView.findViewById<View>(R.id.memorial_image) as TargetImageView
        nameView = itemView.findViewById<View>(R.id.memorial_name) as TextView
        birthYearView = itemView.findViewById<View>(R.id.memorial_birth_year) as TextView
        deathYearView = itemView.findViewById<View>(R.id.memorial_death_year) as TextView
        cemeteryNameView = itemView.findViewById<View>(R.id.memorial_cemetery_name) as TextView
        cemeteryPlaceView = itemView.findViewById<View>(R.id.memorial_cemetery_place_names) as TextView
        removeButton = itemView.findViewById<View>(R.id.memorial_remove_button) as ImageView
        problemIcon = itemView.findViewById<View>(R.id.memorial_problem_icon) as ImageView
        noteIcon = itemView.findViewById<View>(R.id.memorial_note_icon) as ImageView
        claimedTag = itemView.findViewById<View>(R.id.memorial_claimed_tag) as TextView
        needsGpsIcon = itemView.findViewById<View>(R.id.memorial_needs_gps) as ImageView
        needsGravePhotoIcon = itemView.findViewById<View>(R.id.memorial_needs_grave_photo) as ImageView
        needsGpsTitle = itemView.findViewById<View>(R.id.memorial_needs_gps_title) as TextView
        needsGravePhotoTitle = itemView.findViewById<View>(R.id.memorial_needs_grave_photo_title) as TextView
    }

    /**
     * A null memorial means the data is not yet available and produces the loading row below.
     */
    fun bind(
        memorial: MemorialDetails?,
        displayCemeteryInfo: Boolean,
        memorialListListener: MemorialDetailsListener
    ) {

        if (memorial != null) {
            // Rebound each time so a recycled row opens the memorial it now shows.
            itemView.setOnClickListener(ItemClickListener(memorialListListener, memorial))

            nameView.text = memorial.name

            // add a default image while the background thread loads the real image
            Picasso.get().cancelRequest(memorialImage as Target)
            // Cancels any still-running load into this recycled view, then shows the no-photo
            // thumbnail until the new one arrives.
            memorialImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.no_photo_thumbnail))

            // Apply rounded-corner transformation
            memorialImage.getModifiedBitmapFunc = { bitmap: Bitmap ->
                UiUtils.createRoundedBitmap(
                    itemView.context,
                    bitmap,
                    imageSize,
                    imageSize,
                    10f
                )
            }
            // A blank thumbnail URL skips loading and keeps the no-photo image.
            var thumbnailUrl = memorial.thumbnailUrl
            if (!thumbnailUrl.isBlank()) {
                var applier = Picasso.get().load(thumbnailUrl)
                applier.centerCrop()
                applier.placeholder(R.drawable.landing_search_memorial)
                applier.error(R.drawable.landing_search_memorial)
                applier.resize(imageSize, imageSize)
                applier.into(memorialImage as Target)
            }

            // Zero stands for an unknown year. A known year also resets the background to
            // transparent, because a recycled row may still carry the gray unknown style.
            if (memorial.birthYear === 0) {
                showUnknownBirthYear()
            } else {
                birthYearView.text = memorial.birthYear.toString()
                birthYearView.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        android.R.color.transparent
                    )
                )
            }

            if (memorial.deathYear === 0) {
                showUnknownDeathYear()
            } else {
                deathYearView.text = memorial.deathYear.toString()
                deathYearView.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        android.R.color.transparent
                    )
                )
            }

            // Shown for both problem statuses, e.g. ClaimedProblem shows this icon and also the
            // claimed tag below.
            problemIcon.visibility =
                if (memorial.photoRequest === PhotoRequestStatus.ClaimedProblem
                    || memorial.photoRequest === PhotoRequestStatus.OpenProblem
                ) View.VISIBLE else View.INVISIBLE

            noteIcon.visibility = if (memorial.photoRequestNotes) View.VISIBLE else View.INVISIBLE

            // Claimed statuses take precedence in the tag text; Open and OpenProblem show the
            // requested text; any other status hides the tag.
            if (memorial.photoRequest === PhotoRequestStatus.Claimed || memorial.photoRequest === PhotoRequestStatus.ClaimedProblem) {
                claimedTag.visibility = View.VISIBLE
                claimedTag.text =
                    itemView.context.getString(R.string.memorial_detail_photo_request_claimed)
            } else if (memorial.photoRequest === PhotoRequestStatus.Open || memorial.photoRequest === PhotoRequestStatus.OpenProblem) {
                claimedTag.visibility = View.VISIBLE
                claimedTag.text = itemView.context.getString(R.string.memorial_detail_photo_requested)
            } else {
                claimedTag.visibility = View.INVISIBLE
            }

            // Check for null island
            val needsGps: Boolean =
                memorial.intermentLatitude == 0.0 && memorial.intermentLongitude == 0.0
            // Coordinates of exactly 0.0 and 0.0 count as missing, but the hint appears only when
            // the holder was built with showLocation true.
            val needsGpsFlag = needsGps && showLocation
            val needsGravePhoto = !memorial.intermentHasPhoto
            needsGpsIcon.visibility = if (needsGpsFlag) View.VISIBLE else View.INVISIBLE
            needsGpsTitle.visibility = if (needsGpsFlag) View.VISIBLE else View.INVISIBLE
            needsGravePhotoIcon.visibility =
                if (needsGravePhoto) View.VISIBLE else View.INVISIBLE
            needsGravePhotoTitle.visibility =
                if (needsGravePhoto) View.VISIBLE else View.INVISIBLE
            // The remove listener is attached even when the button is GONE; only visibility
            // follows isEnabled.
            removeButton.visibility = if (memorialListListener.isEnabled()) View.VISIBLE else View.GONE
            removeButton.setOnClickListener(RemoveClickListener(memorialListListener, memorial))
            // When cemetery info is off, both cemetery views collapse to GONE.
            if (displayCemeteryInfo) {
                cemeteryNameView.visibility = View.VISIBLE
                cemeteryPlaceView.visibility = View.VISIBLE
                // Only the exact string "Cremated" matches; the place line is cleared so old text
                // does not remain.
                if (memorial.dispositionDetails == "Cremated") {
                    cemeteryNameView.text = "Cremated"
                    cemeteryPlaceView.text = ""
                } else {
                    cemeteryNameView.text = memorial.cemeteryName
                    val city = memorial.cemeteryCityName
                    val state = memorial.cemeteryStateName
                    // The comma appears only when both parts are non-blank: "Paris" and "" gives
                    // "Paris", while "Paris" and "IDF" gives "Paris, IDF".
                    val cityState = city + (if (!city.isBlank() && !state.isBlank()) ", " else "") + state
                    // fall back to the full country name when no abbreviation is known
                    var country = memorial.cemeteryCountryAbbrev
                    val countryName = memorial.cemeteryCountryName
                    if (country.isBlank()) country = countryName
                    // Appends the country with a comma only if both sides are non-blank, e.g. ""
                    // and "FR" gives "FR".
                    cemeteryPlaceView.text =
                        cityState + (if (cityState.isBlank() || country.isBlank()) "" else ", ") + country
                }
            } else {
                cemeteryNameView.visibility = View.GONE
                cemeteryPlaceView.visibility = View.GONE
            }
        } else {
            // Loading state: listeners are cleared so taps on a placeholder row do nothing, and
            // every marker is hidden with GONE.
            nameView.text = itemView.context.resources.getString(R.string.message_loading)
            itemView.setOnClickListener(null)
            removeButton.setOnClickListener(null)

            // show that the data is not known
            Picasso.get().cancelRequest(memorialImage as Target)
            memorialImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.no_photo_thumbnail))
            showUnknownBirthYear()
            showUnknownDeathYear()
            cemeteryNameView.visibility = View.GONE
            cemeteryPlaceView.visibility = View.GONE
            problemIcon.visibility = View.GONE
            noteIcon.visibility = View.GONE
            claimedTag.visibility = View.GONE
            needsGpsIcon.visibility = View.GONE
            needsGpsTitle.visibility = View.GONE
            needsGravePhotoIcon.visibility = View.GONE
            needsGravePhotoTitle.visibility = View.GONE
        }
    }

    /**
     * Writes the padded question mark on a gray background; the known-year branch of bind undoes
     * the background.
     */
    fun showUnknownBirthYear() {
        birthYearView.text = unknownText
        birthYearView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.palette_light_gray_dark
            )
        )
    }

    /**
     * Same placeholder style as the birth year, applied to the death year view.
     */
    fun showUnknownDeathYear() {
        deathYearView.text = unknownText
        deathYearView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.palette_light_gray_dark
            )
        )
    }

    /**
     * Each instance holds one memorial and reports it as opened when the row is tapped.
     */
    private class ItemClickListener(
        private val listener: MemorialDetailsListener,
        private val details: MemorialDetails
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            listener.onMemorialDetailsOpened(details)
        }
    }

    /**
     * Reports its memorial through onMemorialDetailsClosed when the remove button is tapped.
     */
    private class RemoveClickListener(
        private val listener: MemorialDetailsListener,
        private val details: MemorialDetails
    ) :
        View.OnClickListener {

        override fun onClick(view: View) {
            listener.onMemorialDetailsClosed(details)
        }
    }
}
