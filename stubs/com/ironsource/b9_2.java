// Stand-in for an internal configuration of the IronSource SDK under its obfuscated name (com.ironsource.b9_2), made
// from its source (ld_2) by the static factory a.
package com.ironsource;

public class b9_2 {
    public static final Factory a = new Factory();

    public final ld_2 source;

    b9_2(ld_2 source) {
        this.source = source;
    }

    public static final class Factory {
        public b9_2 a(ld_2 source) {
            return new b9_2(source);
        }
    }
}
