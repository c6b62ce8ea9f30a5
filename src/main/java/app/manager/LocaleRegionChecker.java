/*
 * Answers region questions by comparing the country code of the default Locale against CA, DE and
 * US. The Locale is read afresh on every call, so a change to the default is seen by the next
 * check.
 */
package app.manager;

import android.content.Context;

import java.util.Locale;

public final class LocaleRegionChecker implements RegionChecker {

    public LocaleRegionChecker(Context context) {

    }

    @Override
    public boolean isCanada() {
        return "CA".equals(getCountry());
    }

    @Override
    public boolean isGermany() {
        return "DE".equals(getCountry());
    }

    @Override
    public boolean isUnitedStates() {
        return "US".equals(getCountry());
    }

    public String getCountry() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country;
    }
}
