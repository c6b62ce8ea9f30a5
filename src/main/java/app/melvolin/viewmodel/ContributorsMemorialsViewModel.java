/*
 * Pages the memorials linked to one contributor. initialize builds a ContributorsMemorialsFactory
 * from the contributor id, contribution type, service, executor and criteria, then wraps it in a
 * LivePagedListBuilder that uses the page config from PagedViewModel. Until initialize runs,
 * memorials, memorialDataSource and searchCriteria are all null.
 */
package app.melvolin.viewmodel;

import androidx.lifecycle.LiveData;

import app.datasource.ContributionType;
import app.paging.factories.ContributorsMemorialsFactory;

import com.mirodex.melvolin.http.services.frontend.UserService;
import com.mirodex.melvolin.model.ContributorsMemorialsSearchCriteria;
import com.mirodex.melvolin.model.MemorialDetails;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

public final class ContributorsMemorialsViewModel extends PagedViewModel {

	public LiveData<PagedList<MemorialDetails>> memorials;

	public ContributorsMemorialsFactory memorialDataSource;

	/**
	 * Keeps the criteria last passed to initialize so they can be read back later.
	 */
	public ContributorsMemorialsSearchCriteria searchCriteria;

	public final UserService userService;
	public final Executor executor;

	public ContributorsMemorialsViewModel(UserService userService, Executor executor) {
		if (userService == null) {
			Intrinsics.checkNotNullParameter(userService, "mUserService");
			throw null;
		}
		if (executor == null) {
			Intrinsics.checkNotNullParameter(executor, "executor");
			throw null;
		}

		this.userService = userService;
		this.executor = executor;
	}

	/**
	 * Starts paging the contributor's memorials of the given kind, filtered by the criteria (null
	 * for none); memorialDataSource then holds the factory whose networkState reports the load.
	 */
	public final void initialize(int contributorId, ContributionType contributionType, ContributorsMemorialsSearchCriteria criteria) {
		// Each call replaces both the factory and the paged LiveData, so observers of an earlier
		// memorials LiveData have to switch to the new one.
		this.searchCriteria = criteria;
		this.memorialDataSource = new ContributorsMemorialsFactory(contributorId, contributionType, this.userService, this.executor, criteria);
		// The same executor is handed to the factory and also runs page fetches through
		// setFetchExecutor.
		this.memorials = new LivePagedListBuilder<>(this.memorialDataSource, getPagedListConfig()).setFetchExecutor(this.executor).build();
	}
}
