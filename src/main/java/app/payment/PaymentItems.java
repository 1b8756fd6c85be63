/*
 * Parcelable container for a type code and an optional list of PaymentItem, written in SafeParcel
 * format. The type uses field id 1 and the list uses field id 2, and PaymentItemsCreator reads
 * them back by those ids. The list is created lazily by addItem, so getItems returns null until a
 * list is supplied or an item is added.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PaymentItems extends AbstractSafeParcelable {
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
        if (this.items == null) this.items = new ArrayList();
        this.items.add(item);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int token = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.type);
        // Passing false means a null list writes no field at all, so the reader leaves items null.
        SafeParcelWriter.writeTypedList(dest, 2, this.items, false);
        SafeParcelWriter.finishObjectHeader(dest, token);
    }

}
