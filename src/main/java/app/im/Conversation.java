/*
 * Data holder for a chat conversation that is identified by its channel id. equals compares only
 * channelId, so two records for the same channel are equal whatever their other fields hold. The
 * no-argument constructor sets timestamp to the current time, pinned to false and visible to true.
 */
package app.im;

public final class Conversation {
    public String channelId;
    public String userId;

    public String peerId;
    public String title;
    public Long id;
    public boolean pinned;
    public long timestamp;
    public String extra;
    public int priority;
    public int unread;
    public String remark;
    public boolean visible;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Conversation)) {
            return false;
        }
        // this.channelId must be non-null here, or the call throws NullPointerException; the other
        // object's channelId may be null.
        return this.channelId.equals(((Conversation) obj).channelId);
    }

    @Override
    public String toString() {
        // Only channel, peer, user, timestamp and extra appear in the text; id, title, counts,
        // remark and flags are left out.
        return "Conversation{channel_id='" + this.channelId + '\'' + ", peer_id='" + this.peerId + '\'' + ", user_id='" + this.userId + '\'' + ", time_stamp=" + this.timestamp + ", extra='" + this.extra + '\'' + '}';
    }

    public Conversation(Long id, String channelId, String peerId, String title, String userId, int unread, int priority, long timestamp, String extra, String remark, boolean pinned, boolean visible) {
        // These defaults are all overwritten by the arguments below, so only the parameters decide
        // the final timestamp, pinned and visible values.
        this.timestamp = System.currentTimeMillis();
        this.pinned = false;
        this.visible = true;
        this.id = id;
        this.channelId = channelId;
        this.peerId = peerId;
        this.title = title;
        this.userId = userId;
        this.unread = unread;
        this.priority = priority;
        this.timestamp = timestamp;
        this.extra = extra;
        this.remark = remark;
        this.pinned = pinned;
        this.visible = visible;
    }

    public Conversation() {
        this.timestamp = System.currentTimeMillis();
        this.pinned = false;
        this.visible = true;
    }
}
