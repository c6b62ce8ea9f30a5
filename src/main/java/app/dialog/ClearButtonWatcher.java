/*
 * Keeps a clear button in step with a ClearableEditText's text. After each edit it shows the
 * button when text is present and hides it when the text is empty. It then forwards the new text
 * as a string to the edit text's after-change listener, if one is set. The before-change and
 * on-change callbacks only reject null input.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

import com.mirodex.melvolin.view.ClearableEditText;

import kotlin.jvm.internal.Intrinsics;

public final class ClearButtonWatcher implements TextWatcher {
    public final ClearableEditText editText;
    public final ImageButton clearButton;

    public ClearButtonWatcher(ClearableEditText editText, ImageButton clearButton) {
        this.editText = editText;
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (charSequence == null) {
            Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence == null) {
            Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            throw null;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null) {
            Intrinsics.checkNotNullParameter(editable, "editable");
            throw null;
        }
        // the clear button is visible only while there is text
        this.clearButton.setVisibility(editable.length() > 0 ? 0 : 4);
        // The listener is read on each change, so one set later on the edit text still receives
        // updates. A null listener means nothing is forwarded.
        ClearableEditText.OnTextChangedListener listener = this.editText.getAfterTextChangedListener();
        if (listener != null) {
            listener.onTextChanged(editable.toString());
        }
    }
}
