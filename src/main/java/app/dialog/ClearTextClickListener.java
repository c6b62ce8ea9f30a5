/*
 * Click handler that empties a ClearableEditText's inner field and then notifies its text-cleared
 * listener, if one is set.
 */
package app.dialog;

import android.view.View;

import com.mirodex.melvolin.view.ClearableEditText;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class ClearTextClickListener implements View.OnClickListener {
    public final ClearableEditText editText;

    @Override
    public void onClick(View view) {
        // Runs a library pre-click hook before the click itself is handled.
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        this.clearText();
    }

    public final void clearText() {
        // The field is emptied before onTextCleared runs, so the listener sees empty text. setText
        // also fires the field's TextWatchers first.
        this.editText.getMEditField().setText("");
        ClearableEditText.OnTextClearedListener listener = this.editText.getOnTextClearedListener();
        if (listener != null) {
            listener.onTextCleared();
        }
    }

    public ClearTextClickListener(ClearableEditText editText) {
        this.editText = editText;
    }
}
