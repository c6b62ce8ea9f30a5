/*
 * Groups one person's Relationship records into five nullable lists and makes them Parcelable.
 * Parents are appended one at a time, and findFather and findMother search them by type label.
 * collapseRelations flattens everything into one list and relabels children and siblings along the
 * way. The lists go through a Parcel in the fixed order children, siblings, halfSiblings, parents,
 * spouse.
 */
package com.mirodex.melvolin.model.frontend

import android.os.Parcel
import android.os.Parcelable

import com.mirodex.melvolin.model.Relationship

data class Relationships( var children: ArrayList<Relationship>? = null,
                          var siblings: ArrayList<Relationship>? = null,
                          var halfSiblings: ArrayList<Relationship>? = null,
                          var parents: ArrayList<Relationship>? = null,
                          var spouse: ArrayList<Relationship>? = null) : Parcelable {

    /**
     * A list written as null comes back null from createTypedArrayList, so an absent category
     * stays absent after parcelling.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(Relationship.CREATOR),
            parcel.createTypedArrayList(Relationship.CREATOR),
            parcel.createTypedArrayList(Relationship.CREATOR),
            parcel.createTypedArrayList(Relationship.CREATOR),
            parcel.createTypedArrayList(Relationship.CREATOR)) {
    }

    /**
     * A null argument is ignored, parents is created on first use and the record is appended, so
     * repeated calls add duplicates.
     */
    fun addFather(father: Relationship?) {
        father?.let {
            if (this.parents == null) {
                this.parents = ArrayList()
            }
            this.parents!!.add(father)
        }
    }

    /**
     * Same steps as addFather, so which parent a record is depends on its relationshipType, not on
     * which method added it.
     */
    fun addMother(mother: Relationship?) {
        mother?.let {
            if (this.parents == null) {
                this.parents = ArrayList()
            }
            this.parents!!.add(mother)
        }
    }

    /**
     * This call bundles up the different familial relationships into a single list
     */
    fun collapseRelations(): List<Relationship> {
        // The order is parents, spouse, children, siblings, then half siblings, so 2 parents, 1
        // spouse and 3 children give 6 entries with the children at indices 3 to 5.
        val familyList = ArrayList<Relationship>()
        this.parents?.forEach {
            familyList.add(it)
        }

        this.spouse?.forEach {
            familyList.add(it)
        }

        this.children?.forEach {
            // This sets the type on the shared object, so the record held in children is changed
            // as well.
            it.relationshipType = "Child"
            familyList.add(it)
        }

        this.siblings?.forEach {
            it.relationshipType = "Sibling"
            familyList.add(it)
        }

        this.halfSiblings?.forEach {
            it.relationshipType = "Half Sibling"
            familyList.add(it)
        }

        return familyList
    }

    fun findFather(): Relationship ? {

        // Matches the exact, case-sensitive label, and the first match wins. The result is null
        // when parents is null or nothing matches.
        val foundFathers = this.parents?.filter {
            it.relationshipType == "Father"
        }

        return if (foundFathers != null && foundFathers.isNotEmpty()) foundFathers[0] else null
    }

    fun findMother(): Relationship ? {

        val foundMothers = this.parents?.filter {
            it.relationshipType == "Mother"
        }

        return if (foundMothers != null && foundMothers.isNotEmpty()) foundMothers[0] else null
    }

    /**
     * Written in the same order the Parcel constructor reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(children)
        parcel.writeTypedList(siblings)
        parcel.writeTypedList(halfSiblings)
        parcel.writeTypedList(parents)
        parcel.writeTypedList(spouse)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Relationships> {
        override fun createFromParcel(parcel: Parcel): Relationships {
            return Relationships(parcel)
        }

        override fun newArray(size: Int): Array<Relationships?> {
            return arrayOfNulls(size)
        }
    }
}
