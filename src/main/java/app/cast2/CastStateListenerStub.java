package app.cast2;

import android.os.Parcel;

import app.cast.BinderStub;
import app.cast.ParcelHelper;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder stub for the cast state listener interface.
 */
public abstract class CastStateListenerStub
        extends BinderStub
        implements ISessionManagerListener {

    /**
     * Sets the descriptor string for this binder.
     */
    public CastStateListenerStub() {
        super("com.google.android.gms.cast.framework.ICastStateListener");
    }


    /**
     * Handles an incoming binder transaction.
     *
     * @param code  the operation type
     * @param data  the parcelled data
     * @param reply the reply parcel
     * @param flags operation flags
     *
     * @return `true` if the transaction was processed
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Codes 1 to 3 must match the sending side's transaction numbering; any other code returns
        // false so the base class can handle it.
        switch (code) {
        case 1:
            // The result is fetched before writing the reply header, so an exception here leaves
            // the reply unwritten.
            final IObjectWrapper result = getSessionWrapper();
            reply.writeNoException();
            ParcelHelper.writeStrongInterface(reply, result);
            break;

        case 2:
            final int invocation = data.readInt();
            // This checks that the parcel holds nothing after the int.
            ParcelHelper.checkNoDataAvail(data);

            onSessionStatus(invocation);
            reply.writeNoException();
            break;

        case 3:
            reply.writeNoException();
            // This fixed int is sent as is for code 3, with no input read.
            reply.writeInt(12451000);
            break;

        default:
            // unknown transaction
            return false;
        }

        // transaction was processed
        return true;
    }
}

// end of file
