package app.parse;

import android.util.Pair;

import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import activation.ActivationManager;
import bolts.Task;
import core.AppEnv;

/**
 * The app's calls to its Parse server: the Google-linked user, paged queries and the purchase
 * functions of the server's cloud code.
 */
public class ParseUtils extends AppEnv {
    /** The server gives at most this many objects per query. */
    private static final int PAGE_SIZE = 100;

    /**
     * The package name keys this app's rows in the cloud.
     */
    public static String getAppName() {
        return getContext().getPackageName();
    }

    public static boolean isGoogleLinked() {
        ParseUser user = ParseUser.getCurrentUser();
        // No current user and an unlinked user both count as not linked.
        return user != null && user.isLinked("google");
    }

    public static Task<ParseUser> logIn(String provider, Map<String, String> authData) {
        return ParseUser.logInWithInBackground(provider, authData);
    }

    public static Task<Void> logOut() {
        return ParseUser.logOutInBackground();
    }

    public static Task<Void> deleteAccount() {
        // Precondition: a user is signed in.
        return ParseUser.getCurrentUser().deleteInBackground();
    }

    /**
     * Refreshes the signed-in user from the server, which starts a sync; its time is kept for the
     * cloud settings.
     */
    public static Task<ParseUser> connectCurrentUser() {
        return ParseUser.getCurrentUser().<ParseUser>fetchInBackground().onSuccess(task -> {
            // The time is stored only after a successful fetch, so 0 means no sync yet.
            getSharedPreferences().edit().putLong("last_sync", System.currentTimeMillis()).apply();
            return task.getResult();
        });
    }

    public static long getLastSyncTime() {
        return getSharedPreferences().getLong("last_sync", 0);
    }

    /**
     * Every object the query matches, fetched page by page.
     */
    public static <T extends ParseObject> Task<List<T>> findAll(ParseQuery<T> query) {
        // A fixed order keeps skip-based pages from repeating or missing objects.
        query.orderByAscending("createdAt");
        return findFrom(query, new ArrayList<>());
    }

    private static <T extends ParseObject> Task<List<T>> findFrom(ParseQuery<T> query, List<T> found) {
        query.setLimit(PAGE_SIZE);
        // Skip equals the count already found. For example, 250 objects are fetched at skips 0,
        // 100 and 200, and the last page of 50 stops the loop. A full last page costs one more,
        // empty, query.
        query.setSkip(found.size());
        return query.findInBackground().onSuccessTask(task -> {
            found.addAll(task.getResult());
            return task.getResult().size() < PAGE_SIZE ? Task.forResult(found) : findFrom(query, found);
        });
    }

    /**
     * Asks the server whether the user has paid for the given product; a purchase is recorded
     * for ActivationManager.
     */
    public static Task<Boolean> restorePurchases(String product) {
        Map<String, Object> params = new HashMap<>();
        params.put("package", product);
        return ParseCloud.<Boolean>callFunctionInBackground("restorePurchases", params).onSuccess(task -> {
            // Anything but true, null included, counts as unpaid. A false answer never clears
            // activation.
            boolean paid = Boolean.TRUE.equals(task.getResult());
            if (paid)
                ActivationManager.setActivated(true);
            return paid;
        });
    }

    /**
     * The payment form for an order: its URL and the POST body, or null when nothing is to be
     * paid.
     */
    public static Task<Pair<String, String>> getInvoice(String orderId, String receipt, Integer productType) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("receipt", receipt);
        params.put("productType", productType);
        return ParseCloud.callFunctionInBackground("getInvoice", params).onSuccess(task -> {
            // No invoice comes back as JSON null, not as a map.
            if (!(task.getResult() instanceof Map))
                return null;
            Map<?, ?> invoice = (Map<?, ?>) task.getResult();
            // A missing url or body field becomes null in the pair.
            return new Pair<>((String) invoice.get("url"), (String) invoice.get("body"));
        });
    }
}
