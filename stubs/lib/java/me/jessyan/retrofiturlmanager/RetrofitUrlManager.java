package me.jessyan.retrofiturlmanager;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), written for this project: switches the
 * server of a request at run time. A request carrying the header {@code Domain-Name: NAME} goes to the URL
 * registered with {@link #putDomain} under NAME: its scheme, host and port, with that URL's path put in
 * front of the request's path ("https://h/rest" + "/conference/join" -> "https://h/rest/conference/join").
 * The header itself is removed.
 */
public final class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> mDomainNameHub = new ConcurrentHashMap<>();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the interceptor that switches servers to the builder.
     */
    public OkHttpClient.Builder with(@NonNull OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    public void putDomain(@NonNull String domainName, @NonNull String domainUrl) {
        mDomainNameHub.put(domainName, HttpUrl.get(domainUrl));
    }

    private Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        if (domainName == null) {
            return request;
        }
        Request.Builder newRequest = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = mDomainNameHub.get(domainName);
        if (domain != null) {
            String domainPath = domain.encodedPath();
            if (domainPath.endsWith("/")) {
                domainPath = domainPath.substring(0, domainPath.length() - 1);
            }
            newRequest.url(request.url().newBuilder()
                    .scheme(domain.scheme())
                    .host(domain.host())
                    .port(domain.port())
                    .encodedPath(domainPath + request.url().encodedPath())
                    .build());
        }
        return newRequest.build();
    }
}
