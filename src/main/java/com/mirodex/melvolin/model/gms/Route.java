package com.mirodex.melvolin.model.gms;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirodex.melvolin.model.ParsableListItem;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Route implements ParsableListItem, Parcelable {

    public String mSummary;
    public List<Leg> mLegs;
    public String mCopyrights;
    public Polyline mPolyline;
    public List<String> mWarnings;
    public int[] mWaypointOrder;
    public LatLngBounds mBounds;

    public static final Parcelable.Creator<Route> CREATOR = new Parcelable.Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel source) {
            String summary = source.readString();

            List legs = new ArrayList();
            source.readTypedList(legs, Leg.CREATOR);

            String string = source.readString();
            // The overview polyline comes back through Polyline's CREATOR, including any point
            // list that was written.
            Polyline polyline = (Polyline) source.readParcelable(Polyline.class.getClassLoader());

            List warnings = new ArrayList();
            source.readStringList(warnings);

            // the written array carries its own length
            int[] waypointOrder = source.createIntArray();

            LatLngBounds bounds = (LatLngBounds) source.readParcelable(LatLngBounds.class.getClassLoader());

            return new Route(summary, legs, string, polyline, warnings, waypointOrder, bounds);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };

    public Route(String summary, List<Leg> legs, String copyrights, Polyline polyline, List<String> warnings, int[] waypointOrder, LatLngBounds bounds) {
        mSummary = summary;
        mLegs = legs;
        mCopyrights = copyrights;
        mPolyline = polyline;
        mWarnings = warnings;
        mWaypointOrder = waypointOrder;
        mBounds = bounds;
    }

    public LatLngBounds getBounds() {
        return mBounds;
    }

    public String getCopyrights() {
        return mCopyrights;
    }

    @Override
    public String getId() {
        // The id is the overview polyline's encoded string, so two routes with the same encoded
        // path share an id; mPolyline must be non-null.
        return mPolyline.getEncodedValue();
    }

    public List<Leg> getLegs() {
        return mLegs;
    }

    @Override
    public String getName() {
        // The list name is the route summary, the same value getSummary returns.
        return mSummary;
    }

    public Polyline getPolyline() {
        return mPolyline;
    }

    public String getSummary() {
        return mSummary;
    }

    public List<String> getWarnings() {
        return mWarnings;
    }

    public int[] getWaypointOrder() {
        return mWaypointOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSummary);
        dest.writeTypedList(mLegs);
        dest.writeString(mCopyrights);
        // The nested Polyline writes its encoded string and then its point list through its own
        // writeToParcel.
        dest.writeParcelable(mPolyline, 0);
        dest.writeStringList(mWarnings);
        dest.writeIntArray(mWaypointOrder);
        dest.writeParcelable(mBounds, 0);
    }

    public Route(JSONObject jsonObject) throws JSONException {
        mSummary = jsonObject.getString("summary");

        // A missing "legs" key throws JSONException; an empty array gives a route with no legs.
        JSONArray legsJSONArray = jsonObject.getJSONArray("legs");

        mLegs = new ArrayList<>(legsJSONArray.length());
        for (int i = 0; i < legsJSONArray.length(); i++) {
            mLegs.add(new Leg(legsJSONArray.getJSONObject(i)));
        }

        mCopyrights = jsonObject.getString("copyrights");

        JSONObject polylineObject = jsonObject.getJSONObject("overview_polyline");
        // Polyline reads only the "points" string of the overview_polyline object.
        mPolyline = new Polyline(polylineObject);

        JSONArray warningsJSONArray = jsonObject.getJSONArray("warnings");
        mWarnings = new ArrayList<>(warningsJSONArray.length());
        for (int i = 0; i < warningsJSONArray.length(); i++) {
            mWarnings.add(warningsJSONArray.getString(i));
        }

        JSONArray waypointsOrderJSONArray = jsonObject.getJSONArray("waypoint_order");
        // Each entry is read with getInt; an empty "waypoint_order" array gives a zero-length
        // array, not null.
        mWaypointOrder = new int[waypointsOrderJSONArray.length()];
        for (int i = 0; i < waypointsOrderJSONArray.length(); i++) {
            mWaypointOrder[i] = waypointsOrderJSONArray.getInt(i);
        }

        JSONObject boundsObject = jsonObject.getJSONObject("bounds");
        JSONObject southwestObject = boundsObject.getJSONObject("southwest");
        JSONObject northeastObject = boundsObject.getJSONObject("northeast");
        // The southwest corner is passed first and the northeast corner second, matching the order
        // of the JSON keys read just above.
        mBounds = new LatLngBounds(new LatLng(southwestObject.getDouble("lat"), southwestObject.getDouble("lng")),
                new LatLng(northeastObject.getDouble("lat"), northeastObject.getDouble("lng")));

    }
}
