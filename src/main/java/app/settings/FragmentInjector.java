package app.settings;

import com.gartedex.ui.settings.ui.advanced.bririra.home.BririRaFragment;

/**
 * The generated component is cast to this type to inject BririRaFragment.
 */
public interface FragmentInjector {

  void injectInto(BririRaFragment fragment);
}
