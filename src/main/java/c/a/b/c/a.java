/*
 * Defines a result-receiving interface with no call methods, plus two nested classes. The stub
 * decodes incoming result transactions; the proxy only wraps a remote binder. Incoming code 1
 * carries a result code and an optional Bundle, which the stub hands to the receiving object.
 */
package c.a.b.c;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface a extends IInterface {

    public static abstract class a_2 extends Binder implements a {
        public static final int r;

        static {
            r = 0;
        }

        /**
         * Registering the descriptor lets queryLocalInterface return this same object to callers
         * in the same process instead of a proxy.
         */
        public a_2() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                // Answers the standard descriptor query, so a caller can tell which interface this
                // binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                case 1:
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int resultCode = data.readInt();
                    // A leading int of 0 means no Bundle follows; any other value means a Bundle
                    // was written after it.
                    Bundle resultData = data.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(data) : null;
                    // The only local stub is the receiver created by b_2, which hands the result to its owner
                    ((b_2.b_3) this).dispatchResult(resultCode, resultData);
                    return true;
                default:
                    // Codes other than these two fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class a_3 implements a {
            public IBinder r;

            public a_3(IBinder r) {
                this.r = r;
            }

            @Override
            public IBinder asBinder() {
                return this.r;
            }

        }
    }
}
