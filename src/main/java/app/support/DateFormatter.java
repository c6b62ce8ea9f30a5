/*
 * Contract for describing a count of elapsed days and testing whether a picked date lies in the
 * future.
 */
package app.support;

import com.mirodex.melvolin.view.datepicker.DateModel;

public interface DateFormatter {

    String describeDaysAgo(int daysAgo);

    boolean isFuture(DateModel input);
}
