package app.di2;

/**
 * Combines four interfaces. Like every component base in this package, it also lists ik.a_2.
 */
public abstract class ActivityComponentBase
    implements

    ek.a_2,
    dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.c_3,

    ik.a_2
{
}
