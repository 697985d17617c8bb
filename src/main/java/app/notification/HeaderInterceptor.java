/*
 * OkHttp interceptor that copies optional header values from a Bundle onto each outgoing request
 * before passing it down the chain. The bundle is read on every request, so changes made to it
 * after construction apply to later calls.
 */
package app.notification;

import android.os.Bundle;
import android.text.TextUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import java.util.Objects;

public final class HeaderInterceptor implements Interceptor {
    public final Bundle headers;

    public HeaderInterceptor(Bundle headers) {
        this.headers = headers;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain headerChain = chain;

        String userAgent = null;
        String referer = null;
        String authorization = null;
        String cookie = null;
        // A null or empty bundle leaves all four values null, and the request goes on with only
        // its original headers.
        if (headers != null && !headers.isEmpty()) {
            userAgent = headers.getString("x_user_agent");
            referer = headers.getString("x_referer");
            authorization = headers.getString("x_auth");
            cookie = headers.getString("x_cookie");
        }

        Request request = headerChain.request();
        Objects.requireNonNull(request);
        Request.Builder re = request.newBuilder();
        // User-Agent, Referer and Authorization replace any existing value, while Cookie is
        // appended. A request that already carries a Cookie header therefore ends up with two of
        // them.
        if (userAgent != null && !TextUtils.isEmpty(userAgent)) re.header("User-Agent", userAgent);
        if (referer != null && !TextUtils.isEmpty(referer)) re.header("Referer", referer);
        if (authorization != null && !TextUtils.isEmpty(authorization)) re.header("Authorization", authorization);
        if (cookie != null && !TextUtils.isEmpty(cookie)) re.addHeader("Cookie", cookie);
        re.method(request.method(), request.body());

        return headerChain.proceed(re.build());
    }
}
