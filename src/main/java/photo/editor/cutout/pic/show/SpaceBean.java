package photo.editor.cutout.pic.show;

/**
 * The values of the space panel, each with its slider maximum: outer margin k (max l), inner
 * spacing m (max n), corner radius o (max p), and rotation q (max r), which is offset by 15 so that
 * the slider's 0..30 stands for -15..15 degrees.
 */
public class SpaceBean {
    public int k;
    public int l;
    public int m;
    public int n;
    public int o;
    public int p;
    public int q;
    public int r;

    public SpaceBean(int k, int l, int m, int n, int o, int p, int q, int r) {
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
    }
}
