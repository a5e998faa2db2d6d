/*
 * Implemented by the generated component; injects a CommunitySupportFragment's dependencies.
 */
package app.fragment;

public interface FragmentInjector {
  void inject(CommunitySupportFragment fragment);
}
