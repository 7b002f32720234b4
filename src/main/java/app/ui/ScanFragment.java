/*
 * Hosts a barcode camera preview. A SurfaceView supplies the surface, CameraManager drives the
 * camera with a 500 by 500 frame offset 300 from the top, and CaptureHandler runs decoding once
 * initCamera2 has opened the driver. The camera opens from surfaceCreated, from onResume when a
 * surface already exists, or after a camera permission grant requested with code 17. onPause
 * undoes this in order: it stops autofocus and preview, tells the decode thread to quit, drops
 * queued messages and releases the camera, then unregisters the battery receiver and closes the
 * feedback, which onResume brings back.
 */
package app.ui;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.qrcode.view.ScannerView;
import com.elravo.yyb.R;

import camera.CameraManager;
import androidx.core.content.ContextCompat;
import feedback.ScanFeedback;
import scan.CaptureHandler;
import scan.PowerStatusWatcher;

import java.io.IOException;

public class ScanFragment extends Fragment implements SurfaceHolder.Callback {
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; decides whether onResume opens the camera
     * now or waits for the callback.
     */
    public boolean hasSurface;
    public ScannerView scannerView;
    public CameraManager cameraManager;
    public PowerStatusWatcher powerStatusWatcher;
    public ScanFeedback scanFeedback;
    /**
     * Non-null while a camera session runs; null lets initCamera2 create a new one.
     */
    public CaptureHandler captureHandler;
    /**
     * Frame width, height and top offset are passed unchanged to CameraManager.setFrameSize.
     */
    public int frameWidth;
    public int frameHeight;
    public int frameTopOffset;
    public View rootView;
    /**
     * Set by the permission result and consumed once in onResume to open the camera.
     */
    public boolean cameraPermissionGranted;

    public ScanFragment() {
        this.cameraPermissionGranted = false;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 17 matches the request made in onViewCreated; only a granted first result counts.
        if (17 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.cameraPermissionGranted = true;
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are found through rootView, so onCreateView must have run first.
        this.surfaceView = this.rootView.findViewById(R.id.surface);
        this.scannerView = this.rootView.findViewById(R.id.scan_view);
        this.hasSurface = false;
        this.frameWidth = 500;
        this.frameHeight = 500;
        this.frameTopOffset = 300;
        this.powerStatusWatcher = new PowerStatusWatcher(getActivity());
        this.scanFeedback = new ScanFeedback(getActivity());
        this.cameraManager = new CameraManager(getContext());
        this.cameraManager.setFrameSize(this.frameWidth, this.frameHeight, this.frameTopOffset);
        this.scannerView.setCameraManager(this.cameraManager);
        this.surfaceHolder = this.surfaceView.getHolder();
        // Once registered, surfaceCreated opens the camera when the surface is ready.
        this.surfaceHolder.addCallback(this);
        // Below API 23 no request is made, since permissions are granted at install.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.requestPermissions(new String[]{Manifest.permission.CAMERA}, 17);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Cleared under the manager's lock, which the other camera paths in this class also take.
        synchronized (this.cameraManager) {
            this.cameraManager.callback = null;
        }
        this.powerStatusWatcher.cancel();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.captureHandler != null) {
            CaptureHandler handler = this.captureHandler;
            // The handler's state is changed before the preview stops.
            handler.state = 3;
            CameraManager manager = handler.cameraManager;
            synchronized (manager) {
                if (manager.autoFocusManager != null) {
                    manager.autoFocusManager.stop();
                    manager.autoFocusManager = null;
                }
                // The preview stops only when a camera is open and previewing; the preview
                // callback loses its handler and message id, so no further frames are routed to
                // it.
                if (manager.openCamera != null && manager.previewing) {
                    manager.openCamera.camera.stopPreview();
                    manager.previewCallback.handler = null;
                    manager.previewCallback.messageId = 0;
                    manager.previewing = false;
                }
            }
            // Message 3 goes to the decode thread, which then gets up to 500 ms to end; an
            // interrupt only cuts the wait short.
            Message.obtain(handler.decodeThread.getHandler(), 3).sendToTarget();
            try {
                handler.decodeThread.join(500);
            } catch (InterruptedException e) {
            }
            // Messages 1 and 2 still queued on the handler are dropped, so none run after the
            // session ends.
            handler.removeMessages(1);
            handler.removeMessages(2);
            // Cleared so the next onResume or surfaceCreated builds a fresh handler.
            this.captureHandler = null;
            synchronized (this.cameraManager) {
                if (this.cameraManager.openCamera != null) {
                    this.cameraManager.openCamera.camera.release();
                    this.cameraManager.openCamera = null;
                }
            }
        }
        // The watcher is cancelled and its battery receiver unregistered even when no camera
        // session was open.
        PowerStatusWatcher watcher = this.powerStatusWatcher;
        synchronized (watcher) {
            watcher.cancel();
            if (watcher.registered) {
                watcher.context.unregisterReceiver(watcher.receiver);
                watcher.registered = false;
            } else {
                Log.w("PowerStatusWatcher", "PowerStatusReceiver was never registered?");
            }
        }
        this.scanFeedback.close();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fresh grant opens the camera once; the flag is cleared first so later resumes don't
        // repeat it. If opening succeeds, captureHandler is set and the next block is skipped.
        if (this.cameraPermissionGranted) {
            this.cameraPermissionGranted = false;
            this.surfaceHolder = this.surfaceView.getHolder();
            this.initCamera2(this.surfaceHolder);
        }
        if (this.captureHandler == null) {
            if (this.hasSurface) {
                this.initCamera2(this.surfaceHolder);
            } else {
                // Without a surface, opening waits for surfaceCreated.
                this.surfaceHolder.addCallback(this);
            }
        }
        PowerStatusWatcher watcher = this.powerStatusWatcher;
        synchronized (watcher) {
            if (watcher.registered) {
                Log.w("PowerStatusWatcher", "PowerStatusReceiver was already registered?");
            } else {
                // Listens for battery-change broadcasts; the registered flag keeps a second
                // registration from happening.
                watcher.context.registerReceiver(watcher.receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                watcher.registered = true;
            }
            watcher.start();
        }
        this.scanFeedback.resume();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera2 then throws IllegalStateException for it.
        if (holder == null) {
            Log.e("YardFragment", "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The hasSurface check keeps repeated callbacks from opening the camera twice.
        if (!this.hasSurface) {
            this.hasSurface = true;
            this.initCamera2(holder);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_yard, container, false);
        return this.rootView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera itself is released in onPause.
        this.hasSurface = false;
    }

    /**
     * Opens the camera driver on the given surface and creates the CaptureHandler if none exists.
     * A null holder throws, and an already open camera returns early with a warning. An
     * IOException or RuntimeException from opening is logged and leaves captureHandler unchanged.
     */
    public final void initCamera2(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        synchronized (this.cameraManager) {
            if (this.cameraManager.openCamera != null) {
                Log.w("YardFragment", "initCamera() while already open -- late SurfaceView callback?");
                return;
            }
        }
        try {
            this.cameraManager.openDriver(surfaceHolder);
            if (this.captureHandler == null) {
                this.captureHandler = new CaptureHandler(this, this.cameraManager);
            }
        } catch (IOException ioe) {
            Log.w("YardFragment", ioe);
        } catch (RuntimeException e) {
            Log.w("YardFragment", "Unexpected error initializing camera", e);
        }
    }
}
