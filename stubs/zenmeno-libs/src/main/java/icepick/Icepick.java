/* Stand-in for Icepick, which no registry serves: only the members this app calls. */
package icepick;

import android.os.Bundle;

/**
 * Icepick saves and restores the fields a class marks @State. No class of this app marks any, so
 * there is nothing to save or restore.
 */
public class Icepick {
    private Icepick() {
    }

    public static void saveInstanceState(Object target, Bundle state) {
    }

    public static void restoreInstanceState(Object target, Bundle state) {
    }
}
