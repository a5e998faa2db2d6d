package app.di2;

/**
 * Lists only ViewModelFactoriesEntryPoint and GeneratedComponent.
 */
public abstract class ViewWithFragmentComponentBase
    implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            dagger.hilt.internal.GeneratedComponent
{

}
