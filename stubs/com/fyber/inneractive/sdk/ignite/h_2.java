// Stand-in for the DT Exchange SDK's Ignite authentication state listener under its obfuscated name
// (com.fyber.inneractive.sdk.ignite.h_2): named as a type only.
package com.fyber.inneractive.sdk.ignite;

public interface h_2 {}
