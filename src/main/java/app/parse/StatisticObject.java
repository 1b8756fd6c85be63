/*
 * ParseObject subclass registered under the SV2 class name; setters write the app, data and user
 * fields, and getData reads data back as JSONObject.
 */
package app.parse;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;

import org.json.JSONObject;

@ParseClassName("SV2")
public class StatisticObject extends ParseObject {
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
