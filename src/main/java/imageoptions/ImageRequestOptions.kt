package imageoptions

import com.bumptech.glide.request.RequestOptions

/**
 * Glide request options for the app's images.
 */
object ImageRequestOptions {
    @JvmStatic
    fun create(): RequestOptions = RequestOptions().dontAnimate()

    @JvmStatic
    fun newOptions(): RequestOptions = RequestOptions()
}
