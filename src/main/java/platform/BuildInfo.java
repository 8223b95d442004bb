package platform;

/**
 * The runtime's major Java version, as ReflectionAccessor reads it to choose how fields are made
 * accessible (below 9 there are no modules to respect). "1.8" gives 8, "17" gives 17; Android's
 * runtime, which names no version, counts as 6.
 */
public final class BuildInfo {
    public static final int sdkInt = major(System.getProperty("java.specification.version", ""));

    private BuildInfo() {
    }

    static int major(String version) {
        String[] parts = version.split("[._]");
        try {
            int first = Integer.parseInt(parts[0]);
            return first == 1 && parts.length > 1 ? Integer.parseInt(parts[1]) : first;
        } catch (NumberFormatException e) {
            return 6;
        }
    }
}
