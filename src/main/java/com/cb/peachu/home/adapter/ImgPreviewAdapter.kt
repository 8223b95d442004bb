package com.cb.peachu.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cb.peachu.home.R
import com.net.httpworker.entity.AlbumVideoBean
import com.youth.banner.adapter.BannerAdapter

/**
 * The album pages of the preview: photos from the third on are covered while the album is locked.
 */
class ImgPreviewAdapter(album: MutableList<AlbumVideoBean>?) :
    BannerAdapter<AlbumVideoBean, ImgPreviewAdapter.Holder>(album) {

    private var isUnlock = true

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.iv_preview)!!
        val lock: View = view.findViewById<View>(R.id.v_lock)!!
    }

    fun setIsUnlock(unlock: Boolean) {
        isUnlock = unlock
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_preview_img, parent, false))

    override fun onBindView(holder: Holder, data: AlbumVideoBean, position: Int, size: Int) {
        holder.lock.visibility = if (!isUnlock && position >= 2) View.VISIBLE else View.GONE
        Glide.with(holder.image).load(data.img).placeholder(R.drawable.shape_placeholder).into(holder.image)
    }

    /** No page plays video here: there is no player to stop. */
    fun stopVideo() {}

    fun stopVideo(position: Int) {}
}
