// Stand-in for the OpenVPN engine's API service contract (de.blinkt.openvpn.api). The app binds
// it with the action named after this interface; ExternalOpenVPNService answers. In-process only.
package de.blinkt.openvpn.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNAPIService extends IInterface {

    void registerStatusCallback(IOpenVPNStatusCallback callback) throws RemoteException;

    void unregisterStatusCallback(IOpenVPNStatusCallback callback) throws RemoteException;

    void startProfile(String profileUUID) throws RemoteException;

    void disconnect() throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNAPIService {
        private static final String DESCRIPTOR = "de.blinkt.openvpn.api.IOpenVPNAPIService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local service object behind the binder, or null when there is none. */
        public static IOpenVPNAPIService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IOpenVPNAPIService ? (IOpenVPNAPIService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
