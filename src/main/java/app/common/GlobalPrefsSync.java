/*
 * Merges the locally kept profile values, stored under "globals", with the signed-in user's cloud
 * record and saves the result back. The task gives false with no request when the user is not
 * linked to Google, and true once the save succeeds.
 */
package app.common;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import app.parse.GlobalsObject;
import app.parse.ParseUtils;
import bolts.Task;

/**
 * The user's profile (height, weight and their units), shared by all of the vendor's apps.
 */
public class GlobalPrefsSync extends PrefsSync {
    public static Task<Boolean> mergeGlobals() {
        if (!ParseUtils.isGoogleLinked())
            return Task.forResult(false);
        ParseQuery<GlobalsObject> query = ParseQuery.getQuery(GlobalsObject.class);
        query.whereEqualTo("user", ParseUser.getCurrentUser());
        return query.findInBackground().onSuccessTask(task -> {
            // The first matching record is used; with none, a new one is created and saved.
            GlobalsObject globals = task.getResult().isEmpty() ? ParseObject.create(GlobalsObject.class) : task.getResult().get(0);
            globals.setUser(ParseUser.getCurrentUser());
            globals.setData(merge("globals", globals.getData()));
            return globals.saveInBackground();
        }).onSuccess(task -> true);
    }
}
