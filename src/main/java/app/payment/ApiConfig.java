/*
 * Optional options object for a Google Play services Api, carrying an API name that toBundle
 * writes under the key "api". Instances are made only through the Builder, and DEFAULT is one
 * shared built instance. Equality and hashing use only apiName, so two configs with the same name
 * are interchangeable as map keys or cache entries.
 */
package app.payment;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public class ApiConfig implements Api.ApiOptions.Optional {
    public final static ApiConfig DEFAULT = ApiConfig.builder().build();

    private final String apiName;

    ApiConfig(String apiName, ConfigMarker marker) {
        this.apiName = apiName;
    }

    public static Builder builder() {
        return new Builder(null);
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        // A null name leaves the key out, so toBundle then returns an empty Bundle.
        if (this.apiName != null) result.putString("api", this.apiName);
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ApiConfig)) return false;
        ApiConfig params = (ApiConfig)obj;
        // Objects.equal treats two null names as equal.
        return Objects.equal(this.apiName, params.apiName);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.apiName);
    }

    public static class Builder {
        private String apiName;

        Builder(BuilderMarker marker) {}

        public ApiConfig build() {
            return new ApiConfig(this.apiName, null);
        }

    }

}
