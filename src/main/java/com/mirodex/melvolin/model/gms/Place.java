/*
 * A place with coordinates, icon, id, name, reference, type tags and vicinity, parsed from a JSON
 * object or restored from a Parcel. It also implements ParsableListItem. writeToParcel and CREATOR
 * must keep the same field order, with the location travelling as two raw doubles rather than as a
 * nested parcelable.
 */
package com.mirodex.melvolin.model.gms;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirodex.melvolin.model.ParsableListItem;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Place implements ParsableListItem, Parcelable {

    public LatLng mLocation;
    public String mIcon;
    public String mId;
    public String mName;
    public String mReference;
    public String[] mTypes;
    public String mVicinity;

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            // Latitude is read first because constructor arguments are evaluated left to right,
            // matching the write order of writeToParcel.
            LatLng location = new LatLng(source.readDouble(), source.readDouble());
            String icon = source.readString();
            String id = source.readString();
            String name = source.readString();
            String reference = source.readString();
            // createStringArray reads back the array written by writeStringArray, whose length
            // travels with it.
            String[] types = source.createStringArray();
            String vicinity = source.readString();

            return new Place(location, icon, id, name, reference, types, vicinity);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    /**
     * Private, so within these classes only CREATOR builds a Place from already separated fields;
     * other code uses the JSON constructor.
     */
    private Place(LatLng location, String icon, String id, String name, String reference, String[] types, String vicinity) {
        mLocation = location;
        mIcon = icon;
        mId = id;
        mName = name;
        mReference = reference;
        mTypes = types;
        mVicinity = vicinity;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getId() {
        return mId;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    public String getName() {
        return mName;
    }

    public String getReference() {
        return mReference;
    }

    public String[] getTypes() {
        return mTypes;
    }

    public String getVicinity() {
        return mVicinity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mLocation must be non-null here, since its latitude and longitude are read directly.
        dest.writeDouble(mLocation.latitude);
        dest.writeDouble(mLocation.longitude);
        dest.writeString(mIcon);
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mReference);
        dest.writeStringArray(mTypes);
        dest.writeString(mVicinity);
    }

    public Place(JSONObject jsonObject) throws JSONException {
        // Every key read below is required: a missing one makes getJSONObject, getString or
        // getJSONArray throw JSONException, and no Place is built.
        JSONObject geometry = jsonObject.getJSONObject("geometry");
        // lat and lng are read from the location object nested inside geometry.
        JSONObject location = geometry.getJSONObject("location");
        mLocation = new LatLng(location.getDouble("lat"), location.getDouble("lng"));

        mIcon = jsonObject.getString("icon");
        mId = jsonObject.getString("id");
        mName = jsonObject.getString("name");

        mReference = jsonObject.getString("reference");

        JSONArray typesJSONArray = jsonObject.getJSONArray("types");
        // The array is sized from the JSON array, so an empty "types" array gives a zero-length
        // array, not null.
        mTypes = new String[typesJSONArray.length()];
        for (int i = 0; i < typesJSONArray.length(); i++) {
            mTypes[i] = typesJSONArray.getString(i);
        }

        mVicinity = jsonObject.getString("vicinity");
    }
}
