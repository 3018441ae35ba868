package opendevice.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for the remote interface {@code OpenDeviceIdentifierService}.
 */
public final class OpenDeviceIdentifierProxy implements IInterface {

    /**
     * Remote interface.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        // This is null until remote is assigned, and both calls below need it set.
        return remote;
    }

    /**
     * Obtains the open device identifier.
     *
     * @return the identifier returned by the remote service.
     * @throws RemoteException if some remote error occurs.
     */
    public final String getOpenDeviceId() throws RemoteException {
        // Both parcels come from the pool and are recycled in finally, even when transact or
        // readException throws.
        Parcel inputParcel = Parcel.obtain();
        Parcel outputParcel = Parcel.obtain();
        // The token must match the descriptor the service checks. Code 1 selects this call, and
        // flag 0 waits for the reply.
        try {
            // Set a unique AIDL interface name for the IPC data transfer class.
            inputParcel.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            // Perform the remote request operation.
            remote.transact(1, inputParcel, outputParcel, 0);
            // Rethrow exceptions raised by the remote service.
            outputParcel.readException();
            // Obtain a value of the string type from the return data.
            return outputParcel.readString();
        } finally {
            // Recycle the IPC data transfer class.
            outputParcel.recycle();
            inputParcel.recycle();
        }
    }

    /**
     * Obtains the tracking status.
     *
     * @return the status returned by the remote service.
     * @throws RemoteException if some remote error occurs.
     */
    public final boolean isTrackingEnabled() throws RemoteException {
        Parcel inputParcel = Parcel.obtain();
        Parcel outputParcel = Parcel.obtain();
        // This uses the same token, with code 2 selecting this call. The boolean travels as an
        // int, where any nonzero value means true.
        try {
            // Set a unique AIDL interface name for the IPC data transfer class.
            inputParcel.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            // Perform the remote request operation.
            remote.transact(2, inputParcel, outputParcel, 0);
            // Rethrow exceptions raised by the remote service.
            outputParcel.readException();
            // Obtain a value of the Boolean type from the return data.
            return 0 != outputParcel.readInt();
        } finally {
            // Recycle the IPC data transfer class.
            outputParcel.recycle();
            inputParcel.recycle();
        }
    }
}
