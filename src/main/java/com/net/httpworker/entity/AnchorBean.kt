package com.net.httpworker.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A host as the lists and the profile show her. Two beans are the same host when their ids are.
 */
class AnchorBean : Parcelable {
    var id: Int = 0
    var nickname: String? = null
    var avatar: String? = null
    var birthday: String? = null
    var country_icon: String? = null
    var introduction: String? = null
    var offical_desc: String? = null
    var height: String? = null
    var weight: String? = null
    var levels: Int = 0
    /** 1 offline, 2 busy, otherwise online (as the profile shows it). */
    var online: Int = 0
    var is_free: Int = 0
    var sub_item: Int = 0
    var price: Int = 0
    var cover_video: String? = null
    var isLike_state: Boolean = false
    var location: LocationBean? = null
    var albumVideo: MutableList<AlbumVideoBean>? = null

    override fun equals(other: Any?): Boolean = other is AnchorBean && other.id == id

    override fun hashCode(): Int = id

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = GsonParcel.write(this, dest)

    companion object {
        @JvmField
        val CREATOR = GsonParcel.creator(AnchorBean::class.java)
    }
}
