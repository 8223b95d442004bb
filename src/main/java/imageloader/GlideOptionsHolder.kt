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

    /** Loads the picture into the view, with the placeholder while it loads. */
    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context?, url: String?, imageView: ImageView?, placeholder: Int = 0) {
        if (context == null || imageView == null) return
        Glide.with(context).load(url).apply(RequestOptions.placeholderOf(placeholder)).into(imageView)
    }

    @JvmStatic
    fun load(context: Context, url: String?, view: ImageView, placeholder: Int) = loadImage(context, url, view, placeholder)

    /** Loads the picture into the view without a placeholder. */
    @JvmStatic
    fun load(context: Context?, url: String?, view: ImageView?) = loadImage(context, url, view, 0)

    /** Loads an avatar cropped to a circle, with the placeholder while it loads or when there is none. */
    @JvmStatic
    fun loadAvatar(context: Context?, url: String?, view: ImageView?, placeholder: Int) =
        loadWithOptions(context, url, view, RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))

    /** Loads the picture into the view with the given options (e.g. a blur). */
    @JvmStatic
    fun loadWithOptions(context: Context?, url: String?, view: ImageView?, options: RequestOptions) {
        if (context == null || view == null) return
        Glide.with(context).load(url).apply(options).into(view)
    }
}
