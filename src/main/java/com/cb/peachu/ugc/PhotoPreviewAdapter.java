/*
 * Feeds a Banner with album photos. The Banner creates each page through onCreateHolder and fills
 * it through onBindView, which loads the photo with Glide and sets the lock cover from the shared
 * isUnlock flag and the page's position.
 */
package com.cb.peachu.ugc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.net.httpworker.entity.AlbumBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Pages of the album preview: one photo each. While the album is locked, photos from the third on
 * are covered by the lock.
 */
public class PhotoPreviewAdapter extends BannerAdapter<AlbumBean, PhotoPreviewAdapter.PhotoHolder> {
    /**
     * False until setIsUnlock(true), so a new adapter shows the lock. setIsUnlock does not rebind,
     * so pages already bound keep their cover until they are bound again.
     */
    private boolean isUnlock;

    public PhotoPreviewAdapter(List<AlbumBean> album) {
        super(album);
    }

    public void setIsUnlock(boolean isUnlock) {
        this.isUnlock = isUnlock;
    }

    @Override
    public PhotoHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_preview, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindView(PhotoHolder holder, AlbumBean data, int position, int size) {
        Glide.with(holder.photo).load(data.resource).placeholder(R.drawable.shape_placeholder).into(holder.photo);
        // With the album locked and five photos, positions 0 and 1 show no cover and positions 2,
        // 3 and 4 show the lock. Once the album is unlocked, every page hides it.
        holder.lock.setVisibility(!isUnlock && position >= 2 ? View.VISIBLE : View.GONE);
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final ImageView lock;

        PhotoHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_photo);
            lock = itemView.findViewById(R.id.iv_lock);
        }
    }
}
