/*
 * Compares models by their toString text, so any non-null object that prints identically counts as
 * equal.
 */
package model;

import app.net.SocketPeer;
import kotlin.jvm.internal.Intrinsics;

public final class Model extends SocketPeer{
    @Override
    public boolean equals(Object obj) {
        if(obj == null) return false;
        return Intrinsics.areEqual(this.toString(), obj.toString());
    }
}
