/*
 * ParseObject subclass for the Prefs class; setters write the app, data and user fields, and
 * getData reads data back as a JSONObject.
 */
package app.parse;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;

import org.json.JSONObject;

@ParseClassName("Prefs")
public class PrefsObject extends ParseObject {
    public JSONObject getData() {
        return getJSONObject("data");
    }
    public void setApp(String app) {
        put("app", app);
    }
    public void setData(JSONObject data) {
        put("data", data);
    }
    public void setUser(ParseUser user) {
        put("user", user);
    }
}
