// Stand-in for ZXing's NotFoundException under the renamed name the geometry code imports: thrown when no
// shape is found in the image.
package detection;

public final class NotFoundException extends Exception {
    public static NotFoundException create() {
        return new NotFoundException();
    }
}
