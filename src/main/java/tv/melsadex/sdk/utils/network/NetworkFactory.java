/*
 * Creates NetworkClient and NetworkRequest.Builder instances by reflection from two class fields,
 * which default to the OkHttp implementations the first time they are looked up. createClient and
 * createRequestBuilder each get the class through its getter, so the default is filled in lazily,
 * and then invoke that class's first public constructor with no arguments. Failures never
 * propagate: a stack trace may be printed and null is returned, so callers must check the result.
 */
package tv.melsadex.sdk.utils.network;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import tv.melsadex.sdk.utils.network.okhttp.OkHttpNetworkClient;
import tv.melsadex.sdk.utils.network.okhttp.OkHttpNetworkRequest;

public class NetworkFactory {

    /**
     * Static, so the resolved classes are shared by every factory instance; null means not yet
     * resolved.
     */
    private static Class<? extends NetworkClient> clientClass;
    private static Class<? extends NetworkRequest.Builder> requestBuilderClass;

    public NetworkClient createClient() {
        NetworkClient client = null;
        try {

            Class<?> clazz = getClientClass();
            // The first public constructor is invoked with no arguments, so the class must expose
            // a public no-argument constructor there; a class with no public constructor throws
            // ArrayIndexOutOfBoundsException, which lands in the catch below.
            Constructor<?> constructor = clazz.getConstructors()[0];
            client = (NetworkClient) constructor.newInstance();

        } catch (Exception e) {
            // Only reflection and cast failures print a trace; any other exception is swallowed
            // silently, and in every case client stays null.
            if (e instanceof InstantiationException || e instanceof IllegalAccessException || e instanceof InvocationTargetException) {
                new InstantiationException("Unable to instantiate the NetworkClient").printStackTrace();

            } else if (e instanceof ClassCastException) {
                new InstantiationException("Unable to cast the given client to " +
                        NetworkClient.class.getSimpleName() + NetworkClient.class.getSimpleName()).printStackTrace();
            }
        }

        return client;
    }

    public NetworkRequest.Builder createRequestBuilder() {
        NetworkRequest.Builder requestBuilder = null;
        try {
            Class<?> clazz = getRequestBuilderClass();
            Constructor<?> constructor = clazz.getConstructors()[0];
            requestBuilder = (NetworkRequest.Builder) constructor.newInstance();

        } catch (Exception e) {
            if (e instanceof InstantiationException || e instanceof IllegalAccessException || e instanceof InvocationTargetException) {
                new InstantiationException("Unable to instantiate the " +
                        NetworkRequest.Builder.class.getSimpleName()).printStackTrace();

            } else if (e instanceof ClassCastException) {
                new InstantiationException("Unable to cast the given client to " +
                        NetworkRequest.Builder.class.getSimpleName()).printStackTrace();
            }
        }


        return requestBuilder;
    }

    public Class<? extends NetworkClient> getClientClass() {
        if (clientClass == null) {
            clientClass = OkHttpNetworkClient.class;
        }
        return clientClass;
    }

    public Class<? extends NetworkRequest.Builder> getRequestBuilderClass() {
        if (requestBuilderClass == null) {
            requestBuilderClass = OkHttpNetworkRequest.Builder.class;
        }
        return requestBuilderClass;
    }
}
