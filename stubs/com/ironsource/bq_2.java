// Stand-in for an internal exception of the IronSource SDK under its obfuscated name (com.ironsource.bq_2): carries an
// IronSourceError.
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class bq_2 extends RuntimeException {
    public final IronSourceError error;

    public bq_2(IronSourceError error) {
        super(String.valueOf(error));
        this.error = error;
    }
}
