/*
 * The injection entry point InjectableFragment expects on its generated component.
 */
package app.ui.base2;

public interface FragmentInjector {
	void injectFragment(LanguageFragment o);
}
