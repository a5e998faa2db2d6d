package app.fragment2;

/**
 * Component-side entry point that fills a TroubleshootReasonsFragment's injected members.
 */
public interface FragmentInjector
{
    void inject(TroubleshootReasonsFragment fragment);
}
