/*
 * A parcelable tag with a nullable name and cover, written and read field by field.
 */
package com.lanlatra.novel.modules.bookstore.bean

import android.os.Parcel
import android.os.Parcelable

data class CategoryTag(val name: String?, val cover: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(cover)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CategoryTag> {
        /**
         * Reads in the order writeToParcel writes, name then cover; a different order on either
         * side would swap the two fields.
         */
        override fun createFromParcel(source: Parcel) = CategoryTag(source.readString(), source.readString())

        override fun newArray(size: Int): Array<CategoryTag?> = arrayOfNulls(size)
    }
}
