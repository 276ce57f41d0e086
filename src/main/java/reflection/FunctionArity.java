package reflection;

import callable.FunctionType;

/**
 * Функция с известным числом параметров.
 */
public interface FunctionArity extends FunctionType {
    /**
     * TypeIntrinsics reads this before checking the fixed-arity function interfaces.
     */
    int getArity();
}
