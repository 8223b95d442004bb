// Stand-in for Facebook's InstrumentData (facebook-core): one stored report (a crash or a shielded throwable),
// kept as a JSON file in the app's report directory (app.crashreport.ReportUtils) until the server confirms it.
package com.facebook.internal.instrument;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.crashreport.ReportUtils;

public class InstrumentData {
    public enum Type {
        CrashReport("crash_log_"), FensaTix("shield_log_");

        /** The start of the names of this type's report files. */
        public final String prefix;

        Type(String prefix) {
            this.prefix = prefix;
        }
    }

    /** Loading a stored report. */
    public static final class a_2 {
        private a_2() {
        }

        public static InstrumentData a(File file) {
            InstrumentData data = new InstrumentData(file.getName(), null, null, null);
            try {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                return new InstrumentData(file.getName(), Type.valueOf(json.getString("type")),
                        json.optString("reason", null), json.getLong("timestamp"));
            } catch (IOException | JSONException | IllegalArgumentException e) {
                return data;
            }
        }
    }

    private final String fileName;
    private final Type type;
    private final String reason;
    private final Long timestamp;

    public InstrumentData(Throwable t, Type type) {
        this(null, type, Log.getStackTraceString(t), System.currentTimeMillis());
    }

    private InstrumentData(String fileName, Type type, String reason, Long timestamp) {
        this.type = type;
        this.reason = reason;
        this.timestamp = timestamp;
        this.fileName = fileName != null ? fileName : type.prefix + timestamp + ".json";
    }

    /** Whether the report holds what the server needs. */
    public boolean c() {
        return type != null && timestamp != null && reason != null;
    }

    /** Removes the stored file. */
    public void a() {
        File dir = ReportUtils.getReportDir();
        if (dir != null) new File(dir, fileName).delete();
    }

    /** Stores the report. */
    public void d() {
        File dir = ReportUtils.getReportDir();
        if (dir == null || !c()) return;
        try {
            Files.write(new File(dir, fileName).toPath(), toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // not stored
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type == null ? null : type.name());
            json.put("reason", reason);
            json.put("timestamp", timestamp);
        } catch (JSONException e) {
            // cannot happen with these values
        }
        return json.toString();
    }
}
