/*
 * Bundles one or two captured objects into a single callback that can go to an event queue, a
 * flag-aware listener notifier or a Tasks continuation. Each constructor takes a distinct pair of
 * argument types, stores them in t and u, and sets s. The caller must then invoke the interface
 * method that matches, because every method casts t and u to its own expected types, and a
 * mismatch throws ClassCastException.
 */
package f4;

import android.content.Context;
import android.content.Intent;

import c6.q_2;

import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import g4.u_2;

import k4.g1_2;
import k4.h1_2;

import l4.v_2;

/**
 * s is fixed by the constructor and picks the one interface method whose casts match. Values 1, 2,
 * 3, 5 and 6 are served by c, 0 by a, 4 by b and 7 by then.
 */
public final class d_2 implements h4.b_2.a_2, q_2.a_2, q_2.b_2, Continuation {
    // Selects which callback body runs for the captured values.
    public final int s;
    public final Object t;
    public final Object u;

    @Override
    public Object a() {
        l_2 owner = (l_2) this.t;
        Iterable items = (Iterable) u;
        // Hands the captured items to the owner's c; the null return carries no result.
        owner.c.n(items);
        return null;
    }

    @Override
    public void b(Object listener, FlagSet flags) {
        // The event set passed to o0 is built from the flags supplied at call time plus the
        // collector's w, not from any captured state.
        v_2 collector = (v_2) this.t;
        h1_2 player = (h1_2) u;
        ((l4.c_2) listener).o0(player, new l4.c_2.b_2(flags, collector.w));
    }

    @Override
    public void c(Object listener) {
        switch (s) {
            case 1:
                {
                    l4.c_2.a_2 info = (l4.c_2.a_2) this.t;
                    String text = (String) u;
                    ((l4.c_2) listener).t(info, text);
                    return;
                }
            case 2:
                {
                    l4.c_2.a_2 info = (l4.c_2.a_2) this.t;
                    g1_2 parameters = (g1_2) u;
                    ((l4.c_2) listener).M(info, parameters);
                    return;
                }
            case 3:
                {
                    l4.c_2.a_2 info = (l4.c_2.a_2) this.t;
                    c5.a_2 metadata = (c5.a_2) u;
                    ((l4.c_2) listener).D(info, metadata);
                    return;
                }
            case 5:
                {
                    l4.c_2.a_2 info = (l4.c_2.a_2) this.t;
                    Exception error = (Exception) u;
                    ((l4.c_2) listener).j0(info, error);
                    return;
                }
            default:
                {
                    l4.c_2.a_2 info = (l4.c_2.a_2) this.t;
                    VideoSize size = (VideoSize) u;
                    l4.c_2 analyticsListener = (l4.c_2) listener;
                    analyticsListener.H(info, size);
                    // The size is delivered twice: once whole through H, then unpacked into width,
                    // height, rotation and pixel ratio for W.
                    analyticsListener.W(info, size.width, size.height, size.unappliedRotationDegrees, size.pixelWidthHeightRatio);
                    return;
                }
        }
    }

    @Override
    public Object then(Task task) {
        // Reads the completed task's Integer result. If the platform check fails or the value is
        // not 402, the original task is returned unchanged. Otherwise the service starter's new
        // task is returned, with its continuation run directly on the completing thread through
        // Runnable::run.
        Context context = (Context) this.t;
        Intent intent = (Intent) u;
        Object ignored = sa.k_2.b;
        // A 402 result is retried through the service starter when the platform check passes.
        return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402 ? sa.k_2.a(context, intent).continueWith(Runnable::run, u_2.u) : task;
    }

    /**
     * Context and intent pair, used only by then().
     */
    public d_2(Context t, Intent u1) {
        s = 7;
        this.t = t;
        u = u1;
    }

    public d_2(l_2 t, Iterable u1) {
        s = 0;
        this.t = t;
        u = u1;
    }

    public d_2(l4.c_2.a_2 t, c5.a_2 u1) {
        s = 3;
        this.t = t;
        u = u1;
    }

    public d_2(l4.c_2.a_2 t, VideoSize u1) {
        s = 6;
        this.t = t;
        u = u1;
    }

    public d_2(l4.c_2.a_2 t, Exception u1) {
        s = 5;
        this.t = t;
        u = u1;
    }

    public d_2(l4.c_2.a_2 t, String u1) {
        s = 1;
        this.t = t;
        u = u1;
    }

    public d_2(l4.c_2.a_2 t, g1_2 u1) {
        s = 2;
        this.t = t;
        u = u1;
    }

    /**
     * The only constructor that sets s to 4, which matches b.
     */
    public d_2(v_2 t, h1_2 u1) {
        s = 4;
        this.t = t;
        u = u1;
    }
}
