/*
 * User record whose free-form extras are held both as a map and as JSON text. unpackExtra rebuilds
 * extras from extraJson, and packExtra writes extras back to extraJson. Neither side updates the
 * other on its own, so after changing one side the caller has to run the matching method. Each
 * method handles the whole set of extras at once.
 */
package app.im;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class IMUser {
    @Override
    public String toString() {
        return "IMUser{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", time=" + time +
                ", extra='" + extraJson + '\'' +
                '}';
    }

    public Long id;
    public String uid;
    public String name;
    public Map<String, Object> extras;
    public String avatar;
    public String extraJson;
    public long time;

    /**
     * Always starts from a new empty map, so a null or empty extraJson yields an empty map rather
     * than null. Malformed JSON fails in the JSONObject constructor, leaving the map empty and
     * printing the stack trace.
     */
    public void unpackExtra() {
        this.extras = new HashMap<>();
        if (TextUtils.isEmpty(this.extraJson)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(this.extraJson);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values come from opt, so nested objects and arrays stay as JSONObject and
                // JSONArray instead of maps and lists.
                this.extras.put(key, jSONObject.opt(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void packExtra() {
        // A null map clears extraJson to the empty string, which unpackExtra reads back as an
        // empty map.
        if (this.extras == null) {
            this.extraJson = "";
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            for (Map.Entry<String, Object> entry : this.extras.entrySet()) {
                // If put rejects a value, such as a non-finite number, the exception is printed
                // and extraJson keeps its previous text.
                jSONObject.put(entry.getKey(), entry.getValue());
            }
            this.extraJson = jSONObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public IMUser(Long id, String uid, String name, String avatar, long time, String extraJson) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.avatar = avatar;
        this.time = time;
        this.extraJson = extraJson;
    }

    public IMUser() {
    }
}
