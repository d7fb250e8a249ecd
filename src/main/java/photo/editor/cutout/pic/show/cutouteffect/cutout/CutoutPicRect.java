/*
 * Holds a rectangle's four integer edges as public fields with plain getters and setters, and is
 * Serializable so Java serialization can write it. Nothing keeps left ≤ right or top ≤ bottom.
 */
package photo.editor.cutout.pic.show.cutouteffect.cutout;

import java.io.Serializable;

public class CutoutPicRect implements Serializable {
    public int left;
    public int bottom;
    public int right;
    public int top;

    public int getBottom() {
        return this.bottom;
    }

    public int getLeft() {
        return this.left;
    }

    public int getRight() {
        return this.right;
    }

    public int getTop() {
        return this.top;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
