// Stand-in for a part of the Kotlin runtime's kotlin.text.StringsKt facade (renamed): the facade's base.
package util.strings;

class BaseStringUtils {
}
