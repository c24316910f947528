package com.fentalin.ppjewels.api;

import android.os.Handler;
import android.os.Looper;

import com.fentalin.ppjewels.interfaces.Constants;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a new Retrofit client per call, one builder per server. When the system property
 * "ppjewels.server" is set (e.g. "http://127.0.0.1:8123"), it replaces scheme, host and port of
 * every base URL; the path is kept.
 */
public class WebApiClient {

    public static final String SERVER_PROPERTY = "ppjewels.server";

    public Retrofit retrofit() {
        return build(Constants.BASE_URL);
    }

    public Retrofit retrofit1() {
        return build(Constants.BASE_URL_KITTY_GP);
    }

    public Retrofit retrofit2() {
        return build(Constants.BASE_URL_TAMBOLA);
    }

    public Retrofit retrofitPayment() {
        return build(Constants.BASE_URLPayment);
    }

    private static Retrofit build(String baseUrl) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(serverUrl(baseUrl))
                // Retrofit only picks the main thread by itself on Dalvik; callbacks go there always.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(new RawResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    private static String serverUrl(String baseUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return baseUrl;
        }
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(baseUrl).newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
                .toString();
    }

    /**
     * For Call<Response<ResponseBody>> (getHomeInfoR): hands back the raw body, buffered, as
     * Response.success(body). Added before Gson, which would otherwise map the JSON onto Response.
     */
    private static final class RawResponseConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == Response.class
                    && ((ParameterizedType) type).getActualTypeArguments()[0] == ResponseBody.class) {
                return new Converter<ResponseBody, Response<ResponseBody>>() {
                    @Override
                    public Response<ResponseBody> convert(ResponseBody body) throws IOException {
                        return Response.success(ResponseBody.create(body.contentType(), body.bytes()));
                    }
                };
            }
            return null;
        }
    }
}
