package app.di.providers;

import com.mirodex.melvolin.FgApplication;

/**
 * The object graph as the application sees it: it injects the application.
 */
public interface AppComponent {
    void inject(FgApplication application);
}
