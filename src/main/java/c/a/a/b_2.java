/*
 * Declares a two-call remote interface and a proxy, a.a_2, that carries each call over a wrapped
 * IBinder. Each proxy method obtains request and reply parcels, writes the descriptor and its
 * argument, and runs a blocking transaction under a fixed code. It then rethrows any remote
 * exception and reads an int back as the boolean result.
 */
package c.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface b_2 extends IInterface {

    boolean l1(android.support.customtabs.ICustomTabsCallback callback) throws RemoteException;

    boolean E3(long flags) throws RemoteException;

    abstract class a extends Binder implements b_2 {
        public static final int r;

        static {
            r = 0;
        }

        /**
         * Calling-side proxy whose only state is the remote binder, so every method call becomes a
         * transact.
         */
        public static class a_2 implements b_2 {
            public IBinder r;

            public a_2(IBinder r) {
                this.r = r;
            }

            @Override
            public IBinder asBinder() {
                return r;
            }

            @Override
            public boolean l1(android.support.customtabs.ICustomTabsCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    // The receiving side checks this descriptor first, so it must match the name
                    // that side expects.
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback must be an ICustomTabsCallback.Stub; any other implementation fails this cast
                    // before any transaction is made.
                    _data.writeStrongBinder((android.support.customtabs.ICustomTabsCallback.Stub) callback);
                    // Code 3 selects l1 on the remote side; flags 0 make the call synchronous,
                    // blocking until the reply is filled.
                    this.r.transact(3, _data, _reply, 0);
                    // Rethrows an exception the remote method wrote into the reply, before any
                    // result is read.
                    _reply.readException();
                    // Any nonzero int counts as true, for example 1 or -1; only 0 gives false.
                    _result = 0 != _reply.readInt();
                } finally {
                    // Runs even when transact throws, so both parcels always go back to the pool.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean E3(long flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(flags);
                    // Code 2 selects E3, and the long is the only value written after the
                    // descriptor.
                    this.r.transact(2, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        public a() {
        }
    }
}
