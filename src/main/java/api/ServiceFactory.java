package api;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class ServiceFactory {
    /**
     * Builds a Retrofit implementation of serviceClass; baseUrl and service are only passed to the
     * null checks.
     */
    public static Object createService(Retrofit retrofit, String baseUrl, Class serviceClass, String service) {
        Intrinsics.checkNotNullParameter(retrofit, baseUrl);
        Object object = retrofit.create(serviceClass);
        Intrinsics.checkNotNullExpressionValue(object, service);
        return object;
    }
}
