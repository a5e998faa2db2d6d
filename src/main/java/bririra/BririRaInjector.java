/*
 * Injection target: the generated component is cast to it to fill a BririRaActivity.
 */
package bririra;

import com.gartedex.ui.settings.ui.advanced.bririra.BririRaActivity;

public interface BririRaInjector {
  void inject(BririRaActivity activity);
}
