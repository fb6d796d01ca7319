// Stand-in for the DT Exchange SDK's Ignite service callback, under the renamed name the fragments import: named as a
// type only.
package callbacks;

public interface ServiceCallback {}
