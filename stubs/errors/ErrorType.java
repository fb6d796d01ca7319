// Stand-in for the DT Exchange SDK's error kinds, under the renamed name the fragments import.
package errors;

public enum ErrorType {
    ONE_DT_GENERAL_ERROR
}
