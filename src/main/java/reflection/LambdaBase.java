/*
 * Base for serializable lambdas whose parameter count is fixed at construction and whose text form
 * comes from LambdaRenderer.
 */
package reflection;

import java.io.Serializable;

/**
 * Базовый класс лямбд с фиксированным числом параметров.
 */
public abstract class LambdaBase implements FunctionArity, Serializable {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        return LambdaRenderer.render(this);
    }
}
