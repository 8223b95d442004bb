package com.net.httpworker.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One item of a host's album: a photo, and a video when it has one.
 */
class AlbumVideoBean : Parcelable {
    var img: String? = null
    var video: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = GsonParcel.write(this, dest)

    companion object {
        @JvmField
        val CREATOR = GsonParcel.creator(AlbumVideoBean::class.java)
    }
}
