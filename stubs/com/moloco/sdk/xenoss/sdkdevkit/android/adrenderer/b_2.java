// Stand-in for an internal renderer type for content C with options O of the Moloco SDK under its obfuscated name
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2): named as a type only.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public interface b_2<C, O> {}
