// Stand-in for a library type used only by app/wallpaper/model/ConfigPair.kt.
package cd;

public final class e0_2 {
}
