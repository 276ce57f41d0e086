/*
 * Reports, through getJClass, the Java class that something stands for.
 */
package reflection;

/**
 * Something that stands for a Java class.
 */
public interface ClassContainer {
    Class getJClass();
}
