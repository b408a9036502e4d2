// Stand-in for Fabric's kit base type (Fabric is not served): a kit is only a marker here.
package io.fabric.sdk.android;

public abstract class Kit {
}
