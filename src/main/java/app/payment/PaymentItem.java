/*
 * Carries a product id across a Parcel in the SafeParcel format, with the id stored as field 1.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * One item of a PaymentItems list: its product id.
 */
public class PaymentItem extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PaymentItem> CREATOR = new Parcelable.Creator<PaymentItem>() {
        @Override
        public PaymentItem createFromParcel(Parcel in) {
            String id = null;
            // Reads the object's header and gives the position where its fields end.
            int end = SafeParcelReader.validateObjectHeader(in);
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                // Fields other than 1 are skipped, so parcels written with extra fields still
                // read.
                if (SafeParcelReader.getFieldId(header) == 1)
                    id = SafeParcelReader.createString(in, header);
                else
                    SafeParcelReader.skipUnknownField(in, header);
            }
            // Throws if reading stopped anywhere but that end.
            SafeParcelReader.ensureAtEnd(in, end);
            return new PaymentItem(id);
        }

        @Override
        public PaymentItem[] newArray(int size) {
            return new PaymentItem[size];
        }
    };

    private final String id;

    public PaymentItem(String id) {
        this.id = id;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int token = SafeParcelWriter.beginObjectHeader(dest);
        // With false, a null id is left out rather than written as null, so reading gives null
        // back.
        SafeParcelWriter.writeString(dest, 1, id, false);
        SafeParcelWriter.finishObjectHeader(dest, token);
    }
}
