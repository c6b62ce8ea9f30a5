package app.navigation;

import com.mirodex.melvolin.R;

/**
 * The attribute arrays the custom views read with obtainStyledAttributes; they are the generated
 * R.styleable arrays of res/values/attrs.xml, so the indices follow the attribute order there.
 */
public final class ViewStyleables {

    public static final int[] ClearableEditText = R.styleable.ClearableEditText;

    public static final int[] AncestryTextView = R.styleable.AncestryTextView;

    private ViewStyleables() {
    }
}
