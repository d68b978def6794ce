package f4;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.w_2;

import c6.q_2;

import com.talvanix.app.wallpaper.views.EmptyNavigationView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import adapters.CategoryAdapter;

import app.wallpaper.fragment.AutoWallpaperListFragment;
import app.wallpaper.fragment.BaseFragment;
import app.wallpaper.fragment.CategoryListFragment;

import k4.f0_2;
import k4.h1_2;
import k4.t0_2;

import o0.d0_2;

import p4.s_2;

import t9.g0_2;
import t9.j0_2;
import t9.y_2;

import y3.r_2;

/**
 * s is fixed by the constructor, from 0 to 16. It picks a branch in a, c, d or i, while 8, 9 and
 * 16 are served by f, e and b. The cast of t in each branch only holds for the constructor that
 * set that s.
 */
public final class e_2 implements h4.b_2.a_2, q_2.a_2, p4.a_2.d_2, r9.a_2, d8.a_2, w_2, o0.m_2 {
    // Selects which callback body runs for the captured value.
    public final int s;
    public final Object t;

    @Override
    public Object a() {
        // Values 0 and 1 delegate. Any other value reaches the loop, where the cast only holds for
        // s of 2.
        switch (s) {
            case 0:
                return ((g4.d_2) this.t).k();
            case 1:
                return ((g4.c_2) this.t).b();
            default:
                {
                    n_2 owner = (n_2) this.t;
                    for (r_2 context : owner.b.J()) {
                        // Every context returned by J is scheduled with attempt 1.
                        owner.c.b(context, 1);
                    }
                    return null;
                }
        }
    }

    /**
     * Returns the insets it received unchanged, after adjusting the view's height.
     */
    @Override
    public d0_2 b(View view, d0_2 windowInsets) {
        View navigationView = (EmptyNavigationView) this.t;
        int flags = EmptyNavigationView.DEFAULT_FLAGS;
        l3.j_2.f(navigationView, "this$0");
        h0.b_2 insets = windowInsets.a(2);
        l3.j_2.e(insets, "insets.getInsets(WindowI\u2026at.Type.navigationBars())");
        int height = navigationView.getLayoutParams().height;
        int inset = insets.d;
        // Match the view's height to the navigation bar inset once it is known.
        if (height != inset && inset > 0) {
            // A zero or negative inset never gets here, so the view keeps its last height until a
            // positive inset arrives. requestLayout runs only when the height actually changes.
            navigationView.getLayoutParams().height = insets.d;
            navigationView.requestLayout();
        }
        return windowInsets;
    }

    @Override
    public void c(Object listener) {
        switch (s) {
            case 4:
                {
                    t0_2 metadata = (t0_2) this.t;
                    h1_2.d_2 playerListener = (h1_2.d_2) listener;
                    int ignored = f0_2.m0;
                    playerListener.l0(metadata);
                    return;
                }
            case 5:
                {
                    f0_2.c_2 component = (f0_2.c_2) this.t;
                    ((h1_2.d_2) listener).l0(component.this$0.O);
                    return;
                }
            case 6:
                {
                    List items = (List) this.t;
                    ((h1_2.d_2) listener).t(items);
                    return;
                }
            // Covers s of 7.
            default:
                {
                    d6.q_2 size = (d6.q_2) this.t;
                    ((h1_2.d_2) listener).q(size);
                    return;
                }
        }
    }

    @Override
    public Object d(d8.i_2 task) {
        try {
            switch (s) {
                case 10:
                    {
                        Objects.requireNonNull((g0_2) this.t);
                        boolean enqueued;
                        // On success the report file is deleted after logging. A failed delete is
                        // only logged, and the report still counts as enqueued. On failure the
                        // task's exception is logged and false is returned.
                        if (task.n()) {
                            y_2 report = (y_2) task.j();
                            q9.d_2 logger = q9.d_2.a;
                            logger.b(android.support.v4.media.a_2.a("Crashlytics report successfully enqueued to DataTransport: ")
                                    .append(report.c()).toString());
                            File file = report.b();
                            if (file.delete()) {
                                logger.b(android.support.v4.media.a_2.a("Deleted report file: ").append(file.getPath())
                                        .toString());
                            } else {
                                logger.e(android.support.v4.media.a_2.a("Crashlytics could not delete report file: ")
                                        .append(file.getPath()).toString());
                            }
                            enqueued = true;
                        } else {
                            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                                    task.i());
                            enqueued = false;
                        }
                        return enqueued;
                    }
                case 11:
                    {
                        CountDownLatch latch = (CountDownLatch) this.t;
                        ExecutorService executor = j0_2.a;
                        // Releases one waiter whatever the task's outcome. The task result is not
                        // used.
                        latch.countDown();
                        return null;
                    }
                default:
                    {
                        // Returns the registration token, or maps the response's error to an IOException.
                        Objects.requireNonNull((sa.r_2) this.t);
                        // A missing bundle is reported as SERVICE_NOT_AVAILABLE. After that,
                        // registration_id wins over unregistered, which wins over error. "RST"
                        // maps to INSTANCE_ID_RESET, and any other error text becomes the message.
                        // A bundle with none of the three keys is logged with a stack trace and
                        // reported as SERVICE_NOT_AVAILABLE.
                        Bundle bundle = (Bundle) task.k(IOException.class);
                        if (bundle == null) {
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                        String string = bundle.getString("registration_id");
                        if (string == null) {
                            string = bundle.getString("unregistered");
                            if (string == null) {
                                String error = bundle.getString("error");
                                if ("RST".equals(error)) {
                                    throw new IOException("INSTANCE_ID_RESET");
                                }
                                if (error != null) {
                                    throw new IOException(error);
                                }
                                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                                throw new IOException("SERVICE_NOT_AVAILABLE");
                            }
                        }
                        return string;
                    }
            }
        } catch (Throwable undeclared$) {
            // d declares no checked exceptions, so the IOExceptions thrown above leave through
            // rethrow$ without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void e(String name, Bundle bundle) {
        ((p9.b_2) t).b.e(name, bundle);
    }

    @Override
    public void i(Object value) {
        switch (s) {
            case 13:
                {
                    CategoryListFragment fragment = (CategoryListFragment) this.t;
                    HashMap map = (HashMap) value;
                    int marker = CategoryListFragment.INIT_MARKER;
                    l3.j_2.f(fragment, "this$0");
                    l3.j_2.e(map, "it");
                    CategoryAdapter adapter = fragment.getAdapter();
                    Objects.requireNonNull(adapter);
                    // Clearing before putAll replaces the whole map, so keys absent from the new
                    // map disappear. The notify comes last, so the adapter redraws from complete
                    // data.
                    adapter.itemMap.clear();
                    adapter.itemMap.putAll(map);
                    adapter.a.b();
                    return;
                }
            case 14:
                {
                    BaseFragment fragment = (AutoWallpaperListFragment) this.t;
                    Boolean state = (Boolean) value;
                    int marker = AutoWallpaperListFragment.INIT_MARKER;
                    l3.j_2.f(fragment, "this$0");
                    l3.j_2.e(state, "it");
                    fragment.updateState(state);
                    return;
                }
            default:
                {
                    oc.l_2 observer = (oc.l_2) this.t;
                    l3.j_2.f(observer, "$observer");
                    // A null value is dropped, so the observer only ever receives non-null values.
                    if (value != null) {
                        observer.c(value);
                    }
                    return;
                }
        }
    }

    public e_2(EmptyNavigationView t) {
        s = 16;
        this.t = t;
    }

    public e_2(d6.q_2 t) {
        s = 7;
        this.t = t;
    }

    public e_2(n_2 t) {
        s = 2;
        this.t = t;
    }

    public e_2(g4.c_2 t) {
        s = 1;
        this.t = t;
    }

    public e_2(g4.d_2 t) {
        s = 0;
        this.t = t;
    }

    public e_2(List t) {
        s = 6;
        this.t = t;
    }

    public e_2(CountDownLatch t) {
        s = 11;
        this.t = t;
    }

    public e_2(f0_2.c_2 t) {
        s = 5;
        this.t = t;
    }

    public e_2(t0_2 t) {
        s = 4;
        this.t = t;
    }

    public e_2(CategoryListFragment t) {
        s = 13;
        this.t = t;
    }

    public e_2(AutoWallpaperListFragment t) {
        s = 14;
        this.t = t;
    }

    public e_2(oc.l_2 t) {
        s = 15;
        this.t = t;
    }

    public e_2(s_2 t) {
        s = 8;
        this.t = t;
    }

    public e_2(p9.b_2 t) {
        s = 9;
        this.t = t;
    }

    public e_2(sa.r_2 t) {
        s = 12;
        this.t = t;
    }

    public e_2(g0_2 t) {
        s = 10;
        this.t = t;
    }

    @Override
    public long f(long value) {
        return ((s_2) t).f(value);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is erased and unchecked, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw at the call site.
        throw (T) thrown;
    }
}
