package callblock;

/**
 * A per-subscription call record that may hold blocked call attempts.
 */
public interface Blockable {
    boolean hasBlocks();
}
