package com.net.httpworker.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A host's profile: the host, her counts, album, labels, and whether the user likes her
 * (checkLike 1).
 */
class AnchorData : Parcelable {
    var anchor: AnchorBean = AnchorBean()
    var profile: ProfileBean = ProfileBean()
    var checkLike: Int = 0
    var albums: MutableList<Album>? = null
    var labels: MutableList<LabelParent>? = null
    var config: Config = Config()

    class Album {
        var resource: String? = null
    }

    class Config {
        var isVoice: Boolean = false
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = GsonParcel.write(this, dest)

    companion object {
        @JvmField
        val CREATOR = GsonParcel.creator(AnchorData::class.java)
    }
}
