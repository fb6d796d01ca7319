// Stand-in for an internal renderer type for content C of the Moloco SDK under its obfuscated name
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2): named as a type only.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public interface h_2<C> {}
