/*
 * Pairs a raw value string with its display text, built either from a JSON object with "value" and
 * "text" keys or from a Parcel. In a Parcel the value is written before the text, and
 * createFromParcel reads them in that same order.
 */
package com.mirodex.melvolin.model.gms;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayableValue implements Parcelable {

    public String mValue;
    public String mText;

    public static final Parcelable.Creator<DisplayableValue> CREATOR = new Parcelable.Creator<DisplayableValue>() {
        @Override
        public DisplayableValue createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first string read becomes the value
            // and the second becomes the text, matching writeToParcel.
            return new DisplayableValue(source.readString(), source.readString());
        }

        @Override
        public DisplayableValue[] newArray(int size) {
            return new DisplayableValue[size];
        }
    };

    public DisplayableValue(String value, String text) {
        mValue = value;
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public String getValue() {
        return mValue;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mValue);
        dest.writeString(mText);
    }

    public DisplayableValue(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException when either key is absent, so both keys are required.
        mValue = jsonObject.getString("value");
        mText = jsonObject.getString("text");
    }
}
