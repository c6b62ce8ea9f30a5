/*
 * Static helpers that render text containing HTML into a Spanned, and check that a string consists
 * only of decimal digits.
 */
package app.support;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextUtils {

    public static final TextUtils INSTANCE = null;

    public static final Pattern DIGITS_PATTERN = Pattern.compile("\\d+");

    public static final Spanned fromHtmlText(String str) {
        // Null becomes empty text, and newlines become <br/> because HTML parsing otherwise
        // collapses them into spaces.
        String it = StringsKt.replace(str != null ? str : "", "\n", "<br/>", true);

        Spanned spanned;
        // The flags overload of fromHtml exists from API 24; flag 0 is FROM_HTML_MODE_LEGACY.
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(it, 0);
            Intrinsics.checkExpressionValueIsNotNull(spanned, "Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY)");
        } else {
            spanned = Html.fromHtml(it);
            Intrinsics.checkExpressionValueIsNotNull(spanned, "Html.fromHtml(data)");
        }

        return spanned;
    }

    public static final boolean isNumeric(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "str");
            throw null;
        } else {
            // matches requires the whole string to be digits, so "123" is true while a sign, a
            // space or a decimal point gives false.
            return DIGITS_PATTERN.matcher((CharSequence) str).matches();
        }
    }
}
