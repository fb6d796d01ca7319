// Stand-in for an internal video player interface of the BidMachine SDK under its obfuscated name
// (io.bidmachine.rendering.internal.adform.video.player.e_2): named as a type only.
package io.bidmachine.rendering.internal.adform.video.player;

public interface e_2 {}
