package imageoptions

import com.bumptech.glide.request.RequestOptions

/**
 * Glide options of the app's images.
 */
class ImageRequestOptions : RequestOptions() {
    companion object {
        @JvmStatic
        fun create(): ImageRequestOptions = ImageRequestOptions()

        /** Options that show the given drawable while the image loads. */
        @JvmStatic
        fun withPlaceholder(resId: Int): RequestOptions = RequestOptions.placeholderOf(resId)
    }
}
