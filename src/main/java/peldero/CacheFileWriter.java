/*
 * Checks a cache request's j() value for existence and replaces it. Replacement hands the request
 * to k().a, deletes an existing j() value, then calls k().a with j(), c().value() and 5, 5.
 */
package peldero;

import results.Result;
import results.ResultFailures;

import com.ironsource.i9_2;
import com.ironsource.sa_2;
import com.ironsource.sdk.utils.IronSourceStorageUtils;

public final class CacheFileWriter<T> {

    public static final boolean fileExists(sa_2 cacheRequest) {

        return cacheRequest.j().exists();
    }

    public static final void replaceFile(sa_2 cacheRequest) {

        cacheRequest.k().a(cacheRequest);
        if (cacheRequest.j().exists()) {
            IronSourceStorageUtils.deleteFile(cacheRequest.j());
        }

        try {
            cacheRequest.k().a(cacheRequest.j(), cacheRequest.c().value(), 5, 5);
        } catch (Exception exception) {
            i9_2.d().a(exception);
            cacheRequest.i().invoke(
                    Result.wrap(
                            Result.wrapFailure(
                                    ResultFailures.createFailure(exception)
                            )
                    )
            );
        }
    }
}
