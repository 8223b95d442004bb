package imageoptions

import com.bumptech.glide.request.RequestOptions

/**
 * Glide request options for the app's images.
 */
object ImageRequestOptions {
    @JvmStatic
    fun withPlaceholder(resId: Int): RequestOptions = RequestOptions.placeholderOf(resId)
}
