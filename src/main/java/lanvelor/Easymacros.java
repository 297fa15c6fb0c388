/*
 * Holds the shared mod id and the common init hook run at Fabric startup.
 */
package lanvelor;

public final class Easymacros {
    public static final String MOD_ID = "easy_macros";

    public static void init() {
    }
}
