/*
 * Holds the space panel's four settings as public ints, each next to its slider maximum, all
 * filled in one go by the constructor.
 */
package photo.editor.cutout.pic.show;

/**
 * The values of the space panel, each with its slider maximum: outer margin, inner
 * spacing, corner radius, and rotation, which is offset by 15 so that
 * the slider's 0..30 stands for -15..15 degrees.
 */
public class SpaceBean {
    public int outerWidth;
    public int outerWidthMax;
    public int innerWidth;
    public int innerWidthMax;
    public int cornerRadius;
    public int cornerRadiusMax;
    /**
     * Example: a slider value of 22 means 7 degrees, and 0 means -15.
     */
    public int rotation;
    public int rotationMax;

    public SpaceBean(int outerWidth, int outerWidthMax, int innerWidth, int innerWidthMax, int cornerRadius, int cornerRadiusMax, int rotation, int rotationMax) {
        this.outerWidth = outerWidth;
        this.outerWidthMax = outerWidthMax;
        this.innerWidth = innerWidth;
        this.innerWidthMax = innerWidthMax;
        this.cornerRadius = cornerRadius;
        this.cornerRadiusMax = cornerRadiusMax;
        this.rotation = rotation;
        this.rotationMax = rotationMax;
    }
}
