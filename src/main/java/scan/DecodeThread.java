/*
 * Gives decoding its own Looper thread, so QR work stays off the main thread. run builds the
 * handler and then opens the latch, and getHandler waits on that latch. Each DECODE message
 * decodes one frame and reports back under the camera manager's lock. Message 3 quits the loop and
 * ends the thread.
 */
package scan;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.concurrent.CountDownLatch;

import camera.CameraManager;

/**
 * Decodes preview frames as QR codes on its own Looper, and sends 1 (with the text) or 2 to the
 * camera manager's callback.
 */
public final class DecodeThread extends Thread {
    public final CameraManager cameraManager;
    public final QRCodeReader reader = new QRCodeReader();
    /**
     * Opened only after the handler exists, so getHandler never returns before it is set.
     */
    public final CountDownLatch handlerReady = new CountDownLatch(1);
    public Handler handler;

    public DecodeThread(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public Handler getHandler() {
        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the handler returned may then still be null.
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        // Looper.prepare must run before a Handler is built on this thread.
        Looper.prepare();
        handler = new Handler(Looper.myLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                return DecodeThread.this.handleMessage(message);
            }
        });
        handlerReady.countDown();
        Looper.loop();
    }

    public boolean handleMessage(Message message) {
        if (message.what == CameraManager.DECODE) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == 3) {
            Looper.myLooper().quit();
        }
        // Every message counts as handled, including unknown ones, which are ignored.
        return true;
    }

    /**
     * Decodes the part of the frame inside the framing rect, or the whole frame without one.
     */
    public void decode(byte[] data, int width, int height) {
        Rect rect = cameraManager.getFramingRectInPreview();
        if (rect == null) {
            // Without a framing rect the whole frame is searched, for example all of a 1920x1080
            // preview.
            rect = new Rect(0, 0, width, height);
        }
        String text = null;
        try {
            // The rect must lie inside the frame, or the constructor throws
            // IllegalArgumentException, which the catch below turns into a failed decode.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            // No code in this frame: the next one is asked for.
        } finally {
            // reset clears the reader between frames, whether or not the decode worked.
            reader.reset();
        }
        // The lock pairs with CaptureHandler's registration; a null callback means nobody is
        // listening and the result is dropped.
        synchronized (cameraManager) {
            if (cameraManager.callback != null) {
                // 1 carries the decoded text; 2 carries null.
                Message.obtain(cameraManager.callback, text != null ? 1 : 2, text).sendToTarget();
            }
        }
    }
}
