/*
 * Two calls make a list: getCount gives its size and getRes the entry at a position.
 */
package lib.core.resource;

import org.nordavia.lib.resource.DMWBRes;

/** A list of resources that a selector shows, position by position. */
public interface FilterBase {
    int getCount();

    DMWBRes getRes(int index);
}
