/*
 * Interface for a value produced on demand by getValue.
 */
package stdlib;

public interface Lazy<T> {
    public T getValue();

}
