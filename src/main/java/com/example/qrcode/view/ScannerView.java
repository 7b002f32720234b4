/*
 * Draws a barcode-scanner overlay: a dimmed mask around a framing rectangle, green corner marks,
 * thin white edge lines, a tip string below the frame and a pulsing horizontal laser line through
 * its middle. Nothing is drawn until setCameraManager supplies a CameraManager. The frame is
 * computed once from the camera's screen resolution and cached in that manager's framingRect,
 * which other code may also read. Each draw advances the laser's alpha and schedules the next
 * redraw of the frame area, so the view keeps animating itself.
 */
package com.example.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.elravo.yyb.R;

import camera.CameraManager;
import camera.OpenCamera;

/**
 * 扫描窗口视图
 */
public class ScannerView extends View {

    // 扫描线透明度表
    public static final int[] ALPHA_TABLE = new int[]{0x00, 0x40, 0x80, 0xC0, 0xFF, 0xC0, 0x80, 0x40};

    public Paint maskPaint = new Paint(); // 掩盖区画笔
    public Paint cornerPaint = new Paint(); // 框角画笔
    public Paint focusLinePaint = new Paint(); // 聚焦线画笔
    public Paint tipPaint = new Paint(); // 提示字画笔
    public Paint laserPaint = new Paint(); // 扫描线画笔

    public int cornerWidth;     // 框角长度
    public int cornerThick;     // 框角粗细
    public int tipTop;          // 提示字距扫描框的距离
    public int focusLineThick;  // 聚焦线粗细
    /**
     * Always kept in 0..7 by the modulo in onDraw.
     */
    public int alphaIndex;      // 透明色表当前索引

    public CameraManager cameraManager; // 相机管理者

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 掩盖区画笔
        maskPaint.setColor(getResources().getColor(R.color.scan_view_bg));
        maskPaint.setAntiAlias(true);
        // 框角画笔
        cornerPaint.setAntiAlias(true);
        cornerPaint.setColor(getResources().getColor(R.color.scan_frame_green_color));
        // 聚焦线画笔
        focusLinePaint.setAntiAlias(true);
        focusLinePaint.setColor(Color.WHITE);
        // 提示字画笔
        tipPaint.setAntiAlias(true);
        int textSize = getResources().getDimensionPixelSize(R.dimen.scanner_view_tip_size);
        tipPaint.setTextSize(textSize);
        tipPaint.setColor(getResources().getColor(R.color.scan_view_tip_color));
        // 扫描线画笔
        laserPaint.setAntiAlias(true);
        laserPaint.setColor(getResources().getColor(R.color.scan_line_color));
        // 框角长度
        cornerWidth = getResources().getDimensionPixelSize(R.dimen.scanner_view_corner_width);
        // 框角粗细
        cornerThick = getResources().getDimensionPixelSize(R.dimen.scanner_view_corner_thick);
        // 提示字边距
        tipTop = getResources().getDimensionPixelSize(R.dimen.scanner_view_tip_top);
        // 聚焦线粗细
        focusLineThick = getResources().getDimensionPixelSize(R.dimen.scanner_view_focus_line_thick);
        // 透明色表当前索引
        alphaIndex = 0;
    }

    /**
     * 设置相机管理者，否则不进行任何绘制
     *
     * @param cameraManager 相机管理者
     */
    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 相机管理者为空直接返回
        if (cameraManager == null) {
            return;
        }
        // 框丽区：首次按屏幕分辨率计算并缓存在相机管理者中
        Rect frame;
        // The lock on the shared manager keeps the lazy creation of framingRect to one thread; the
        // rect is then read inside the same lock.
        synchronized (cameraManager) {
            if (cameraManager.framingRect == null) {
                OpenCamera camera = cameraManager.openCamera;
                // The screen resolution is read only while a camera is open; otherwise the rect
                // stays null and the fallback below is used.
                Point screenResolution = camera == null ? null : cameraManager.configManager.screenResolution;
                if (screenResolution != null) {
                    // For example, 1080x1920 gives width 675 (inside 240..1200) and height 1200,
                    // clamped to 675; leftOffset is (1080-675)/2 = 202, so the rect is (202, 200,
                    // 877, 875).
                    int frameWidth = screenResolution.x * 5 / 8;
                    if (frameWidth < 240) {
                        frameWidth = 240;
                    } else if (frameWidth > 1200) {
                        frameWidth = 1200;
                    }
                    int frameHeight = screenResolution.y * 5 / 8;
                    if (frameHeight < 240) {
                        frameHeight = 240;
                    } else if (frameHeight > 675) {
                        frameHeight = 675;
                    }
                    int leftOffset = (screenResolution.x - frameWidth) / 2;
                    // The frame is centred horizontally but always placed 200 px from the top, not
                    // centred vertically.
                    cameraManager.framingRect = new Rect(leftOffset, 200, leftOffset + frameWidth, frameHeight + 200);
                    Log.d("ScannerView", "Calculated framing rect: " + cameraManager.framingRect);
                }
            }
            frame = cameraManager.framingRect;
        }
        if (frame == null) {
            // Fixed fallback frame, used when no resolution is available; it is not cached, so the
            // next draw tries the calculation again.
            frame = new Rect(290, 300, 790, 800);
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // 掩盖区
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, maskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, maskPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, maskPaint);
        // 框角
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerThick, cornerPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerThick, frame.top + cornerWidth, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - cornerThick, frame.left + cornerWidth, frame.bottom, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerThick, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerThick, cornerPaint);
        canvas.drawRect(frame.right - cornerThick, frame.top, frame.right, frame.top + cornerWidth, cornerPaint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerThick, frame.right, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - cornerThick, frame.bottom - cornerWidth, frame.right, frame.bottom, cornerPaint);
        // 聚焦线
        canvas.drawRect(frame.left + cornerWidth, frame.top, frame.right - cornerWidth, frame.top + focusLineThick, focusLinePaint);
        canvas.drawRect(frame.right - focusLineThick, frame.top + cornerWidth, frame.right, frame.bottom - cornerWidth, focusLinePaint);
        canvas.drawRect(frame.left + cornerWidth, frame.bottom - focusLineThick, frame.right - cornerWidth, frame.bottom, focusLinePaint);
        canvas.drawRect(frame.left, frame.top + cornerWidth, frame.left + focusLineThick, frame.bottom - cornerWidth, focusLinePaint);
        // 提示字
        int screen = getResources().getDisplayMetrics().widthPixels;
        int drawY = frame.bottom + tipTop;
        String tip = getResources().getString(R.string.scanner_view_tip_text);
        // The text width is estimated as character count times text size rather than measured, and
        // centred across the display width.
        canvas.drawText(tip, (screen - tip.length() * tipPaint.getTextSize()) / 2, drawY, tipPaint);
        // 扫描线
        laserPaint.setAlpha(ALPHA_TABLE[alphaIndex]);
        // Advancing after use makes each draw show the next alpha step.
        alphaIndex = (alphaIndex + 1) % ALPHA_TABLE.length;
        int middle = frame.height() / 2 + frame.top;
        // The laser is a 3-px band (middle-1 to middle+2), inset 2 px on the left and 1 px on the
        // right.
        canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, laserPaint);
        // 刷新用户看到的整个矩形
        postInvalidateDelayed(90,frame.left, frame.top, frame.right, frame.bottom);
    }
}
