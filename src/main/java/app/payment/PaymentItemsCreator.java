package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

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

        int end = l1.b_2.q(in);
        while(in.dataPosition() < end) {
            int propId = l1.b_2.k(in);
            switch (l1.b_2.i(propId)) {
                case 1 :
                    someInt = l1.b_2.m(in, propId);
                    break;
                case 2 :
                    someList = l1.b_2.g(in, propId, PaymentItem.CREATOR);
                    break;
                default:
                    l1.b_2.p(in, propId);
            }
        }
        l1.b_2.h(in, end);

        // A missing field keeps its default here: 0 for the type and null for the list.
        return new PaymentItems(someInt, someList);
    }

}
