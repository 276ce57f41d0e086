/*
 * Checks that an object can serve as a two-argument function and throws ClassCastException
 * otherwise.
 */
package reflection;

import callable.FunctionType;
import functions.OneArgFunction;
import functions.TwoArgFunction;
import functions.ZeroArgFunction;

public abstract class TypeIntrinsics {
    public static void castToFunction2(Object object) {
        // عدد المعاملات: من getArity أو من نوع الدالة، و-1 إن لم يُعرف
        if (object != null && (!(object instanceof FunctionType) || (object instanceof FunctionArity ? ((FunctionArity) object).getArity()
                : object instanceof ZeroArgFunction ? 0 : object instanceof OneArgFunction ? 1 : object instanceof TwoArgFunction ? 2 : -1) != 2)) {
            // Null passes the check. A OneArgFunction that is not a FunctionArity yields 1 and
            // throws, as does any object that is not a FunctionType. The trace is trimmed with
            // this class's name before the throw.
            String message = object.getClass().getName().concat(" cannot be cast to kotlin.jvm.functions.Function2");
            ClassCastException classCastException = new ClassCastException(message);
            RuntimeChecks.sanitizeStackTrace(classCastException, TypeIntrinsics.class.getName());
            throw classCastException;
        }
    }
}
