/*
 * Yes-or-no checks for whether the current region is Canada, Germany or the United States.
 */
package app.manager;

public interface RegionChecker {

    public boolean isCanada();

    public boolean isGermany();

    public boolean isUnitedStates();
}
