/*
 * Captures three values at construction and replays them later as a deferred callback. a() hands
 * the captured context to the owner's d together with the attempt number raised by one.
 * c(listener) forwards the captured pair and integer to the listener it is given. The constructor
 * that was used fixes s, and s decides which branch of c applies.
 */
package f4;

import c6.q_2;

import k4.f0_2;
import k4.h1_2;
import k4.q0_2;

import y3.r_2;

public final class c_2 implements h4.b_2.a_2, q_2.a_2 {
    // Selects the callback body: 0 reschedules, 1 and 2 forward to a listener.
    public final int s;
    public final int v;
    public final Object t;
    public final Object u;

    @Override
    public Object a() {
        l_2 owner = (l_2) this.t;
        r_2 context = (r_2) this.u;
        int attempt = this.v;
        // Passes attempt + 1, so an instance built with v = 2 asks for attempt 3.
        owner.d.b(context, attempt + 1);
        return null;
    }

    @Override
    public void c(Object listener) {
        switch (s) {
            case 1:
                {
                    int reason = this.v;
                    h1_2.e_2 first = (h1_2.e_2) this.t;
                    h1_2.e_2 second = (h1_2.e_2) this.u;
                    h1_2.d_2 playerListener = (h1_2.d_2) listener;
                    int ignored = f0_2.m0;
                    // M receives the reason on its own first, then W receives both captured values
                    // with that same reason.
                    playerListener.M(reason);
                    playerListener.W(first, second, reason);
                    return;
                }
            // This branch casts t to the analytics event info, so it matches only the constructor
            // that sets s to 2.
            default:
                {
                    l4.c_2.a_2 info = (l4.c_2.a_2) this.t;
                    q0_2 item = (q0_2) this.u;
                    int reason = this.v;
                    ((l4.c_2) listener).u(info, item, reason);
                    return;
                }
        }
    }

    public c_2(int v, h1_2.e_2 t, h1_2.e_2 u) {
        s = 1;
        this.v = v;
        this.t = t;
        this.u = u;
    }

    public c_2(l_2 t, r_2 u, int v) {
        s = 0;
        this.t = t;
        this.u = u;
        this.v = v;
    }

    public c_2(l4.c_2.a_2 t, q0_2 u, int v) {
        s = 2;
        this.t = t;
        this.u = u;
        this.v = v;
    }
}
