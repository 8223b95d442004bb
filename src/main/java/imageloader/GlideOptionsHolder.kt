package imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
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

    /** Loads the url into the view, showing the placeholder until then and when it fails. */
    @JvmStatic
    fun load(context: Context, url: String?, view: ImageView, placeholder: Int) {
        options = RequestOptions.placeholderOf(placeholder).error(placeholder)
        Glide.with(context).load(url).apply(options!!).into(view)
    }
}
