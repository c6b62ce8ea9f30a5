/*
 * Holds an encoded polyline string and a list of LatLng points. The JSON constructor sets only the
 * encoded string, taken from the "points" key. The point list is supplied only through the private
 * constructor when CREATOR restores a Parcel, where it is read after the string to match
 * writeToParcel.
 */
package com.mirodex.melvolin.model.gms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Polyline implements Parcelable {

    public String mEncodedValue;
    public List<LatLng> mLines;

    public static final Parcelable.Creator<Polyline> CREATOR = new Parcelable.Creator<Polyline>() {
        @Override
        public Polyline createFromParcel(Parcel source) {
            String encodedValue = source.readString();
            List lines = new ArrayList();
            // LatLng.CREATOR rebuilds each point that writeTypedList wrote.
            source.readTypedList(lines, LatLng.CREATOR);
            return new Polyline(encodedValue, lines);
        }

        @Override
        public Polyline[] newArray(int size) {
            return new Polyline[size];
        }
    };

    /**
     * Private, so CREATOR is the one caller here that supplies a point list.
     */
    private Polyline(String encodedValue, List<LatLng> lines) {
        mEncodedValue = encodedValue;
        mLines = lines;
    }

    public String getEncodedValue() {
        return mEncodedValue;
    }

    public List<LatLng> getLines() {
        List<LatLng> decodedValues = mLines;
        return mLines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string goes first and the point list second; createFromParcel reads them in that
        // order.
        dest.writeString(mEncodedValue);
        dest.writeTypedList(mLines);
    }

    public Polyline(JSONObject jsonObject) throws JSONException {
        // Only the "points" key is read, and getString throws JSONException when it is missing.
        mEncodedValue = jsonObject.getString("points");
    }
}
