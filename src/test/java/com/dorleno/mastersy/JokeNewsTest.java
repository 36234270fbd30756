/*
 * Runs MainActivity against the stub API and drives the joke and news lists with simulated drags
 * and clicks. It checks row counts, row text and the intents that rows start. The last test calls
 * RequestManager directly to see which failure codes reach the listener. Every check that follows
 * a request polls with waitFor rather than a single idle.
 */
package com.dorleno.mastersy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorleno.mastersy.https.RequestManager;
import com.dorleno.mastersy.listener.OnJokeListener;
import com.dorleno.mastersy.news.activity.NewsWebActivity;
import com.dorleno.mastersy.news.fragment.NewsFragment;
import com.dorleno.mastersy.ui.activity.JokeActivity;
import com.dorleno.mastersy.ui.activity.MainActivity;
import com.dorleno.mastersy.ui.entity.Joke;
import com.dorleno.mastersy.ui.fragment.jokeFragment.JingDianJokeFragment;
import com.dorleno.mastersy.ui.fragment.jokeFragment.JokeChildFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * The joke lists, the joke screen and the news list against the stub API.
 */
@RunWith(RobolectricTestRunner.class)
public class JokeNewsTest extends TestSupport {

    private MainActivity main;

    @Before
    public void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The page's fragment must be attached and have a view holding the recycler list.
     */
    private RecyclerView list(Class<? extends android.support.v4.app.Fragment> page) {
        return fragment(main, page).getView().findViewById(R.id.recycler);
    }

    /**
     * Rows are expected to be TextViews themselves, not containers.
     */
    private static String text(RecyclerView list, int position) {
        return ((TextView) row(list, position)).getText().toString();
    }

    /** Drags over the pull container by dy pixels: down pulls at the top, up at the end. */
    private void pull(RecyclerView list, float dy) {
        // Scrolls to the first row for a downward drag or to the last for an upward one, so the
        // drag starts at the matching edge.
        list.scrollToPosition(dy > 0 ? 0 : list.getAdapter().getItemCount() - 1);
        idle();
        // The drag goes to the list's parent, the pull container.
        View layout = (View) list.getParent();
        // Starts 10 pixels inside the top or bottom edge and moves dy in two halves before
        // lifting.
        float y = dy > 0 ? 10 : layout.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    @Test
    public void classicJokesFillRefreshAndLoadMore() throws Exception {
        RecyclerView list = list(JingDianJokeFragment.class);
        // Pages hold ten jokes, so the first load fills ten rows.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pull(list, 300);
        // A downward pull clears the rows at once, before the new page arrives.
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Lets three seconds of delayed main-looper tasks run before the next drag.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        pull(list, -300);
        // The upward pull appends the next ten.
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        click(row(list, 12));
        Intent intent = nextStarted(main);
        assertEquals(JokeActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped row's text travels as the "joke" extra.
        assertEquals(text(list, 12), intent.getStringExtra("joke"));
        JokeActivity joke = Robolectric.buildActivity(JokeActivity.class, intent).setup().get();
        // The joke screen prefixes five spaces to the text.
        assertEquals("     " + text(list, 12), ((TextView) joke.findViewById(R.id.tv_joke_data)).getText().toString());
        joke.findViewById(R.id.toolBar_onBack).performClick();
        assertTrue(joke.isFinishing());
    }

    @Test
    public void pagedJokesAskNextPagesAndRefreshStartsAgain() throws Exception {
        RecyclerView list = list(JokeChildFragment.class);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        String newest = "同学聚会，大家都在比谁的工资高，我默默比谁吃得多。";
        // The first page starts with this joke.
        assertEquals(newest, text(list, 0));
        pull(list, -300);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("健身卡办了一年，去了两次，一次办卡，一次退卡。", text(list, 10));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        pull(list, -300);
        // The third page adds only four, ending at 24.
        waitFor(() -> list.getAdapter().getItemCount() == 24);
        assertEquals("儿子考试得了六十分，回家说：“爸，我给你省了一笔补课费。”", text(list, 20));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        pull(list, 300);
        // The refresh pull notifies the adapter of the removed rows, and that update is still
        // pending right after the drag.
        assertTrue("the list is told its rows are gone", list.hasPendingAdapterUpdates());
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Refresh starts again from the first page.
        assertEquals(newest, text(list, 0));

        click(row(list, 0));
        assertEquals(newest, nextStarted(main).getStringExtra("joke"));
    }

    @Test
    public void newsRowsOpenTheirPage() throws Exception {
        RecyclerView list = list(NewsFragment.class);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        View item = row(list, 2);
        assertEquals("图书馆延长夜间开放时间 方便上班族阅读", ((TextView) item.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("文化周刊", ((TextView) item.findViewById(R.id.tv_author_name)).getText().toString());
        // The third thumbnail's layout width is 350 pixels.
        assertEquals(350, item.findViewById(R.id.iv_news_3).getLayoutParams().width);
        ImageView thumbnail = item.findViewById(R.id.iv_news_3);
        // The image is not there at once, so the test waits for a drawable.
        waitFor(() -> thumbnail.getDrawable() != null);
        click(item.findViewById(R.id.ll_news));
        Intent intent = nextStarted(main);
        assertEquals(NewsWebActivity.class.getName(), intent.getComponent().getClassName());
        // The row's url is built from the API base URL, so it follows the stub's port.
        assertEquals(server.baseUrl() + "news/3.html", intent.getStringExtra("url"));
        NewsWebActivity web = Robolectric.buildActivity(NewsWebActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "news/3.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void failuresReachTheFailCallback() throws Exception {
        // Collects each callback as a string; a success would add "success" and break the final
        // list.
        List<String> failures = new ArrayList<>();
        OnJokeListener listener = new OnJokeListener() {
            @Override
            public void onKaixinSuccess(List<Joke.ResultBean.Data> jokes) {
                failures.add("success");
            }

            @Override
            public void onKaixinFail(int code, String msg) {
                // The fail callback must run on the main thread.
                assertTrue(Looper.getMainLooper().isCurrentThread());
                failures.add(code + "");
            }
        };
        // Page 0 against the stub answers with code 10001.
        RequestManager.getInstance().requestKaixinJoke(0, listener);
        waitFor(() -> failures.size() == 1);
        // A base path the stub does not serve gives HTTP 404.
        setApiBaseUrl(server.baseUrl() + "missing/");
        RequestManager.getInstance().requestKaixinJoke(1, listener);
        waitFor(() -> failures.size() == 2);
        int closedPort;
        // Binding port 0 picks a free port; closing the socket leaves nothing listening there, so
        // the request fails to connect and reports -1.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        setApiBaseUrl("http://127.0.0.1:" + closedPort + "/");
        RequestManager.getInstance().requestKaixinJoke(1, listener);
        waitFor(() -> failures.size() == 3);
        assertEquals("[10001, 404, -1]", failures.toString());
    }
}
