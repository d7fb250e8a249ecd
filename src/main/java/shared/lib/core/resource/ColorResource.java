/*
 * Pairs a resource entry with a plain int colour, set and read directly.
 */
package shared.lib.core.resource;

import org.nordavia.lib.resource.DMWBRes;

/** A colour swatch entry: a resource that carries its colour value. */
public class ColorResource extends DMWBRes {
    public int color;
}
