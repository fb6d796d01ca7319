// Stand-in for the Facebook SDK's FacebookCallback (under the renamed name the login screen imports).
package social;

public interface AuthCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(AuthError error);
}
