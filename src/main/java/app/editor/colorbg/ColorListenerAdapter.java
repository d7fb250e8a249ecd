/*
 * Holds the ColorBgView whose colour listener the adapter's tap handler reads.
 */
package app.editor.colorbg;

public class ColorListenerAdapter implements ColorAdapter.ItemClickListener {

    public final ColorBgView owner;

    public ColorListenerAdapter(final  ColorBgView owner) {
        this.owner = owner;
    }
}
