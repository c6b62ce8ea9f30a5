/*
 * Stores a change of the yearPicker2 wheel in the model's yearInCentury field, then clamps the
 * day. It calls syncPickers with yearPicker2 only after the model is fully updated.
 */
package app.datepicker.listeners;

import com.mirodex.melvolin.view.datepicker.DateModel;
import com.mirodex.melvolin.view.datepicker.DatePicker;
import com.mirodex.melvolin.view.datepicker.NumberPicker;

import kotlin.jvm.internal.Intrinsics;

public final class YearSpinnerListener implements NumberPicker.OnValueChangeListener {

    public final DatePicker datePicker;

    public YearSpinnerListener(DatePicker datePicker) {
        super();
        this.datePicker = datePicker;
    }

    @Override
    public void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
        if (oldVal == newVal) {
            return;
        }

        DateModel model = datePicker.model;
        if (model == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The stored value is one below the wheel value: wheel value 1 stores 0, and 25 stores 24.
        model.yearInCentury = newVal - 1;
        model.clampDayToMonth();
        datePicker.syncPickers(datePicker.yearPicker2);
    }
}
