/*
 * Drives a MediaRecorder for a single voice clip. startRecord creates the file and schedules a
 * repeating poll on the main thread. stopRecord and cancelRecord both end the poll through
 * release. The recorder field doubles as the "is recording" state: it is null before start, after
 * a failure and after stop or cancel, and every entry point checks it first. Listener calls are
 * skipped when no listener is set.
 */
package com.dravedex.simplechat.widgets.chat.view.audio;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.dravedex.simplechat.MyApplication;

import java.io.File;

/**
 * Records one voice message (AMR) into the cache directory. While recording it reports the volume
 * in dB and the elapsed time every 100 ms; stopRecord reports the length and the file, cancelRecord
 * deletes the file.
 */
public class AudioRecoderUtils {
    /**
     * The polling period in milliseconds.
     */
    private static final int UPDATE_INTERVAL = 100;

    /**
     * The handler is bound to the main looper, so onUpdate runs on the UI thread and can touch
     * views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private String filePath;
    private long startTime;
    private OnAudioStatusUpdateListener listener;

    public interface OnAudioStatusUpdateListener {
        void onUpdate(double db, long time);

        void onStop(long time, String filePath);

        void onError();
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        File dir = new File(MyApplication.getContext().getCacheDir(), "audio");
        // The result of mkdirs is ignored; when the directory already exists the call simply
        // returns false.
        dir.mkdirs();
        // The file is named after the current time in milliseconds, so two recordings started
        // within the same millisecond would share a file.
        filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            // startTime is taken only after start succeeds, so the reported length leaves out the
            // time spent preparing.
            startTime = System.currentTimeMillis();
            handler.postDelayed(updateStatus, UPDATE_INTERVAL);
        } catch (Exception e) {
            // release nulls the recorder after a failed setup, so a later stopRecord returns at
            // once instead of stopping a broken recorder.
            release();
            if (listener != null) {
                listener.onError();
            }
        }
    }

    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        // The length is measured before stop, because stop itself can take time or throw.
        long time = System.currentTimeMillis() - startTime;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            release();
            new File(filePath).delete();
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        release();
        if (listener != null) {
            listener.onStop(time, filePath);
        }
    }

    public void cancelRecord() {
        if (mediaRecorder != null) {
            try {
                // A failed stop is ignored here because the file is deleted anyway.
                mediaRecorder.stop();
            } catch (RuntimeException ignored) {
            }
            release();
        }
        // filePath is never cleared, so cancelRecord after stopRecord deletes the file that onStop
        // just reported.
        if (filePath != null) {
            new File(filePath).delete();
        }
    }

    private void release() {
        // Pending polls are removed first, so no update can run against a recorder that is about
        // to be released.
        handler.removeCallbacks(updateStatus);
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private final Runnable updateStatus = new Runnable() {
        @Override
        public void run() {
            if (mediaRecorder == null) {
                return;
            }
            // getMaxAmplitude returns the peak since the previous call, from 0 to 32767.
            double ratio = mediaRecorder.getMaxAmplitude();
            // Amplitudes of 1 or less map to 0 so log10 never sees 0; for example, 1000 gives 20 ×
            // 3 = 60 dB and 32767 gives about 90 dB.
            double db = ratio > 1 ? 20 * Math.log10(ratio) : 0;
            if (listener != null) {
                listener.onUpdate(db, System.currentTimeMillis() - startTime);
            }
            // The runnable reposts itself, so updates continue until release removes it.
            handler.postDelayed(this, UPDATE_INTERVAL);
        }
    };
}
