package imageloader

import com.bumptech.glide.request.RequestOptions

/**
 * The Glide options the last image load set (callers set them before each load).
 */
object GlideOptionsHolder {
    @JvmField var options: RequestOptions? = null
    @JvmField var requestOptions: RequestOptions? = null
}
