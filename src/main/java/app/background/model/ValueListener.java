/*
 * A one-method interface, so adjustments can be passed as lambdas.
 */
package app.background.model;

/** Turns a slider value into an adjustment result (a ColorMatrix or a GPU filter). */
public interface ValueListener<T> {
    T apply(int value);
}
