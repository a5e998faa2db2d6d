/*
 * At construction, creates an i_2 from d_2.b, assigns it to the inherited field a, and calls A(0L,
 * null) on it.
 */
package app.telvelin;

import com.sun.jna.d_2;

import tj.i_2;
import tj.s_2;

public class NativeBufferHolder extends s_2 {
    public NativeBufferHolder() {
        super();
        int minSize = d_2.b;
        i_2 buffer = new i_2(minSize);
        a = buffer;
        buffer.A(0L, null);
    }
}
