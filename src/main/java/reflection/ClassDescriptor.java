/*
 * A ClassContainer that holds one fixed Java class, given at construction and returned unchanged
 * by getJClass.
 */
package reflection;

/**
 * Stands for the class that declares a callable that is not top-level.
 */
public final class ClassDescriptor implements ClassContainer {
    public final Class jClass;

    public ClassDescriptor(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }
}
