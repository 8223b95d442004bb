/*
 * Subclass of Glide's RequestOptions with factory shortcuts; create and newOptions both return a
 * fresh instance.
 */
package imageoptions

import com.bumptech.glide.request.RequestOptions

/**
 * Glide options of the app's images.
 */
class ImageRequestOptions : RequestOptions() {
    companion object {
        @JvmStatic
        fun create(): ImageRequestOptions = ImageRequestOptions()

        @JvmStatic
        fun newOptions(): ImageRequestOptions = ImageRequestOptions()

        /**
         * Returns plain RequestOptions, not this subclass.
         */
        fun placeholderOf(resId: Int): RequestOptions = RequestOptions.placeholderOf(resId)
    }
}
