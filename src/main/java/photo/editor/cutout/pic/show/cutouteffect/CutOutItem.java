/*
 * Serializable value object for one cut-out result: three string fields (foreground, labelmap,
 * scoremap), an int spend, and a person count kept beside an array of Person entries, each a float
 * box (left, top, width, height) with a score. State is reachable both through public fields and
 * through matching getters and setters, which only read or assign.
 */
package photo.editor.cutout.pic.show.cutouteffect;

import java.io.Serializable;

public class CutOutItem implements Serializable {
    public String foreground;
    public String labelmap;
    public Person[] person_info;
    /**
     * Set separately from person_info; nothing here keeps it equal to that array's length.
     */
    public int person_num;
    public String scoremap;
    public int spend;

    public String getForeground() {
        return this.foreground;
    }

    public String getLabelmap() {
        return this.labelmap;
    }

    public Person[] getPerson_info() {
        return this.person_info;
    }

    public int getPerson_num() {
        return this.person_num;
    }

    public String getScoremap() {
        return this.scoremap;
    }

    public int getSpend() {
        return this.spend;
    }

    public void setForeground(String str) {
        this.foreground = str;
    }

    public void setLabelmap(String str) {
        this.labelmap = str;
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array show through
     * here.
     */
    public void setPerson_info(Person[] personArr) {
        this.person_info = personArr;
    }

    public void setPerson_num(int i) {
        this.person_num = i;
    }

    public void setScoremap(String str) {
        this.scoremap = str;
    }

    public void setSpend(int i) {
        this.spend = i;
    }

    /**
     * Must itself be Serializable, or serializing an item with a non-null person_info throws
     * NotSerializableException.
     */
    public static class Person implements Serializable {
        public float height;
        public float left;
        public float score;
        public float top;
        public float width;

        public float getHeight() {
            return this.height;
        }

        public float getLeft() {
            return this.left;
        }

        public float getScore() {
            return this.score;
        }

        public float getTop() {
            return this.top;
        }

        public float getWidth() {
            return this.width;
        }

        public void setHeight(float f) {
            this.height = f;
        }

        public void setLeft(float f) {
            this.left = f;
        }

        public void setScore(float f) {
            this.score = f;
        }

        public void setTop(float f) {
            this.top = f;
        }

        public void setWidth(float f) {
            this.width = f;
        }
    }

}
