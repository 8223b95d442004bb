/*
 * Interface reporting an integer mask value and whether that mask is enabled.
 */
package mask;

public interface MaskSource {
    int getMask();

    boolean isEnabled();
}
