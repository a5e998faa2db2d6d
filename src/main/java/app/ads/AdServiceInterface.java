/*
 * Binder interface for an ad service that declares no methods beyond IInterface.
 */
package app.ads;

import android.os.IInterface;

public interface AdServiceInterface extends IInterface {

}
