package app.navigation;

import com.mirodex.melvolin.NavigationHostActivity;

import t.p.c.i;

import w.e0;
import w.f;

/**
 * Keeps preferenceValue for the activity and writes it to mFgPreferences only when response.c()
 * holds. b does nothing after its null checks.
 */
public final class PrefSaveCallback implements f<Void> {
    public final NavigationHostActivity activity;
    public final long preferenceValue;

    public PrefSaveCallback(NavigationHostActivity activity, long preferenceValue) {
        super();
        this.activity = activity;
        this.preferenceValue = preferenceValue;
    }

    @Override
    public void a(w.d<Void> call, e0<Void> response) {
        // A null argument never returns normally from a or b.
        if (call == null) {
            i.h("call");
            throw null;
        }
        if (response == null) {
            i.h("response");
            throw null;
        }
        // the value is stored only once the server accepted the request
        if (response.c()) {
            this.activity.mFgPreferences.setLastActivityUpdate(this.preferenceValue);
        }
    }

    @Override
    public void b(w.d<Void> call, Throwable t) {
        if (call == null) {
            i.h("call");
            throw null;
        }
        if (t == null) {
            i.h("t");
            throw null;
        }
    }
}
