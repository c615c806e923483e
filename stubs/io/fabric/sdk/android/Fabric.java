// Stand-in for the crash reporter's start call (Fabric.with(Context, Kit...), as
// ApplicationLoader calls it): a no-op, nothing is reported.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    /**
     * The real call returns the Fabric instance and starts each kit; this one returns nothing.
     */
    public static void with(Context context, Kit... kits) {
    }
}
