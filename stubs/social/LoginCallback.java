// Stand-in for the Facebook SDK's FacebookCallback (under the renamed name the account centre imports).
package social;

public interface LoginCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(LoginError error);
}
