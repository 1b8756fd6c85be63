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
    public Object createFromParcel(android.os.Parcel in) {
        int someInt = 0;
        ArrayList someList = null;

        int end = SafeParcelReader.validateObjectHeader(in);
        while(in.dataPosition() < end) {
            int propId = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(propId)) {
                case 1 :
                    someInt = SafeParcelReader.readInt(in, propId);
                    break;
                case 2 :
                    someList = SafeParcelReader.createTypedList(in, propId, PaymentItem.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, propId);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);

        // A missing field keeps its default here: 0 for the type and null for the list.
        return new PaymentItems(someInt, someList);
    }

}
