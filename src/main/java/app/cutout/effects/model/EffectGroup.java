/*
 * A plain holder whose name is set and read elsewhere.
 */
package app.cutout.effects.model;

/** One tab of the effect catalogue. */
public class EffectGroup {
    public String name;
}
