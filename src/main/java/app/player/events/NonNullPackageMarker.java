/*
 * Same empty NonNullApi-annotated marker, declared in the player events package.
 */
package app.player.events;

import io.bidmachine.media3.common.util.NonNullApi;

@NonNullApi
interface NonNullPackageMarker {}
