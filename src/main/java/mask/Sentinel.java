/*
 * Abstract base with a single nested singleton subtype, EmptySentinel, shared through INSTANCE.
 */
package mask;

public abstract class Sentinel {

    public static final class EmptySentinel extends Sentinel {
        public static final EmptySentinel INSTANCE = new EmptySentinel();
    }
}
