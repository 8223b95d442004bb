/*
 * Records microphone audio into a new AMR file under the directory from AgeUtils.getRecordDir,
 * through one lazily created shared instance. startRecording builds the file path and a fresh
 * MediaRecorder, then tells the listener. Any failure on that path falls into cancelRecording.
 * cancelRecording stops and releases the recorder through releaseRecorder and then deletes the
 * file, so a started recording must be ended through these methods for the MediaRecorder to be
 * freed.
 */
package com.cb.widget.audio;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.util.UUID;

import utils.AgeUtils;

public final class AudioRecorder {
    public String recordDir = AgeUtils.getRecordDir();
    public RecorderListener listener;
    public MediaRecorder mediaRecorder;
    public String filePath;

    public static AudioRecorder instance;

    /**
     * The first check avoids locking once the instance exists; the second, inside the lock, is
     * needed because another thread may have created it while this one waited.
     */
    public static AudioRecorder getInstance() {
        //双重校验锁
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder();
                }

            }
        }
        return instance;
    }

    public interface RecorderListener {

        void onRecordStarted();
    }

    /**
     * 取消录音
     */
    public final void cancelRecording() {
        // Releasing before deleting means the file is no longer being written when it is removed;
        // filePath is nulled so a repeated cancel skips the delete.
        releaseRecorder();
        if (filePath != null) {
            File file = new File(filePath);
            file.delete();
            filePath = null;
        }
    }

    // 开启录音
    public final void startRecording() {
        try {
            File dir = new File(recordDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // A random UUID without its four hyphens leaves 32 hex characters, so each recording
            // gets its own name of 32 characters plus .amr.
            String fileName = UUID.randomUUID().toString().replace("-", "") + ".amr";
            File file = new File(dir, fileName);
            filePath = file.getAbsolutePath();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // prepare must succeed before start; an exception from either lands in the catch,
            // which releases the recorder and deletes the partly created file.
            mediaRecorder.prepare();
            mediaRecorder.start();
            Log.i("AudioRecordView", "mListener:" + listener);
            if (listener != null) {
                listener.onRecordStarted();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("AudioRecordView", "catch:" + e.getMessage());
            cancelRecording();

        }
    }

    /**
     * stop() may throw, for example right after start; the exception is swallowed, and
     * mediaRecorder is released and nulled in finally so later calls do nothing.
     */
    public final void releaseRecorder() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.setOnErrorListener(null);
                mediaRecorder.setOnInfoListener(null);
                mediaRecorder.setPreviewDisplay(null);
                mediaRecorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
            mediaRecorder = null;
        }

    }

}
