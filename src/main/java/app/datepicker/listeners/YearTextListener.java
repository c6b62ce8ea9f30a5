/*
 * Handles text typed into yearPicker2. Numeric text is parsed straight into yearInCentury, without
 * the minus-one offset that YearSpinnerListener applies to wheel values. Any other text stores -1.
 * Both branches call clampDayToMonth, and syncPickers runs with yearPicker2 whatever the text was.
 */
package app.datepicker.listeners;

import com.mirodex.melvolin.view.datepicker.DateModel;
import com.mirodex.melvolin.view.datepicker.DatePicker;
import com.mirodex.melvolin.view.datepicker.NumberPicker;

import app.support.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class YearTextListener implements NumberPicker.OnTextChangeListener {

    public final DatePicker datePicker;

    public YearTextListener(DatePicker datePicker) {
        super();
        this.datePicker = datePicker;
    }

    @Override
    public void onTextChange(final NumberPicker picker, final int oldVal, final int newVal) {
        String text = this.datePicker.yearPicker2.getText();
        if (TextUtils.INSTANCE.isNumeric(text)) {
            DateModel model = datePicker.model;
            if (model == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            model.yearInCentury = Integer.parseInt(datePicker.yearPicker2.getText());
            model.clampDayToMonth();
        } else {
            DateModel model = datePicker.model;
            if (model == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // For example, empty text fails isNumeric, so yearInCentury becomes -1 and the day is
            // still clamped against that value.
            model.yearInCentury = -1;
            model.clampDayToMonth();
        }
        datePicker.syncPickers(datePicker.yearPicker2);
    }
}
