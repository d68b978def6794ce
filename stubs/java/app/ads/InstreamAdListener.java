// Stand-in for a library type used only by app/ads/AdNotifier.java (a native ad listener; a remote call).
package app.ads;

import android.os.RemoteException;

public interface InstreamAdListener {
    void onInstreamAdLoaded(InstreamAd ad) throws RemoteException;
}
