/*
 * Holds two captured objects and acts as one of three callbacks, depending on which constructor
 * filled s_3 and t. a() logs dropped-event counts to the owner. c(listener) forwards track
 * information to a listener. d builds one info object for each track of a group. There is no
 * selector field, so the caller must invoke the method that matches the constructor.
 */
package f4;

import c6.q_2;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import k4.a2_2;

import l5.d0_2;

public final class f_2 implements h4.b_2.a_2, q_2.a_2, z5.j_2.h_2.a_2 {
    public final Object s_3;
    public final Object t;

    @Override
    public Object a() {
        l_2 owner = (l_2) this.s_3;
        Map counts = (Map) this.t;
        Objects.requireNonNull(owner);
        // Records each dropped-event count with its key as an invalid payload.
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            // Each value is unboxed to int, and the entry key is passed as the string argument.
            owner.i.a(((Integer) entry.getValue()).intValue(), c4.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public void c(Object listener) {
        l4.c_2.a_2 info = (l4.c_2.a_2) this.s_3;
        a2_2 tracks = (a2_2) this.t;
        ((l4.c_2) listener).y(info, tracks);
    }

    @Override
    public List d(int index, d0_2 group, int[] supports) {
        z5.j_2.d_2 parameters = (z5.j_2.d_2) this.s_3;
        String name = (String) this.t;
        h9.d0_2<Integer> ignoredOrder = z5.j_2.j;
        h9.a_2<Object> ignoredList = h9.o_2.t;
        s.c_2.b(4, "initialCapacity");
        Object[] items = new Object[4];
        int track = 0;
        int size = 0;
        // Runs once per track up to group.s and pairs each track with its own supports entry, so
        // supports needs at least group.s elements.
        while (track < group.s) {
            z5.j_2.g_2 info = new z5.j_2.g_2(index, group, track, parameters, supports[track], name);
            int newSize = size + 1;
            // The array starts with room for four, so the fifth track is the first that forces a
            // copy to the capacity that h9.m_2.b_2.a returns for (4, 5).
            if (items.length < newSize) {
                items = Arrays.copyOf(items, h9.m_2.b_2.a(items.length, newSize));
            }
            items[size] = info;
            track++;
            size = newSize;
        }
        // Passes the filled count together with the backing array, because slots past size may
        // still be empty.
        return h9.o_2.o(items, size);
    }

    public f_2(l_2 s_3, Map t) {
        this.s_3 = s_3;
        this.t = t;
    }

    public f_2(l4.c_2.a_2 s_3, a2_2 t) {
        this.s_3 = s_3;
        this.t = t;
    }

    public f_2(z5.j_2.d_2 s_3, String t) {
        this.s_3 = s_3;
        this.t = t;
    }
}
