/*
 * Callback telling which resource of a selector was chosen, with its path, the total count and its
 * index.
 */
package lib.base.common.resource.online;

import org.nordavia.lib.resource.DMWBRes;

/** Told which resource of a selector was chosen, out of how many, at which index. */
public interface OnResourceChangedListener {
    void onResourceChanged(DMWBRes res, String path, int count, int index);
}
