/*
 * Checks small supporting classes with Robolectric: a Parcel round trip of PaymentItems, ApiConfig
 * defaults and equality, when ContextListenerHub calls its listeners, the null check in
 * ImmutableListUtils, and ResourceHelper loading platform resources.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.context.ContextListenerHub;
import app.screens.ImmutableListUtils;
import compat.ResourceHelper;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Test
    public void paymentItemsRoundTripThroughAParcel() {
        PaymentItems items = new PaymentItems(7, null);
        items.addItem(new PaymentItem("pro"));
        items.addItem(new PaymentItem("plus"));
        Parcel parcel = Parcel.obtain();
        items.writeToParcel(parcel, 0);
        // The read must start from position 0. Without the rewind, CREATOR would read from the end
        // of the written data.
        parcel.setDataPosition(0);
        PaymentItems read = PaymentItems.CREATOR.createFromParcel(parcel);
        assertEquals(7, read.getType());
        assertEquals(2, read.getItems().size());
        // The items must come back typed as PaymentItem, not just as two entries.
        assertTrue(read.getItems().get(0) instanceof PaymentItem);
    }

    @Test
    public void apiConfigBundleAndEquality() {
        assertTrue(ApiConfig.DEFAULT.toBundle().isEmpty());
        // A builder with nothing set must equal DEFAULT, and hashCode must agree with that
        // equality.
        assertEquals(ApiConfig.DEFAULT, ApiConfig.builder().build());
        assertEquals(ApiConfig.DEFAULT.hashCode(), ApiConfig.builder().build().hashCode());
        assertNotEquals(ApiConfig.DEFAULT, new Object());
        assertNotNull(ClientFactory.createDefault(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void contextListenerHubTellsOnAddAndOnEachAttach() {
        Context context = RuntimeEnvironment.getApplication();
        ContextListenerHub hub = new ContextListenerHub();
        List<Context> seen = new ArrayList<>();
        hub.addListener(seen::add);
        // A listener added while no context is attached is not called.
        assertEquals(0, seen.size());
        // Each attachContext call notifies every listener, even when the same context is attached
        // again, so two attaches give 2 calls.
        hub.attachContext(context);
        hub.attachContext(context);
        assertEquals(2, seen.size());
        // A listener added while a context is attached is called at once with that context, which
        // raises the count to 3.
        hub.addListener(seen::add);
        assertEquals(3, seen.size());
        // After detachContext, a newly added listener gets no immediate call, so the count stays
        // at 3 even though three listeners are now held.
        hub.detachContext();
        hub.addListener(seen::add);
        assertEquals(3, seen.size());
    }

    @Test(expected = NullPointerException.class)
    public void immutableListRejectsANull() {
        // A null in any argument position must throw NullPointerException.
        ImmutableListUtils.toUnmodifiableList("a", null);
    }

    @Test
    public void resourceHelperLoadsDrawablesAndColorStateLists() {
        Context context = RuntimeEnvironment.getApplication();
        assertNotNull(ResourceHelper.getDrawable(context, android.R.drawable.ic_delete));
        assertNotNull(ResourceHelper.getColorStateList(context, android.R.color.primary_text_dark));
    }
}
