package app.analytics;

import android.app.Application;

import app.support.AppPreferences;
import app.ui.ViewUtils;

import g.d.b.c.c;
import g.d.b.c.d;

import io.embrace.android.embracesdk.Embrace;

import java.nio.charset.Charset;
import java.util.Map;

import t.p.c.i;

/**
 * Forwards to Embrace, gated on the statistics-sharing preference. That preference is read again
 * on every gated call.
 */
public final class EmbraceAnalytics implements AnalyticsService {
    public final Application application;
    public final AppPreferences config;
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
        i.c(instance, "Embrace.getInstance()");
        this.embrace = instance;
        // The SDK is started only if sharing is on at construction. Enabling sharing later lets
        // gated calls through without starting it here.
        if (appPreferences.isShareStatistics()) {
            this.embrace.start(application2);
        }
    }

    @Override // app.analytics.AnalyticsService
    public void setUser(String str, String str2, String str3) {
        // A null id or name ends in a throw even when sharing is off, because these checks come
        // before the preference check.
        if (str == null) {
            i.h("id");
            throw null;
        } else if (str2 == null) {
            i.h("name");
            throw null;
        } else if (this.config.isShareStatistics()) {
            // Embrace receives the identifier and username derived from a hash of id and name
            // together. Neither raw value is sent.
            g.d.b.c.a hashFunction = c.a();
            CharSequence sequence = ViewUtils.concatTwo(str, str2);
            Charset charset = Charset.defaultCharset();
            d murmur = (d) hashFunction;
            if (murmur == null) {
                throw null;
            }
            g.d.b.c.b hashCode;
            // UTF-8 input is hashed straight from the chars; other charsets hash the encoded bytes
            if (g.d.b.a.a.a.equals(charset)) {
                int length = sequence.length();
                int hash = murmur.b_3;
                int shift = 0;
                int index = 0;
                int byteCount = 0;
                // ASCII fast path, four chars at a time
                while (true) {
                    // A group of four is taken only if all four chars are below 0x80. Otherwise
                    // the whole group goes to the per-char loop, so no char is hashed twice.
                    int next = index + 4;
                    if (next > length) {
                        break;
                    }
                    char charAt = sequence.charAt(index);
                    char charAt1 = sequence.charAt(index + 1);
                    char charAt2 = sequence.charAt(index + 2);
                    char charAt3 = sequence.charAt(index + 3);
                    if (charAt >= '\u0080' || charAt1 >= '\u0080' || charAt2 >= '\u0080' || charAt3 >= '\u0080') {
                        break;
                    }
                    // Packs the four bytes low-first. For "abcd" the word is 0x64636261.
                    hash = d.c(hash, d.d(charAt1 << 8 | charAt | charAt2 << 16 | charAt3 << 24));
                    byteCount += 4;
                    index = next;
                }
                // buffer collects encoded bytes low-first and shift counts the bits pending in it.
                // byteCount is the encoded length, not the char count, and feeds the final value.
                long buffer = 0L;
                hashing: {
                    for (; index < length; index++) {
                        char charAt = sequence.charAt(index);
                        if (charAt < '\u0080') {
                            buffer = (long) charAt << shift | buffer;
                            shift += 8;
                            byteCount++;
                        } else if (charAt < '\u0800') {
                            // Two-byte form: 'é' (U+00E9) becomes C3 A9, with C3 in the lower
                            // byte.
                            buffer = (long) ((charAt & 0x3f | 0x80) << 8 | (charAt >>> 6 | 0x3c0) & 0xff) << shift | buffer;
                            shift += 16;
                            byteCount += 2;
                        } else if (charAt >= '\ud800' && charAt <= '\udfff') {
                            int codePointAt = Character.codePointAt(sequence, index);
                            if (codePointAt == charAt) {
                                // Unpaired surrogate: hash the encoded bytes instead
                                hashCode = murmur.a(sequence.toString().getBytes(charset));
                                break hashing;
                            }
                            index++;
                            buffer |= ((codePointAt >>> 12 & 0x3f | 0x80L) << 8 | (codePointAt >>> 18 | 0xf0L) & 0xffL
                                    | (codePointAt >>> 6 & 0x3f | 0x80L) << 16 | (codePointAt & 0x3f | 0x80L) << 24) << shift;
                            byteCount += 4;
                        } else {
                            // Three-byte form: '€' (U+20AC) becomes E2 82 AC.
                            buffer |= (long) ((charAt >>> 12 | 0x1e0) & 0xff | (charAt >>> 6 & 0x3f | 0x80) << 8
                                    | (charAt & 0x3f | 0x80) << 16) << shift;
                            shift += 24;
                            byteCount += 3;
                        }
                        // One full 32-bit word is consumed and the rest is shifted down. shift
                        // stays under 32 afterwards, so a following three-byte char stays under 56
                        // bits and fits the long.
                        if (shift >= 32) {
                            hash = d.c(hash, d.d((int) buffer));
                            buffer >>>= 32;
                            shift -= 32;
                        }
                    }
                    // Leftover bytes short of a full word still go in here, together with
                    // byteCount.
                    hashCode = d.b(d.d((int) buffer) ^ hash, byteCount);
                }
            } else {
                hashCode = murmur.a(sequence.toString().getBytes(charset));
            }
            String valueOf = String.valueOf(((g.d.b.c.b.a) hashCode).c);
            String username = hashCode.toString();
            i.c(username, "hashCode.toString()");
            this.embrace.setUserIdentifier(valueOf);
            this.embrace.setUsername(username);
        }
    }

    @Override // app.analytics.AnalyticsService
    public void logInfo(String str, Map<String, ? extends Object> map) {
        if (str == null) {
            i.h("message");
            throw null;
        } else if (this.config.isShareStatistics()) {
            this.embrace.logInfo(str, (Map) map);
        }
    }

    @Override // app.analytics.AnalyticsService
    public void logBreadcrumb(String str, Map<String, ? extends Object> map) {
        if (str == null) {
            i.h("key");
            throw null;
        } else if (this.config.isShareStatistics()) {
            this.embrace.logBreadcrumb(str);
        }
    }

    @Override // app.analytics.AnalyticsService
    public void logError(String str, Map<String, ? extends Object> map, boolean z) {
        if (str == null) {
            i.h("message");
            throw null;
        } else if (this.config.isShareStatistics()) {
            this.embrace.logError(str, (Map) map, z);
        }
    }

    @Override // app.analytics.AnalyticsService
    public void logException(Throwable th) {
        if (this.config.isShareStatistics()) {
            // Only the message is forwarded, never the stack trace or type. A throwable without a
            // message sends null.
            this.embrace.logError(th.getMessage(), null, false);
        }
    }

    @Override // app.analytics.AnalyticsService
    public void startEvent(String str, String str2, boolean z, Map<String, ? extends Object> map) {
        if (str == null) {
            i.h("name");
            throw null;
        } else if (this.config.isShareStatistics()) {
            this.embrace.startEvent(str, str2, z, (Map) map);
        }
    }

    @Override // app.analytics.AnalyticsService
    public void endEvent(String str, String str2, Map<String, ? extends Object> map) {
        if (str == null) {
            i.h("name");
            throw null;
        } else if (this.config.isShareStatistics()) {
            this.embrace.endEvent(str, str2, (Map) map);
        }
    }

    @Override // app.analytics.AnalyticsService
    public void startFragment(String str) {
        // Fragment tracking is not gated on the sharing preference, and neither is clearUser.
        this.embrace.startFragment(str);
    }

    @Override // app.analytics.AnalyticsService
    public void endFragment(String str) {
        this.embrace.endFragment(str);
    }
}
