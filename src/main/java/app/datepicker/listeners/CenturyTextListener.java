/*
 * Reacts to text changes on the date picker's first year picker by writing a century into the
 * shared DateModel, then clamping the day and resyncing the pickers.
 */
package app.datepicker.listeners;

import com.mirodex.melvolin.view.datepicker.DateModel;
import com.mirodex.melvolin.view.datepicker.DatePicker;
import com.mirodex.melvolin.view.datepicker.NumberPicker;

import app.support.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CenturyTextListener implements NumberPicker.OnTextChangeListener {

    public final DatePicker datePicker;

    public CenturyTextListener(DatePicker datePicker) {
        super();
        this.datePicker = datePicker;
    }

    @Override
    public void onTextChange(final NumberPicker picker, final int oldVal, final int newVal) {
        String text = this.datePicker.yearPicker1.getText();
        // oldVal and newVal are ignored; the century is always reread from yearPicker1's text.
        if (TextUtils.INSTANCE.isNumeric(text)) {
            DateModel model = datePicker.model;
            if (model == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            model.century = Integer.parseInt(datePicker.yearPicker1.getText());
            model.clampDayToMonth();
        } else {
            DateModel model = datePicker.model;
            if (model == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Any non-numeric text, such as letters, sets the century to -1.
            model.century = -1;
            model.clampDayToMonth();
        }
        // Runs on both branches, with yearPicker1 passed as the picker that changed.
        datePicker.syncPickers(datePicker.yearPicker1);
    }
}
