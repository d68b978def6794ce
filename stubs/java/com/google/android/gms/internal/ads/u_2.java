// Stand-in for a library type used only by app/ads/ConfigBuilder.java (a builder handler).
package com.google.android.gms.internal.ads;

public final class u_2 {
}
