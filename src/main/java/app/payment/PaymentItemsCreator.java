/*
 * Rebuilds PaymentItems from a SafeParcel by reading fields by id up to the header's end offset
 * and skipping unknown ids; an absent field keeps the default type 0 or a null list.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class PaymentItemsCreator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int size) {
        return new PaymentItems[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        int type = 0;
        ArrayList items = null;

        // Returns the parcel position where this object's fields end.
        int end = SafeParcelReader.validateObjectHeader(in);
        while(in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1 :
                    type = SafeParcelReader.readInt(in, header);
                    break;
                case 2 :
                    items = SafeParcelReader.createTypedList(in, header, PaymentItem.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }
        // Fails if reading did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(in, end);

        return new PaymentItems(type, items);
    }

}
