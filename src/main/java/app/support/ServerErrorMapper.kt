package app.support

import android.content.Context
import com.mirodex.melvolin.R

/**
 * Helper class for processing server error messages sent from the API
 */
object ServerErrorMapper {
    /**
     * Keys must equal the trimmed server text exactly. Lookup is case-sensitive, so a difference
     * in case falls through unlocalized.
     */
    private val errorMessageResIds: MutableMap<String, Int> = hashMapOf()

    init {
        errorMessageResIds["invalid login"] = R.string.sign_in_failure_invalid_login
        errorMessageResIds["you must be logged in to add a memorial"] = R.string.add_edit_memorial_error_must_be_logged_to_add
        errorMessageResIds["you must be logged in to edit a memorial"] = R.string.add_edit_memorial_error_must_be_logged_to_edit
        errorMessageResIds["last name is required"] = R.string.add_edit_memorial_error_last_name_required
        errorMessageResIds["invalid birthMonth"] = R.string.add_edit_memorial_error_invalid_birth_month
        errorMessageResIds["invalid death month"] = R.string.add_edit_memorial_error_invalid_death_month
        errorMessageResIds["invalid birth day"] = R.string.add_edit_memorial_error_invalid_birth_day
        errorMessageResIds["invalid death day"] = R.string.add_edit_memorial_error_invalid_death_day
        errorMessageResIds["invalid birth year"] = R.string.add_edit_memorial_error_invalid_birth_year
        errorMessageResIds["invalid death year"] = R.string.add_edit_memorial_error_invalid_death_year
        errorMessageResIds["death day is before birth day"] = R.string.add_edit_memorial_error_death_day_is_before_birth_day
        errorMessageResIds["not authorized"] = R.string.add_edit_memorial_error_not_authorized
        errorMessageResIds["this appears to be a duplicate memorial"] =
            R.string.add_edit_memorial_error_duplicate_memorial
        errorMessageResIds["Invalid user credentials"] = R.string.add_edit_memorial_error_invalid_credentials
        errorMessageResIds["missing problem"] = R.string.report_problem_failure_missing_problem
        errorMessageResIds["Your Find A Grave account is suspended so you are not able to make perform this action"] =
            R.string.report_problem_failure_suspended
        errorMessageResIds["A User can upload a maximum of 5 photos for a memorial"] = R.string.user_max_five_images
        errorMessageResIds["Error flagging transcription"] = R.string.error_flagging_transcription
        errorMessageResIds["Error deleting transcription"] = R.string.error_deleting_transcription
        errorMessageResIds["Error rotating image"] = R.string.error_rotating_image
        errorMessageResIds["Error transcribing image"] = R.string.transcription_transcribe_generic_error
    }

    /**
     * Get user-friendly error messages from API error response.
     *
     * @param serverErrorString the error message(s) from the API
     * @param context the application context so that this class can look up localized error messages for known server error messages.
     * @return the individual error messages separated by newlines.
     */
    fun resolveServerErrors(serverErrorString: String, context: Context): String {
        val errorMessage = StringBuilder()
        // Each period-separated sentence is looked up on its own. Example: "invalid login. not
        // authorized." splits into "invalid login", " not authorized" and "". dropLastWhile
        // removes the trailing empty piece, giving two lines. An empty input returns "". Empty
        // pieces in the middle, as from "..", stay and become blank lines.
        for (serverError in serverErrorString.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
            // The newline goes before every piece except the first, so the result never ends with
            // a newline.
            if (errorMessage.isNotEmpty()) {
                // This is not the first error, add a line separator
                errorMessage.append("\n")
                //separate error messages in new lines
            }
            // Strips spaces and control characters (anything up to ' ') so " not authorized"
            // matches its key.
            val trimmedServerErrorMsg = serverError.trim { it <= ' ' }
            val errorResId = errorMessageResIds[trimmedServerErrorMsg]
            // Unknown messages pass through unchanged.
            if (errorResId == null) {
                // Add the error without localizing it.
                errorMessage.append(trimmedServerErrorMsg)
            } else {
                // Get the localized error.
                val localizedError = context.resources.getString(errorResId)
                errorMessage.append(localizedError)
            }
        }
        return errorMessage.toString()
    }
}
