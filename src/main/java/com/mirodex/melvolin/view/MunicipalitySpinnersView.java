/*
 * Drives a four-level location picker in which country, state, county and city spinners cascade:
 * picking a non-first entry at one level loads the next level's list through SupportService and
 * shows it, while picking the first entry, the "none" placeholder built from the selection_none
 * string, resets and hides every lower level. Each loaded list gets that placeholder inserted at
 * index 0 before being cached in a static map and handed to a ParsableItemAdapter. initialize must
 * run before any selection can fetch child lists. setLocation and setLocationFromIds store a
 * wanted selection, and each level applies it by matching ids once its list is shown.
 * getLocationId reports the most specific chosen level.
 */
package com.mirodex.melvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mirodex.melvolin.R;
import com.mirodex.melvolin.http.services.SupportService;
import com.mirodex.melvolin.model.City;
import com.mirodex.melvolin.model.Country;
import com.mirodex.melvolin.model.County;
import com.mirodex.melvolin.model.State;
import com.mirodex.melvolin.model.dto.CitiesDto;
import com.mirodex.melvolin.model.dto.CountiesDto;
import com.mirodex.melvolin.model.dto.CountryDto;
import com.mirodex.melvolin.model.dto.StatesDto;

import app.cemetery.ui.ParsableItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MunicipalitySpinnersView extends LinearLayout {

    /**
     * Current choice per level. These fields are written by the spinner listeners and by
     * setLocation/setLocationFromIds, and are read by the show* helpers to restore a stored
     * selection after a list loads.
     */
    public Country selectedCountry;

    /**
     * Placeholder objects created once per instance in the constructor; getLocationId compares the
     * current choices against them with equals to tell "nothing chosen" from a real choice.
     */
    public Country noneCountry;

    public State selectedState;

    public State noneState;

    public County selectedCounty;

    public County noneCounty;

    public City selectedCity;

    public City noneCity;

    public View rootView;

    public Spinner countrySpinner;

    public TextView stateLabel;

    public Spinner stateSpinner;

    public TextView countyLabel;

    public Spinner countySpinner;

    public TextView cityLabel;

    public Spinner citySpinner;

    /**
     * Label text from R.string.selection_none, used to build all four placeholders.
     */
    public String noneText;

    /**
     * Set only by initialize; the listeners read it through getSupportService, so a listener
     * firing before initialize would dereference null.
     */
    public SupportService supportService;

    public MunicipalitySpinnersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates municipality_spinner into this layout (attachToRoot is true), looks up the eight
     * child views by id, and builds the placeholders.
     */
    public MunicipalitySpinnersView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        View inflate = LayoutInflater.from(context).inflate(
                R.layout.municipality_spinner, this, true);
        rootView = inflate;
        View findViewById = rootView.findViewById(R.id.tvCountry);
        TextView countryLabel = (TextView)findViewById;
        View findViewById2 = rootView.findViewById(R.id.spCountry);
        countrySpinner = (Spinner)findViewById2;
        View findViewById3 = rootView.findViewById(R.id.tvState);
        stateLabel = (TextView)findViewById3;
        View findViewById4 = rootView.findViewById(R.id.spState);
        stateSpinner = (Spinner)findViewById4;
        View findViewById5 = rootView.findViewById(R.id.tvCounty);
        countyLabel = (TextView)findViewById5;
        View findViewById6 = rootView.findViewById(R.id.spCounty);
        countySpinner = (Spinner)findViewById6;
        View findViewById7 = rootView.findViewById(R.id.tvCity);
        cityLabel = (TextView)findViewById7;
        View findViewById8 = rootView.findViewById(R.id.spCity);
        citySpinner = (Spinner)findViewById8;
        // 8 is View.GONE: only the country row is visible at first; the state, county and city
        // rows appear when showStates, showCounties or showCities runs.
        stateLabel.setVisibility(8);
        stateSpinner.setVisibility(8);
        countyLabel.setVisibility(8);
        countySpinner.setVisibility(8);
        cityLabel.setVisibility(8);
        citySpinner.setVisibility(8);
        String string = context.getString(R.string.selection_none);
        noneText = string;
        Country countryPojo = Country.Companion.makeEmptyCountry(noneText);

        noneCountry = countryPojo;
        State statePojo = State.Companion.makeEmptyState(noneText);

        noneState = statePojo;

        County countyPojo = County.Companion.makeEmptyCounty(noneText);

        noneCounty = countyPojo;

        City cityPojo = City.Companion.makeEmptyCity(noneText);

        noneCity = cityPojo;
    }

    /**
     * Country list with the none placeholder at index 0, static so later instances reuse it
     * without a network call; it stays null until the first successful fetch.
     */
    public static ArrayList<Country> countries;

    // Loaded lists are shared by all instances, keyed by the parent's id
    public static HashMap<String, ArrayList<State>> statesByCountryId = new HashMap();

    public static HashMap<String, ArrayList<County>> countiesByStateId = new HashMap();

    public static HashMap<String, ArrayList<City>> citiesByCountyId = new HashMap();

    /**
     * Per-instance view of the cached list currently bound to each lower spinner; the listeners
     * index into these by spinner position, so each must be the same list its adapter was built
     * from.
     */
    public ArrayList<State> states;

    public ArrayList<County> counties;

    public ArrayList<City> cities;

    /**
     * Points the country spinner at the stored selectedCountry by a linear search over countries
     * comparing integer ids. A null selection or an id of 0 is skipped, as is an unloaded list; if
     * no entry matches, the spinner keeps its current position. Setting the selection fires the
     * country listener, which starts the state cascade.
     */
    public final void selectCountry() {
        if (selectedCountry == null || selectedCountry.getCountryId() == 0) {
            return;
        }
        if (countries == null) {
            return;
        }
        int size = countries.size();
        for (int i = 0; i < size; i++) {
            Country country = (Country)countries.get(i);
            int countryId = country.getCountryId();
            Country country2 = selectedCountry;
            if (countryId == country2.getCountryId()) {
                countrySpinner.setSelection(i);
                return;
            }
        }
    }

    /**
     * Position 0 is the none placeholder, so this moves the country spinner to "none"; the
     * listener then hides the lower levels.
     */
    public final void resetCountrySelection() {
        countrySpinner.setSelection(0);
    }

    /**
     * Requires countries to be loaded: a null list throws here. After binding the adapter it
     * reapplies any stored country choice, which covers a setLocation call made before the fetch
     * finished.
     */
    public final void populateCountries() {
        if (countries == null) {
            Intrinsics.throwNpe();
        }
        ParsableItemAdapter parsableItemAdapter;

        countrySpinner.setAdapter(parsableItemAdapter = new ParsableItemAdapter(countries));
        selectCountry();
    }

    /**
     * Returns a prefixed id for the most specific level whose choice is set and differs from its
     * placeholder, checking city, then county, state, country. Example: county id 12 chosen and
     * city left at noneCity gives "county_12". If all four are null or placeholders, it returns
     * null.
     */
    public final String getLocationId() {
        String string = null;
        if (selectedCity != null ? !Intrinsics.areEqual(selectedCity, noneCity) : false) {
            string = "city_" + selectedCity.getCityId();
        } else {
            if (selectedCounty != null ? !Intrinsics.areEqual(selectedCounty, noneCounty) : false) {
                string = "county_" + selectedCounty.getCountyId();
            } else {
                if (selectedState != null ? !Intrinsics.areEqual(selectedState, noneState) : false) {
                    string = "state_" + selectedState.getStateId();
                } else {
                    if (selectedCountry != null ? !Intrinsics.areEqual(selectedCountry, noneCountry) : false) {
                        string = "country_" + selectedCountry.getCountryId();
                    }
                }
            }
        }
        return string;
    }

    public final City getNoneCity() {
        return noneCity;
    }

    public final Country getNoneCountry() {
        return noneCountry;
    }

    public final County getNoneCounty() {
        return noneCounty;
    }

    public final State getNoneState() {
        return noneState;
    }

    public final City getSelectedCity() {
        return selectedCity;
    }

    public final Country getSelectedCountry() {
        return selectedCountry;
    }

    public final County getSelectedCounty() {
        return selectedCounty;
    }

    public final State getSelectedState() {
        return selectedState;
    }

    /**
     * Fetches countries only when the static list is still null; otherwise it binds the cached
     * list at once. A failed request leaves the list null and the spinner empty, and a later
     * initialize call retries. The four listeners are registered whichever path runs, before any
     * response arrives.
     */
    public final void initialize(SupportService supportService) {
        this.supportService = supportService;
        if (countries == null) {
            supportService.getCountries().enqueue((Callback)(new Callback() {
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        // The list is rebuilt with this instance's none placeholder first, so
                        // position 0 always means "no country".
                        countries = new ArrayList();
                        countries.add(getNoneCountry());
                        countries.addAll(((CountryDto)response.body()).getCountry());

                        populateCountries();

                    }
                }

                public void onFailure(Call call, Throwable t) {
                }
            }));
        } else {
            populateCountries();
        }

        // Each listener follows one pattern: store the picked item, then either load and show the
        // child list (position above 0) or clear and hide all lower levels (position 0).
        countrySpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // Callbacks with no item view are ignored, leaving the selection and lower levels
                // untouched.
                if (view == null) {
                    return;
                }

                selectedCountry = (Country)countries.get(position);
                if (position > 0) {
                    // The cache key is the string from getId(), while matching elsewhere uses the
                    // integer getCountryId(); the two id forms are independent here.
                    if (!statesByCountryId.containsKey(selectedCountry.getId())) {
                        // The id is captured before the request so the response is cached under
                        // the country that asked for it, even if the user has moved on.
                        final String requestedCountryId = selectedCountry.getId();
                        getSupportService(MunicipalitySpinnersView.this).getStates(requestedCountryId)
                                .enqueue((Callback)(new Callback() {
                                    public void onResponse(Call call, Response response) {
                                        if (response.isSuccessful()) {
                                            ArrayList<State> loaded = new ArrayList();
                                            ArrayList it2;
                                            (it2 = loaded).add(getNoneState());
                                            it2.addAll(
                                                    ((StatesDto)response.body()).getState());
                                            statesByCountryId.put(requestedCountryId, loaded);
                                            // The loaded list is cached in every case, but shown
                                            // only if the same country is still selected. Example:
                                            // pick country A, then B before A's states arrive; A's
                                            // list is stored for later, and the spinner keeps B's
                                            // states.
                                            if (selectedCountry != null && Intrinsics.areEqual(requestedCountryId, selectedCountry.getId())) {
                                                states = loaded;
                                                showStates(MunicipalitySpinnersView.this);
                                            }
                                        }

                                    }

                                    // On failure nothing is cached, so reselecting the same
                                    // country sends the request again.
                                    public void onFailure(Call call, Throwable t) {
                                    }
                                }));
                    } else {
                        // containsKey was true, so the cached list is reused without a network
                        // call.
                        ArrayList<State> cachedStates = statesByCountryId.get(
                                selectedCountry.getId());
                        if (cachedStates == null) {
                            Intrinsics.throwNpe();
                        }
                        states = cachedStates;
                        showStates(MunicipalitySpinnersView.this);
                    }
                } else {
                    // Choosing "none" resets all three lower choices to their placeholders so
                    // getLocationId falls back to the country level, and hides their rows.
                    selectedState = getNoneState();
                    stateLabel.setVisibility(8);
                    stateSpinner.setVisibility(8);
                    selectedCounty = getNoneCounty();
                    countyLabel.setVisibility(8);
                    countySpinner.setVisibility(8);
                    selectedCity = getNoneCity();
                    cityLabel.setVisibility(8);
                    citySpinner.setVisibility(8);
                }
            }

            public void onNothingSelected(AdapterView parent) {
            }
        }));
        // Mirrors the country listener one level down: counties are cached by state id and shown
        // only if that state is still selected when the response arrives.
        stateSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                if (view == null) {
                    return;
                }

                // states is the list last bound by showStates, so position maps straight to the
                // entry shown.
                selectedState = (State)states.get(position);
                if (position > 0) {
                    if (!countiesByStateId.containsKey(selectedState.getId())) {
                        final String requestedStateId = selectedState.getId();
                        getSupportService(MunicipalitySpinnersView.this).getCounties(requestedStateId)
                                .enqueue((Callback)(new Callback() {

                                    public void onResponse(Call call, Response response) {
                                        if (response.isSuccessful()) {
                                            ArrayList<County> loaded = new ArrayList();
                                            ArrayList it2;
                                            (it2 = loaded).add(getNoneCounty());
                                            it2.addAll(
                                                    ((CountiesDto)response.body()).getCounty());
                                            countiesByStateId.put(requestedStateId, loaded);
                                            // Guards against a slow response for a state the user
                                            // has already left.
                                            if (selectedState != null && Intrinsics.areEqual(requestedStateId, selectedState.getId())) {
                                                counties = loaded;
                                                showCounties(MunicipalitySpinnersView.this);
                                            }
                                        }
                                    }

                                    public void onFailure(Call call, Throwable t) {
                                    }
                                }));
                    } else {
                        ArrayList<County> cachedCounties = countiesByStateId.get(selectedState.getId());
                        if (cachedCounties == null) {
                            Intrinsics.throwNpe();
                        }
                        counties = cachedCounties;

                        showCounties(MunicipalitySpinnersView.this);
                    }
                } else {
                    // Resetting a state to "none" clears county and city but keeps the country
                    // choice.
                    selectedCounty = getNoneCounty();
                    countyLabel.setVisibility(8);
                    countySpinner.setVisibility(8);
                    selectedCity = getNoneCity();
                    cityLabel.setVisibility(8);
                    citySpinner.setVisibility(8);
                }
            }

            public void onNothingSelected(AdapterView parent) {
            }
        }));
        // Same pattern for cities keyed by county id; position 0 clears only the city.
        countySpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                if (view == null) {
                    return;
                }

                selectedCounty = (County)counties.get(position);
                if (position > 0) {

                    if (!citiesByCountyId.containsKey(selectedCounty.getId())) {
                        final String requestedCountyId = selectedCounty.getId();
                        getSupportService(MunicipalitySpinnersView.this).getCities(requestedCountyId)
                                .enqueue((Callback)(new Callback() {
                                    public void onResponse(Call call, Response response) {
                                        if (response.isSuccessful()) {
                                            ArrayList<City> loaded = new ArrayList();
                                            ArrayList it2;
                                            (it2 = loaded).add(getNoneCity());
                                            it2.addAll(
                                                    ((CitiesDto)response.body()).getCity());
                                            citiesByCountyId.put(requestedCountyId, loaded);
                                            // Only the county still selected gets its cities
                                            // shown; other responses are cached for reuse.
                                            if (selectedCounty != null && Intrinsics.areEqual(requestedCountyId, selectedCounty.getId())) {
                                                cities = loaded;
                                                showCities(MunicipalitySpinnersView.this);
                                            }
                                        }
                                    }

                                    public void onFailure(Call call, Throwable t) {
                                    }
                                }));
                    } else {
                        ArrayList<City> cachedCities = citiesByCountyId.get(selectedCounty.getId());
                        if (cachedCities == null) {
                            Intrinsics.throwNpe();
                        }
                        cities = cachedCities;
                        showCities(MunicipalitySpinnersView.this);
                    }
                } else {
                    selectedCity = getNoneCity();
                    cityLabel.setVisibility(8);
                    citySpinner.setVisibility(8);
                }
            }

            public void onNothingSelected(AdapterView parent) {
            }
        }));

        // The leaf level has no children, so this listener only records the chosen city.
        citySpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                if (view == null) {
                    return;
                }
                selectedCity = (City)cities.get(position);

            }

            public void onNothingSelected(AdapterView parent) {
            }
        }));
    }

    /**
     * Returns the selected city's integer id as text, falling back to the none placeholder's id
     * when no city is set; the null check always passes because String.valueOf of an int never
     * yields null.
     */
    public final String getCityIdString() {
        String idString;
        if (selectedCity != null) {
            int cityId = selectedCity.getCityId();
            idString = String.valueOf(cityId);
            if (idString != null) {
                return idString;
            }
        }

        int cityId = noneCity.getCityId();
        idString = String.valueOf(cityId);

        return idString;
    }

    /**
     * Same fallback scheme as getCityIdString, for the country level.
     */
    public final String getCountryIdString() {
        String idString;
        if (selectedCountry != null) {
            int countryId = selectedCountry.getCountryId();
            idString = String.valueOf(countryId);
            if (idString != null) {
                return idString;
            }
        }

        int countryId = noneCountry.getCountryId();
        idString = String.valueOf(countryId);

        return idString;
    }

    /**
     * Unlike getCountryIdString there is no placeholder fallback: with no country set,
     * String.valueOf(null Object) returns the four-letter text "null".
     */
    public final String getSelectedCountryIdString() {
        Object countryId = selectedCountry != null ? Integer.valueOf(selectedCountry.getCountryId()) : null;
        return String.valueOf(countryId);
    }

    /**
     * County id as text, falling back to noneCounty's id when none is set.
     */
    public final String getCountyIdString() {
        String idString;
        if (selectedCounty != null) {
            int countyId = selectedCounty.getCountyId();
            idString = String.valueOf(countyId);
            if (idString != null) {
                return idString;
            }
        }

        int countyId = noneCounty.getCountyId();
        idString = String.valueOf(countyId);

        return idString;
    }

    /**
     * State id as text, falling back to noneState's id when none is set.
     */
    public final String getStateIdString() {
        String idString;
        if (selectedState != null) {
            int stateId = selectedState.getStateId();
            idString = String.valueOf(stateId);
            if (idString != null) {
                return idString;
            }
        }

        int stateId = noneState.getStateId();
        idString = String.valueOf(stateId);

        return idString;
    }

    /**
     * Logs the four names, tagging an absent one as null, then stores all four choices. Only the
     * country is applied here; the state, county and city are applied later by showStates,
     * showCounties and showCities as each list loads and is searched for a matching id.
     */
    public final void setLocation(Country country, State state, County county, City city) {
        String name = country != null ? country.getCountryName() : null;
        StringBuilder builder = new StringBuilder();
        builder.append("Country: ").append(name).append(" State: ");
        name = state != null ? state.getStateName() : null;
        builder.append(name).append(" County: ");
        name = county != null ? county.getCountyName() : null;
        builder.append(name).append(" City: ");
        name = city != null ? city.getCityName() : null;
        String message = builder.append(name).toString();
        Log.i("MunicipalitySpinner", message);
        selectedCountry = country;
        selectedState = state;
        selectedCounty = county;
        selectedCity = city;
        selectCountry();
    }

    /**
     * Builds bare objects carrying only the parsed id and empty names, enough for the id matching
     * in selectCountry and the show* helpers. A null argument leaves that level's choice
     * unchanged, and a non-numeric string makes Integer.parseInt throw NumberFormatException
     * before any later level is set.
     */
    public final void setLocationFromIds(String countryId, String stateId, String countyId, String cityId) {
        if (countryId != null) {
            int parsedId = Integer.parseInt(countryId);
            selectedCountry = new Country(parsedId, "", "");
        }

        if (stateId != null) {
            int parsedId = Integer.parseInt(stateId);
            selectedState = new State(parsedId, "", "");
        }

        if (countyId != null) {
            int parsedId = Integer.parseInt(countyId);
            selectedCounty = new County(parsedId, "");
        }

        if (cityId != null) {
            int parsedId = Integer.parseInt(cityId);
            selectedCity = new City(parsedId, "");
        }

        // Starts the cascade: choosing the country fires its listener, which loads states and so
        // on down the chain.
        selectCountry();
    }

    /**
     * Static accessor used from the anonymous listeners with the outer instance passed in
     * explicitly.
     */
    public static final SupportService getSupportService(MunicipalitySpinnersView view) {
        return view.supportService;
    }

    /**
     * Reveals the state row (0 is View.VISIBLE), binds view.states, then restores a stored state
     * choice by integer id. A null or 0 id, or no match, leaves the spinner on the entry the
     * adapter starts at. Requires view.states to be set first, or it throws.
     */
    public static final void showStates(MunicipalitySpinnersView view) {
        view.stateLabel.setVisibility(0);
        view.stateSpinner.setVisibility(0);
        if (view.states == null) {
            Intrinsics.throwNpe();
        }
        ParsableItemAdapter parsableItemAdapter;

        view.stateSpinner.setAdapter(parsableItemAdapter = new ParsableItemAdapter(view.states));

        if (view.selectedState == null || view.selectedState.getStateId() == 0) {
            return;
        }

        if (view.states == null) {
            return;
        }

        int size = view.states.size();
        for (int index = 0; index < size; ++index) {
            // Matching by id lets the bare State built in setLocationFromIds, which has empty
            // names, still find the full entry from the server.
            if (view.states.get(index).getStateId() == view.selectedState.getStateId()) {
                view.stateSpinner.setSelection(index);
                return;
            }
        }
    }

    /**
     * Same steps as showStates for the county level: show the row, bind view.counties, and
     * reselect a stored county by id.
     */
    public static final void showCounties(MunicipalitySpinnersView view) {
        view.countyLabel.setVisibility(0);
        view.countySpinner.setVisibility(0);
        if (view.counties == null) {
            Intrinsics.throwNpe();
        }
        ParsableItemAdapter parsableItemAdapter;
        view.countySpinner.setAdapter(parsableItemAdapter = new ParsableItemAdapter(view.counties));

        if (view.selectedCounty == null || view.selectedCounty.getCountyId() == 0) {
            return;
        }

        if (view.counties == null) {
            return;
        }

        int size = view.counties.size();
        for (int i = 0; i < size; ++i) {
            if (view.counties.get(i).getCountyId() == view.selectedCounty.getCountyId()) {
                view.countySpinner.setSelection(i);
                return;
            }
        }
    }

    /**
     * Same steps for the city level, except that a listed city can also match the stored one by
     * name.
     */
    public static final void showCities(MunicipalitySpinnersView view) {
        view.cityLabel.setVisibility(0);
        view.citySpinner.setVisibility(0);
        if (view.cities == null) {
            Intrinsics.throwNpe();
        }
        ParsableItemAdapter parsableItemAdapter;
        view.citySpinner.setAdapter(
                parsableItemAdapter = new ParsableItemAdapter(view.cities));

        // Because this returns early on a 0 id, the name match below is only tried when the stored
        // city has a non-zero id. Example: a stored city with id 0 named "X" restores nothing,
        // even if "X" is in the list.
        if (view.selectedCity == null || view.selectedCity.getCityId() == 0) {
            return;
        }

        if (view.cities == null) {
            return;
        }

        int size = view.cities.size();
        for (int i = 0; i < size; ++i) {
            City city = view.cities.get(i);
            // A city matches by id or, failing that, by name
            if (city.getCityId() == view.selectedCity.getCityId()
                    || Intrinsics.areEqual(city.getCityName(), view.selectedCity.getCityName())) {
                view.citySpinner.setSelection(i);
                return;
            }
        }
    }
}
