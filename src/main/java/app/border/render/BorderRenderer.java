/*
 * Builds a decorative frame bitmap from eight asset pieces, four corners and four sides, described
 * by a CSTBorderRes laid out on a 2048 design square. computeScale fits the photo into that square
 * inside the insets. renderBorder draws the corners at half scale and fills the gaps between them
 * with sides repeated by tileVertical and tileHorizontal. createBorderResult retries the render at
 * coarser sample sizes on OutOfMemoryError, then converts the insets back to the photo's own pixel
 * units and returns them with the frame as a FramedBitmap.
 */
package app.border.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import photo.editor.cutout.pic.show.border.CSTBorderRes;

public class BorderRenderer {

    /**
     * Rounds size times scale to the nearest integer, halves going up, for non-negative inputs: 37
     * at 0.5 gives 18.5 and returns 19, while 36 gives 18.
     */
    public static int scaleRound(int size, float scale) {
        float ret = size * scale;
        float fround = (float) ((int) ret);
        if (Math.abs(ret - fround) >= 0.5f) {
            return (int) (fround + 1.0f);
        }
        return (int) fround;
    }

    /**
     * Returns the largest scale at which the photo fits the 2048 square minus the insets on both
     * axes. With insets of 100 all round and a 3000 by 2000 photo, the inner area is 1848 square,
     * scaleX is 0.616 and scaleY 0.924, so 0.616 is returned.
     */
    public static float computeScale(int bitmapWidth, int bitmapHeight, CSTBorderRes borderRes) {
        float innerWidth = (float) ((2048 - borderRes.insetLeft) - borderRes.insetRight);
        float scaleX = innerWidth / bitmapWidth;
        float innerHeight = (float) ((2048 - borderRes.insetTop) - borderRes.insetBottom);
        float scaleY = innerHeight / bitmapHeight;
        return scaleX < scaleY ? scaleX : scaleY;
    }

    /**
     * Repeats bitmap down a strip tileWidth wide; tileHeight is the length to fill and
     * bitmapHeight the height of one tile, which must not be 0. The result is always a new bitmap
     * whose height is a whole number of tiles, and the caller stretches it back to the requested
     * length.
     */
    public static Bitmap tileVertical(Bitmap bitmap, int tileHeight, int tileWidth, int bitmapHeight) {
        // round the length to the nearest whole number of tiles
        int count = tileHeight / bitmapHeight;
        // Ties round down: for a length of 250 with 100 tall tiles both gaps are 50 and count
        // stays 2, while 260 gives count 3.
        if (tileHeight % bitmapHeight != 0) {
            if ((bitmapHeight * (count + 1)) - tileHeight < tileHeight - (bitmapHeight * count)) {
                count++;
            }
        }
        int tileIndex = 0;
        int drawSize = count * bitmapHeight;
        // When the length is under half a tile, count is 0 and the requested length is kept, as
        // with 30 and 100 tall tiles.
        if (drawSize > 0) {
            tileHeight = drawSize;
        }
        Bitmap tiledBitmap = Bitmap.createBitmap(tileWidth, tileHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tiledBitmap);
        // Despite its name, src is the destination of one tile, moved down by one tile height each
        // pass.
        Rect src = new Rect(0, 0, tileWidth, bitmapHeight);
        Rect dst = new Rect(0, 0, tileWidth, tileHeight);
        if (count == 0) {
            // With no whole tile, the single tile is squeezed or stretched into the whole strip.
            canvas.drawBitmap(bitmap, (Rect) null, dst, (Paint) null);
        } else {
            while (tileIndex < count) {
                canvas.drawBitmap(bitmap, (Rect) null, src, (Paint) null);
                src.top += bitmapHeight;
                src.bottom += bitmapHeight;
                tileIndex++;
            }
        }
        return tiledBitmap;
    }

    /**
     * Horizontal counterpart of tileVertical: tileWidth is the length to fill and bitmapWidth the
     * width of one tile. The result is a new bitmap bitmapHeight tall whose width is a whole
     * number of tiles, or the requested width if no tile fits.
     */
    public static Bitmap tileHorizontal(Bitmap bitmap, int tileWidth, int bitmapWidth, int bitmapHeight) {
        // round the length to the nearest whole number of tiles
        int count = tileWidth / bitmapWidth;
        if (tileWidth % bitmapWidth != 0) {
            if ((bitmapWidth * (count + 1)) - tileWidth < tileWidth - (bitmapWidth * count)) {
                count++;
            }
        }
        int tileIndex = 0;
        int drawSize = count * bitmapWidth;
        if (drawSize > 0) {
            tileWidth = drawSize;
        }
        Bitmap tiledBitmap = Bitmap.createBitmap(tileWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tiledBitmap);
        Rect src = new Rect(0, 0, bitmapWidth, bitmapHeight);
        Rect dst = new Rect(0, 0, tileWidth, bitmapHeight);
        if (count == 0) {
            canvas.drawBitmap(bitmap, (Rect) null, dst, (Paint) null);
        } else {
            while (tileIndex < count) {
                canvas.drawBitmap(bitmap, (Rect) null, src, (Paint) null);
                src.left += bitmapWidth;
                src.right += bitmapWidth;
                tileIndex++;
            }
        }
        return tiledBitmap;
    }

    public static Bitmap renderBorder(Context context, int bmpWidth, int bmpHeight, CSTBorderRes borderRes, int sampleSize) {
        // The divisor applied to the short side is twice the caller's sample size, so the retries
        // 1, 2 and 4 divide by 2, 4 and 8; at 2 this matches the 1024 over 2048 scale of the long
        // side.
        sampleSize *= 2;
        float bitmapScale = computeScale(bmpWidth, bmpHeight, borderRes);
        // The longer side is fixed at 1024 and the other follows from the scaled photo plus its
        // insets; a square photo takes the portrait branch. For 3000 by 2000 with insets of 100
        // and scale 0.616, frameHeight is (1232 + 200) / 2 = 716.
        boolean landscape = bmpWidth > bmpHeight;
        int frameWidth;
        int frameHeight;
        if (landscape) {
            frameWidth = 1024;
            frameHeight = (int) ((((bmpHeight * bitmapScale) + borderRes.insetTop) + borderRes.insetBottom) / sampleSize);
        } else {
            frameHeight = 1024;
            frameWidth = (int) ((((bmpWidth * bitmapScale) + borderRes.insetLeft) + borderRes.insetRight) / sampleSize);
        }
        // Pieces are authored for the 2048 square, so each is drawn at half its pixel size.
        float resScale = (float) 1024 / 2048;
        Bitmap bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            Rect dst = new Rect();
            Paint paint = new Paint();
            // the four corners first, then the sides tiled between them
            Bitmap tmpBmp = null;
            // Every piece file must be set and readable; otherwise tmpBmp stays null and the
            // following getWidth call throws NullPointerException.
            String leftTopFile = borderRes.leftTopCornerFile;
            if (leftTopFile != null) {
                tmpBmp = borderRes.loadAssetBitmap(borderRes.context, leftTopFile);
            }
            int cornerW = tmpBmp.getWidth();
            int cornerH = tmpBmp.getHeight();
            cornerW = scaleRound(cornerW, resScale);
            cornerH = scaleRound(cornerH, resScale);
            // The top-left corner size is kept in cornerW and cornerH for placing the left and top
            // sides.
            dst.set(0, 0, 0 + cornerW, 0 + cornerH);
            canvas.drawBitmap(tmpBmp, (Rect) null, dst, paint);
            tmpBmp.recycle();
            tmpBmp = null;
            String leftBottomFile = borderRes.leftBottomCornerFile;
            if (leftBottomFile != null) {
                tmpBmp = borderRes.loadAssetBitmap(borderRes.context, leftBottomFile);
            }
            int tmpWidth = tmpBmp.getWidth();
            int tmpHeight = tmpBmp.getHeight();
            tmpWidth = scaleRound(tmpWidth, resScale);
            tmpHeight = scaleRound(tmpHeight, resScale);
            dst.set(0, frameHeight - tmpHeight, 0 + tmpWidth, frameHeight);
            canvas.drawBitmap(tmpBmp, (Rect) null, dst, (Paint) null);
            tmpBmp.recycle();
            tmpBmp = null;
            // Each remaining corner's scaled size is kept so the sides can start and stop at the
            // edges of the corners they join.
            int bottomLeftW = tmpWidth;
            int bottomLeftH = tmpHeight;
            String rightTopFile = borderRes.rightTopCornerFile;
            if (rightTopFile != null) {
                tmpBmp = borderRes.loadAssetBitmap(borderRes.context, rightTopFile);
            }
            tmpWidth = tmpBmp.getWidth();
            tmpHeight = tmpBmp.getHeight();
            tmpWidth = scaleRound(tmpWidth, resScale);
            tmpHeight = scaleRound(tmpHeight, resScale);
            dst.set(frameWidth - tmpWidth, 0, (frameWidth - tmpWidth) + tmpWidth, 0 + tmpHeight);
            canvas.drawBitmap(tmpBmp, (Rect) null, dst, (Paint) null);
            tmpBmp.recycle();
            tmpBmp = null;
            int topRightW = tmpWidth;
            int topRightH = tmpHeight;
            String rightBottomFile = borderRes.rightBottomCornerFile;
            if (rightBottomFile != null) {
                tmpBmp = borderRes.loadAssetBitmap(borderRes.context, rightBottomFile);
            }
            tmpWidth = tmpBmp.getWidth();
            tmpHeight = tmpBmp.getHeight();
            tmpWidth = scaleRound(tmpWidth, resScale);
            tmpHeight = scaleRound(tmpHeight, resScale);
            dst.set(frameWidth - tmpWidth, frameHeight - tmpHeight, (frameWidth - tmpWidth) + tmpWidth, (frameHeight - tmpHeight) + tmpHeight);
            canvas.drawBitmap(tmpBmp, (Rect) null, dst, (Paint) null);
            tmpBmp.recycle();
            tmpBmp = null;
            int bottomRightW = tmpWidth;
            int bottomRightH = tmpHeight;
            String leftSideFile = borderRes.leftSideFile;
            if (leftSideFile != null) {
                tmpBmp = borderRes.loadAssetBitmap(borderRes.context, leftSideFile);
            }
            tmpWidth = tmpBmp.getWidth();
            tmpHeight = tmpBmp.getHeight();
            tmpWidth = scaleRound(tmpWidth, resScale);
            tmpHeight = scaleRound(tmpHeight, resScale);
            // The left side fills the gap between the top-left and bottom-left corners and is
            // drawn only when that gap is positive.
            int tmpLength = (frameHeight - cornerH) - bottomLeftH;
            if (tmpLength > 0) {
                Bitmap sideBmp = tileVertical(tmpBmp, tmpLength, tmpWidth, tmpHeight);
                if (sideBmp != tmpBmp) {
                    tmpBmp.recycle();
                }
                tmpBmp = sideBmp;
                // The tiled strip, a whole number of tiles long, is scaled into exactly tmpLength,
                // so a 260 long gap filled with three 100 long tiles is squeezed by about 13
                // percent.
                dst.set(0, 0 + cornerH, 0 + tmpWidth, 0 + cornerH + tmpLength);
                canvas.drawBitmap(tmpBmp, (Rect) null, dst, (Paint) null);
                tmpBmp.recycle();
            }
            tmpBmp = null;
            String topSideFile = borderRes.topSideFile;
            if (topSideFile != null) {
                tmpBmp = borderRes.loadAssetBitmap(borderRes.context, topSideFile);
            }
            tmpHeight = tmpBmp.getHeight();
            tmpWidth = tmpBmp.getWidth();
            tmpHeight = scaleRound(tmpHeight, resScale);
            tmpWidth = scaleRound(tmpWidth, resScale);
            // The top side runs from the end of the top-left corner to the start of the top-right
            // corner.
            tmpLength = (frameWidth - cornerW) - topRightW;
            if (tmpLength > 0) {
                Bitmap sideBmp = tileHorizontal(tmpBmp, tmpLength, tmpWidth, tmpHeight);
                if (sideBmp != tmpBmp) {
                    tmpBmp.recycle();
                }
                tmpBmp = sideBmp;
                dst.set(cornerW, 0, cornerW + tmpLength, 0 + tmpHeight);
                canvas.drawBitmap(tmpBmp, (Rect) null, dst, (Paint) null);
                tmpBmp.recycle();
            }
            tmpBmp = null;
            String rightSideFile = borderRes.rightSideFile;
            if (rightSideFile != null) {
                tmpBmp = borderRes.loadAssetBitmap(borderRes.context, rightSideFile);
            }
            tmpWidth = tmpBmp.getWidth();
            tmpHeight = tmpBmp.getHeight();
            tmpWidth = scaleRound(tmpWidth, resScale);
            tmpHeight = scaleRound(tmpHeight, resScale);
            tmpLength = (frameHeight - topRightH) - bottomRightH;
            // The right side is pinned to the right edge using its own scaled width.
            int sideLeft = frameWidth - tmpWidth;
            if (tmpLength > 0) {
                Bitmap sideBmp = tileVertical(tmpBmp, tmpLength, tmpWidth, tmpHeight);
                if (sideBmp != tmpBmp) {
                    tmpBmp.recycle();
                }
                tmpBmp = sideBmp;
                dst.set(sideLeft, 0 + topRightH, sideLeft + tmpWidth, 0 + topRightH + tmpLength);
                canvas.drawBitmap(tmpBmp, (Rect) null, dst, (Paint) null);
                tmpBmp.recycle();
            }
            tmpBmp = null;
            String bottomSideFile = borderRes.bottomSideFile;
            if (bottomSideFile != null) {
                tmpBmp = borderRes.loadAssetBitmap(borderRes.context, bottomSideFile);
            }
            tmpWidth = tmpBmp.getWidth();
            tmpHeight = tmpBmp.getHeight();
            tmpWidth = scaleRound(tmpWidth, resScale);
            tmpHeight = scaleRound(tmpHeight, resScale);
            tmpLength = (frameWidth - bottomLeftW) - bottomRightW;
            // The bottom side is pinned to the bottom edge and spans between the two bottom
            // corners.
            int sideTop = frameHeight - tmpHeight;
            if (tmpLength > 0) {
                Bitmap sideBmp = tileHorizontal(tmpBmp, tmpLength, tmpWidth, tmpHeight);
                if (sideBmp != tmpBmp) {
                    tmpBmp.recycle();
                }
                tmpBmp = sideBmp;
                dst.set(bottomLeftW, sideTop, bottomLeftW + tmpLength, (sideTop + tmpHeight) - 0);
                canvas.drawBitmap(tmpBmp, (Rect) null, dst, (Paint) null);
                tmpBmp.recycle();
            }
            return bitmap;
        } catch (OutOfMemoryError error) {
            // Frees the partly drawn frame before rethrowing, so createBorderResult can retry with
            // a larger sample size.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            throw error;
        }
    }

    public static FramedBitmap createBorderResult(Context context, int bmpWidth, int bmpHeight, CSTBorderRes borderRes) {
        Bitmap result;
        // Tries the caller sample sizes 1, 2 and 4. If all three run out of memory, the result
        // bitmap is null but a FramedBitmap is still returned.
        try {
            result = renderBorder(context, bmpWidth, bmpHeight, borderRes, 1);
        } catch (OutOfMemoryError e) {
            try {
                result = renderBorder(context, bmpWidth, bmpHeight, borderRes, 2);
            } catch (OutOfMemoryError e1) {
                try {
                    result = renderBorder(context, bmpWidth, bmpHeight, borderRes, 4);
                } catch (OutOfMemoryError e2) {
                    result = null;
                }
            }
        }
        float bitmapScale = computeScale(bmpWidth, bmpHeight, borderRes);
        // Converts the design-space insets to the photo's own pixels by dividing by the fit scale:
        // an inset of 100 at scale 0.616 becomes 162 after truncation.
        int viewLeft = (int) (borderRes.insetLeft / bitmapScale);
        int viewTop = (int) (borderRes.insetTop / bitmapScale);
        int viewRight = (int) (borderRes.insetRight / bitmapScale);
        int viewBottom = (int) (borderRes.insetBottom / bitmapScale);
        return new FramedBitmap(result, viewLeft, viewTop, viewRight, viewBottom);
    }
}
