/*
 * Mutable holder exposing a raw Set field that callers fill and read directly.
 */
package app.payment;

import java.util.Set;

public final class ItemSetHolder {
    public Set items;
}
