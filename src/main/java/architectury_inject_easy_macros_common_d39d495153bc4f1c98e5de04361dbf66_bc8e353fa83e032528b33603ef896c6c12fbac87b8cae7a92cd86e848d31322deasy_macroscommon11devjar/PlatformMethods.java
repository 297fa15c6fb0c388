/*
 * Supplies the loader target name; getCurrentTarget returns the fixed string "fabric" on every
 * call.
 */
package architectury_inject_easy_macros_common_d39d495153bc4f1c98e5de04361dbf66_bc8e353fa83e032528b33603ef896c6c12fbac87b8cae7a92cd86e848d31322deasy_macroscommon11devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
