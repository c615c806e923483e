// Stand-in for the base type of the kits that Fabric.with takes (Fabric's Kit): empty.
package io.fabric.sdk.android;

/**
 * The real Kit declares abstract getIdentifier, getVersion and doInBackground; here subclasses
 * need none.
 */
public abstract class Kit<Result> {
}
