// Stand-in for the IronSource SDK's IronSourceError (com.ironsource.mediationsdk.logger): named as a type only.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {}
