package app.di2;

/**
 * Combines four interfaces. Like every component base in this package, it also lists dagger.hilt.internal.GeneratedComponent.
 */
public abstract class ActivityComponentBase
    implements

    dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.c_3,

    dagger.hilt.internal.GeneratedComponent
{
}
