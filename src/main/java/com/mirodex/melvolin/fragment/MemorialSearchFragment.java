/*
 * Shows a memorial search form and turns it into a search: name fields, birth and death year
 * fields each paired with a filter spinner, and a municipality picker. onCreateView binds the
 * views, refills them from the LastMemorialSearch kept in preferences, sets the action bar title
 * and wires the clear button. onPause writes the current form back to preferences, so the next
 * onCreateView sees it again. The search runs from the options menu: onOptionsItemSelected
 * requires a non-blank last name, maps year filters and location selections to query values and
 * ids, and navigates to the memorial list with a MemorialSearchCriteria in the arguments. onAttach
 * and onDetach bracket the fragment's life with paired analytics calls.
 */
package com.mirodex.melvolin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.model.City;
import com.mirodex.melvolin.model.Country;
import com.mirodex.melvolin.model.County;
import com.mirodex.melvolin.model.LastMemorialSearch;
import com.mirodex.melvolin.model.MemorialSearchCriteria;
import com.mirodex.melvolin.view.ClearableEditText;
import com.mirodex.melvolin.view.MunicipalitySpinnersView;
import com.google.android.material.snackbar.Snackbar;

import app.support.AppPreferences;
import app.support.ClickGuard;
import app.support.UiUtils;
import app.ui.ViewUtils;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import androidx.navigation.fragment.NavHostFragment;
import dagger.android.support.AndroidSupportInjection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Uses inherited members for analytics (getAnalyticsDriver), stored preferences
 * (getFgPreferences), the service handed to the municipality view (getSupportService) and the
 * title (setActionBarTitle). In this class the view fields below are assigned only in
 * onCreateView.
 */
public final class MemorialSearchFragment extends BaseFragment {
    // Search query values, indexed by the year filter spinner position.
    public static final String[] yearFilterOptions = new String[] {
            "before",
            "",
            "after"
    };

    /**
     * These view references are set in onCreateView and never reset in this class, so after
     * onDestroyView they still point at the last inflated layout. A null check before a use throws
     * UninitializedPropertyAccessException carrying the field's name.
     */
    public MunicipalitySpinnersView municipalitySpinner;
    public Spinner birthYearSpinner;
    public Spinner deathYearSpinner;
    public ClearableEditText lastNameEdit;
    public ClearableEditText firstNameEdit;
    public ClearableEditText middleNameEdit;
    public ClearableEditText birthYearEdit;
    public ClearableEditText deathYearEdit;

    @Override
    public void clearViewState() {

    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Dagger fills this fragment's injected members here, after super.onAttach and before the
        // next line reads getAnalyticsDriver.
        AndroidSupportInjection.inject(this);
        // Pairs with ViewUtils.endFragment in onDetach, which passes the same class and the same
        // label string.
        ViewUtils.startFragment(MemorialSearchFragment.class, "MemorialSearchFragment::class.java.simpleName", getAnalyticsDriver());
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflater) {
        // Inflates the menu holding the do_search item that onOptionsItemSelected handles. The
        // fragment gets this callback only because onCreateView calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.memorial_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStat) {
        // Inflated with attachToRoot set to false, because the fragment manager adds the returned
        // view to the container itself.
        View rootView = inflater.inflate(R.layout.fragment_memorial_search, container, false);
        // Logs a breadcrumb with a fixed label each time the view is built, including on return
        // from the result list.
        this.getAnalyticsDriver().logBreadcrumb("Memorial search fragment", null);

        View editTextView = rootView.findViewById(R.id.memorial_search_last_name);
        // checkExpressionValueIsNotNull throws if findViewById returned null, so a layout without
        // this id fails here, with the quoted expression in the message. The cast after it throws
        // ClassCastException if the view has another type. Each binding below repeats this
        // pattern.
        Intrinsics.checkExpressionValueIsNotNull(editTextView, "rootView.findViewById(R.…emorial_search_last_name)");
        this.lastNameEdit = (ClearableEditText)editTextView;
        View firstNameView = rootView.findViewById(R.id.memorial_search_first_name);
        Intrinsics.checkExpressionValueIsNotNull(firstNameView, "rootView.findViewById(R.…morial_search_first_name)");
        this.firstNameEdit = (ClearableEditText)firstNameView;
        View middleNameView = rootView.findViewById(R.id.memorial_search_middle_name);
        Intrinsics.checkExpressionValueIsNotNull(middleNameView, "rootView.findViewById(R.…orial_search_middle_name)");
        this.middleNameEdit = (ClearableEditText)middleNameView;
        View birthYearView = rootView.findViewById(R.id.memorial_search_birth_year);
        Intrinsics.checkExpressionValueIsNotNull(birthYearView, "rootView.findViewById(R.…morial_search_birth_year)");
        this.birthYearEdit = (ClearableEditText)birthYearView;
        View birthYearFilterView = rootView.findViewById(R.id.memorial_search_birth_year_filter);
        Intrinsics.checkExpressionValueIsNotNull(birthYearFilterView, "rootView.findViewById(R.…search_birth_year_filter)");
        this.birthYearSpinner = (Spinner)birthYearFilterView;
        View deathYearView = rootView.findViewById(R.id.memorial_search_death_year);
        Intrinsics.checkExpressionValueIsNotNull(deathYearView, "rootView.findViewById(R.…morial_search_death_year)");
        this.deathYearEdit = (ClearableEditText)deathYearView;
        View deathYearFilterView = rootView.findViewById(R.id.memorial_search_death_year_filter);
        Intrinsics.checkExpressionValueIsNotNull(deathYearFilterView, "rootView.findViewById(R.…search_death_year_filter)");
        this.deathYearSpinner = (Spinner)deathYearFilterView;
        View municipalityView = rootView.findViewById(R.id.municipality_spinner);
        Intrinsics.checkExpressionValueIsNotNull(municipalityView, "rootView.findViewById(R.id.municipality_spinner)");
        this.municipalitySpinner = (MunicipalitySpinnersView)municipalityView;
        MunicipalitySpinnersView spinnersView = this.municipalitySpinner;
        if(spinnersView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
            throw null;
        } else {
            // initialize receives the support service here, before restoration calls setLocation
            // further down and before the clear handler can call resetCountrySelection.
            spinnersView.initialize(this.getSupportService());
            // Restoration runs only when a previous search was saved. On a first visit, every
            // field and spinner keeps its layout default. Each text field is filled only when StringsKt.isBlank
            // is false for its saved value, so an empty saved value leaves the field untouched.
            LastMemorialSearch lastSearch = this.getFgPreferences().getLastMemorialSearch();
            if(lastSearch != null) {
                String lastNameText = lastSearch.getLastName();
                if(!StringsKt.isBlank(lastNameText)) {
                    ClearableEditText lastNameField = this.lastNameEdit;
                    if(lastNameField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lastNameEdit");
                        throw null;
                    }

                    lastNameField.setText(lastNameText);
                }

                String firstNameText = lastSearch.getFirstName();
                if(!StringsKt.isBlank(firstNameText)) {
                    ClearableEditText firstNameField = this.firstNameEdit;
                    if(firstNameField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firstNameEdit");
                        throw null;
                    }

                    firstNameField.setText(firstNameText);
                }

                String middleNameText = lastSearch.getMiddleName();
                if(!StringsKt.isBlank(middleNameText)) {
                    ClearableEditText middleNameField = this.middleNameEdit;
                    if(middleNameField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("middleNameEdit");
                        throw null;
                    }

                    middleNameField.setText(middleNameText);
                }

                String birthYearText = lastSearch.getBirthYear();
                if(!StringsKt.isBlank(birthYearText)) {
                    ClearableEditText birthYearField = this.birthYearEdit;
                    if(birthYearField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("birthYearEdit");
                        throw null;
                    }

                    birthYearField.setText(birthYearText);
                }

                // The saved filters are display strings from this array, because onPause stores
                // the spinner's selected item text. Looking that text up here turns it back into a
                // position. The same array serves both year spinners.
                String[] yearFilterArray = getResources().getStringArray(R.array.search_year_filter_items);
                Intrinsics.checkExpressionValueIsNotNull(yearFilterArray, "resources.getStringArray…search_year_filter_items)");
                String birthYearFilterText = lastSearch.getBirthYearFilter();
                if(!StringsKt.isBlank(birthYearFilterText)) {
                    List position = Arrays.asList(Arrays.copyOf(yearFilterArray, yearFilterArray.length));
                    // indexOf returns -1 when the saved text is not one of the current entries,
                    // such as after the array's strings change. Example: saved text equal to the
                    // third entry gives pos 2, and that position is selected.
                    int pos = position.indexOf(birthYearFilterText);
                    if(pos >= 0) {
                        Spinner yearSpinner = this.birthYearSpinner;
                        if(yearSpinner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("birthYearSpinner");
                            throw null;
                        }

                        yearSpinner.setSelection(pos);
                    } else {
                        Spinner yearSpinner = this.birthYearSpinner;
                        if(yearSpinner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("birthYearSpinner");
                            throw null;
                        }

                        // Position 1 is the middle entry, whose query value in yearFilterOptions
                        // is the empty string. A saved filter that cannot be matched therefore
                        // restores as no filter.
                        yearSpinner.setSelection(1);
                    }
                } else {
                    Spinner yearSpinner = this.birthYearSpinner;
                    if(yearSpinner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("birthYearSpinner");
                        throw null;
                    }

                    // A blank saved filter also selects position 1, so the spinner never keeps a
                    // selection left over from the layout default.
                    yearSpinner.setSelection(1);
                }

                String deathYearText = lastSearch.getDeathYear();
                if(!StringsKt.isBlank(deathYearText)) {
                    ClearableEditText deathYearField = this.deathYearEdit;
                    if(deathYearField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("deathYearEdit");
                        throw null;
                    }

                    deathYearField.setText(deathYearText);
                }

                String deathYearFilterText = lastSearch.getDeathYearFilter();
                if(!StringsKt.isBlank(deathYearFilterText)) {
                    // Uses the same lookup as the birth year filter, against the same array: a
                    // match selects its index, and a miss or a blank value selects position 1.
                    List deathYearFilterPosition = Arrays.asList(Arrays.copyOf(yearFilterArray, yearFilterArray.length));
                    int deathYearPosition = deathYearFilterPosition.indexOf(deathYearFilterText);
                    if(deathYearPosition >= 0) {
                        Spinner yearSpinner = this.deathYearSpinner;
                        if(yearSpinner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("deathYearSpinner");
                            throw null;
                        }

                        yearSpinner.setSelection(deathYearPosition);
                    } else {
                        Spinner yearSpinner = this.deathYearSpinner;
                        if(yearSpinner == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("deathYearSpinner");
                            throw null;
                        }

                        yearSpinner.setSelection(1);
                    }
                } else {
                    Spinner yearSpinner = this.deathYearSpinner;
                    if(yearSpinner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("deathYearSpinner");
                        throw null;
                    }

                    yearSpinner.setSelection(1);
                }

                // The saved location is held as the four model objects that onPause read from the
                // view, not as ids. Any of them may be null or the view's none item.
                Country countrySpinner = lastSearch.getCountryId();
                com.mirodex.melvolin.model.State stateSpinner = lastSearch.getStateId();
                County countySpinner = lastSearch.getCountyId();
                City citySpinner = lastSearch.getCityId();
                MunicipalitySpinnersView locationSpinner = this.municipalitySpinner;
                if(locationSpinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                    throw null;
                }

                // setLocation receives all four levels in one call, in country, state, county,
                // city order, after the text fields and spinners are already filled.
                locationSpinner.setLocation(countrySpinner, stateSpinner, countySpinner, citySpinner);
            }

            // The title comes from a format string filled with 0, then loses its first two
            // characters through substring(2). For a formatted string of length n, the title is
            // its last n-2 characters. A result shorter than two characters would make substring
            // throw StringIndexOutOfBoundsException.
            String resourceString = getString(R.string.memorial_search_title_format, new Object[]{Integer.valueOf(0)});
            Intrinsics.checkExpressionValueIsNotNull(resourceString, "getString(R.string.memor…l_search_title_format, 0)");
            String xDots = resourceString;
            xDots = xDots.substring(2);
            Intrinsics.checkExpressionValueIsNotNull(xDots, "(this as java.lang.String).substring(startIndex)");
            this.setActionBarTitle(xDots);
            // The clear handler resets the form in a fixed order: the three name texts, the birth
            // filter then the birth year, the death filter then the death year, and last the
            // location. A null field throws at that point, leaving earlier fields cleared and
            // later ones untouched.
            rootView.findViewById(R.id.memorial_search_clear_fields).setOnClickListener(new ClickGuard.SingleClickListener() {
                @Override
                public void onSafeClick(@NotNull View v) {
                    // The saved search in preferences is not changed here. The cleared form
                    // reaches preferences only at the next onPause.
                    ClearableEditText editText = lastNameEdit;
                    if (editText != null) {
                        editText.setText("");
                        editText = firstNameEdit;
                        if (editText != null) {
                            editText.setText("");
                            editText = middleNameEdit;
                            if (editText != null) {
                                editText.setText("");
                                Spinner yearSpinner = birthYearSpinner;
                                if (yearSpinner != null) {
                                    // setSelection(1, true) returns the spinner to the middle
                                    // entry, the one that maps to the empty filter value, and asks
                                    // the spinner to animate the change.
                                    yearSpinner.setSelection(1, true);
                                    editText = birthYearEdit;
                                    if (editText != null) {
                                        editText.setText("");
                                        yearSpinner = deathYearSpinner;
                                        if (yearSpinner != null) {
                                            yearSpinner.setSelection(1, true);
                                            editText = deathYearEdit;
                                            if (editText != null) {
                                                editText.setText("");
                                                MunicipalitySpinnersView spinnersView = municipalitySpinner;
                                                if (spinnersView != null) {
                                                    // resetCountrySelection is the only location call in
                                                    // the handler. The handler returns normally only
                                                    // after it runs.
                                                    spinnersView.resetCountrySelection();
                                                    return;
                                                }

                                                Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                                                throw null;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("deathYearEdit");
                                                throw null;
                                            }

                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("deathYearSpinner");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("birthYearEdit");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("birthYearSpinner");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("middleNameEdit");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firstNameEdit");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("lastNameEdit");
                        throw null;
                    }
                }
            });
            // The layout's own search button is hidden with View.GONE (8), which also frees its
            // space. Searching then runs only through the do_search menu item.
            View searchBtn = rootView.findViewById(R.id.memorial_search_do_search);
            Intrinsics.checkExpressionValueIsNotNull(searchBtn, "rootView.findViewById<Vi…emorial_search_do_search)");
            searchBtn.setVisibility(8);

            // Turns on the options menu callbacks. Without it, onCreateOptionsMenu and
            // onOptionsItemSelected are never called for this fragment.
            this.setHasOptionsMenu(true);
            return rootView;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the startFragment call in onAttach, with the same class and label.
        ViewUtils.endFragment(MemorialSearchFragment.class, "MemorialSearchFragment::class.java.simpleName", getAnalyticsDriver());
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        // Returns true for do_search whether or not a search starts, so a blank last name consumes
        // the click without passing it on. Every other item goes to the superclass.
        if(item.getItemId() == R.id.do_search) {
            // Hides the keyboard first, so it is already down when the snackbar shows or
            // navigation begins.
            UiUtils.INSTANCE.hideKeyboard(requireActivity());
            ClearableEditText lastNameField = this.lastNameEdit;
            if(lastNameField == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lastNameEdit");
                throw null;
            }

            // The last name is the only required field. isBlank is true for empty or
            // whitespace-only text, such as two spaces, and then only the snackbar is shown and
            // nothing navigates.
            boolean isSearchable = !StringsKt.isBlank(lastNameField.getText());
            if(!isSearchable) {
                Snackbar.make(this.requireView(), R.string.last_name_is_required, 0).show();
                isSearchable = false;
            } else {
                isSearchable = true;
            }

            if(isSearchable) {
                String lastNameText = this.lastNameEdit.getText();
                String firstNameText = this.firstNameEdit.getText();
                String middleNameText = this.middleNameEdit.getText();
                String birthYearText = this.birthYearEdit.getText();
                // The spinner position picks the query value from yearFilterOptions, so the
                // entries of search_year_filter_items must stay in the same order: position 0
                // sends "before", 1 sends "" and 2 sends "after". When StringsKt.isBlank reports true for the
                // year text, the filter is sent as an empty string instead, so a filter never goes
                // out without its year.
                String birthYearFilter = StringsKt.isBlank(birthYearText)?"":yearFilterOptions[this.birthYearSpinner.getSelectedItemPosition()];
                String deathYearText = this.deathYearEdit.getText();
                // Applies the same rule as the birth filter: a blank death year sends an empty
                // filter, whatever the spinner shows.
                String deathYearFilter = StringsKt.isBlank(deathYearText)?"":yearFilterOptions[this.deathYearSpinner.getSelectedItemPosition()];
                MunicipalitySpinnersView locationSpinner = this.municipalitySpinner;
                if(locationSpinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                    throw null;
                }

                // Each location id stays the empty string unless its level has a real selection,
                // meaning a non-null item that Intrinsics.areEqual, an equals check that treats
                // two nulls as equal, finds different from the view's matching none item. Example:
                // a chosen country, a state on the none item, and a null county and city give a
                // real country id and empty state, county and city ids.
                String countryId = "";
                String stateId = "";
                String countyId = "";
                String cityId = "";
                if(locationSpinner.getSelectedCountry() != null) {
                    MunicipalitySpinnersView countryView = this.municipalitySpinner;
                    if(countryView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                        throw null;
                    }

                    Country selectedCountry = countryView.getSelectedCountry();
                    countryView = this.municipalitySpinner;
                    if(countryView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                        throw null;
                    }

                    Country noneCountry = countryView.getNoneCountry();
                    if(!Intrinsics.areEqual(selectedCountry, noneCountry)) {
                        countryView = this.municipalitySpinner;
                        if(countryView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                            throw null;
                        }

                        selectedCountry = countryView.getSelectedCountry();
                        // The selection is read again after the none check and tested for null
                        // once more. A null at this point throws NullPointerException through
                        // throwNpe.
                        if(selectedCountry == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        countryId = selectedCountry.getId();
                    }

                }

                // Each level is checked on its own, so a real state id can be sent even when the
                // country id stayed empty.
                locationSpinner = this.municipalitySpinner;
                if(locationSpinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                    throw null;
                }

                // noneItem is typed Object so the same variable can hold the none state here and
                // the none county further down.
                Object noneItem;
                if(locationSpinner.getSelectedState() != null) {
                    MunicipalitySpinnersView stateView = this.municipalitySpinner;
                    if(stateView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                        throw null;
                    }

                    com.mirodex.melvolin.model.State selectedState = stateView.getSelectedState();
                    stateView = this.municipalitySpinner;
                    if(stateView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                        throw null;
                    }

                    noneItem = stateView.getNoneState();
                    // As with the country, a state equal to the none item leaves stateId as the
                    // empty string.
                    if(!Intrinsics.areEqual(selectedState, noneItem)) {
                        stateView = this.municipalitySpinner;
                        if(stateView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                            throw null;
                        }

                        selectedState = stateView.getSelectedState();
                        if(selectedState == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        stateId = selectedState.getId();
                    }

                }

                locationSpinner = this.municipalitySpinner;
                if(locationSpinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                    throw null;
                }

                County selectedCounty;
                if(locationSpinner.getSelectedCounty() != null) {
                    MunicipalitySpinnersView countyView = this.municipalitySpinner;
                    if(countyView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                        throw null;
                    }

                    selectedCounty = countyView.getSelectedCounty();
                    countyView = this.municipalitySpinner;
                    if(countyView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                        throw null;
                    }

                    noneItem = countyView.getNoneCounty();
                    // A county equal to the none item leaves countyId empty, as with the levels
                    // above.
                    if(!Intrinsics.areEqual(selectedCounty, noneItem)) {
                        countyView = this.municipalitySpinner;
                        if(countyView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                            throw null;
                        }

                        selectedCounty = countyView.getSelectedCounty();
                        if(selectedCounty == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        countyId = selectedCounty.getId();
                    }

                }

                locationSpinner = this.municipalitySpinner;
                if(locationSpinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                    throw null;
                }

                if(locationSpinner.getSelectedCity() != null) {
                    MunicipalitySpinnersView cityView = this.municipalitySpinner;
                    if(cityView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                        throw null;
                    }

                    City selectedCity = cityView.getSelectedCity();
                    cityView = this.municipalitySpinner;
                    if(cityView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                        throw null;
                    }

                    City noneCity = cityView.getNoneCity();
                    // The city follows the same rule: only a non-null city that differs from the
                    // none city supplies an id.
                    if(!Intrinsics.areEqual(selectedCity, noneCity)) {
                        cityView = this.municipalitySpinner;
                        if(cityView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                            throw null;
                        }

                        selectedCity = cityView.getSelectedCity();
                        if(selectedCity == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        cityId = selectedCity.getId();
                    }

                }

                Bundle bundle = new Bundle();
                // getLocationId is read from the view at this moment and passed last, alongside
                // the four separate ids.
                MunicipalitySpinnersView locationView = this.municipalitySpinner;
                if(locationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                    throw null;
                }

                // MemorialSearchCriteria receives its arguments in this order: last, first and
                // middle names, birth year and its filter value, death year and its filter value,
                // then the country, state, county and city ids and the location id. Any reader of
                // these arguments must ask for the same key string.
                bundle.putParcelable("MemorialSearchCriteria", new MemorialSearchCriteria(lastNameText, firstNameText, middleNameText, birthYearText, birthYearFilter, deathYearText, deathYearFilter, countryId, stateId, countyId, cityId, locationView.getLocationId()));
                // navigate throws IllegalArgumentException if the current destination does not
                // define this action id.
                NavHostFragment.findNavController(this).navigate(R.id.action_dest_memorial_to_memorialListFragment, bundle, null);
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause()  {
        // Saves the form on every pause, after super.onPause, so the next onCreateView restores
        // what was on screen. This includes searches never sent and a blank last name.
        super.onPause();
        ClearableEditText editText = this.lastNameEdit;
        String lastNameText;
        if(editText != null) {
            lastNameText = editText.getText();
            editText = this.firstNameEdit;
            if(editText != null) {
                String firstNameText = editText.getText();
                editText = this.middleNameEdit;
                if(editText != null) {
                    String middleNameText = editText.getText();
                    editText = this.birthYearEdit;
                    if(editText != null) {
                        String birthYearText = editText.getText();
                        Spinner filterSpinner = this.birthYearSpinner;
                        if(filterSpinner != null) {
                            // Stores the spinner's display text through toString, not the
                            // yearFilterOptions query value. onCreateView maps this text back to a
                            // position in search_year_filter_items.
                            String birthYearFilter = filterSpinner.getSelectedItem().toString();
                            editText = this.deathYearEdit;
                            if(editText != null) {
                                String deathYearText = editText.getText();
                                filterSpinner = this.deathYearSpinner;
                                if(filterSpinner != null) {
                                    String deathYearFilter = filterSpinner.getSelectedItem().toString();
                                    AppPreferences preferences = this.getFgPreferences();
                                    MunicipalitySpinnersView spinnersView = this.municipalitySpinner;
                                    if(spinnersView != null) {
                                        // Location levels are saved as the selected model objects,
                                        // which may be null or a none item. Nothing is converted
                                        // to ids here, unlike the search path.
                                        Country selectedCountry = spinnersView.getSelectedCountry();
                                        spinnersView = this.municipalitySpinner;
                                        if(spinnersView != null) {
                                            com.mirodex.melvolin.model.State selectedState = spinnersView.getSelectedState();
                                            spinnersView = this.municipalitySpinner;
                                            if(spinnersView != null) {
                                                County selectedCounty = spinnersView.getSelectedCounty();
                                                spinnersView = this.municipalitySpinner;
                                                if(spinnersView != null) {
                                                    City selectedCity = spinnersView.getSelectedCity();
                                                    // Replaces the earlier saved search as a whole. A
                                                    // cleared text field saves as blank text, which the
                                                    // isBlank checks in onCreateView then skip on
                                                    // restore.
                                                    preferences.setLastMemorialSearch(new LastMemorialSearch(lastNameText, firstNameText, middleNameText, birthYearText, birthYearFilter, deathYearText, deathYearFilter, selectedCountry, selectedState, selectedCounty, selectedCity));
                                                    return;
                                                }

                                                Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                                            }

                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                                        }

                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("municipalitySpinner");
                                    }

                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("deathYearSpinner");
                                }

                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("deathYearEdit");
                            }

                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("birthYearSpinner");
                        }

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("birthYearEdit");
                    }

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("middleNameEdit");
                }

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("firstNameEdit");
            }

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lastNameEdit");
        }

        // Reached only after one of the UninitializedPropertyAccessException calls above, each of
        // which throws first. The complete path returns right after saving, and if any view field
        // is null, nothing is saved.
        throw null;
    }
}
