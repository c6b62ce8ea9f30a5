/*
 * Adds the list of network calls to the shared performance info. The list is filled through the
 * builder.
 */
package io.embrace.android.embracesdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extra performance information, including network calls
 */
public final class EventPerformanceInfo extends PerformanceInfo {

    /**
     * Serialized under the JSON key "nr".
     */
    @SerializedName("nr")
    public final List<NetworkCallV2> networkCalls;

    public static EventPerformanceInfo.Builder newBuilder() {
        return new Builder();
    }

    private EventPerformanceInfo(Builder builder) {
        super(builder);
        networkCalls = builder.networkCalls;
    }

    public static class Builder extends PerformanceInfo.Builder {
        public List<NetworkCallV2> networkCalls;

        /**
         * The list reference from the builder is passed to the new instance as is.
         */
        public EventPerformanceInfo build() {
            return new EventPerformanceInfo(this);
        }
        public EventPerformanceInfo.Builder withNetworkCalls(List<NetworkCallV2> val) {
            networkCalls = val;
            return this;
        }

        /**
         * Private, so builders come only from newBuilder().
         */
        private Builder() {}
    }
}
