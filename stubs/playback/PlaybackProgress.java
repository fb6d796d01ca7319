// Stand-in for an unnamed video player SDK's playback progress, under the renamed name the fragments import: named as a
// type only.
package playback;

public class PlaybackProgress {}
