/*
 * Source of the address that online materials are fetched from.
 */
package lib.base.common.resource.online;

/** Gives the address online materials are fetched from. */
public interface MaterialUrlInterface {
    String getMaterialUrl();
}
