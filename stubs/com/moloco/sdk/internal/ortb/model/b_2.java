// Stand-in for the bid of the Moloco SDK under its obfuscated name (com.moloco.sdk.internal.ortb.model.b_2): named as a
// type only.
package com.moloco.sdk.internal.ortb.model;

public class b_2 {}
