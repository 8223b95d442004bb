/*
 * Single-method interface that hands back a value as an untyped Object.
 */
package animation;

public interface ValueProvider<T> {
    Object getValue();
}
