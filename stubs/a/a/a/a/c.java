// Stand-in for the crash reporter's start call (obfuscated Fabric.with(Context, Kit), as
// ApplicationLoader calls it): a no-op, nothing is reported.
package a.a.a.a;

import android.content.Context;

public class c {
    public static void a(Context context, com.b.a.a_2 kit) {
    }
}
