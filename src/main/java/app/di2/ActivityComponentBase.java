package app.di2;

/**
 * Combines four interfaces. Like every component base in this package, it also lists dagger.hilt.internal.GeneratedComponent.
 */
public abstract class ActivityComponentBase
    implements

    dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,

    dagger.hilt.internal.GeneratedComponent
{
}
