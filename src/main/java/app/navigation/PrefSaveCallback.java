package app.navigation;

import com.mirodex.melvolin.NavigationHostActivity;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps preferenceValue for the activity and writes it to mFgPreferences only when response.isSuccessful()
 * holds. b does nothing after its null checks.
 */
public final class PrefSaveCallback implements Callback<Void> {
    public final NavigationHostActivity activity;
    public final long preferenceValue;

    public PrefSaveCallback(NavigationHostActivity activity, long preferenceValue) {
        super();
        this.activity = activity;
        this.preferenceValue = preferenceValue;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // A null argument never returns normally from a or b.
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        }
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }
        // the value is stored only once the server accepted the request
        if (response.isSuccessful()) {
            this.activity.mFgPreferences.setLastActivityUpdate(this.preferenceValue);
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        }
        if (t == null) {
            Intrinsics.checkNotNullParameter(t, "t");
            throw null;
        }
    }
}
