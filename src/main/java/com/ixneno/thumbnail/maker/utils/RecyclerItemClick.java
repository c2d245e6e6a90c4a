/*
 * Callback that receives the integer position of a clicked item.
 */
package com.ixneno.thumbnail.maker.utils;

public interface RecyclerItemClick {
    void onClick(int pos);
}
