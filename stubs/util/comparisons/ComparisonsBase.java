// Stand-in for a part of the Kotlin runtime's kotlin.comparisons.ComparisonsKt facade (renamed): the facade's base.
package util.comparisons;

class ComparisonsBase {
}
