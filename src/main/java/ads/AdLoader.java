/*
 * Contract for starting a load that reports completion through an AdLoadListener.
 */
package ads;

public interface AdLoader {
    void load(AdLoadListener adLoader);
}
