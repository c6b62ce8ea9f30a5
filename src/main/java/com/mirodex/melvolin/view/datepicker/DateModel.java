/*
 * Holds a partly known date for a picker. Day and month (1 to 12) use 0 for unknown. The year is
 * split into century and year within century; both -1, or both 0, means an unknown year.
 * getDaysInMonth derives the month length from the full year and records in maxDays and
 * daysChanged when that length differs from the last one, and clampDayToMonth uses it to cap the
 * day. The parcel form holds day, month and full year, which CREATOR passes back to the three-int
 * constructor.
 */
package com.mirodex.melvolin.view.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.ViewUtils;

import java.text.DateFormatSymbols;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final public class DateModel implements Parcelable {
    public int day;
    public int month;
    /**
     * Last month length found by getDaysInMonth; it starts at 31, the length used for an unknown
     * month.
     */
    public int maxDays = 31;
    /**
     * getDaysInMonth only sets this to true, never back to false.
     */
    public boolean daysChanged;
    public int century = -1;
    public int yearInCentury = -1;

    public DateModel(int day, int month, int year) {
        this.day = day;
        this.month =  month;
        // For example, 1987 gives century 19 and yearInCentury 87, while year 0 gives 0 and 0,
        // which getFullYear and toString treat as an unknown year.
        this.yearInCentury = year % 100;
        this.century = year / 100;
    }

    public final int getDaysInMonth() {
        int daysInMonth;
        // An unknown month allows up to 31 days.
        if (month == 0) {
            daysInMonth = 31;
        } else {
            Calendar cal = Calendar.getInstance();
            int year = getFullYear();
            // Calendar months are zero-based, so month 2 asks for February.
            cal.set(year, month - 1, 1);
            daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            // an unknown year (0) still allows February 29
            if (year == 0 && (daysInMonth == 28)) {
                daysInMonth = 29;
            }
        }
        // For example, moving from March to April changes maxDays from 31 to 30 and sets
        // daysChanged.
        if (daysInMonth != maxDays) {
            daysChanged = true;
            maxDays = daysInMonth;
        }
        return daysInMonth;
    }

    public final int getFullYear() {
        // For example, century 19 and yearInCentury 87 give 1987, and both -1 gives 0. One unknown
        // part counts as 00, as toString prints it, so century 19 alone gives 1900.
        return (century == -1 && yearInCentury == -1) ? 0 :  (Math.max(century, 0) *100 + Math.max(yearInCentury, 0));
    }

    public DateModel(Date date) {
        // The calendar uses the default time zone, so day, month and year are those of the instant
        // in that zone.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        this.yearInCentury = year % 100;
        this.century = year / 100;

    }

    public final void clampDayToMonth() {
        // For example, day 31 in month 2 of 2023 becomes 28, and day 0 stays 0. This call also
        // updates maxDays and daysChanged.
        day = Math.min(day, getDaysInMonth());
    }

    @Override
    public String toString() {
        String sDay = (day == 0) ? "" : Integer.toString(day);
        // Month 3 reads the locale's short month name at index 2.
        String sMonth = (month == 0) ? "" : new DateFormatSymbols().getShortMonths()[month-1];
        String sYear = "";
        // A year is printed only when some part is known and the parts are not both 0. Each part
        // is padded to two digits, so 5 becomes 05 and an unknown part becomes 00.
        if ((century != -1 || yearInCentury != -1) && (century != 0 || yearInCentury != 0 )) {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMinimumIntegerDigits(2);
            String century = (this.century == -1) ? "00" : nf.format(this.century);
            String yearInCentury = (this.yearInCentury == -1) ? "00" : nf.format(this.yearInCentury);
            sYear = ViewUtils.concatTwo(century, yearInCentury);
        }
        // trim drops the spaces left by unknown leading or trailing parts, so EMPTY prints as an
        // empty string.
        return String.format("%s %s %s", sDay, sMonth, sYear).trim();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            throw null;
        }
        dest.writeInt(day);
        dest.writeInt(month);
        // Writes the full year so the reader can pass day, month, year to the constructor. An
        // unknown year, or an unknown part of it, is written as 0 and comes back as 0.
        dest.writeInt(getFullYear());
    }

    public static int yearSpan = 20;
    public static final Companion Companion = new Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }


    public static final Parcelable.Creator<DateModel> CREATOR = new Parcelable.Creator<DateModel>() {
        @Override
        public DateModel createFromParcel(Parcel in) {
            if (in == null) {
                Intrinsics.checkNotNullParameter(in, "in");
                throw null;
            }
            // The reads follow the write order of day, month and full year. A full year of 0 comes
            // back as century 0 and yearInCentury 0, not -1.
            return new DateModel(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public DateModel[] newArray(int size) {
            return new DateModel[size];
        }
    };

    /**
     * Day 0, month 0 and year 0 make every part unknown.
     */
    public static final DateModel EMPTY = new DateModel(0, 0, 0);

    static {
        Locale english = Locale.ENGLISH;
        Locale french = Locale.FRENCH;
        Locale german = Locale.GERMAN;
        Locale italian = Locale.ITALIAN;
        yearSpan = 20;
        Pattern.compile("[\\s/\\\\-]+");
        Pattern.compile("-");
    }
}
