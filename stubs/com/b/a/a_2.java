// Stand-in for the crash reporting kit that ApplicationLoader hands to a.a.a.a.c (obfuscated
// Crashlytics): an empty object.
package com.b.a;

public class a_2 {
}
