// Stand-in for BidMachine's repackaged media3 DataSpec (io.bidmachine:ads): named as a type only.
package io.bidmachine.media3.datasource;

public class DataSpec {}
