package tasks;

/**
 * Stand-in for the transport runtime's uploader: the number of events it sends in one batch.
 */
public final class TaskRunner {
    public static int batchLimit = 100;
}
