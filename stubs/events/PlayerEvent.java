// Stand-in for an unnamed video player SDK's player event, under the renamed name the fragments import: named as a type
// only.
package events;

public class PlayerEvent {}
