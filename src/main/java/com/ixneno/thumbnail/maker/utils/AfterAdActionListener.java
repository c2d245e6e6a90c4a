/*
 * Single-method callback; implementers supply the action run through afterAdAction.
 */
package com.ixneno.thumbnail.maker.utils;

public interface AfterAdActionListener {
    void afterAdAction();
}
