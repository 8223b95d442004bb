package com.net.httpworker.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Parcels an entity as its JSON text (the same form the server sends), so entities can travel in
 * intents and bundles with every field they hold.
 */
object GsonParcel {
    private val gson = Gson()

    @JvmStatic
    fun write(value: Any, dest: Parcel) = dest.writeString(gson.toJson(value))

    @JvmStatic
    fun <T : Parcelable> creator(type: Class<T>): Parcelable.Creator<T> = object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = gson.fromJson(source.readString(), type)

        @Suppress("UNCHECKED_CAST")
        override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
    }
}
