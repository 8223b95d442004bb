package com.net.httpworker.entity

import android.os.Parcel
import android.os.Parcelable

/** An app update the server offers: whether to update, and its tips. */
class UPInfo : Parcelable {
    var update: Boolean = false
    var tips: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = GsonParcel.write(this, dest)

    companion object {
        @JvmField
        val CREATOR = GsonParcel.creator(UPInfo::class.java)
    }
}
