/*
 * Focus listener for a DelayAutoCompleteTextView that sets its text to an empty string when the
 * field gains focus while already empty. Losing focus, or gaining it with text present, does
 * nothing.
 */
package app.dialog;

import android.view.View;

import com.mirodex.melvolin.view.DelayAutoCompleteTextView;

public final class ClearOnFocusListener implements View.OnFocusChangeListener {
    public final DelayAutoCompleteTextView editField;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // resets an empty field when it gains focus
        if (this.editField.getText().length() == 0 && hasFocus) {
            this.editField.setText("");
        }
    }

    public ClearOnFocusListener(DelayAutoCompleteTextView editField) {
        this.editField = editField;
    }
}
