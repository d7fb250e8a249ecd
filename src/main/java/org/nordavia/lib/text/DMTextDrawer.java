/*
 * Lays out multi-line text with two paints that share typeface, size and alignment: paint fills
 * the letters, and strokePaint outlines them when its colour is not zero. getLinePitch sets the
 * pixel text size on both paints, so measure and draw call it first, and a textSize change takes
 * effect there. measure gives the box the text needs. draw paints the backgrounds and then each
 * line into a given box. toBitmap combines the two with the backgrounds' padding.
 */
package org.nordavia.lib.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.photo.lib.text.draw.TextBgDrawer;

/**
 * One styled text: its lines, typeface, size, alignment, colour, stroke and backgrounds. It lays
 * the lines out in a box and draws them, or renders them into a bitmap of their own.
 */
public class DMTextDrawer {
    public final Context context;
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public String text;
    /** Text size in dp. */
    public int textSize = 30;
    /** Line alignment, as a Paint.Align ordinal: 0 left, 1 centre, 2 right. */
    public int alignment = 0;
    /** Room added below the lines: the stroke's width while a stroke is drawn. */
    public int extraHeight;
    public float lineSpaceOffset;
    /** Alpha (0-255) of the backgrounds. */
    public int bgAlpha = 255;
    public final List<TextBgDrawer> backgrounds = new ArrayList<>();

    public DMTextDrawer(Context context, String text) {
        this.context = context;
        this.text = text;
        paint.setColor(0xffffffff);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline is 3 dp wide, which is 7.875 px at density 2.625.
        strokePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        // Colour 0 starts with no outline, which matches extraHeight 0.
        strokePaint.setColor(0);
    }

    /** Sets the typeface. */
    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        strokePaint.setTypeface(typeface);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /** Outlines the letters in color; 0 draws no outline. */
    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        // Reserves the stroke width rounded up, so 7.875 px becomes 8, to keep outlines at the
        // edges from being clipped.
        extraHeight = color == 0 ? 0 : (int) Math.ceil(strokePaint.getStrokeWidth());
    }

    public String[] getTextLines() {
        // A limit of -1 keeps trailing empty lines, so "a\n" counts as two lines.
        return text.split("\n", -1);
    }

    public void clearBackground() {
        backgrounds.clear();
    }

    /** Puts the non-null backgrounds behind the text, first one lowest. */
    public void setBackground(TextBgDrawer... layers) {
        for (TextBgDrawer layer : layers) {
            if (layer != null) {
                backgrounds.add(layer);
            }
        }
    }

    /** Distance from one line's top to the next. */
    public float getLinePitch() {
        // textSize is in dp, so 30 at density 3 gives 90 px.
        float size = textSize * context.getResources().getDisplayMetrics().density;
        paint.setTextSize(size);
        strokePaint.setTextSize(size);
        return paint.getFontSpacing() + lineSpaceOffset;
    }

    /** The box the lines take, with its top left corner at 0, 0. */
    public RectF measure() {
        float pitch = getLinePitch();
        float width = 0;
        String[] lines = getTextLines();
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        // The width is the widest line and the height is the line count times the pitch, each plus
        // the stroke room; for example, 2 lines at pitch 105 with extraHeight 8 are 218 tall.
        return new RectF(0, 0, width + extraHeight, lines.length * pitch + extraHeight);
    }

    public void draw(Canvas canvas, RectF box) {
        float pitch = getLinePitch();
        for (TextBgDrawer layer : backgrounds) {
            layer.draw(canvas, box);
        }
        // alignment must be 0, 1 or 2, otherwise indexing into values() throws.
        Paint.Align align = Paint.Align.values()[alignment];
        paint.setTextAlign(align);
        strokePaint.setTextAlign(align);
        float half = extraHeight / 2f;
        // The left and right anchors sit half the stroke room inside the box so that the outline
        // fits.
        float x = align == Paint.Align.LEFT ? box.left + half : align == Paint.Align.CENTER ? box.centerX() : box.right - half;
        String[] lines = getTextLines();
        for (int i = 0; i < lines.length; i++) {
            // ascent is negative, so subtracting it puts the first baseline that far below the top
            // of the box.
            float y = box.top + half + i * pitch - paint.ascent();
            if (extraHeight > 0) {
                // The outline is drawn first so the fill covers its inner half.
                canvas.drawText(lines[i], x, y, strokePaint);
            }
            canvas.drawText(lines[i], x, y, paint);
        }
    }

    /** The text drawn on a transparent bitmap just big enough for it and its backgrounds. */
    public Bitmap toBitmap() {
        RectF box = measure();
        Rect out = new Rect();
        for (TextBgDrawer layer : backgrounds) {
            // Collects the backgrounds' paddings into one rect.
            out.union(layer.padding);
        }
        // Shifts the text box by the union's left and top so the padding has room at the top left.
        box.offset(-out.left, -out.top);
        // The width and height reach the far edge of the shifted text box plus the union's right
        // and bottom, rounded up.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(box.right + out.right), (int) Math.ceil(box.bottom + out.bottom), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), box);
        return bitmap;
    }
}
