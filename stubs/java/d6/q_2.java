// Stand-in for a library type used only by f4/d_2.java (a video size).
package d6;

public final class q_2 {
    public int s;
    public int t;
    public int u;
    public float v;
}
