package callable;

/**
 * Marks a function object.
 */
public interface FunctionType {
}
