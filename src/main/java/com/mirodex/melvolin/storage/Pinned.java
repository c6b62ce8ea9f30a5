/*
 * Holds a pinned entry's id, name parts, birth and death integers and image string, and carries it
 * between components as a Parcelable. formatName joins the name parts into one display string.
 * writeToParcel and PinnedCreator.createFromParcel must use the same field order: pinId, first,
 * last, middle, birth, death, image. The String fields default to "", and the creator turns null
 * strings read from a parcel into "".
 */
package com.mirodex.melvolin.storage;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.TextUtils;
import app.ui.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Pinned implements Parcelable {
    /**
     * Android locates the creator through this static CREATOR field when it rebuilds a Pinned from
     * a parcel.
     */
    public static final PinnedCreator CREATOR = new PinnedCreator(null);
    public int birth;
    public int death;
    public int pinId;
    public String first = "";
    public String last = "";
    public String middle = "";
    public String image = "";

    /**
     * Builds last, then ", ", then first and middle. First carries its own trailing space, so a
     * first name with no middle leaves a trailing space. When last is blank, only the
     * first/middle part is returned. The result passes through TextUtils.fromHtmlText, so the name
     * is read as HTML.
     */
    public final String formatName() {
        String mName;
        StringBuilder multName = new StringBuilder();
        // A blank first name adds nothing; otherwise it is followed by a space. For example, first
        // blank and middle "Lee" give "Lee", while first "Ann" and middle "Lee" give "Ann Lee".
        multName.append(StringsKt.isBlank(this.first) ? "" : this.first + " ");
        multName.append(StringsKt.isBlank(this.middle) ? "" : this.middle);
        String multName2 = multName.toString();
        if (!StringsKt.isBlank(this.last)) {
            StringBuilder multName3 = new StringBuilder();
            multName3.append(this.last);
            // When first and middle are both blank, an empty separator is passed, so a last name
            // on its own gets no comma.
            mName = ViewUtils.appendTwoStrings(multName3, StringsKt.isBlank(multName2) ? "" : ", ", multName2);
        } else {
            mName = multName2;
        }
        TextUtils textUtils = TextUtils.INSTANCE;
        return TextUtils.fromHtmlText(mName).toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order written here is the order createFromParcel reads back. Changing one without
        // the other shifts every later field.
        if (parcel != null) {
            parcel.writeInt(this.pinId);
            parcel.writeString(this.first);
            parcel.writeString(this.last);
            parcel.writeString(this.middle);
            parcel.writeInt(this.birth);
            parcel.writeInt(this.death);
            parcel.writeString(this.image);
            return;
        }
        // A null parcel reaches Kotlin's parameter check, which throws NullPointerException naming
        // "parcel".
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        throw null;
    }

    public static final class PinnedCreator implements Parcelable.Creator<Pinned> {
        public PinnedCreator(DefaultConstructorMarker marker) {
        }

        @Override // android.os.Parcelable.Creator
        public Pinned createFromParcel(Parcel parcel) {
            if (parcel != null) {
                Pinned pinned = new Pinned();
                pinned.pinId = parcel.readInt();
                String readString = parcel.readString();
                // A null string from the parcel becomes "", so first, last, middle and image match
                // their non-null defaults.
                if (readString == null) {
                    readString = "";
                }
                pinned.first = readString;
                String readString2 = parcel.readString();
                if (readString2 == null) {
                    readString2 = "";
                }
                pinned.last = readString2;
                String readString3 = parcel.readString();
                if (readString3 == null) {
                    readString3 = "";
                }
                pinned.middle = readString3;
                pinned.birth = parcel.readInt();
                pinned.death = parcel.readInt();
                String readString4 = parcel.readString();
                if (readString4 == null) {
                    readString4 = "";
                }
                pinned.image = readString4;
                return pinned;
            }
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }

        @Override // android.os.Parcelable.Creator
        public Pinned[] newArray(int size) {
            // Allocates an array of the requested length, with every slot null.
            return new Pinned[size];
        }
    }
}
