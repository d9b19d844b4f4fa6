/*
 * True when the calling thread's Looper is not the main one, including threads that have none.
 */
package unnamed;

import android.os.Looper;

public final class Utils {

    private Utils() {
    }

    public static boolean isOnBackgroundThread() {
        return Looper.myLooper() != Looper.getMainLooper();
    }
}
