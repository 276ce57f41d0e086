/*
 * Base for serializable references to a callable, keeping its receiver, owning class, name and
 * signature. The reflected form is transient.
 */
package reflection;

import reflect.ReflectedCallable;

import java.io.Serializable;

public abstract class CallableReference implements ReflectedCallable, Serializable {
    public final Object receiver;
    public transient ReflectedCallable reflected;
    public final String name;
    public final Class owner;
    public final boolean isTopLevel;
    public final String signature;

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public final ClassContainer computeReflected() {
        // Top-level callables get a ClassReference to the owner, and all others get a
        // ClassDescriptor; both wrap the same owner class.
        if (this.isTopLevel) {
            return new ClassReference(this.owner);
        }
        return new ClassDescriptor(this.owner);
    }
}
