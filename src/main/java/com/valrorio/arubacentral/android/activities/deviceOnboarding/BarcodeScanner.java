/*
 * Wraps a camera preview in a layout and decodes preview frames with zxing, one frame at a time,
 * because a one-shot preview callback is re-armed only when a frame holds no barcode. startCamera
 * attaches the SurfaceView's holder if surfaceCreated has already run; otherwise surfaceCreated
 * attaches it later, so the two may happen in either order. A found result is posted to the main
 * thread and resultHandler is cleared. Autofocus loops: focusAgain starts a focus, onAutoFocus
 * schedules focusAgain a second later, and setAutoFocus and stopCamera remove any pending run.
 */
package com.valrorio.arubacentral.android.activities.deviceOnboarding;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Camera preview that decodes barcodes from the preview frames. After each decoded barcode the
 * result handler is called once on the main thread, and decoding stops until
 * resumeCameraPreview() hands a handler back.
 */
public class BarcodeScanner extends FrameLayout implements SurfaceHolder.Callback,
        Camera.PreviewCallback, Camera.AutoFocusCallback {

    private static final String TAG = "BarcodeScanner";

    /**
     * Receives each decoded barcode, on the main thread.
     */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    /**
     * Null before startCamera, after stopCamera and when opening failed; every callback checks it
     * before use.
     */
    Camera camera;
    /**
     * Read once per opened camera; onPreviewFrame takes its width and height as the size of each
     * frame's luminance plane.
     */
    private Camera.Size previewSize;
    /**
     * True between surfaceCreated and surfaceDestroyed, which tells startCamera whether it can
     * attach the preview display right away.
     */
    private boolean surfaceReady;
    private boolean autoFocus;
    /**
     * Null while no result is wanted: set by setResultHandler and resumeCameraPreview, cleared
     * when a result is handed over.
     */
    private ResultHandler resultHandler;
    /**
     * Shared by every decode; decode resets it after each attempt, while the hints from setFormats
     * stay in place.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts one focus attempt; onAutoFocus reposts this runnable, giving a repeating cycle while
     * autoFocus is true and the camera is open.
     */
    private final Runnable focusAgain = new Runnable() {
        @Override
        public void run() {
            if (camera != null && autoFocus) {
                try {
                    camera.autoFocus(BarcodeScanner.this);
                } catch (RuntimeException e) {
                    // The preview is not running yet; try again later.
                    mainHandler.postDelayed(this, 1000);
                }
            }
        }
    };

    public BarcodeScanner(Context context) {
        super(context);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * An empty list decodes every format the reader knows.
     */
    public void setFormats(List<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // The hints map replaces the previous one rather than merging with it, so a later call
        // drops formats set earlier.
        if (!formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        reader.setHints(hints);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /**
     * Opens the camera (-1: the default rear camera), starts the preview and decodes its frames.
     */
    public void startCamera(int cameraId) {
        // A second call while a camera is open keeps that camera and does nothing.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() returns null when there is no rear camera, which the check below
            // catches; a thrown failure is logged and leaves camera null.
            camera = cameraId == -1 ? Camera.open() : Camera.open(cameraId);
        } catch (RuntimeException e) {
            Log.e(TAG, "Camera not available", e);
        }
        if (camera == null) {
            return;
        }
        previewSize = camera.getParameters().getPreviewSize();
        int orientation = getResources().getConfiguration().orientation;
        // This turns only the on-screen image; frames given to onPreviewFrame keep the sensor's
        // layout, which is why a rotated copy is also tried.
        camera.setDisplayOrientation(orientation == Configuration.ORIENTATION_PORTRAIT ? 90 : 0);
        // Without a surface yet, the preview is given one in surfaceCreated.
        if (surfaceReady) {
            setPreviewDisplay(((SurfaceView) getChildAt(0)).getHolder());
        }
        camera.startPreview();
        // One-shot: the callback fires for a single frame, and onPreviewFrame must re-arm it for
        // the next one.
        camera.setOneShotPreviewCallback(this);
        // Applies an autofocus flag that may have been set before the camera was opened.
        setAutoFocus(autoFocus);
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        // Drops any queued focus run first, so toggling never leaves two focus loops running.
        mainHandler.removeCallbacks(focusAgain);
        if (camera != null && autoFocus) {
            focusAgain.run();
        }
    }

    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    public void stopCamera() {
        mainHandler.removeCallbacks(focusAgain);
        if (camera != null) {
            // Clears the callback before release so no further frame is delivered.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        // Frames arriving after a result was taken or after stopCamera are dropped without
        // re-arming, so decoding stays stopped.
        if (resultHandler == null || camera == null) {
            return;
        }
        int width = previewSize.width;
        int height = previewSize.height;
        Result result = decode(data, width, height);
        // Rotates the Y plane 90 degrees clockwise: pixel (x, y) goes to row x, column height-1-y
        // of a height-by-width image; in a 640x480 frame, (0, 0) lands at index 479, the end of
        // the first of 640 rows of 480 bytes.
        if (result == null) {
            // A barcode held across a portrait preview lies across the landscape frame.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            result = decode(rotated, height, width);
        }
        if (result == null) {
            camera.setOneShotPreviewCallback(this);
            return;
        }
        // The handler is copied before the field is cleared, so the posted runnable still has it
        // while later frames see null.
        final ResultHandler handler = resultHandler;
        final Result rawResult = result;
        resultHandler = null;
        // Stops the frame loop; resumeCameraPreview re-arms it.
        camera.setOneShotPreviewCallback(null);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.handleResult(rawResult);
            }
        });
    }

    /**
     * Decodes the luminance (Y) plane of a preview frame; null when no barcode is found.
     */
    private Result decode(byte[] data, int width, int height) {
        // The crop covers the whole frame and is not mirrored, so only the first width*height
        // bytes of data are read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs whether the decode succeeds or fails, so no reader state carries over into the
            // next frame.
            reader.reset();
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera focusCamera) {
        // Called whether focus succeeded or not; focusAgain checks again that the camera is still
        // open before focusing.
        mainHandler.postDelayed(focusAgain, 1000);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set even when no camera is open yet, so a later startCamera attaches this holder itself.
        surfaceReady = true;
        if (camera != null) {
            setPreviewDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera keeps running; a later startCamera attaches no display until a new surface is
        // created.
        surfaceReady = false;
    }

    /**
     * An IOException is only logged, and the camera stays open.
     */
    private void setPreviewDisplay(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.e(TAG, "Preview display not set", e);
        }
    }
}
