/*
 * STAND-IN for the FMOD audio engine's Java entry (not served). The app's effects run in its own
 * ChangeUtils, so init and close only answer.
 */
package org.fmod;

import android.content.Context;

public class FMOD {

    public static void init(Context context) {
    }

    public static void close() {
    }
}
