package api;

import androidx.databinding.a_2;

import retrofit2.Retrofit;

public final class ServiceFactory {
    /**
     * Builds a Retrofit implementation of serviceClass; baseUrl and service are only passed to the
     * a_2 calls.
     */
    public static Object createService(Retrofit retrofit, String baseUrl, Class serviceClass, String service) {
        a_2.f(retrofit, baseUrl);
        Object object = retrofit.create(serviceClass);
        a_2.d(object, service);
        return object;
    }
}
