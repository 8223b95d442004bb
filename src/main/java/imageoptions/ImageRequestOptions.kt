package imageoptions

import com.bumptech.glide.request.RequestOptions

/**
 * Glide request options made by the app.
 */
object ImageRequestOptions {
    @JvmStatic
    fun placeholderOf(resId: Int): RequestOptions = RequestOptions.placeholderOf(resId)
}
