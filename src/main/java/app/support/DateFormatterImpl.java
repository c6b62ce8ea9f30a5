/*
 * Formats elapsed days as localized plural phrases and compares picker dates with today.
 * describeDaysAgo builds its text from the years, months and days plural resources through the
 * held Context. isFuture uses Joda-Time and treats a month or day of 0 as unknown.
 */
package app.support;

import android.content.Context;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.view.datepicker.DateModel;

import java.util.Calendar;
import java.util.TimeZone;

import org.joda.time.DateTime;
import kotlin.text.StringsKt;

public final class DateFormatterImpl implements DateFormatter {

    public final Context context;

    public DateFormatterImpl(Context context) {
        this.context = context;
    }

    /**
     * With year, month and day all set, compares midnight of that date in the default time zone
     * with now. Otherwise a later year is future, and the same year is future only if the month is
     * after the current one, so a month of 0 is never future.
     */
    public boolean isFuture(DateModel input) {
        if (input.getFullYear() != 0 && (input.month != 0 && input.day != 0)) {
            // Joda months run from 1 to 12, and an impossible date such as day 31 of a 30-day
            // month throws IllegalFieldValueException.
            DateTime dt = new DateTime(input.getFullYear(), input.month, input.day, 0, 0, 0);
            return dt.isAfterNow();
        }
        DateTime dt = new DateTime();
        if (input.getFullYear() > dt.getYear()) {
            return true;
        }
        else if (input.getFullYear() == dt.getYear()) {
            return (input.month > dt.getMonthOfYear());
        }
        else {
            return false;
        }
    }

    /**
     * Subtracts daysAgo from today and reads the millisecond gap as a UTC date after the epoch:
     * years past 1970, the month index, and the day of month minus 1. Example: 45 days lands on 15
     * February 1970, giving 1 month and 14 days. Months follow 1970's calendar, so 30 days gives
     * "30 days" but 31 gives "1 month".
     */
    public String describeDaysAgo(int daysAgo) {

        // Zero is handled here because the general path would find no nonzero part and return
        // empty text.
        if (daysAgo == 0) {
            return context.getResources().getQuantityString(R.plurals.days, daysAgo, daysAgo);
        }

        String result = "";

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.add(Calendar.DAY_OF_YEAR, -daysAgo);

        Calendar calNow = Calendar.getInstance();
        long time1 = calNow.getTimeInMillis();

        Calendar calFifteen = cal;
        long time2 = calFifteen.getTimeInMillis();
        long diff = time1 - time2;

        Calendar calDiff = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calDiff.setTimeInMillis(diff);
        int diffYears = calDiff.get(Calendar.YEAR) - 1970;
        int diffMonths = calDiff.get(Calendar.MONTH);
        int diffDays = calDiff.get(Calendar.DAY_OF_MONTH) - 1;

        if(diffYears > 0) {
            StringBuilder numYears = new StringBuilder(result);
            numYears.append(context.getResources().getQuantityString(R.plurals.years, diffYears, diffYears));
            result = numYears.toString();
        }

        if(diffMonths > 0) {
            // A comma is added only after an earlier part was written, so a single part has no
            // leading separator.
            if(!StringsKt.isBlank(result)) {
                result = result + ", ";
            }
            StringBuilder numMonths = new StringBuilder(result);
            numMonths.append(context.getResources().getQuantityString(R.plurals.months, diffMonths, diffMonths));
            result = numMonths.toString();
        }

        if(diffDays > 0) {
            if (!StringsKt.isBlank(result)) {
                result = result + ", ";
            }
            StringBuilder numDays = new StringBuilder(result);
            numDays.append(context.getResources().getQuantityString(R.plurals.days, diffDays, diffDays));
            result = numDays.toString();
        }

        return result;
    }
}
