/*
 * One leg of a route: its ordered Steps, its duration and distance as DisplayableValues, and its
 * start and end coordinates and addresses. A Leg is built either from a JSON object, building each
 * Step from the "steps" array, or from a Parcel through CREATOR. Because a Parcel carries no field
 * names, writeToParcel and createFromParcel must handle the fields in exactly the same order:
 * steps, duration, distance, start location, end location, start address, end address.
 */
package com.mirodex.melvolin.model.gms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Leg implements Parcelable {

    public List<Step> mSteps;
    public DisplayableValue mDuration;
    public DisplayableValue mDistance;
    public LatLng mStartLocation;
    public LatLng mEndLocation;
    public String mStartAddress;
    public String mEndAddress;

    public static final Parcelable.Creator<Leg> CREATOR = new Parcelable.Creator<Leg>() {
        @Override
        public Leg createFromParcel(Parcel source) {
            // A raw list is filled by readTypedList using Step.CREATOR and then passed where a
            // List of Step is expected.
            List steps = new ArrayList();
            source.readTypedList(steps, Step.CREATOR);
            // Arguments are read left to right, matching the write order in writeToParcel;
            // reordering either side would shift every later field into the wrong slot.
            return new Leg(steps,
                    (DisplayableValue) source.readParcelable(DisplayableValue.class.getClassLoader()),
                    (DisplayableValue) source.readParcelable(DisplayableValue.class.getClassLoader()),
                    (LatLng) source.readParcelable(LatLng.class.getClassLoader()),
                    (LatLng) source.readParcelable(LatLng.class.getClassLoader()),
                    source.readString(),
                    source.readString());
        }

        @Override
        public Leg[] newArray(int size) {
            return new Leg[size];
        }
    };

    public Leg(List<Step> steps, DisplayableValue duration, DisplayableValue distance,
               LatLng startLocation, LatLng endLocation, String startAddress, String endAddress) {
        mSteps = steps;
        mDuration = duration;
        mDistance = distance;
        mStartLocation = startLocation;
        mEndLocation = endLocation;
        mStartAddress = startAddress;
        mEndAddress = endAddress;
    }

    public DisplayableValue getDistance() {
        return mDistance;
    }

    public DisplayableValue getDuration() {
        return mDuration;
    }

    public String getEndAddress() {
        return mEndAddress;
    }

    public LatLng getEndLocation() {
        return mEndLocation;
    }

    public String getStartAddress() {
        return mStartAddress;
    }

    public LatLng getStartLocation() {
        return mStartLocation;
    }

    public List<Step> getSteps() {
        return mSteps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each step is written through its own writeToParcel; this first entry must stay first to
        // mirror CREATOR.createFromParcel.
        dest.writeTypedList(mSteps);
        // writeParcelable records each object's class name ahead of its data, which is why the
        // reading side passes a class loader to readParcelable.
        dest.writeParcelable(mDuration, 0);
        dest.writeParcelable(mDistance, 0);
        dest.writeParcelable(mStartLocation, 0);
        dest.writeParcelable(mEndLocation, 0);
        dest.writeString(mStartAddress);
        dest.writeString(mEndAddress);
    }

    public Leg(JSONObject jsonObject) throws JSONException {

        // getJSONArray throws JSONException when "steps" is missing, so such a leg fails entirely
        // instead of getting an empty list.
        JSONArray stepsJsonArray = jsonObject.getJSONArray("steps");

        // The list is presized to the array length; an empty "steps" array gives an empty list.
        mSteps = new ArrayList<>(stepsJsonArray.length());
        for (int i = 0; i < stepsJsonArray.length(); i++) {
            mSteps.add(new Step(stepsJsonArray.getJSONObject(i)));
        }

        mDuration = new DisplayableValue(jsonObject.getJSONObject("duration"));
        mDistance = new DisplayableValue(jsonObject.getJSONObject("distance"));

        JSONObject startlocation = jsonObject.getJSONObject("start_location");
        // getDouble throws JSONException when "lat" or "lng" is absent or not numeric, so both
        // coordinates are required.
        mStartLocation = new LatLng(startlocation.getDouble("lat"), startlocation.getDouble("lng"));

        JSONObject endLocation = jsonObject.getJSONObject("end_location");
        mEndLocation = new LatLng(endLocation.getDouble("lat"), endLocation.getDouble("lng"));

        // Both addresses are required strings; a missing key aborts the whole leg.
        mStartAddress = jsonObject.getString("start_address");
        mEndAddress = jsonObject.getString("end_address");
    }


}
