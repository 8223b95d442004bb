package imageloader

import com.bumptech.glide.request.RequestOptions

/**
 * The request options that the next Glide load applies (set by the caller just before it).
 */
object GlideOptionsHolder {
    @JvmField
    var requestOptions: RequestOptions? = null
}
