// Stand-in for the Google Mobile Ads SDK (not served): the remote ad, whose o() tells whether a
// request is in flight.
package e.e.b.d.h.a;

import android.os.RemoteException;

public class bk2 {
    public boolean o() throws RemoteException { return false; }
}
