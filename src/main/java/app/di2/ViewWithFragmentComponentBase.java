package app.di2;

/**
 * Lists only gk.b_2.b_3 and dagger.hilt.internal.GeneratedComponent.
 */
public abstract class ViewWithFragmentComponentBase
    implements gk.b_2.b_3,
            dagger.hilt.internal.GeneratedComponent
{

}
