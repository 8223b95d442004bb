package common

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

/**
 * One pick from the device's pictures and videos: set the fields, then launch(). The result comes
 * back to the activity's onActivityResult with PictureConfig.CHOOSE_REQUEST (188).
 */
class PictureSelectConfig {
    var activity: Activity? = null
    var mimeType: Int = SelectMimeType.ofImage()
    var camera = false
    var gif = false
    var compress = false
    var maxSelectNum = 1
    var minSelectNum = 1
    var aspectX = 1f
    var aspectY = 1f
    var crop = false
    /** One pick only (no multi-select boxes). */
    var singleSelect = false
    /** Longest video the camera records, in seconds (0: the picker's own limit). */
    var recordDuration = 0
    /** Picked images go through the compress engine. */
    var checkEngine: Boolean
        get() = compress
        set(value) {
            compress = value
        }

    fun launch() {
        val activity = activity ?: return
        val model = PictureSelector.create(activity)
            .openGallery(mimeType)
            .setImageEngine(GlideEngine)
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(minSelectNum)
            .isDisplayCamera(camera)
            .isGif(gif)
            .setSelectionMode(if (singleSelect) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
        if (recordDuration > 0) model.setRecordVideoMaxSecond(recordDuration)
        if (compress) model.setCompressEngine(JpegCompressEngine)
        model.forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /** The picker's thumbnails and previews, drawn by Glide. */
    object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) = loadGridImage(context, url, imageView)

        override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
        }

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }

    /**
     * Re-encodes each picked image in the cache folder: a JPEG of quality 80 that keeps the photo's
     * orientation tag, or a PNG where the image has transparency. Large images are decoded at a
     * power-of-two fraction of their size, 2048 pixels at most on the long side.
     */
    private object JpegCompressEngine : CompressFileEngine {
        override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener) {
            for (uri in source) {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                val options = BitmapFactory.Options().apply { inSampleSize = 1 }
                while (maxOf(bounds.outWidth, bounds.outHeight) / options.inSampleSize > 2048) options.inSampleSize *= 2
                val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
                if (bitmap == null) {
                    call.onCallback(uri.toString(), null)
                    continue
                }
                val png = bitmap.hasAlpha()
                val out = File(context.cacheDir, "compress_${System.nanoTime()}.${if (png) "png" else "jpg"}")
                FileOutputStream(out).use { bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 80, it) }
                val orientation = context.contentResolver.openInputStream(uri)?.use { ExifInterface(it).getAttribute(ExifInterface.TAG_ORIENTATION) }
                if (!png && orientation != null) ExifInterface(out).apply { setAttribute(ExifInterface.TAG_ORIENTATION, orientation) }.saveAttributes()
                call.onCallback(uri.toString(), out.absolutePath)
            }
        }
    }
}
