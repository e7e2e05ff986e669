/*
 * Defines a Binder contract for controlling a proxy service from another process: starting and
 * stopping Xray, registering and unregistering a status callback, and passing a PendingIntent. A
 * client calls asInterface, which returns a Proxy that writes each call's arguments into a Parcel
 * and sends it synchronously. On the service side, Stub.onTransact reads those values back in the
 * same order and dispatches to the implementation's methods. The two sides only agree if the
 * transaction codes, the descriptor and the order of every write and read stay matched.
 */
package com.app.xraylib.service;

/**
 * Binder contract of TProxyService: start and stop Xray, register the status callback and hand
 * over the PendingIntent that the notification opens. Same layout as IProxyCallback.
 */
public interface IProxyService extends android.os.IInterface {
    /**
     * Written first into every request by Proxy.start and checked by enforceInterface, so both
     * ends must use the identical string.
     */
    public static final String DESCRIPTOR = "com.app.xraylib.service.IProxyService";

    /**
     * Arguments cross the Binder in this declaration order, with each boolean sent as an int (1 or
     * 0).
     */
    void startXray(String localAdress, int proxyPort, String xRayConfig, String lanIP,
            String notificationMsg, boolean allowLocalNetwork, String vpnControlPoint,
            String vpnRoutesJson, String splitTunnelAppsJson, boolean splitTunnelDisallowed)
            throws android.os.RemoteException;

    void stopXray() throws android.os.RemoteException;

    void registerCallback(IProxyCallback callback) throws android.os.RemoteException;

    void unregisterCallback(IProxyCallback callback) throws android.os.RemoteException;

    void sendPendingIntent(android.app.PendingIntent pendingIntent) throws android.os.RemoteException;

    abstract public static class Stub extends android.os.Binder implements IProxyService {
        /**
         * Codes are fixed offsets from FIRST_CALL_TRANSACTION; if they are reordered or
         * renumbered, a client and service built with different numbering would invoke the wrong
         * methods.
         */
        static final int TRANSACTION_startXray = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_stopXray = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_unregisterCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_sendPendingIntent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it when the
            // caller is in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local Stub itself when in-process (so calls skip
         * parceling), and otherwise a Proxy wrapping the remote binder.
         */
        public static IProxyService asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IProxyService) {
                return (IProxyService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // The token is checked only for codes in the user range; INTERFACE_TRANSACTION falls
            // outside that range, so it is answered without a token.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == android.os.IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_startXray: {
                    // Reads mirror the writes in Proxy.startXray one for one; adding or moving a
                    // field on only one side shifts every later value.
                    String localAdress = data.readString();
                    int proxyPort = data.readInt();
                    String xRayConfig = data.readString();
                    String lanIP = data.readString();
                    String notificationMsg = data.readString();
                    // Any nonzero int counts as true, while the Proxy only sends 1 or 0.
                    boolean allowLocalNetwork = data.readInt() != 0;
                    String vpnControlPoint = data.readString();
                    String vpnRoutesJson = data.readString();
                    String splitTunnelAppsJson = data.readString();
                    boolean splitTunnelDisallowed = data.readInt() != 0;
                    this.startXray(localAdress, proxyPort, xRayConfig, lanIP, notificationMsg,
                            allowLocalNetwork, vpnControlPoint, vpnRoutesJson, splitTunnelAppsJson,
                            splitTunnelDisallowed);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopXray: {
                    this.stopXray();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    // A null binder is read as null, so asInterface passes null through to
                    // registerCallback.
                    this.registerCallback(IProxyCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    this.unregisterCallback(IProxyCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendPendingIntent: {
                    // A leading int acts as a presence flag: 0 gives null; otherwise a
                    // PendingIntent is unparcelled from the bytes that follow.
                    android.app.PendingIntent pendingIntent = data.readInt() != 0
                            ? android.app.PendingIntent.CREATOR.createFromParcel(data) : null;
                    this.sendPendingIntent(pendingIntent);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above, including unknown ones, go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IProxyService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Flags of 0 make the transaction synchronous, so it waits for the reply.
             * readException rethrows any exception the service wrote into the reply. The finally
             * block recycles both parcels even on failure, so callers must not touch data after
             * this call.
             */
            private void call(int code, android.os.Parcel data) throws android.os.RemoteException {
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Each request begins with the interface token that onTransact verifies before reading
             * arguments.
             */
            private android.os.Parcel start() {
                android.os.Parcel data = android.os.Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void startXray(String localAdress, int proxyPort, String xRayConfig, String lanIP,
                    String notificationMsg, boolean allowLocalNetwork, String vpnControlPoint,
                    String vpnRoutesJson, String splitTunnelAppsJson, boolean splitTunnelDisallowed)
                    throws android.os.RemoteException {
                // Integer and boolean fields use writeInt, matching readInt on the service side;
                // for example, allowLocalNetwork true is sent as 1.
                android.os.Parcel data = start();
                data.writeString(localAdress);
                data.writeInt(proxyPort);
                data.writeString(xRayConfig);
                data.writeString(lanIP);
                data.writeString(notificationMsg);
                data.writeInt(allowLocalNetwork ? 1 : 0);
                data.writeString(vpnControlPoint);
                data.writeString(vpnRoutesJson);
                data.writeString(splitTunnelAppsJson);
                data.writeInt(splitTunnelDisallowed ? 1 : 0);
                call(Stub.TRANSACTION_startXray, data);
            }

            @Override
            public void stopXray() throws android.os.RemoteException {
                // stopXray sends only the interface token, with no arguments.
                call(Stub.TRANSACTION_stopXray, start());
            }

            @Override
            public void registerCallback(IProxyCallback callback) throws android.os.RemoteException {
                android.os.Parcel data = start();
                // A null callback is sent as a null binder rather than rejected here.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(Stub.TRANSACTION_registerCallback, data);
            }

            @Override
            public void unregisterCallback(IProxyCallback callback) throws android.os.RemoteException {
                android.os.Parcel data = start();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(Stub.TRANSACTION_unregisterCallback, data);
            }

            @Override
            public void sendPendingIntent(android.app.PendingIntent pendingIntent) throws android.os.RemoteException {
                android.os.Parcel data = start();
                // Writes 1 followed by the PendingIntent, or only 0 for null, matching the flag
                // check in onTransact.
                if (pendingIntent != null) {
                    data.writeInt(1);
                    pendingIntent.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                call(Stub.TRANSACTION_sendPendingIntent, data);
            }
        }
    }
}
