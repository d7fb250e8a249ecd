/*
 * Marker type with no methods; RequestCallbackAdapter casts its instances to
 * NetworkClient.ResponseListener.
 */
package app.cutout.effects;

public interface LoadCallback {
}
