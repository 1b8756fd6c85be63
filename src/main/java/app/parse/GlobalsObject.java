/*
 * ParseObject subclass for the Globals class, with typed access to its data JSON field and a
 * setter for its user field.
 */
package app.parse;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;

import org.json.JSONObject;

@ParseClassName("Globals")
public class GlobalsObject extends ParseObject {
    public JSONObject getData() {
        return getJSONObject("data");
    }
    public void setData(JSONObject data) {
        put("data", data);
    }
    public void setUser(ParseUser user) {
        put("user", user);
    }
}
