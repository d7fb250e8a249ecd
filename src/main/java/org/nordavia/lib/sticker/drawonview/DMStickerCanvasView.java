/*
 * Keeps an ordered list of stickers in a DrawHandler, draws them in list order, and edits the one
 * under the first finger. ACTION_DOWN picks the topmost hit and moves it to the end of the list so
 * that it is drawn on top. Later MOVE events translate or scale it by the change since the
 * previous event, kept in lastX, lastY and lastSpan. The total movement in travel decides at
 * ACTION_UP whether the gesture was a tap.
 */
package org.nordavia.lib.sticker.drawonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.sticker.Sticker;
import edit.image.sticker.BitmapSticker;

/**
 * Layer of stickers over a picture. One finger drags the sticker under it, two fingers scale it; a
 * tap that does not move tells the sticker's tap listener. Drawing the view draws every sticker.
 */
public class DMStickerCanvasView extends View {
    /** The stickers, bottom first. */
    public static class StickerManager extends ArrayList<Sticker> {
        public void clearStickers() {
            clear();
        }
    }

    public static class DrawHandler {
        public final StickerManager stickerManager = new StickerManager();

        public void draw(Canvas canvas) {
            for (Sticker sticker : stickerManager) {
                sticker.draw(canvas);
            }
        }

        /** The topmost sticker at (x, y), or null. */
        public Sticker stickerAt(float x, float y) {
            // Walks from the end because the last sticker is drawn last and so sits on top.
            for (int i = stickerManager.size() - 1; i >= 0; i--) {
                if (stickerManager.get(i).contains(x, y)) {
                    return stickerManager.get(i);
                }
            }
            return null;
        }
    }

    public DrawHandler drawHandler = new DrawHandler();
    private Sticker touched;
    private float lastX, lastY, lastSpan, travel;

    public DMStickerCanvasView(Context context) {
        super(context);
    }

    public DMStickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts bitmap on top, centred and, on a laid-out view, at most half its shorter side. */
    public Sticker addSticker(Bitmap bitmap) {
        BitmapSticker sticker = new BitmapSticker(bitmap);
        int side = Math.min(getWidth(), getHeight());
        // Example: a 1080x1920 view and an 800x600 bitmap give side 1080 and scale 1080/2/800 =
        // 0.675. Small bitmaps are never scaled past 1, and before layout (side 0) the bitmap
        // keeps its own size.
        float scale = side == 0 ? 1f : Math.min(1f, side / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        sticker.matrix.setScale(scale, scale);
        // Centres the scaled bitmap; with the numbers above it moves to (270, 757.5). Before
        // layout the width and height are 0, so the bitmap's centre lands on the view's top left
        // corner.
        sticker.matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        drawHandler.stickerManager.add(sticker);
        invalidate();
        return sticker;
    }

    public int getStickersCount() {
        return drawHandler.stickerManager.size();
    }

    /** Lets go of the sticker in hand and redraws. */
    public void clearTouched() {
        touched = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawHandler.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = drawHandler.stickerAt(x, y);
                if (touched == null) {
                    // Returning false on a miss means this view gets no more events from this
                    // gesture, so the touch can reach the views below.
                    return false;
                }
                // Removing and re-adding puts the touched sticker last, on top both for drawing
                // and for the next hit test.
                drawHandler.stickerManager.remove(touched);
                drawHandler.stickerManager.add(touched);
                travel = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Starts the pinch from the distance between the first two fingers.
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touched == null) {
                    return false;
                }
                if (event.getPointerCount() > 1) {
                    float s = span(event);
                    // Both spans must be positive to avoid dividing by zero or collapsing the
                    // sticker; the pivot is the midpoint of pointers 0 and 1.
                    if (lastSpan > 0 && s > 0) {
                        touched.matrix.postScale(s / lastSpan, s / lastSpan, (x + event.getX(1)) / 2, (y + event.getY(1)) / 2);
                    }
                    lastSpan = s;
                } else {
                    touched.matrix.postTranslate(x - lastX, y - lastY);
                }
                // Adds the Manhattan movement of pointer 0; for example, a drift of 3 px right and
                // 4 px down adds 7.
                travel += Math.abs(x - lastX) + Math.abs(y - lastY);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // With two fingers down, the finger that stays is the other index. Its position
                // becomes lastX and lastY below, so the next one-finger MOVE does not jump.
                int rest = event.getActionIndex() == 0 ? 1 : 0;
                x = event.getX(rest);
                y = event.getY(rest);
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that moved less than 10 px in total counts as a tap.
                if (touched != null && travel < 10 && touched.tapListener != null) {
                    touched.tapListener.onTap(touched);
                }
                touched = null;
                break;
        }
        // Runs for every handled action, so each MOVE measures from the previous event.
        lastX = x;
        lastY = y;
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
