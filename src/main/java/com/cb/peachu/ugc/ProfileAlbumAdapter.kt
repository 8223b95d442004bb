/*
 * Shows the signed-in user's saved album entries in a grid of at most six cells. While there is
 * room, an add cell follows the entries. On construction the adapter reads the user's rows from
 * the greenDAO session, drops rows whose local file is gone and appends the add cell.
 * addProfileAlbum and removeProfileAlbum then keep the add cell last, and present whenever fewer
 * than six items show. Tapping a photo opens a preview screen, tapping the add cell shows a tip
 * dialog or a storage permission check, and deletes go to the database through an executor. An
 * imageId of -999L marks the add cell throughout.
 */
package com.cb.peachu.ugc

import com.applovin.exoplayer2.m.a.j_2
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.db.database.entity.ProfileAlbum
import com.greenrobot.greendao.ProfileAlbumDao
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.AlbumBean
import base.AppContext
import database.AlbumDatabase as DatabaseHolder
import executor.ExecutorHelper
import imageloader.GlideOptionsHolder
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import app.prefs.UserSession
import storage.PreferenceStore
import java.io.File
import java.util.ArrayList

class ProfileAlbumAdapter(context: Context?, private var listener: AlbumListener?): BaseRVAdapter<ProfileAlbum>(context) {

    /**
     * Items added through addProfileAlbum; removeProfileAlbum drops an item from here again when
     * it deletes it.
     */
    private var newAddFile = mutableListOf<ProfileAlbum>()

    init {
        val userId = UserSession.getInstance().userId
        // Clears the session's cached entities first so the query below reads current rows instead
        // of objects cached earlier in the session.
        DatabaseHolder.daoSession.clear()
        val data: MutableList<ProfileAlbum> =
            DatabaseHolder.daoSession.profileAlbumDao.queryBuilder()
                .where(ProfileAlbumDao.Properties.Uid.eq(userId))
                .list()
        setProfileAlbumData(data)
    }

    interface AlbumListener {
        fun addOnClick(v: View)
        fun delOnClick(v: View)
    }

    /**
     * Scans from the end because the add cell normally sits last; returns true if any entry
     * carries the -999L marker.
     */
    private fun isContainsLast(): Boolean {
        for (i in mList.size - 1 downTo 0) {
            if (mList[i].imageId == -999L) {
                return true
            }
        }
        return false
    }

    /**
     * Builds the add cell: an otherwise empty ProfileAlbum whose only set field is the -999L
     * marker.
     */
    private fun addLast(): ProfileAlbum {
        val profileAlbum = ProfileAlbum()
        profileAlbum.imageId = -999L
        return profileAlbum
    }

    override fun getItemViewType(position: Int): Int {
        return if (mList[position].imageId == -999L) {
            1
        } else {
            0
        }
    }

    /**
     * Caps the grid at six cells; entries past the sixth stay in mList but are never bound.
     */
    override fun getItemCount(): Int {
        return if (mList.size < 6) {
            mList.size
        } else 6
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == 1) {
            R.layout.item_profile_album_add
        } else {
            R.layout.item_profile_album
        }
    }

    /**
     * Copies mList without the add cell, so callers get only real album entries; it walks the
     * whole list, not just the six cells shown.
     */
    fun getRealData() : List<ProfileAlbum> {
        val list = mutableListOf<ProfileAlbum>()
        mList.forEach {
            if (it.imageId != -999L) {
                list.add(it)
            }
        }
        return list
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val itemViewType = getItemViewType(position)
        val profileAlbum = mList[position]
        if (itemViewType == 0) {
            val imageView = holder?.getView(R.id.rounded_img) as RoundedImageView?
            val cancel = holder?.getView(R.id.delete_btn) as AppCompatImageView?
            val videoTipView = holder?.getView(R.id.video_play_btn) as AppCompatImageView?
            if (profileAlbum.isVideo) {
                videoTipView?.visibility = View.VISIBLE
            } else {
                videoTipView?.visibility = View.GONE
            }
            cancel?.setOnClickListener {
                removeProfileAlbum(position)
            }
            // Prefers the remote url and falls back to the local path when url is null or empty,
            // e.g. an empty url with a path set loads the local file.
            val path = if (profileAlbum.url == null || profileAlbum.url.isEmpty()) {
                profileAlbum.path
            } else {
                profileAlbum.url
            }
            holder?.itemView?.setOnClickListener {
                // Video entries open nothing; only images go to the preview.
                if (profileAlbum.isVideo) {
                    return@setOnClickListener
                }
                val albumListener = listener
                if (albumListener != null) {
                    // The listener is always the profile screen's own implementation
                    val activity = (albumListener as ProfileActivity.AlbumListenerImpl).activity
                    // The preview receives a one-item list holding this image, tagged with the
                    // current user's id and state 0, under the "album" extra.
                    val list = ArrayList<AlbumBean>()
                    val bean = AlbumBean()
                    bean.user_id = UserSession.getInstance().userId.toInt()
                    bean.resource = path
                    bean.state = 0
                    list.add(bean)
                    val intent = Intent(AppContext.context, PhotoPreviewActivity::class.java)
                    intent.putParcelableArrayListExtra("album", list)
                    activity.startActivity(intent)
                }
            }
            val context = mContext
            GlideOptionsHolder.options = null
            if (context != null && imageView != null) {
                // Any exception thrown while starting the load is printed and the cell is left
                // without an image.
                try {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(context).load(path).into(imageView)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(context).load(path)
                        val options: ImageRequestOptions? = GlideOptionsHolder.options
                        builder.apply(options!!).into(imageView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Add cell: the tap needs the profile activity reached through the listener, so with
            // no listener the tap does nothing.
            holder?.itemView?.setOnClickListener {
                val albumListener = listener
                if (albumListener != null) {
                    val activity = (albumListener as ProfileActivity.AlbumListenerImpl).activity
                    // Show the album tip once before asking for storage access
                    if (!(UserSession.getInstance().data as PreferenceStore).get("open_album_tip", false)) {
                        val dialog = OpenAlbumTipDialog()
                        dialog.setConfirmListener(activity)
                        dialog.showDialog(activity, null)
                    } else {
                        // Once the tip flag is set, the tap goes straight to the storage
                        // permission check with request code 1003.
                        activity.checkStoragePermission(1003)
                    }
                }
            }
        }
    }

    /**
     * Removes only the last add cell found, scanning from the end.
     */
    private fun removeLast() {
        for (i in mList.size - 1 downTo 0) {
            if (mList[i].imageId == -999L) {
                remove(i)
                break
            }
        }
    }

    fun addProfileAlbum(profileAlbum: ProfileAlbum?) {
        // Ignores items already in the list (compared by equals) as well as null items.
        if (mList.contains(profileAlbum)) {
            return
        }
        if (profileAlbum == null) {
            return
        }
        // Taken before removeLast so the new item lands where the add cell was: with three photos
        // and the add cell, itemCount is 4, the add cell at index 3 is removed and the photo is
        // inserted at 3.
        val lastPosition = itemCount - 1
        removeLast()
        mList.add(lastPosition, profileAlbum)
        notifyItemRangeInserted(lastPosition, 1)
        // Re-adds the add cell only while fewer than six cells show: the fifth photo leaves a
        // trailing add cell in the sixth slot, and the sixth photo fills the grid with none.
        if (itemCount < 6) {
            add(addLast())
        }
        newAddFile.add(profileAlbum)
    }

    fun removeProfileAlbum(position: Int) {
        // Deletes the row in the background, forgets it as a new addition, removes the cell, then
        // brings the add cell back if it was missing, e.g. six photos become five plus the add
        // cell.
        val remove = mList[position]
        deleteDataByDb(remove)
        newAddFile.remove(remove)
        remove(position)
        if (!isContainsLast()) {
            add(addLast())
        }
    }

    private fun deleteDataByDb(item: ProfileAlbum?) {
        // Queues the deletion on the executor returned for 0; a null item queues nothing.
        val executor = ExecutorHelper.getExecutor(0)
        if (item != null) executor.execute(j_2(item, 3))
    }

    fun setProfileAlbumData(mutableList: MutableList<ProfileAlbum>?) {
        if (mutableList == null || mutableList.isEmpty()) {
            add(addLast())
            return
        }
        // Walks backwards so removing an entry does not shift the ones still to check. Entries
        // with no path are kept; entries whose file is gone are deleted from the database and
        // dropped.
        for (idx in mutableList.size -1 downTo 0) {
            val data = mutableList[idx]
            val file = if (data.path != null) {
                File(data.path)
            } else {
                null
            }
            file?.let {
                if (!file.exists()) {
                    deleteDataByDb(data)
                    mutableList.remove(data)
                }
            }
        }

        // Loaded rows go in front, and the add cell is appended only while under six, e.g. four
        // surviving rows give five items.
        mList.addAll(0, mutableList)
        if (itemCount < 6) {
            mList.add(addLast())
        }

        // itemCount is capped at six, so at most six insertions are announced.
        notifyItemRangeInserted(0, itemCount)
    }

    companion object {
        @JvmStatic
        fun deleteFromDb(item: ProfileAlbum) {
            DatabaseHolder.daoSession.profileAlbumDao.delete(item)
            DatabaseHolder.daoSession.clear()
        }
    }
}
