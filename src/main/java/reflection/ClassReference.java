package reflection;

/**
 * Ссылка на класс без поддержки Kotlin reflection.
 */
public final class ClassReference implements ClassContainer {
    public final Class jClass;

    /**
     * jClass must be non-null, because hashCode and toString dereference it.
     */
    public ClassReference(Class jClass) {
        this.jClass = jClass;
    }

    /**
     * Возвращает Java-класс, на который указывает ссылка.
     */
    @Override
    public final Class getJClass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ClassReference) {
            // Equality depends only on the wrapped classes.
            return RuntimeChecks.areEqual(this.jClass, ((ClassReference) obj).jClass);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, since both use only jClass.
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
