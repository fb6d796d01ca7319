// Stand-in for a value stream of an ad SDK's view code under its obfuscated name (vr.i_2; likely kotlinx.coroutines
// Flow): named as a type only.
package vr;

public interface i_2<T> {}
