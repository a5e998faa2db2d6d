package tasks;

/**
 * Stand-in for the transport runtime's upload scheduling step that CursorRowHandler answers: the
 * status of a pass (whether it succeeded, and two counts).
 */
public final class TaskConfig {
    public static final class Status {
        public final boolean success;
        public final int first;
        public final int second;

        public Status(boolean success, int first, int second) {
            this.success = success;
            this.first = first;
            this.second = second;
        }
    }
}
