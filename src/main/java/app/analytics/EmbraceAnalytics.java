/*
 * Sends the app's analytics calls to the Embrace SDK, gated by the user's statistics-sharing
 * preference. The constructor fetches the shared Embrace instance and starts it only if sharing is
 * on at that moment. Most later calls re-read the preference on every call, so turning sharing off
 * silences them, while startFragment, endFragment and clearUser always reach the SDK. setUser
 * never sends the raw id or name, only values derived from one hash of them.
 */
package app.analytics;

import android.app.Application;

import app.support.AppPreferences;
import app.ui.ViewUtils;

import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;

import io.embrace.android.embracesdk.Embrace;

import java.nio.charset.Charset;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class EmbraceAnalytics implements AnalyticsService {
    public final Application application;
    public final AppPreferences config;
    /**
     * Set once in the constructor from Embrace.getInstance(), and every method here calls through
     * it.
     */
    public Embrace embrace;

    @Override // app.analytics.AnalyticsService
    public void clearUser() {
        this.embrace.clearUserEmail();
        this.embrace.clearUserIdentifier();
        this.embrace.clearUsername();
    }

    public EmbraceAnalytics(Application application2, AppPreferences appPreferences) {
        this.application = application2;
        this.config = appPreferences;
        Embrace instance = Embrace.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "Embrace.getInstance()");
        this.embrace = instance;
        // The preference is read only at construction for starting; if sharing is enabled later,
        // this object never calls start again.
        if (appPreferences.isShareStatistics()) {
            this.embrace.start(application2);
        }
    }

    @Override // app.analytics.AnalyticsService
    public void setUser(String str, String str2, String str3) {
        // A null id or name makes Intrinsics.checkNotNullParameter throw an exception naming the
        // parameter, so the throw null after it is never reached.
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "id");
            throw null;
        } else if (str2 == null) {
            Intrinsics.checkNotNullParameter(str2, "name");
            throw null;
        } else if (this.config.isShareStatistics()) {
            // Hashes the sequence ViewUtils.concatTwo builds from id and name with 32-bit
            // MurmurHash3 in the platform default charset, so the same pair yields the same values
            // under the same charset.
            HashFunction hashFunction = Hashing.murmur3_32();
            CharSequence sequence = ViewUtils.concatTwo(str, str2);
            Charset charset = Charset.defaultCharset();
            HashCode hashCode = hashFunction.hashString(sequence, charset);
            // The identifier is the hash as a signed decimal int, which can be negative, and the
            // username is HashCode's hexadecimal form, eight characters for 32 bits.
            String valueOf = String.valueOf(hashCode.asInt());
            String username = hashCode.toString();
            Intrinsics.checkExpressionValueIsNotNull(username, "hashCode.toString()");
            this.embrace.setUserIdentifier(valueOf);
            this.embrace.setUsername(username);
        }
    }

    @Override // app.analytics.AnalyticsService
    public void logInfo(String str, Map<String, ? extends Object> map) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "message");
            throw null;
        } else if (this.config.isShareStatistics()) {
            this.embrace.logInfo(str, (Map) map);
        }
    }

    @Override // app.analytics.AnalyticsService
    public void logBreadcrumb(String str, Map<String, ? extends Object> map) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "key");
            throw null;
        } else if (this.config.isShareStatistics()) {
            this.embrace.logBreadcrumb(str);
        }
    }

    @Override // app.analytics.AnalyticsService
    public void logError(String str, Map<String, ? extends Object> map, boolean z) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "message");
            throw null;
        } else if (this.config.isShareStatistics()) {
            this.embrace.logError(str, (Map) map, z);
        }
    }

    @Override // app.analytics.AnalyticsService
    public void logException(Throwable th) {
        if (this.config.isShareStatistics()) {
            // Only the message is sent, with null properties and false as the flag; th must be
            // non-null, and a throwable without a message sends null.
            this.embrace.logError(th.getMessage(), null, false);
        }
    }

    @Override // app.analytics.AnalyticsService
    public void startEvent(String str, String str2, boolean z, Map<String, ? extends Object> map) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "name");
            throw null;
        } else if (this.config.isShareStatistics()) {
            this.embrace.startEvent(str, str2, z, (Map) map);
        }
    }

    @Override // app.analytics.AnalyticsService
    public void endEvent(String str, String str2, Map<String, ? extends Object> map) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "name");
            throw null;
        } else if (this.config.isShareStatistics()) {
            this.embrace.endEvent(str, str2, (Map) map);
        }
    }

    @Override // app.analytics.AnalyticsService
    public void startFragment(String str) {
        this.embrace.startFragment(str);
    }

    @Override // app.analytics.AnalyticsService
    public void endFragment(String str) {
        this.embrace.endFragment(str);
    }
}
