package imageoptions

import com.bumptech.glide.request.BaseRequestOptions

/**
 * Glide options of the app's images.
 */
class ImageRequestOptions : BaseRequestOptions<ImageRequestOptions>() {
    companion object {
        @JvmStatic
        fun create(): ImageRequestOptions = ImageRequestOptions()
    }
}
