/*
 * Pairs a key with a ListenerList and released and dirty flags. Equality and hashing use only the
 * key, so holders with equal keys match in hash collections whatever their listeners or flags.
 */
package app.ads;

import util.ListenerList;

public final
class KeyHolder {

    public KeyHolder(Object key) {
        this.listeners = new ListenerList(6);
        this.key = key;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        // Needs an exact class match; a null key throws NullPointerException here and in hashCode.
        return this == other
            || (other != null
            && KeyHolder.class == other.getClass()
            && this.key.equals(((KeyHolder) other).key));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.key.hashCode();
    }

    public final Object key;
    public ListenerList listeners;
    public boolean released;
    public boolean dirty;
}
