// Stand-in for an internal result type with a value A or an error B of the Moloco SDK under its obfuscated name
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2): named as a type only.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class g_2<A, B> {}
