/*
 * Returns the fixed platform target name "fabric" whenever the current target is queried.
 */
package architectury_inject_pickablepets_common_4f9b7c932b1e4c75be690593c7629681_caf7de8784321b43dd53ad82998df404ae9cd78e5205db79d4cd80440333cf94PickablePetscommon201devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
