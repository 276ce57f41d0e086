/*
 * Builds a text signature for a lambda from its function interface and its arity.
 */
package reflection;

import callable.FunctionType;

public abstract class LambdaRenderer {

    /**
     * A lambda's function type and parameters, e.g. "TwoArgFunction (p1, p2) -> R" for a lambda of
     * arity 2 that implements TwoArgFunction. "FunctionType" stands in when it implements no
     * narrower function type.
     */
    public static String render(LambdaBase lambda) {
        String type = FunctionType.class.getSimpleName();
        // The loop walks the class and each of its superclasses, checking only the interfaces each
        // one declares directly. Every match overwrites type, so the last match found, the one
        // highest in the hierarchy, wins. An arity of 0 gives "... () -> R".
        for (Class c = lambda.getClass(); c != null; c = c.getSuperclass()) {
            for (Class i : c.getInterfaces()) {
                if (i != FunctionArity.class && FunctionType.class.isAssignableFrom(i) && i != FunctionType.class) {
                    type = i.getSimpleName();
                }
            }
        }
        StringBuilder sb = new StringBuilder(type).append(" (");
        for (int p = 1; p <= lambda.getArity(); p++) {
            sb.append(p > 1 ? ", p" : "p").append(p);
        }
        return sb.append(") -> R").toString();
    }
}
