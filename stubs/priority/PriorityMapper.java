package priority;

/**
 * Stand-in for the transport runtime's priority mapping: the number a priority is stored as.
 */
public final class PriorityMapper {
    public static int map(int priority) {
        return priority;
    }
}
