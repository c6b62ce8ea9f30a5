/*
 * Dialog that lets the user edit a date with a DatePicker and sends the result to an
 * EditDateViewModel scoped to the activity. The arguments "type", "dateToEdit" and "title" set the
 * caller's type id, the starting date and the dialog title. On save, the date is cleaned up so
 * that an unknown year also clears the month, and an unknown month also clears the day. It is then
 * posted as an Event holding EditDate(type, date). Cancel just dismisses without posting.
 */
package com.mirodex.melvolin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.melvolin.viewmodel.EditDateViewModel
import app.support.ClickGuard
import app.viewmodel.event.Event
import com.mirodex.melvolin.R
import com.mirodex.melvolin.model.EditDate
import com.mirodex.melvolin.view.datepicker.DateModel
import com.mirodex.melvolin.view.datepicker.DatePicker
import com.google.android.material.snackbar.Snackbar
import java.util.Date

class EditDateFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_edit_date, null, false)
        val type = requireArguments().getInt("type")
        // The ViewModel is scoped to the activity, so other parts of the same activity that use
        // EditDateViewModel see the posted edit after this dialog is gone.
        val viewModel = ViewModelProvider(requireActivity()).get(EditDateViewModel::class.java)
        val picker : DatePicker = view.findViewById(R.id.edit_date_picker)
        // A missing argument, or a date whose toString is blank, falls back to a DateModel for the
        // current date.
        val dateToEdit: DateModel = requireArguments().getParcelable<DateModel>("dateToEdit")
                ?.takeIf { it.toString().isNotBlank() }
                ?: DateModel(Date())

        // The save handler below posts this same instance that was handed to the picker.
        picker.setModel(dateToEdit)
        dialog?.setTitle(requireArguments().getString("title"))

        val cancelButton: View = view.findViewById(R.id.edit_date_cancel)
        cancelButton.setOnClickListener(object: ClickGuard.SingleClickListener() {
            override fun onSafeClick(v: View?) {
                dismiss()
            }
        })

        val saveButton: View = view.findViewById(R.id.edit_date_save)
        saveButton.setOnClickListener(object: ClickGuard.SingleClickListener() {
            override fun onSafeClick(v: View?) {
                // Trace: year 0, month 5, day 31 gives month 0 and a clamped day here. The month
                // check below then sets day 0, so the whole date ends up zero.
                if(dateToEdit.fullYear == 0) {
                    // With an unknown year the month cannot be known either
                    dateToEdit.month = 0
                    dateToEdit.clampDayToMonth()

                    // A duration of 0 is Snackbar.LENGTH_LONG.
                    Snackbar.make(requireActivity().findViewById<View>(android.R.id.content), R.string.edit_date_unknown_year_clear_month, 0)
                            .show()
                }

                if(dateToEdit.month == 0) {
                    // With an unknown month the day cannot be known either
                    dateToEdit.day = 0

                    // When the year is unknown, the user has already seen the year message, so no
                    // second message is shown.
                    if(dateToEdit.fullYear != 0)
                        Snackbar.make(requireActivity().findViewById<View>(android.R.id.content), R.string.edit_date_unknown_month_clear_day, 0)
                            .show()
                }

                // The !! throws if editDate is null. postValue hands the value to observers on the
                // main thread later, after the dismiss below has run.
                viewModel.editDate!!.postValue(Event(EditDate(type, dateToEdit)))
                dismiss()
            }
        })

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
