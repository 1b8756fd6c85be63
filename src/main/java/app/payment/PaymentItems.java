package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Parcelable holder of a type code and an optional item list. The list may stay null until addItem
 * is called.
 */
public class PaymentItems extends l1.a_2 {
    public static final Parcelable.Creator<PaymentItems> CREATOR = new PaymentItemsCreator();

    private final int type;
    @Nullable private List items;

    public PaymentItems(int type, @Nullable List items) {
        this.type = type;
        this.items = items;
    }

    public final int getType() {
        return this.type;
    }
    public final List getItems() {
        return this.items;
    }
    public final void addItem(PaymentItem item) {
        // Creates the list on first add, so a null list from the constructor or a parcel still
        // accepts items.
        if (this.items == null) this.items = new ArrayList();
        this.items.add(item);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int token = l1.c_2.a(dest);
        // Field ids 1 and 2 must match the cases that PaymentItemsCreator reads back.
        l1.c_2.f(dest, 1, this.type);
        l1.c_2.m(dest, 2, this.items, false);
        l1.c_2.b(dest, token);
    }

}
