/*
 * Ad banner entity that travels in parcels as its Gson JSON text; fields absent from the JSON keep
 * their defaults.
 */
package com.net.httpworker.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * An ad banner of the app: its picture.
 */
class AdsBean : Parcelable {
    var id: Int = 0
    var wide_pic: String = ""

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = GsonParcel.write(this, dest)

    companion object {
        @JvmField
        val CREATOR = GsonParcel.creator(AdsBean::class.java)
    }
}
