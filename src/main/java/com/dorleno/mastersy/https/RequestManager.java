/*
 * Fetches JSON from the joke and news web API. Each public request builds a relative path and a
 * typed Callback. get() resolves the base URL on the caller's thread, then runs the GET on a pool
 * thread, checks the HTTP status and the body's error_code, and maps the body to the entity class
 * with Gson. Both outcomes are posted to the main thread. The Callback then unwraps the entity and
 * forwards the list or the failure to the listener, so listeners may touch views directly.
 */
package com.dorleno.mastersy.https;

import android.os.Handler;
import android.os.Looper;

import com.dorleno.mastersy.App;
import com.dorleno.mastersy.R;
import com.dorleno.mastersy.ad.util.SharedPreUtils;
import com.dorleno.mastersy.listener.OnJingDianJokeListener;
import com.dorleno.mastersy.listener.OnJokeListener;
import com.dorleno.mastersy.listener.OnNewsListener;
import com.dorleno.mastersy.news.entity.News;
import com.dorleno.mastersy.ui.entity.Joke;
import com.dorleno.mastersy.ui.entity.RandomJoke;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests the joke and news web API off the main thread and answers on the main thread. The
 * base URL is the "api_base_url" setting, by default the string resource of that name.
 */
public class RequestManager {

    private static RequestManager instance;
    /**
     * A cached pool creates threads on demand and reuses idle ones, so concurrent requests do not
     * wait for each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new Gson();

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Random jokes.
     */
    public void requestJingDianJoke(final OnJingDianJokeListener listener) {
        get("joke/randJoke.php", RandomJoke.class, new Callback<RandomJoke>() {
            @Override
            public void onSuccess(RandomJoke result) {
                // Only the result part of the answer reaches the listener.
                listener.onJingDianSuccess(result.getResult());
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onJingDianFail(code, msg);
            }
        });
    }

    /**
     * The page of the newest jokes up to the current second.
     */
    public void requestKaixinJoke(int page, final OnJokeListener listener) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Formatting the current time and parsing it back drops the milliseconds before the
        // division by 1000, so time is whole seconds since the epoch. ParseException is declared
        // only because parse declares it, and callers must still handle it.
        long time = format.parse(format.format(new Date())).getTime() / 1000;
        get("joke/content/list.php?sort=desc&page=" + page + "&pagesize=10&time=" + time, Joke.class, new Callback<Joke>() {
            @Override
            public void onSuccess(Joke result) {
                // Only result.data, the jokes of this page, goes to the listener.
                listener.onKaixinSuccess(result.getResult().getData());
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onKaixinFail(code, msg);
            }
        });
    }

    public void requestNews(final OnNewsListener listener) {
        get("toutiao/index?type=top", News.class, new Callback<News>() {
            @Override
            public void onSuccess(News result) {
                listener.onNewsSuccess(result.getResult().getData());
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onNewsFail(code, msg);
            }
        });
    }

    /**
     * Internal answer for get(): exactly one of the two methods runs per request, always on the
     * main thread.
     */
    private interface Callback<T> {
        void onSuccess(T result);

        void onFail(int code, String msg);
    }

    /**
     * An HTTP error answers with its status, an answer with a non-zero error_code with that code
     * and its reason, and an I/O or parse failure with -1.
     */
    private <T> void get(final String path, final Class<T> type, final Callback<T> callback) {
        // The base URL is read on every request, so a changed "api_base_url" setting applies to
        // the next call. Paths are appended without a separator, so the base must end with "/".
        final String base = SharedPreUtils.getInstance().getString("api_base_url", App.getInstance().getString(R.string.api_base_url));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
                    // Both timeouts are 10 s; a silent server ends in the IOException branch with
                    // code -1.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    int status = connection.getResponseCode();
                    // Any status other than 200 fails here without reading the body, passing on
                    // e.g. 404 with its status text.
                    if (status != HttpURLConnection.HTTP_OK) {
                        fail(callback, status, connection.getResponseMessage());
                        return;
                    }
                    JsonObject json = JsonParser.parseString(readAll(connection.getInputStream())).getAsJsonObject();
                    // If error_code is missing, json.get returns null, and the resulting
                    // NullPointerException is caught below and reported as -1.
                    int code = json.get("error_code").getAsInt();
                    if (code != 0) {
                        fail(callback, code, json.get("reason").getAsString());
                        return;
                    }
                    // Gson maps the whole top-level object, so entity fields mirror top-level keys
                    // such as result.
                    final T result = gson.fromJson(json, type);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    // Catching RuntimeException covers malformed JSON, a non-object body and a
                    // missing key, so every failure reaches the callback exactly once.
                    fail(callback, -1, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private static void fail(final Callback<?> callback, final int code, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(code, msg);
            }
        });
    }

    private static void post(Runnable runnable) {
        // A new Handler on the main looper is made per post, so no state is kept between posts.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks into memory. The whole body is decoded as UTF-8 at the end, so
            // multi-byte characters split across chunks stay intact.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Closing in finally releases the stream even when reading fails.
            in.close();
        }
    }
}
