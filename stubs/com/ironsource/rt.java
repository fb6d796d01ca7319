// Stand-in for an internal class of the IronSource SDK under its obfuscated name (com.ironsource.rt): named as a type
// only.
package com.ironsource;

public class rt {}
