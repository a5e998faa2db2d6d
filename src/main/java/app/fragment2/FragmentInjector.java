package app.fragment2;

/**
 * Component-side entry point that fills a TroubleshootFragment2's injected members.
 */
public interface FragmentInjector
{
    void inject(TroubleshootFragment2 fragment2);
}
