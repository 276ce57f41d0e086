package reflect;

/**
 * A callable whose reflected form can be computed.
 */
public interface ReflectedCallable {
}
