// Stand-in for the crash reporting kit that ApplicationLoader hands to Fabric.with (Crashlytics):
// an empty kit.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Unlike the real kit, it offers no log or logException methods.
 */
public class Crashlytics extends Kit<Void> {
}
