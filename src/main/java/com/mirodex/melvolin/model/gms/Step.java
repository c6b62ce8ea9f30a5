/*
 * One step of a leg: travel mode, start and end coordinates, its own Polyline, duration, distance
 * and instruction text. A Step is built from a JSON step object or restored from a Parcel. Both
 * sides must keep the same order: mode, start, end, polyline, duration, distance, instructions.
 * Leg builds its Step list through either path.
 */
package com.mirodex.melvolin.model.gms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

public class Step implements Parcelable {

    public String mTravelMode;
    public LatLng mStartLocation;
    public LatLng mEndLocation;
    public Polyline mPolyline;
    public DisplayableValue mDuration;
    public DisplayableValue mDistance;
    public String mInstructions;

    public static final Parcelable.Creator<Step> CREATOR = new Parcelable.Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel source) {
            // Arguments are evaluated left to right, so each read takes the field written at the
            // same position in writeToParcel. Nested LatLng, Polyline and DisplayableValue objects
            // are restored by readParcelable.
            return new Step(source.readString(),
                    (LatLng) source.readParcelable(LatLng.class.getClassLoader()),
                    (LatLng) source.readParcelable(LatLng.class.getClassLoader()),
                    (Polyline) source.readParcelable(Polyline.class.getClassLoader()),
                    (DisplayableValue) source.readParcelable(DisplayableValue.class.getClassLoader()),
                    (DisplayableValue) source.readParcelable(DisplayableValue.class.getClassLoader()),
                    source.readString());
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
        }
    };

    /**
     * Private, so within these classes only CREATOR builds a Step from already separated fields.
     */
    private Step(String travelMode, LatLng startLocation, LatLng endLocation,
                 Polyline polyline, DisplayableValue duration, DisplayableValue distance,
                 String instructions) {
        mTravelMode = travelMode;
        mStartLocation = startLocation;
        mEndLocation = endLocation;
        mPolyline = polyline;
        mDuration = duration;
        mDistance = distance;
        mInstructions = instructions;
    }

    public DisplayableValue getDistance() {
        return mDistance;
    }

    public DisplayableValue getDuration() {
        return mDuration;
    }

    public LatLng getEndLocation() {
        return mEndLocation;
    }

    public String getInstructions() {
        return mInstructions;
    }

    public Polyline getPolyline() {
        return mPolyline;
    }

    public LatLng getStartLocation() {
        return mStartLocation;
    }

    public String getTravelMode() {
        return mTravelMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTravelMode);
        dest.writeParcelable(mStartLocation, 0);
        dest.writeParcelable(mEndLocation, 0);
        // The nested Polyline writes its encoded string and point list through its own
        // writeToParcel.
        dest.writeParcelable(mPolyline, 0);
        dest.writeParcelable(mDuration, 0);
        dest.writeParcelable(mDistance, 0);
        dest.writeString(mInstructions);
    }

    public Step(JSONObject jsonObject) throws JSONException {
        // Every key read here is required; a missing one makes the constructor throw
        // JSONException.
        mTravelMode = jsonObject.getString("travel_mode");

        JSONObject startlocation = jsonObject.getJSONObject("start_location");
        mStartLocation = new LatLng(startlocation.getDouble("lat"), startlocation.getDouble("lng"));

        JSONObject endLocation = jsonObject.getJSONObject("end_location");
        mEndLocation = new LatLng(endLocation.getDouble("lat"), endLocation.getDouble("lng"));

        // Each step's "polyline" object supplies only its encoded "points" string.
        mPolyline = new Polyline(jsonObject.getJSONObject("polyline"));
        mDuration = new DisplayableValue(jsonObject.getJSONObject("duration"));
        mDistance = new DisplayableValue(jsonObject.getJSONObject("distance"));
        // The instruction text is read from the "html_instructions" key and stored unaltered.
        mInstructions = jsonObject.getString("html_instructions");
    }
}
