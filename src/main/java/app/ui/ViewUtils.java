/*
 * Collects static helpers used across screens: string and StringBuilder assembly, layout
 * inflation, showing or hiding a child view, reading a binder wrapper from a Parcel, reporting
 * fragment start and end to analytics, and debug logging. None of them keeps state of its own. The
 * variants that take a StringBuilder append to the builder they are given and return its full
 * contents.
 */
package app.ui;

import android.os.Parcel;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.xmlpull.v1.XmlPullParser;

import app.analytics.AnalyticsService;
import kotlin.jvm.internal.Intrinsics;

public class ViewUtils {

    public static float remapValue(float value, float lMin, float lMax, float rMin){
        return ((value - lMin) * lMax) + rMin;
    }

    /**
     * The inflater comes from parent's context, while root and bool control attachment; when bool
     * is true, LayoutInflater returns root instead of the newly inflated view.
     */
    public static View inflateView(ViewGroup parent, int resource, ViewGroup root, boolean bool){
        return LayoutInflater.from(parent.getContext()).inflate(resource, root, bool);
    }

    public static String concatTwo(String one, String two){
        return one + two;
    }

    public static String concatThree(String one, String two, String three){
        return one + two + three;
    }

    /**
     * Returns everything in the builder, including any text appended before this call, and leaves
     * the builder holding the extended text.
     */
    public static String appendIntAndString(StringBuilder stringBuilder, int number, String text){
        return stringBuilder.append(number).append(text).toString();
    }

    public static String appendTwoStrings(StringBuilder stringBuilder, String one, String two){
        return stringBuilder.append(one).append(two).toString();
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder stringBuilder, String message){
        return stringBuilder.append(parser.getPositionDescription()).append(message).toString();
    }

    public static StringBuilder newStringBuilder(String newString) {
        return new StringBuilder().append(newString);
    }

    public static StringBuilder newStringBuilderWithInt(String string, int integer, String extra) {
        return new StringBuilder().append(string).append(integer).append(extra);
    }

    public static StringBuilder newStringBuilderPair(String string, String string2) {
        return new StringBuilder().append(string).append(string2);
    }

    public static StringBuilder newStringBuilderTriple(String string, String string2, String string3) {
        return new StringBuilder().append(string).append(string2).append(string3);
    }

    /**
     * If no view has this id, the not-null check fails with string as the expression text before
     * setVisibility is reached.
     */
    public static void setViewVisibility(View view, int id, String string, int visibility) {
        View tempView = view.findViewById(id);
        Intrinsics.checkExpressionValueIsNotNull(tempView, string);

        tempView.setVisibility(visibility);
    }

    /**
     * The binder is read before recycle() returns the parcel to the pool, so callers must not
     * touch the parcel after this call.
     */
    public static IObjectWrapper readWrapper(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();

        return result;
    }

    /**
     * Reports only the simple name, so a class HomeFragment in any package is logged as
     * HomeFragment, and an anonymous class as an empty string.
     */
    public static void endFragment(Class<?> clazz, String string, AnalyticsService analyticsDriver) {
        String className = clazz.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(className, string);

        analyticsDriver.endFragment(className);
    }

    /**
     * Uses the same naming as endFragment, so a start and end pair for one fragment class reports
     * matching names.
     */
    public static void startFragment(Class<?> clazz, String string, AnalyticsService analyticsDriver) {
        String className = clazz.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(className, string);

        analyticsDriver.startFragment(className);
    }

    /**
     * Appends the fragment's toString() to whatever the builder already holds and logs the result
     * at debug level under TAG.
     */
    public static void logFragment(StringBuilder stringBuilder, Fragment fragment, String TAG) {
        String message = stringBuilder.append(fragment).toString();
        Log.d(TAG, message);
    }

    /**
     * The first int only sets the builder's initial capacity and is not appended: buildString(16,
     * "page ", 3) returns "page 3".
     */
    public static String buildString(int integer, String string, int integer2){
        return new StringBuilder(integer).append(string).append(integer2).toString();
    }

    /**
     * Each part goes through string concatenation, so an unset adapter or layout manager appears
     * as the text null.
     */
    public static String appendExceptionLabel(RecyclerView recycler, StringBuilder stringBuilder) {
        String value = " " + recycler + ", adapter:" + recycler.getAdapter() + ", layout:" + recycler.getLayoutManager() + ", context:" + recycler.getContext();
        return stringBuilder.append(value).toString();
    }

    /**
     * The simple name is written twice, around string: for class Foo, string "<" and string2 ">"
     * on an empty builder, the result is "Foo<Foo>".
     */
    public static String appendSimpleNames(Class<?> clazz, StringBuilder stringBuilder, String string, String string2) {
        String extra1 = clazz.getSimpleName();
        String extra2 = clazz.getSimpleName();

        return stringBuilder.append(extra1).append(string).append(extra2).append(string2).toString();
    }

    public static String concatInt(String string, int integer){
        return string + integer;
    }

    public static String concatIntPair(String string1, int integer1, String string2, int integer2){
        return string1 + integer1 + string2 + integer2;
    }

    public static String concatLong(String string1,long range){
        return string1 + range;
    }

    public static String concatFragment(String string1, Fragment fragment, String string2) {
        return string1 + fragment + string2;
    }
}
