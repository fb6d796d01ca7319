// Stand-in for the Moloco SDK's media download results, under the renamed name the fragments import: one singleton per
// failure.
package media;

public final class MediaTypes {
    public static final class MediaOutcomes {
        public abstract static class MediaResult {
            public static final class TmpFileNotRenamed extends MediaResult {
                public static final TmpFileNotRenamed INSTANCE = new TmpFileNotRenamed();
            }

            public static final class FileNotCreated extends MediaResult {
                public static final FileNotCreated INSTANCE = new FileNotCreated();
            }

            public static final class FileNotCreatedIoError extends MediaResult {
                public static final FileNotCreatedIoError INSTANCE = new FileNotCreatedIoError();
            }

            public static final class FileNotCreatedSecurityError extends MediaResult {
                public static final FileNotCreatedSecurityError INSTANCE = new FileNotCreatedSecurityError();
            }

            public static final class FileNotCreatedUnknownError extends MediaResult {
                public static final FileNotCreatedUnknownError INSTANCE = new FileNotCreatedUnknownError();
            }

            public static final class HttpDiskIoError extends MediaResult {
                public static final HttpDiskIoError INSTANCE = new HttpDiskIoError();
            }

            public static final class HttpDiskSecurityError extends MediaResult {
                public static final HttpDiskSecurityError INSTANCE = new HttpDiskSecurityError();
            }

            public static final class UnknownFetchError extends MediaResult {
                public static final UnknownFetchError INSTANCE = new UnknownFetchError();
            }

            public static final class ClientHttpError extends MediaResult {
                public static final ClientHttpError INSTANCE = new ClientHttpError();
            }

            public static final class ServerHttpError extends MediaResult {
                public static final ServerHttpError INSTANCE = new ServerHttpError();
            }

            public static final class NoNetworkHttpError extends MediaResult {
                public static final NoNetworkHttpError INSTANCE = new NoNetworkHttpError();
            }

            public static final class InvalidUrlError extends MediaResult {
                public static final InvalidUrlError INSTANCE = new InvalidUrlError();
            }

            public static final class NotFoundError extends MediaResult {
                public static final NotFoundError INSTANCE = new NotFoundError();
            }

            public static final class UnknownHostHttpError extends MediaResult {
                public static final UnknownHostHttpError INSTANCE = new UnknownHostHttpError();
            }

            public static final class SocketHttpError extends MediaResult {
                public static final SocketHttpError INSTANCE = new SocketHttpError();
            }

            public static final class HttpSslError extends MediaResult {
                public static final HttpSslError INSTANCE = new HttpSslError();
            }

            public static final class TimeoutError extends MediaResult {
                public static final TimeoutError INSTANCE = new TimeoutError();
            }
        }
    }
}
