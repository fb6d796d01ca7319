// Stand-in for an internal web view holder of the Moloco SDK under its obfuscated name
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d_2): named as a type only.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class d_2 {}
