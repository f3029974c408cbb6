/*
 * Parcelable holder for a result-receiver binder, so a receiver can cross processes and results
 * can come back to the object that wrote it. Reading rebuilds the receiver from the binder.
 * Writing creates a local receiver on first use, and that receiver's results end in a(int,
 * Bundle).
 */
package c.a.b.c;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class b_2 implements Parcelable {
    public static final Creator<b_2> CREATOR = new Creator<b_2>() {
        public b_2 createFromParcel(Parcel in) {
            return new b_2(in);
        }

        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };
    public a r;

    public b_2(Parcel in) {
        IBinder binder = in.readStrongBinder();
        int ignored = a.a_2.r;
        a receiver;
        if (binder == null) {
            receiver = null;
        } else {
            // In the same process the binder yields the original local object; otherwise a proxy
            // wrapping the binder is used.
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            receiver = localInterface instanceof a ? (a) localInterface : new a.a_2.a_3(binder);
        }
        this.r = receiver;
    }

    public class b_3 extends a.a_2 {
        public b_3() {
        }

        void dispatchResult(int resultCode, Bundle resultData) {
            b_2.this.a(resultCode, resultData);
        }
    }

    /**
     * Does nothing in this class; every result that b_3 dispatches arrives here.
     */
    public void a(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock keeps two concurrent writes from creating two receivers; later writes reuse the
        // first one.
        synchronized(this) {
            if(this.r == null) {
                this.r = new b_3();
            }

            out.writeStrongBinder(this.r.asBinder());
        }
    }
}
