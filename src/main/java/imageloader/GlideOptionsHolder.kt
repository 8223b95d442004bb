package imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import imageoptions.ImageRequestOptions

/**
 * The options the next image load applies (null = Glide's defaults), and a load with a placeholder.
 */
object GlideOptionsHolder {
    @JvmField
    var options: ImageRequestOptions? = null

    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView?, placeholder: Int) {
        if (context == null || imageView == null) return
        Glide.with(context).load(url).apply(ImageRequestOptions.create().placeholder(placeholder)).into(imageView)
    }
}
