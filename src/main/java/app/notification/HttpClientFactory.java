/*
 * Builds OkHttp clients derived from the shared client in ClientHolder, and reports whether a
 * network connection is up. Each derived client starts from the base client's settings and adds
 * its own cookie store, header interceptor or timeouts. A static trust manager array forwards
 * every certificate check to the platform's default X509 trust manager, which is looked up once
 * when the class loads.
 */
package app.notification;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpClientFactory {

    /**
     * Assigned during class initialisation. If defaultTrustManager throws, the class fails to load
     * and every later use of it fails.
     */
    private static final X509TrustManager platformTrustManager = defaultTrustManager();

    /**
     * Each method only delegates, so a chain passes or fails exactly as it would under the default
     * trust manager.
     */
    public static final TrustManager[] trustAllManagers = new TrustManager[] {
            new X509TrustManager() {

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    platformTrustManager.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    platformTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return platformTrustManager.getAcceptedIssuers();
                }
            }
    };

    private static X509TrustManager defaultTrustManager() {
        try {
            // A null KeyStore makes the factory use the system's default trust store. The first
            // X509TrustManager among its managers is returned.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public static OkHttpClient createClient(Bundle headers) {
        // newBuilder copies the shared client's configuration, so the settings added below never
        // change the shared client itself.
        OkHttpClient.Builder builder = ClientHolder.getInstance().client.newBuilder();

        // A new in-memory CookieManager per call means cookies received through one client are not
        // seen by another. ACCEPT_ALL stores cookies from any host.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        JavaNetCookieJar jar = new JavaNetCookieJar(cookieManager);
        Intrinsics.checkNotNullParameter(jar, "cookieJar");
        builder.cookieJar(jar);

        HeaderInterceptor headerInterceptor = new HeaderInterceptor(headers);
        Intrinsics.checkNotNullParameter(headerInterceptor, "interceptor");
        // The header interceptor is added after any interceptors inherited from the shared client,
        // so it runs after them on each request.
        builder.addInterceptor(headerInterceptor);

        return builder.build();
    }

    public static OkHttpClient createClientWithTimeouts(boolean enableCookie, long connectTimeout, long readTimeout) {
        OkHttpClient.Builder builder = ClientHolder.getInstance().client.newBuilder();

        if (enableCookie) {
            CookieManager cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

            JavaNetCookieJar jar = new JavaNetCookieJar(cookieManager);
            Intrinsics.checkNotNullParameter(jar, "cookieJar");
            builder.cookieJar(jar);
        }

        // Both timeouts are in seconds. For example, 15 and 30 give a 15-second connect limit and
        // a 30-second read limit.
        Intrinsics.checkNotNullParameter(TimeUnit.SECONDS, "unit");
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        Intrinsics.checkNotNullParameter(TimeUnit.SECONDS, "unit");
        builder.readTimeout(readTimeout, TimeUnit.SECONDS);

        return builder.build();
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A missing
     * service, no active network, or any exception all give false.
     */
    public static boolean isNetworkConnected(Context appContext) {
        try {
            ConnectivityManager cm = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if ( (networkInfo != null) && (networkInfo.isConnected()) ) {
                    // network is available
                    return true;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
