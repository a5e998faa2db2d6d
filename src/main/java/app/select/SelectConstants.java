/*
 * Holds shared Symbol sentinels labelled NOT_SELECTED, ALREADY_SELECTED, UNDECIDED and RESUMED,
 * plus one shared SequenceCounter whose number starts at one.
 */
package app.select;

import kotlinx.coroutines.internal.Symbol;

public final class SelectConstants {

    public static final Object notSelected = new Symbol("NOT_SELECTED");
    public static final Object alreadySelected = new Symbol("ALREADY_SELECTED");
    public static final Object undecided = new Symbol("UNDECIDED");
    public static final Object resumed = new Symbol("RESUMED");
    public static final SequenceCounter counter = new SequenceCounter();

}
