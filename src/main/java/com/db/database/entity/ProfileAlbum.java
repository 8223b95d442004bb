/*
 * Holds one album item as a plain bean: its key imageId, a local path, a remote url, whether it is
 * a video, its size and the owning uid, with nothing beyond getters and setters.
 */
package com.db.database.entity;

/**
 * One photo or video of the signed-in user's album, kept on the device (greenDAO entity; key
 * imageId = the media id of the picker).
 */
public class ProfileAlbum {
    private Long imageId;
    private String path;
    private String url;
    private boolean isVideo;
    private long size;
    private String uid;

    public ProfileAlbum() {
    }

    /**
     * Parameter order follows the PROFILE_ALBUM column order, which lets
     * ProfileAlbumDao.readEntity build an instance straight from a cursor row.
     */
    public ProfileAlbum(Long imageId, String path, String url, boolean isVideo, long size, String uid) {
        this.imageId = imageId;
        this.path = path;
        this.url = url;
        this.isVideo = isVideo;
        this.size = size;
        this.uid = uid;
    }

    public Long getImageId() { return imageId; }
    public void setImageId(Long imageId) { this.imageId = imageId; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public boolean getIsVideo() { return isVideo; }
    public void setIsVideo(boolean isVideo) { this.isVideo = isVideo; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
}
