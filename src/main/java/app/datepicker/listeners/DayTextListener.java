/*
 * Keeps the model's day in step with text typed into dayPicker. It reads the picker's current text
 * and ignores the old and new values the callback passes in. Numeric text becomes the day, and any
 * other text stores 0.
 */
package app.datepicker.listeners;

import com.mirodex.melvolin.view.datepicker.DateModel;
import com.mirodex.melvolin.view.datepicker.DatePicker;
import com.mirodex.melvolin.view.datepicker.NumberPicker;

import app.support.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DayTextListener implements NumberPicker.OnTextChangeListener {

    public final DatePicker datePicker;

    public DayTextListener(DatePicker datePicker) {
        super();
        this.datePicker = datePicker;
    }

    @Override
    public void onTextChange(final NumberPicker picker, final int oldVal, final int newVal) {
        String text = this.datePicker.dayPicker.getText();
        // Text that fails isNumeric, such as an empty field, takes the else branch. So parseInt
        // below only ever sees text that isNumeric accepted.
        if (TextUtils.INSTANCE.isNumeric(text)) {
            DateModel model = datePicker.model;
            if (model == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            model.day = Integer.parseInt(datePicker.dayPicker.getText());
        } else {
            DateModel model = datePicker.model;
            if (model == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            model.day = 0;
        }
    }
}
