/*
 * Carries the memorial service, executor and analytics service that a paged memorial search needs,
 * and rejects construction when any of the three is null.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;

import com.mirodex.melvolin.http.services.frontend.MemorialService;
import com.mirodex.melvolin.model.MemorialDetails;

import app.analytics.AnalyticsService;
import app.paging.factories.MemorialSearchFactory;

import java.util.concurrent.Executor;

import androidx.paging.PagedList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the memorial service, executor and analytics. searchResults and detailsFetcher are
 * public and are left null by the constructor.
 */
public final class MemorialViewModel extends PagedViewModel
{
    /**
     * Final and assigned only after its null check, so any constructed instance holds a non-null
     * service; the same holds for executor and analyticsDriver.
     */
    public final MemorialService memorialService;
    public final Executor executor;
    public final AnalyticsService analyticsDriver;

    public LiveData<PagedList<MemorialDetails>> searchResults;
    public MemorialSearchFactory detailsFetcher;

    public MemorialViewModel(MemorialService memorialService,
                             Executor executor,
                             AnalyticsService analyticsDriver
    ) {
        // The checks run in parameter order, so when several arguments are null only the first is
        // reported, and a null memorial service is reported under the name mMemorialService.
        if (memorialService != null) {
            this.memorialService = memorialService;
            if (executor != null) {
                this.executor = executor;
                if (analyticsDriver != null) {
                    this.analyticsDriver = analyticsDriver;
                } else {
                    Intrinsics.checkNotNullParameter(analyticsDriver, "analyticsDriver");
                    throw null;
                }
            } else {
                Intrinsics.checkNotNullParameter(executor, "executor");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(memorialService, "mMemorialService");
            throw null;
        }
    }
}
