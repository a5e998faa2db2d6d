package app.select;

import internal.ToolbarBinding;

public final class SelectConstants {

    /**
     * Each marker is a separate instance, so compare these by reference, not by value.
     */
    public static final Object notSelected = new ToolbarBinding("NOT_SELECTED");
    public static final Object alreadySelected = new ToolbarBinding("ALREADY_SELECTED");
    public static final Object undecided = new ToolbarBinding("UNDECIDED");
    public static final Object resumed = new ToolbarBinding("RESUMED");
    /**
     * One counter shared by all users of these constants.
     */
    public static final SequenceCounter counter = new SequenceCounter();

}
