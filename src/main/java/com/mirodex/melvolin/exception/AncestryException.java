/*
 * Checked exception that carries an integer error code and can be written to a Parcel and rebuilt
 * from one. writeToParcel writes the code and then the message, and CREATOR reads them back in the
 * same order. A null message read back from the parcel becomes an empty string, and the
 * message-only constructor sets the code to 0.
 */
package com.mirodex.melvolin.exception;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AncestryException
        extends Exception
        implements Parcelable {

    public static final Parcelable.Creator<AncestryException> CREATOR = new Parcelable.Creator<AncestryException>() {
        @Override
        public AncestryException createFromParcel(Parcel parcel) {
            // A null parcel is rejected with an exception that names the parameter.
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                throw null;
            }

            // Read order must match writeToParcel: the int first, then the string; swapping either
            // side corrupts both values.
            int errorCode = parcel.readInt();
            String message = parcel.readString();
            // Keeps the rebuilt exception's message non-null even if none was written.
            if (message == null) {
                message = "";
            }

            return new AncestryException(errorCode, message);
        }

        @Override
        public AncestryException[] newArray(int size) {
            return new AncestryException[size];
        }
    };

    public final int errorCode;

    public AncestryException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * A null message is rejected after super has already run, so no instance is returned.
     */
    public AncestryException(String message) {
        super(message);
        if (message == null) {
            Intrinsics.checkNotNullParameter(message, "message");
            throw null;
        }

        // Code 0 marks an exception built from a message alone.
        this.errorCode = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }

        parcel.writeInt(this.errorCode);
        parcel.writeString(this.getMessage());
    }
}
