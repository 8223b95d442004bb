package imageloader

import com.bumptech.glide.request.RequestOptions

/**
 * The Glide options the next image load applies (placeholder and error image); each loader sets
 * them right before loading.
 */
object GlideOptionsHolder {
    @JvmStatic
    var options: RequestOptions? = null

    @JvmStatic
    var requestOptions: RequestOptions?
        get() = options
        set(value) {
            options = value
        }
}
