package imageloader

import com.bumptech.glide.request.RequestOptions

/**
 * Request options shared by the app's Glide loads; none means a plain load.
 */
object GlideOptionsHolder {
    @JvmField
    var options: RequestOptions? = null
}
