package app.di2;

/**
 * Lists only gk.b_2.b_3 and ik.a_2.
 */
public abstract class ViewWithFragmentComponentBase
    implements gk.b_2.b_3,
            ik.a_2
{

}
