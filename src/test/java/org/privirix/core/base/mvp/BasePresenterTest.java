/*
 * Verifies how BasePresenter.addTask routes an Observable's outcome. Values go to the given
 * consumer, while errors and an offline state go to the attached view as hideLoading plus a
 * specific callback, with a toast for each error type. The io scheduler is swapped for trampoline
 * so the work runs on the calling thread. The main looper is drained after each task so that
 * anything posted there arrives before the asserts.
 */
package org.privirix.core.base.mvp;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.privirix.core.CoreLibrary;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePresenterTest {

    private final List<String> calls = new ArrayList<>();
    private final BasePresenter<BaseView> presenter = new BasePresenter<>();

    @Before
    public void setUp() {
        CoreLibrary.init(RuntimeEnvironment.getApplication());
        // RxJavaPlugins holds this handler globally, so tearDown resets it; otherwise later test
        // classes would keep running io work inline.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        presenter.attach(new RecordingView());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Each call makes a fresh result list, while calls keeps growing across runs, so the tests
     * clear it between runs.
     */
    private List<String> run(Observable<String> work) {
        List<String> results = new ArrayList<>();
        presenter.addTask(work, results::add);
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    @Test
    public void successReachesTheConsumerOnly() {
        assertEquals("[reply]", run(Observable.just("reply")).toString());
        assertEquals("[]", calls.toString());
    }

    @Test
    public void errorsHideLoadingToastAndTellTheView() {
        // A timeout reaches onTimeout, while ConnectException and UnknownHostException both reach
        // onNoNetwork, each with its own toast.
        run(Observable.error(new SocketTimeoutException()));
        assertEquals("[hideLoading, onTimeout]", calls.toString());
        assertEquals("网络超时", ShadowToast.getTextOfLatestToast());

        calls.clear();
        run(Observable.error(new ConnectException()));
        assertEquals("[hideLoading, onNoNetwork]", calls.toString());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

        calls.clear();
        run(Observable.error(new UnknownHostException()));
        assertEquals("[hideLoading, onNoNetwork]", calls.toString());
        assertEquals("无法连接到主机", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineTellsTheViewAndSkipsTheTask() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected active network makes addTask skip the Observable entirely, so the
        // consumer gets nothing and the view is told there is no network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals("[]", run(Observable.just("reply")).toString());
        assertEquals("[hideLoading, onNoNetwork]", calls.toString());
    }

    /**
     * Both showLoading overloads record the same entry, and no expected list contains it.
     */
    private class RecordingView implements BaseView {
        @Override public void showLoading() { calls.add("showLoading"); }
        @Override public void showLoading(String msg) { calls.add("showLoading"); }
        @Override public void hideLoading() { calls.add("hideLoading"); }
        @Override public void onNoNetwork() { calls.add("onNoNetwork"); }
        @Override public void onTimeout() { calls.add("onTimeout"); }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public boolean noDisposeAfterDetach() { return false; }
    }
}
