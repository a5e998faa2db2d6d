/*
 * Empty IInterface extension; implementers supply only IInterface's asBinder.
 */
package app.ads;

import android.os.IInterface;

public interface CallbackInterface extends IInterface {
}
