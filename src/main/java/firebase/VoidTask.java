/*
 * Declares a CallbackAdapter fixed to Void results, adding no members.
 */
package firebase;

import callback.CallbackAdapter;

public final class VoidTask extends CallbackAdapter<Void> {

}
