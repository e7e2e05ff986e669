/*
 * Defines a one-method Binder callback that carries a status string and an error string between
 * processes. Stub is the receiving side: asInterface hands back the local object when the binder
 * lives in this process and otherwise wraps it in Proxy, while onTransact unpacks incoming calls
 * and dispatches them to onStatusChanged. Proxy is the sending side and must write the interface
 * token and both strings in the same order that onTransact reads them. Default is a no-op
 * implementation that returns no binder.
 */
package com.app.xraylib.service;

public interface IProxyCallback extends android.os.IInterface {
    public static final String DESCRIPTOR = "com.app.xraylib.service.IProxyCallback";

    void onStatusChanged(String status, String error) throws android.os.RemoteException;

    abstract public static class Stub extends android.os.Binder implements IProxyCallback {
        /**
         * Call code sent by Proxy and matched in onTransact; both sides must agree on it.
         */
        static final int TRANSACTION_onStatusChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IProxyCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local interface means caller and implementation share a process, so calls
            // go straight to the object without parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IProxyCallback) {
                return (IProxyCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Call transactions must begin with this descriptor's token, which Proxy writes first;
            // a mismatch makes enforceInterface throw.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == android.os.IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }

            switch (code) {
                case TRANSACTION_onStatusChanged: {
                    String status = data.readString();
                    String error = data.readString();
                    this.onStatusChanged(status, error);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IProxyCallback {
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

            @Override
            public void onStatusChanged(String status, String error) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(status);
                    data.writeString(error);
                    // Flags 0 make this a blocking call; readException rethrows any exception the
                    // remote side reported.
                    mRemote.transact(Stub.TRANSACTION_onStatusChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels come from the shared pool and are returned here even when the
                    // call throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    class Default implements IProxyCallback {
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public void onStatusChanged(String status, String error) throws android.os.RemoteException {
        }
    }
}
