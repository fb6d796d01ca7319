// Stand-in for the DT Exchange SDK's Ignite service version, under the renamed name the fragments import: whether the
// version was read, and the version.
package model;

public final class IgniteVersion {
    public final boolean resolved;
    public final String version;

    public IgniteVersion(boolean resolved, String version) {
        this.resolved = resolved;
        this.version = version;
    }
}
