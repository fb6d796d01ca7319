// Stand-in for an internal class of the IronSource SDK under its obfuscated name (com.ironsource.bi_2): named as a type
// only.
package com.ironsource;

public class bi_2 {}
