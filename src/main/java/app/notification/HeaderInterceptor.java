package app.notification;

import android.os.Bundle;
import android.text.TextUtils;

import h.a0;
import h.g0;
import h.l0;

import java.util.Objects;

/**
 * Copies optional values from the bundle keys x_user_agent, x_referer, x_auth and x_cookie onto
 * each request.
 */
public final class HeaderInterceptor implements a0 {
    public final Bundle headers;

    public HeaderInterceptor(Bundle headers) {
        this.headers = headers;
    }

    @Override
    public final l0 a(a0.a chain) {
        h.q0.h.g_2 headerChain = (h.q0.h.g_2) chain;

        String userAgent = null;
        String referer = null;
        String authorization = null;
        String cookie = null;
        // A null or empty bundle leaves every value null, so no header is added.
        if (headers != null && !headers.isEmpty()) {
            userAgent = headers.getString("x_user_agent");
            referer = headers.getString("x_referer");
            authorization = headers.getString("x_auth");
            cookie = headers.getString("x_cookie");
        }

        g0 request = headerChain.f;
        Objects.requireNonNull(request);
        g0.a re = new g0.a(request);
        // Empty strings are skipped just like missing keys.
        if (userAgent != null && !TextUtils.isEmpty(userAgent)) re.d("User-Agent", userAgent);
        if (referer != null && !TextUtils.isEmpty(referer)) re.d("Referer", referer);
        if (authorization != null && !TextUtils.isEmpty(authorization)) re.d("Authorization", authorization);
        if (cookie != null && !TextUtils.isEmpty(cookie)) re.a("Cookie", cookie);
        re.e(request.c, request.e_4);

        return headerChain.b(re.b());
    }
}
