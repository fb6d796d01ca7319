/*
 * Package-private enum with two constants, Publisher and Init, and no other members.
 */
package ads.init;

enum InitSource {
    Publisher,
    Init
}
