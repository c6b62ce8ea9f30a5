/*
 * Supplies a new TranscriptionViewModel2 on each get() call, pulling every dependency from its own
 * Provider at that moment rather than when the factory is built.
 */
package app.melvolin.viewmodel;

import com.mirodex.melvolin.http.services.frontend.MemorialService;
import com.mirodex.melvolin.http.services.frontend.PhotoService;
import com.mirodex.melvolin.http.services.frontend.TranscriptionService;

import app.analytics.AnalyticsService;
import app.manager.UserManager;
import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() returns Object and callers must cast the result to
 * TranscriptionViewModel2.
 */
public final class TranscriptionViewModelFactory2 implements Provider {
    public final Provider<TranscriptionService> transcriptionServiceProvider;
    public final Provider<MemorialService> memorialServiceProvider;
    public final Provider<UserManager> userManagerProvider;
    public final Provider<PhotoService> photoServiceProvider;
    public final Provider<AnalyticsService> analyticsDriverProvider;

    /**
     * Stores the providers without checking them; a null provider fails only when get() calls it.
     */
    public TranscriptionViewModelFactory2(Provider<TranscriptionService> transcriptionServiceProvider, Provider<MemorialService> memorialServiceProvider, Provider<UserManager> userManagerProvider, Provider<PhotoService> photoServiceProvider, Provider<AnalyticsService> analyticsDriverProvider) {
        this.transcriptionServiceProvider = transcriptionServiceProvider;
        this.memorialServiceProvider = memorialServiceProvider;
        this.userManagerProvider = userManagerProvider;
        this.photoServiceProvider = photoServiceProvider;
        this.analyticsDriverProvider = analyticsDriverProvider;
    }

    @Override
    public Object get() {
        // Providers are resolved in the order the view model constructor takes them; the
        // constructor rejects any null result and names the missing dependency.
        TranscriptionService transcriptionService = transcriptionServiceProvider.get();
        MemorialService memorialService = memorialServiceProvider.get();
        UserManager userManager = userManagerProvider.get();
        PhotoService photoService = photoServiceProvider.get();
        AnalyticsService analyticsDriver = analyticsDriverProvider.get();

        return new TranscriptionViewModel2(transcriptionService, memorialService, userManager, photoService, analyticsDriver);
    }
}
