package app.di.providers;

import android.app.Application;

import app.analytics.AnalyticsService;
import app.database.PendingUntranscribeDao;
import app.database.PinnedDao;
import app.database.PlaceKeyDao;
import app.database.UploadDao;
import app.di.providers2.AnalyticsModule;
import app.di.providers2.AnalyticsTrackerFactory;
import app.di.providers2.ApiRetrofitProvider;
import app.di.providers2.AppModule;
import app.di.providers2.ApplicationModule;
import app.di.providers2.ApplicationModule2;
import app.di.providers2.ApplicationProvider;
import app.di.providers2.CemeteryRepositoryFactory;
import app.di.providers2.CemeteryServiceFactory;
import app.di.providers2.ConfigProvider;
import app.di.providers2.DatabaseModule;
import app.di.providers2.ExecutorProvider;
import app.di.providers2.FgDatabaseProvider;
import app.di.providers2.FrontendCemeteryServiceFactory;
import app.di.providers2.FrontendUserServiceFactory;
import app.di.providers2.FriendServiceFactory;
import app.di.providers2.GsonProvider;
import app.di.providers2.HttpClientFactory;
import app.di.providers2.ImagesRetrofitProvider;
import app.di.providers2.JsonConverterFactory;
import app.di.providers2.LiveDataModule;
import app.di.providers2.LocalDatabaseFactory;
import app.di.providers2.LocalStoreFactory;
import app.di.providers2.LocalStoreProvider;
import app.di.providers2.LoggingInterceptorFactory;
import app.di.providers2.MainRetrofitProvider;
import app.di.providers2.MemorialRepositoryFactory;
import app.di.providers2.MemorialServiceFactory;
import app.di.providers2.MemorialServiceFactory2;
import app.di.providers2.NetworkModule;
import app.di.providers2.OldRetrofitProvider;
import app.di.providers2.PendingUntranscribeDaoProvider;
import app.di.providers2.PhotoRequestsServiceProvider;
import app.di.providers2.PhotoServiceFactory;
import app.di.providers2.PhotoServiceProvider;
import app.di.providers2.PinnedDaoProvider;
import app.di.providers2.PlaceKeyDaoProvider;
import app.di.providers2.PlainGsonConverterFactory;
import app.di.providers2.PreferenceStoreProvider;
import app.di.providers2.PreferencesRepositoryFactory;
import app.di.providers2.RepositoryModule;
import app.di.providers2.RetrofitProvider;
import app.di.providers2.S3UploadServiceProvider;
import app.di.providers2.SessionClientFactory;
import app.di.providers2.SubjectProvider;
import app.di.providers2.SupportServiceProvider;
import app.di.providers2.TokenClientFactory;
import app.di.providers2.TranscriptionServiceFactory;
import app.di.providers2.UpdateAvailableLiveDataFactory;
import app.di.providers2.UpdateCheckerFactory;
import app.di.providers2.UpdateRequiredLiveDataFactory;
import app.di.providers2.UploadDaoProvider;
import app.di.providers2.UploadRepositoryFactory;
import app.di.providers2.UploadServiceFactory;
import app.di.providers2.UserAuthClientFactory;
import app.di.providers2.UserLiveDataFactory;
import app.di.providers2.UserServiceFactory;
import app.di.providers2.VersionServiceFactory;
import app.di.providers2.VirtualCemeteryServiceFactory;
import app.viewmodel.ViewModelFactory;
import app.location.LocationProvider;
import app.manager.CemeteryManager;
import app.manager.MemorialManager;
import app.manager.RegionChecker;
import app.manager.UserManager;
import app.manager.VersionManager;
import app.manager.WatchlistStore;
import app.support.AppPreferences;
import app.support.DateFormatter;
import app.support.PictureStorage;
import app.melvolin.viewmodel.CemeteriesViewModel;
import app.melvolin.viewmodel.CemeteriesViewModelFactory;
import app.melvolin.viewmodel.CemeteryDetailViewModel;
import app.melvolin.viewmodel.CemeteryDetailViewModelFactory;
import app.melvolin.viewmodel.CemeteryDiscoveryResultsViewModel;
import app.melvolin.viewmodel.CemeteryDiscoveryViewModelFactory;
import app.melvolin.viewmodel.CemeteryManagerViewModel;
import app.melvolin.viewmodel.CemeteryManagerViewModelFactory;
import app.melvolin.viewmodel.ContributorViewModel;
import app.melvolin.viewmodel.ContributorViewModelFactory;
import app.melvolin.viewmodel.ContributorsMemorialsViewModel;
import app.melvolin.viewmodel.ContributorsMemorialsViewModelFactory;
import app.melvolin.viewmodel.MediaUploadViewModel;
import app.melvolin.viewmodel.MediaUploadViewModelFactory;
import app.melvolin.viewmodel.MemorialDetailsViewModel;
import app.melvolin.viewmodel.MemorialDetailsViewModelFactory;
import app.melvolin.viewmodel.MemorialSearchViewModel;
import app.melvolin.viewmodel.MemorialSearchViewModelFactory;
import app.melvolin.viewmodel.MemorialSearchViewModelProvider;
import app.melvolin.viewmodel.MemorialViewModel;
import app.melvolin.viewmodel.PhotoRequestsFactory;
import app.melvolin.viewmodel.PhotoRequestsViewModel;
import app.melvolin.viewmodel.PinnedViewModel;
import app.melvolin.viewmodel.PinnedViewModelFactory;
import app.melvolin.viewmodel.RecentSearchViewModel;
import app.melvolin.viewmodel.StatusViewModel;
import app.melvolin.viewmodel.StatusViewModelFactory;
import app.melvolin.viewmodel.SupportFactory;
import app.melvolin.viewmodel.TranscriptionViewModel;
import app.melvolin.viewmodel.TranscriptionViewModel2;
import app.melvolin.viewmodel.TranscriptionViewModelFactory;
import app.melvolin.viewmodel.TranscriptionViewModelFactory2;
import app.melvolin.viewmodel.UploadRequestViewModel;
import app.melvolin.viewmodel.UploadRequestViewModelFactory;
import app.melvolin.viewmodel.VirtualCemeteryListViewModel;
import app.melvolin.viewmodel.VirtualCemeteryListViewModelFactory;
import app.melvolin.viewmodel.VirtualCemeteryPagingViewModel;
import app.melvolin.viewmodel.VirtualCemeteryPagingViewModelFactory;
import app.viewmodel.event.Event;
import app.worker.UploadWorkerFactory;

import com.mirodex.melvolin.FgApplication;
import com.mirodex.melvolin.NavigationHostActivity;
import com.mirodex.melvolin.fragment.AddEditMemorialFragment;
import com.mirodex.melvolin.fragment.AddPhotoRequestFragment;
import com.mirodex.melvolin.fragment.AddPhotoRequestProblemFragment;
import com.mirodex.melvolin.fragment.AddToVirtualCemeteryFragment;
import com.mirodex.melvolin.fragment.AddVirtualCemeteryFragment;
import com.mirodex.melvolin.fragment.BaseFragment;
import com.mirodex.melvolin.fragment.CemeteryDetailsFragment;
import com.mirodex.melvolin.fragment.CemeteryDiscoveryFragment;
import com.mirodex.melvolin.fragment.CemeteryDiscoveryResultsFragment;
import com.mirodex.melvolin.fragment.ChangeEmailFragment;
import com.mirodex.melvolin.fragment.ChangePasswordFragment;
import com.mirodex.melvolin.fragment.ClaimPhotoRequestFragment;
import com.mirodex.melvolin.fragment.ContributorsMemorialsListFragment;
import com.mirodex.melvolin.fragment.CreateAccountFragment;
import com.mirodex.melvolin.fragment.DuplicateDisplayFragment;
import com.mirodex.melvolin.fragment.EditUserProfileFragment;
import com.mirodex.melvolin.fragment.EditVirtualCemeteryFragment;
import com.mirodex.melvolin.fragment.FavoriteCemeteriesFragment;
import com.mirodex.melvolin.fragment.ForgotPasswordFragment;
import com.mirodex.melvolin.fragment.FriendListFragment;
import com.mirodex.melvolin.fragment.FulfillClaimedPhotoRequestFragment;
import com.mirodex.melvolin.fragment.ImageViewerFragment;
import com.mirodex.melvolin.fragment.LinkRelativeMemorialsFragment;
import com.mirodex.melvolin.fragment.MemorialDetailsFragment;
import com.mirodex.melvolin.fragment.MemorialListFragment;
import com.mirodex.melvolin.fragment.MemorialSearchFragment;
import com.mirodex.melvolin.fragment.MemorialSearchResultsFragment;
import com.mirodex.melvolin.fragment.MemorialsInCemeteryFragment;
import com.mirodex.melvolin.fragment.PendingUntranscribeQueueFragment;
import com.mirodex.melvolin.fragment.PhotoRequestListFragment;
import com.mirodex.melvolin.fragment.PhotoRequestProblemsFragment;
import com.mirodex.melvolin.fragment.PinnedMemorialsFragment;
import com.mirodex.melvolin.fragment.SearchDashboardFragment;
import com.mirodex.melvolin.fragment.SignInFragment;
import com.mirodex.melvolin.fragment.TranscribeQueueUploadFragment;
import com.mirodex.melvolin.fragment.TranscriptionDuplicateDisplayFragment;
import com.mirodex.melvolin.fragment.TranscriptionFragment;
import com.mirodex.melvolin.fragment.TranscriptionsListFragment;
import com.mirodex.melvolin.fragment.UpdateRequiredFragment;
import com.mirodex.melvolin.fragment.UploadPhotoFragment;
import com.mirodex.melvolin.fragment.UploadQueueFragment;
import com.mirodex.melvolin.fragment.UploadsPagerFragment;
import com.mirodex.melvolin.fragment.UserProfileFragment;
import com.mirodex.melvolin.fragment.ViewClaimsFragment;
import com.mirodex.melvolin.fragment.VirtualCemeteriesFragment;
import com.mirodex.melvolin.http.services.MemorialService;
import com.mirodex.melvolin.http.services.S3UploadService;
import com.mirodex.melvolin.http.services.SupportService;
import com.mirodex.melvolin.http.services.UploadService;
import com.mirodex.melvolin.http.services.VersionService;
import com.mirodex.melvolin.http.services.frontend.CemeteryService;
import com.mirodex.melvolin.http.services.frontend.FriendService;
import com.mirodex.melvolin.http.services.frontend.PhotoRequestsService;
import com.mirodex.melvolin.http.services.frontend.PhotoService;
import com.mirodex.melvolin.http.services.frontend.TranscriptionService;
import com.mirodex.melvolin.http.services.frontend.UserService;
import com.mirodex.melvolin.http.services.frontend.VirtualCemeteryService;
import com.mirodex.melvolin.model.PendingUntranscribeJobComplete;
import com.mirodex.melvolin.model.UpdateAvailable;
import com.mirodex.melvolin.model.UpdateRequired;
import com.mirodex.melvolin.model.UploadJobComplete;
import com.mirodex.melvolin.storage.FgDatabase;

import java.util.concurrent.Executor;

/**
 * Hand-wired object graph for the app. Each s.a.a field holds a provider built in the constructor
 * from the module objects and from providers assigned before it. Activities and fragments get
 * their dependencies through the injector classes below, keyed by class in inject. Field names are
 * not a guide to contents (apiClient holds the UserManager, authManager the AppPreferences), so
 * wire by the type parameter.
 */
@SuppressWarnings("unchecked")
public final class AppComponentImpl implements AppComponent {

  public s.a.a<Application> application;

  public s.a.a<FgDatabase> database;

  public s.a.a<UploadDao> uploadDao;

  public s.a.a<g.d.c.k> gson;

  /**
   * Holds the AppPreferences provider. Fragments read it as fgPreferences, and
   * EditUserProfileFragment also as preferences.
   */
  public s.a.a<AppPreferences> authManager;

  /**
   * Holds the AnalyticsService provider.
   */
  public s.a.a<AnalyticsService> appConfig;

  /**
   * Holds the UserManager provider. Fragments read it as userManager, and EditUserProfileFragment
   * also as currentUserManager.
   */
  public s.a.a<UserManager> apiClient;

  public s.a.a<o.n.s_2<Event<UploadJobComplete>>> uploadCompleteLiveData;

  public s.a.a<PendingUntranscribeDao> pendingUntranscribeDao;

  public s.a.a<u.p0.a> loggingInterceptorFactory;

  public s.a.a<u.d0.a> httpClientFactory;

  public s.a.a<u.d0> userAuthClient;

  public s.a.a<w.k0.a.a> jsonConverterFactory;

  /**
   * One of five instances of this type. Each pairs a particular client with a particular converter
   * factory.
   */
  public s.a.a<w.f0> retrofit;

  public s.a.a<S3UploadService> s3UploadService;

  public s.a.a<o.n.s_2<Event<PendingUntranscribeJobComplete>>> pendingUntranscribeCompleteLiveData;

  /**
   * Holds the PictureStorage provider.
   */
  public s.a.a<PictureStorage> analyticsTracker;

  public s.a.a<w.f0> imagesRetrofit;

  public s.a.a<VersionService> versionService;

  public s.a.a<o.n.s_2<Event<UpdateRequired>>> updateRequiredLiveData;

  public s.a.a<o.n.s_2<Event<UpdateAvailable>>> updateAvailableLiveData;

  public s.a.a<VersionManager> versionManager;

  public s.a.a<Executor> executor;

  /**
   * Holds the WatchlistStore provider.
   */
  public s.a.a<WatchlistStore> uploadManager;

  /**
   * From here on, the fields typed by a view-model class hold that view model's factory and serve
   * as entries in the viewModelFactory map.
   */
  public s.a.a<MediaUploadViewModel> mediaUploadViewModelFactory;

  public s.a.a<u.d0> tokenClient;

  public s.a.a<w.f0> oldRetrofit;

  public s.a.a<MemorialService> memorialService;

  /**
   * The frontend MemorialService. memorialService above is the http.services type of the same
   * simple name.
   */
  public s.a.a<com.mirodex.melvolin.http.services.frontend.MemorialService> frontendMemorialService;

  public s.a.a<MemorialManager> memorialRepository;

  public s.a.a<MemorialDetailsViewModel> memorialDetailsViewModelFactory;

  public s.a.a<CemeteryService> frontendCemeteryService;

  public s.a.a<CemeteryManager> cemeteryRepository;

  public s.a.a<CemeteryManagerViewModel> cemeteryManagerViewModelFactory;

  public s.a.a<UserService> frontendUserService;

  public s.a.a<ContributorViewModel> contributorViewModelFactory;

  public s.a.a<UploadRequestViewModel> uploadRequestViewModelFactory;

  public s.a.a<MemorialSearchViewModel> memorialSearchViewModelFactory;

  public s.a.a<ContributorsMemorialsViewModel> contributorsMemorialsViewModelFactory;

  public s.a.a<MemorialViewModel> memorialViewModelFactory;

  public s.a.a<SupportService> supportService;

  public s.a.a<PlaceKeyDao> placeKeyDao;

  /**
   * Holds the RecentSearchViewModel factory built by SupportFactory.
   */
  public s.a.a<RecentSearchViewModel> supportFactory;

  public s.a.a<com.mirodex.melvolin.http.services.CemeteryService> cemeteryService;

  public s.a.a<CemeteryDiscoveryResultsViewModel> cemeteryDiscoveryViewModelFactory;

  public s.a.a<u.d0> sessionClient;

  public s.a.a<w.k0.a.a> plainGsonConverterFactory;

  public s.a.a<w.f0> apiRetrofit;

  public s.a.a<TranscriptionService> transcriptionService;

  public s.a.a<TranscriptionViewModel> transcriptionViewModelFactory;

  public s.a.a<PhotoService> photoService;

  public s.a.a<TranscriptionViewModel2> transcriptionViewModelFactory2;

  public s.a.a<PhotoRequestsService> photoRequestsService;

  public s.a.a<PhotoRequestsViewModel> photoRequestsFactory;

  public s.a.a<CemeteryDetailViewModel> cemeteryDetailViewModelFactory;

  public s.a.a<CemeteriesViewModel> cemeteriesViewModelFactory;

  public s.a.a<w.f0> mainRetrofit;

  public s.a.a<VirtualCemeteryService> virtualCemeteryService;

  public s.a.a<VirtualCemeteryPagingViewModel> virtualCemeteryPagingViewModelFactory;

  public s.a.a<VirtualCemeteryListViewModel> virtualCemeteryListViewModelFactory;

  public s.a.a<PinnedDao> pinnedDao;

  public s.a.a<PinnedViewModel> pinnedViewModelFactory;

  /**
   * The http.services PhotoService on oldRetrofit. Fragments' photoService fields take this one,
   * not the frontend photoService.
   */
  public s.a.a<com.mirodex.melvolin.http.services.PhotoService> legacyPhotoService;

  public s.a.a<DateFormatter> dateUtil;

  public s.a.a<com.mirodex.melvolin.http.services.UserService> userService;

  public s.a.a<RegionChecker> gdprManager;

  public s.a.a<UploadService> uploadService;

  public s.a.a<LocationProvider> locationManager;

  public s.a.a<FriendService> friendService;

  /**
   * Field initialisers run before the constructor body, so each of these injector providers is
   * created while every dependency field above is still null. They receive this component and may
   * read its fields only later, when an injector is asked for, never in their own constructors.
   */
  public s.a.a<Object> navigationHostFactoryProvider = new NavigationHostActivityInjectorProvider(this);

  public s.a.a<Object> addEditMemorialFragmentProvider = new AddEditMemorialFragmentInjectorProvider(this);

  public s.a.a<Object> addPhotoRequestFragmentProvider = new AddPhotoRequestFragmentInjectorProvider(this);

  public s.a.a<Object> addPhotoRequestProblemFragmentProvider = new AddPhotoRequestProblemFragmentInjectorProvider(this);

  public s.a.a<Object> addToVirtualCemeteryFragmentProvider = new AddToVirtualCemeteryFragmentInjectorProvider(this);

  public s.a.a<Object> addVirtualCemeteryFragmentProvider = new AddVirtualCemeteryFragmentInjectorProvider(this);

  public s.a.a<Object> cemeteryDetailsFragmentProvider = new CemeteryDetailsFragmentInjectorProvider(this);

  public s.a.a<Object> changePasswordFragmentProvider = new ChangePasswordFragmentInjectorProvider(this);

  public s.a.a<Object> claimPhotoRequestFragmentProvider = new ClaimPhotoRequestFragmentInjectorProvider(this);

  public s.a.a<Object> contributorsMemorialsListFragmentProvider = new ContributorsMemorialsListFragmentInjectorProvider(this);

  public s.a.a<Object> createAccountFragmentProvider = new CreateAccountFragmentInjectorProvider(this);

  public s.a.a<Object> duplicateDisplayFragmentProvider = new DuplicateDisplayFragmentInjectorProvider(this);

  public s.a.a<Object> editUserProfileFragmentProvider = new EditUserProfileFragmentInjectorProvider(this);

  public s.a.a<Object> editVirtualCemeteryFragmentProvider = new EditVirtualCemeteryFragmentInjectorProvider(this);

  public s.a.a<Object> forgotPasswordFragmentProvider = new ForgotPasswordFragmentInjectorProvider(this);

  public s.a.a<Object> friendListFragmentProvider = new FriendListFragmentInjectorProvider(this);

  public s.a.a<Object> fulfillClaimedPhotoRequestFragmentProvider = new FulfillClaimedPhotoRequestFragmentInjectorProvider(this);

  public s.a.a<Object> linkRelativeMemorialsFragmentProvider = new LinkRelativeMemorialsFragmentInjectorProvider(this);

  public s.a.a<Object> imageViewerFragmentProvider = new ImageViewerFragmentInjectorProvider(this);

  public s.a.a<Object> memorialDetailsFragmentProvider = new MemorialDetailsFragmentInjectorProvider(this);

  public s.a.a<Object> memorialListFragmentProvider = new MemorialListFragmentInjectorProvider(this);

  public s.a.a<Object> memorialSearchFragmentProvider = new MemorialSearchFragmentInjectorProvider(this);

  public s.a.a<Object> memorialSearchResultsFragmentProvider = new MemorialSearchResultsFragmentInjectorProvider(this);

  public s.a.a<Object> memorialsInCemeteryFragmentProvider = new MemorialsInCemeteryFragmentInjectorProvider(this);

  public s.a.a<Object> pendingUntranscribeQueueFragmentProvider = new PendingUntranscribeQueueFragmentInjectorProvider(this);

  public s.a.a<Object> photoRequestProblemsFragmentProvider = new PhotoRequestProblemsFragmentInjectorProvider(this);

  public s.a.a<Object> signInFragmentProvider = new SignInFragmentInjectorProvider(this);

  public s.a.a<Object> uploadPhotoFragmentProvider = new UploadPhotoFragmentInjectorProvider(this);

  public s.a.a<Object> uploadQueueFragmentProvider = new UploadQueueFragmentInjectorProvider(this);

  public s.a.a<Object> userProfileFragmentProvider = new UserProfileFragmentInjectorProvider(this);

  public s.a.a<Object> viewClaimsFragmentProvider = new ViewClaimsFragmentInjectorProvider(this);

  public s.a.a<Object> virtualCemeteriesFragmentProvider = new VirtualCemeteriesFragmentInjectorProvider(this);

  public s.a.a<Object> transcribeQueueUploadFragmentProvider = new TranscribeQueueUploadFragmentInjectorProvider(this);

  public s.a.a<Object> uploadsPagerFragmentProvider = new UploadsPagerFragmentInjectorProvider(this);

  public s.a.a<Object> updateRequiredFragmentProvider = new UpdateRequiredFragmentInjectorProvider(this);

  public s.a.a<Object> cemeteryDiscoveryFragmentProvider = new CemeteryDiscoveryFragmentInjectorProvider(this);

  public s.a.a<Object> cemeteryDiscoveryResultsFragmentProvider = new CemeteryDiscoveryResultsFragmentInjectorProvider(this);

  public s.a.a<Object> transcriptionsListFragmentProvider = new TranscriptionsListFragmentInjectorProvider(this);

  public s.a.a<Object> transcriptionFragmentProvider = new TranscriptionFragmentInjectorProvider(this);

  public s.a.a<Object> transcriptionDuplicateDisplayFragmentProvider = new TranscriptionDuplicateDisplayFragmentInjectorProvider(this);

  public s.a.a<Object> photoRequestListFragmentProvider = new PhotoRequestListFragmentInjectorProvider(this);

  public s.a.a<Object> favoriteCemeteriesFragmentProvider = new FavoriteCemeteriesFragmentInjectorProvider(this);

  public s.a.a<Object> changeEmailFragmentProvider = new ChangeEmailFragmentInjectorProvider(this);

  public s.a.a<Object> searchDashboardFragmentProvider = new SearchDashboardFragmentInjectorProvider(this);

  public s.a.a<Object> pinnedMemorialsFragmentProvider = new PinnedMemorialsFragmentInjectorProvider(this);

  /**
   * Order in this body matters. Each provider is given references to provider fields assigned
   * earlier, and Java reads those fields when the constructor call is made. Moving a line above
   * the line that assigns one of its inputs passes that field's current null into the new
   * provider. For example, database must follow application, and uploadDao must follow database.
   */
  public AppComponentImpl(ApplicationModule appModuleParam, DatabaseModule databaseModuleParam, NetworkModule networkModuleParam, ApplicationModule2 appModule2Param, LiveDataModule liveDataModuleParam, RepositoryModule repositoryModuleParam, AnalyticsModule analyticsModuleParam, AppModule appModuleParam2, NavigationHostActivityInjectorProvider marker) {
    // Comes first because the database, preference store, local store, analytics tracker and
    // several repository and store providers all take it.
    application = p.b.a.a(new ApplicationProvider(appModuleParam));
    // Must exist before the four DAO providers (upload, pending untranscribe, place key, pinned),
    // which are each built from it.
    database = p.b.a.a(new FgDatabaseProvider(databaseModuleParam, application));
    uploadDao = p.b.a.a(new UploadDaoProvider(databaseModuleParam, database));
    // gson feeds the preference store provider on the next line. It is also passed to the upload
    // worker factory and to AddPhotoRequestProblemFragment.
    gson = p.b.a.a(new GsonProvider(appModuleParam));
    // The AppPreferences provider, stored in authManager. It needs application and gson, and
    // appConfig, apiClient and uploadManager are built from it, so it stays above them.
    authManager = p.b.a.a(new PreferenceStoreProvider(repositoryModuleParam, application, gson));
    // The AnalyticsService provider, stored in appConfig. It is built from the AppModule, the
    // eighth constructor argument, not from ApplicationModule. It fills every fragment's
    // analyticsDriver and the application's.
    appConfig = p.b.a.a(new LocalStoreProvider(appModuleParam2, application, authManager));
    // The UserManager provider, stored in apiClient. All three clients (userAuthClient,
    // tokenClient, sessionClient) take it, so it must be assigned before any of them.
    apiClient = p.b.a.a(new PreferencesRepositoryFactory(appModule2Param, authManager, appConfig));
    // The upload-complete event source. The same provider feeds the upload worker factory and
    // MemorialDetailsFragment's uploadJobCompleteLiveData.
    uploadCompleteLiveData = p.b.a.a(new SubjectProvider(liveDataModuleParam));
    pendingUntranscribeDao = p.b.a.a(new PendingUntranscribeDaoProvider(databaseModuleParam, database));
    // These two network factories are stored without the p.b.a.a wrap that most bindings here get.
    // The interceptor factory must be assigned first, because the client factory takes it.
    loggingInterceptorFactory = new LoggingInterceptorFactory(networkModuleParam);
    httpClientFactory = new HttpClientFactory(networkModuleParam, loggingInterceptorFactory);
    // userAuthClient backs both retrofit and mainRetrofit. A change to how it is built reaches
    // every service on either instance.
    userAuthClient = p.b.a.a(new UserAuthClientFactory(networkModuleParam, apiClient, httpClientFactory));
    jsonConverterFactory = p.b.a.a(new JsonConverterFactory(networkModuleParam));
    // retrofit pairs userAuthClient with jsonConverterFactory. Built on it are s3UploadService,
    // frontendMemorialService, frontendCemeteryService, frontendUserService, photoService,
    // photoRequestsService and friendService. Moving a service to another of the five instances
    // changes both its client and its converter.
    retrofit = p.b.a.a(new RetrofitProvider(networkModuleParam, userAuthClient, jsonConverterFactory));
    s3UploadService = p.b.a.a(new S3UploadServiceProvider(networkModuleParam, retrofit));
    pendingUntranscribeCompleteLiveData = p.b.a.a(new UpdateRequiredLiveDataFactory(liveDataModuleParam));
    // The PictureStorage provider, stored in analyticsTracker. Fragments receive it as
    // pictureStorage, and the upload worker factory takes it as its last argument.
    analyticsTracker = p.b.a.a(new AnalyticsTrackerFactory(analyticsModuleParam, application, appConfig));
    // imagesRetrofit is built on httpClientFactory directly. It is the one instance not built on a
    // client that takes the UserManager. Only versionService uses it.
    imagesRetrofit = p.b.a.a(new ImagesRetrofitProvider(networkModuleParam, httpClientFactory, jsonConverterFactory));
    versionService = p.b.a.a(new VersionServiceFactory(networkModuleParam, imagesRetrofit));
    updateRequiredLiveData = p.b.a.a(new UserLiveDataFactory(liveDataModuleParam));
    updateAvailableLiveData = p.b.a.a(new UpdateAvailableLiveDataFactory(liveDataModuleParam));
    // versionManager is built from the same two event-source providers that the
    // NavigationHostActivity injector reads. The activity therefore observes providers shared with
    // the version checker.
    versionManager = p.b.a.a(new UpdateCheckerFactory(appModule2Param, versionService, updateRequiredLiveData, updateAvailableLiveData));
    // The executor must precede uploadManager and every view-model factory and injector that takes
    // it.
    executor = p.b.a.a(new ExecutorProvider(appModuleParam));
    // The WatchlistStore provider, stored in uploadManager and built from both upload DAOs.
    // Fragments receive it as uploadRepository. It needs application, authManager, uploadDao,
    // pendingUntranscribeDao and executor assigned above.
    uploadManager = p.b.a.a(new UploadRepositoryFactory(appModule2Param, application, authManager, uploadDao, pendingUntranscribeDao, executor));
    // View-model factories are stored without the p.b.a.a wrap. In this class they are read only
    // by viewModelFactory, which cannot run until the constructor returns.
    mediaUploadViewModelFactory = new MediaUploadViewModelFactory(uploadManager);
    // tokenClient is built from the same UserManager and client factory as userAuthClient, and
    // only oldRetrofit uses it.
    tokenClient = p.b.a.a(new TokenClientFactory(networkModuleParam, apiClient, httpClientFactory));
    // oldRetrofit pairs tokenClient with jsonConverterFactory. Built on it are memorialService,
    // supportService, cemeteryService, legacyPhotoService, userService and uploadService, all
    // types from the http.services package. VersionService and S3UploadService come from that
    // package too but use other instances.
    oldRetrofit = p.b.a.a(new OldRetrofitProvider(networkModuleParam, tokenClient, jsonConverterFactory));
    memorialService = p.b.a.a(new MemorialServiceFactory2(networkModuleParam, oldRetrofit));
    // Two MemorialService types are bound: memorialService (http.services, on oldRetrofit) and
    // this frontend one (on retrofit). memorialRepository takes both, while view models and
    // fragments take one or the other, so check the type on the receiving side.
    frontendMemorialService = p.b.a.a(new MemorialServiceFactory(networkModuleParam, retrofit));
    // The MemorialManager provider, stored in memorialRepository. In this class only
    // MemorialDetailsViewModelFactory reads it.
    memorialRepository = p.b.a.a(new MemorialRepositoryFactory(appModule2Param, application, memorialService, frontendMemorialService));
    memorialDetailsViewModelFactory = new MemorialDetailsViewModelFactory(memorialRepository, executor);
    frontendCemeteryService = p.b.a.a(new FrontendCemeteryServiceFactory(networkModuleParam, retrofit));
    cemeteryRepository = p.b.a.a(new CemeteryRepositoryFactory(appModule2Param, application, frontendCemeteryService));
    cemeteryManagerViewModelFactory = new CemeteryManagerViewModelFactory(cemeteryRepository);
    frontendUserService = p.b.a.a(new FrontendUserServiceFactory(networkModuleParam, retrofit));
    contributorViewModelFactory = new ContributorViewModelFactory(frontendUserService);
    uploadRequestViewModelFactory = new UploadRequestViewModelFactory(uploadManager);
    memorialSearchViewModelFactory = new MemorialSearchViewModelFactory(frontendMemorialService, executor, appConfig);
    contributorsMemorialsViewModelFactory = new ContributorsMemorialsViewModelFactory(frontendUserService, executor);
    // Built by MemorialSearchViewModelProvider from the same three inputs as
    // memorialSearchViewModelFactory, but registered under MemorialViewModel, a separate key in
    // the view-model map.
    memorialViewModelFactory = new MemorialSearchViewModelProvider(frontendMemorialService, executor, appConfig);
    supportService = p.b.a.a(new SupportServiceProvider(networkModuleParam, oldRetrofit));
    placeKeyDao = p.b.a.a(new PlaceKeyDaoProvider(databaseModuleParam, database));
    // SupportFactory produces RecentSearchViewModel, combining supportService with the place-key
    // DAO. placeKeyDao has to be assigned on the line above.
    supportFactory = new SupportFactory(supportService, placeKeyDao, executor);
    cemeteryService = p.b.a.a(new CemeteryServiceFactory(networkModuleParam, oldRetrofit));
    // Uses the oldRetrofit-based cemeteryService, as CemeteriesViewModelFactory does.
    // CemeteryDetailViewModelFactory uses frontendCemeteryService instead.
    cemeteryDiscoveryViewModelFactory = new CemeteryDiscoveryViewModelFactory(cemeteryService, executor, appConfig);
    // sessionClient is the third client from the same two inputs, and only apiRetrofit uses it.
    sessionClient = p.b.a.a(new SessionClientFactory(networkModuleParam, apiClient, httpClientFactory));
    plainGsonConverterFactory = p.b.a.a(new PlainGsonConverterFactory(networkModuleParam));
    // apiRetrofit pairs sessionClient with plainGsonConverterFactory. transcriptionService is the
    // only service built on it.
    apiRetrofit = p.b.a.a(new ApiRetrofitProvider(networkModuleParam, sessionClient, plainGsonConverterFactory));
    transcriptionService = p.b.a.a(new TranscriptionServiceFactory(networkModuleParam, apiRetrofit));
    transcriptionViewModelFactory = new TranscriptionViewModelFactory(transcriptionService, executor);
    photoService = p.b.a.a(new PhotoServiceFactory(networkModuleParam, retrofit));
    // Takes five inputs, including the UserManager and the frontend PhotoService.
    // transcriptionService, frontendMemorialService, apiClient, photoService and appConfig must
    // all be assigned above it.
    transcriptionViewModelFactory2 = new TranscriptionViewModelFactory2(transcriptionService, frontendMemorialService, apiClient, photoService, appConfig);
    photoRequestsService = p.b.a.a(new PhotoRequestsServiceProvider(networkModuleParam, retrofit));
    photoRequestsFactory = new PhotoRequestsFactory(photoRequestsService, executor);
    cemeteryDetailViewModelFactory = new CemeteryDetailViewModelFactory(frontendCemeteryService, executor);
    cemeteriesViewModelFactory = new CemeteriesViewModelFactory(cemeteryService);
    // mainRetrofit shares userAuthClient with retrofit but uses plainGsonConverterFactory instead
    // of jsonConverterFactory. Only virtualCemeteryService is built on it, so moving a service
    // between retrofit and mainRetrofit changes only the converter.
    mainRetrofit = p.b.a.a(new MainRetrofitProvider(networkModuleParam, userAuthClient, plainGsonConverterFactory));
    virtualCemeteryService = p.b.a.a(new VirtualCemeteryServiceFactory(networkModuleParam, mainRetrofit));
    virtualCemeteryPagingViewModelFactory = new VirtualCemeteryPagingViewModelFactory(virtualCemeteryService, executor);
    virtualCemeteryListViewModelFactory = new VirtualCemeteryListViewModelFactory(virtualCemeteryService, executor);
    pinnedDao = p.b.a.a(new PinnedDaoProvider(databaseModuleParam, database));
    pinnedViewModelFactory = new PinnedViewModelFactory(pinnedDao, executor);
    legacyPhotoService = p.b.a.a(new PhotoServiceProvider(networkModuleParam, oldRetrofit));
    // The DateFormatter provider, stored in dateUtil. Fragments receive it as dateFormatter.
    dateUtil = p.b.a.a(new ConfigProvider(appModuleParam));
    userService = p.b.a.a(new UserServiceFactory(networkModuleParam, oldRetrofit));
    // The RegionChecker provider, stored in gdprManager. Only CreateAccountFragment receives it.
    gdprManager = p.b.a.a(new LocalStoreFactory(appModule2Param, application));
    uploadService = p.b.a.a(new UploadServiceFactory(networkModuleParam, oldRetrofit));
    // The LocationProvider, stored in locationManager. Several injectors read it, including those
    // for the discovery, upload and memorial-detail fragments.
    locationManager = p.b.a.a(new LocalDatabaseFactory(appModule2Param, application));
    // friendService sits on retrofit. FriendListFragment also receives userService, which sits on
    // oldRetrofit.
    friendService = p.b.a.a(new FriendServiceFactory(networkModuleParam, retrofit));
  }

  /**
   * Builds a new ViewModelFactory on every call, over a new 19-entry map from view-model class to
   * this component's provider fields. Every injector calls it, so each injected fragment and the
   * navigation host get their own ViewModelFactory instance over the same shared provider fields.
   * The fields are read at call time.
   */
  public static ViewModelFactory viewModelFactory(AppComponentImpl component) {
    // 19 is the number of b calls below, and the same literal goes to the builder on the next
    // line. Keep both equal to the entry count when a view model is added or removed.
    o.x.c0.q(19, "expectedSize");
    g.d.b.b.d.a builder = new g.d.b.b.d.a<>(19);
    builder.b(MediaUploadViewModel.class, component.mediaUploadViewModelFactory);
    builder.b(MemorialDetailsViewModel.class, component.memorialDetailsViewModelFactory);
    builder.b(CemeteryManagerViewModel.class, component.cemeteryManagerViewModelFactory);
    builder.b(ContributorViewModel.class, component.contributorViewModelFactory);
    builder.b(UploadRequestViewModel.class, component.uploadRequestViewModelFactory);
    builder.b(MemorialSearchViewModel.class, component.memorialSearchViewModelFactory);
    builder.b(ContributorsMemorialsViewModel.class, component.contributorsMemorialsViewModelFactory);
    builder.b(MemorialViewModel.class, component.memorialViewModelFactory);
    builder.b(RecentSearchViewModel.class, component.supportFactory);
    builder.b(CemeteryDiscoveryResultsViewModel.class, component.cemeteryDiscoveryViewModelFactory);
    builder.b(TranscriptionViewModel.class, component.transcriptionViewModelFactory);
    builder.b(TranscriptionViewModel2.class, component.transcriptionViewModelFactory2);
    builder.b(PhotoRequestsViewModel.class, component.photoRequestsFactory);
    builder.b(CemeteryDetailViewModel.class, component.cemeteryDetailViewModelFactory);
    builder.b(CemeteriesViewModel.class, component.cemeteriesViewModelFactory);
    // StatusViewModel takes nothing from this component, so its entry uses the shared INSTANCE
    // instead of a field.
    builder.b(StatusViewModel.class, StatusViewModelFactory.InstanceHolder.INSTANCE);
    builder.b(VirtualCemeteryPagingViewModel.class, component.virtualCemeteryPagingViewModelFactory);
    builder.b(VirtualCemeteryListViewModel.class, component.virtualCemeteryListViewModelFactory);
    builder.b(PinnedViewModel.class, component.pinnedViewModelFactory);
    // Each view-model class appears once as a key. MemorialSearchViewModel and MemorialViewModel
    // stay distinct keys even though their factories take the same inputs.
    g.d.b.b.d viewModelProviders = builder.a();
    return new ViewModelFactory(viewModelProviders);
  }

  /**
   * Returns a Builder with no modules set; build() then requires the ApplicationModule.
   */
  public static Builder builder() {
    return new Builder(null);
  }

  /**
   * Runs against the application object. It registers one injector provider per activity or
   * fragment class, then creates the upload worker factory, then sets the application's
   * analyticsDriver. Every provider field has been assigned by the constructor before this can
   * run.
   */
  @Override
  public void inject(FgApplication application) {
    // 45 is the number of b calls that follow: one activity plus 44 fragments. Keep this literal
    // and the one on the next line in step with that count.
    o.x.c0.q(45, "expectedSize");
    g.d.b.b.d.a builder = new g.d.b.b.d.a<>(45);
    // Each value is one of the s.a.a<Object> provider fields initialised at declaration. A class
    // not listed here has no injector in this map.
    builder.b(NavigationHostActivity.class, navigationHostFactoryProvider);
    builder.b(AddEditMemorialFragment.class, addEditMemorialFragmentProvider);
    builder.b(AddPhotoRequestFragment.class, addPhotoRequestFragmentProvider);
    builder.b(AddPhotoRequestProblemFragment.class, addPhotoRequestProblemFragmentProvider);
    builder.b(AddToVirtualCemeteryFragment.class, addToVirtualCemeteryFragmentProvider);
    builder.b(AddVirtualCemeteryFragment.class, addVirtualCemeteryFragmentProvider);
    builder.b(CemeteryDetailsFragment.class, cemeteryDetailsFragmentProvider);
    builder.b(ChangePasswordFragment.class, changePasswordFragmentProvider);
    builder.b(ClaimPhotoRequestFragment.class, claimPhotoRequestFragmentProvider);
    builder.b(ContributorsMemorialsListFragment.class, contributorsMemorialsListFragmentProvider);
    builder.b(CreateAccountFragment.class, createAccountFragmentProvider);
    builder.b(DuplicateDisplayFragment.class, duplicateDisplayFragmentProvider);
    builder.b(EditUserProfileFragment.class, editUserProfileFragmentProvider);
    builder.b(EditVirtualCemeteryFragment.class, editVirtualCemeteryFragmentProvider);
    builder.b(ForgotPasswordFragment.class, forgotPasswordFragmentProvider);
    builder.b(FriendListFragment.class, friendListFragmentProvider);
    builder.b(FulfillClaimedPhotoRequestFragment.class, fulfillClaimedPhotoRequestFragmentProvider);
    builder.b(LinkRelativeMemorialsFragment.class, linkRelativeMemorialsFragmentProvider);
    builder.b(ImageViewerFragment.class, imageViewerFragmentProvider);
    builder.b(MemorialDetailsFragment.class, memorialDetailsFragmentProvider);
    builder.b(MemorialListFragment.class, memorialListFragmentProvider);
    builder.b(MemorialSearchFragment.class, memorialSearchFragmentProvider);
    builder.b(MemorialSearchResultsFragment.class, memorialSearchResultsFragmentProvider);
    builder.b(MemorialsInCemeteryFragment.class, memorialsInCemeteryFragmentProvider);
    builder.b(PendingUntranscribeQueueFragment.class, pendingUntranscribeQueueFragmentProvider);
    builder.b(PhotoRequestProblemsFragment.class, photoRequestProblemsFragmentProvider);
    builder.b(SignInFragment.class, signInFragmentProvider);
    builder.b(UploadPhotoFragment.class, uploadPhotoFragmentProvider);
    builder.b(UploadQueueFragment.class, uploadQueueFragmentProvider);
    builder.b(UserProfileFragment.class, userProfileFragmentProvider);
    builder.b(ViewClaimsFragment.class, viewClaimsFragmentProvider);
    builder.b(VirtualCemeteriesFragment.class, virtualCemeteriesFragmentProvider);
    builder.b(TranscribeQueueUploadFragment.class, transcribeQueueUploadFragmentProvider);
    builder.b(UploadsPagerFragment.class, uploadsPagerFragmentProvider);
    builder.b(UpdateRequiredFragment.class, updateRequiredFragmentProvider);
    builder.b(CemeteryDiscoveryFragment.class, cemeteryDiscoveryFragmentProvider);
    builder.b(CemeteryDiscoveryResultsFragment.class, cemeteryDiscoveryResultsFragmentProvider);
    builder.b(TranscriptionsListFragment.class, transcriptionsListFragmentProvider);
    builder.b(TranscriptionFragment.class, transcriptionFragmentProvider);
    builder.b(TranscriptionDuplicateDisplayFragment.class, transcriptionDuplicateDisplayFragmentProvider);
    builder.b(PhotoRequestListFragment.class, photoRequestListFragmentProvider);
    builder.b(FavoriteCemeteriesFragment.class, favoriteCemeteriesFragmentProvider);
    builder.b(ChangeEmailFragment.class, changeEmailFragmentProvider);
    builder.b(SearchDashboardFragment.class, searchDashboardFragmentProvider);
    builder.b(PinnedMemorialsFragment.class, pinnedMemorialsFragmentProvider);
    g.d.b.b.d injectorFactories = builder.a();
    g.d.b.b.d emptyMap = g.d.b.b.g_2.k;
    application.activityInjector = new p.a.b<>(injectorFactories, emptyMap);
    // Every argument is resolved with get() here, once, when the application is injected. The
    // worker factory receives instances, not providers. The ten arguments are positional and must
    // follow UploadWorkerFactory's constructor order: both DAOs, the UserManager, AppPreferences,
    // both event sources, the S3 service, gson, the AnalyticsService and PictureStorage.
    application.fgWorkerFactory = new UploadWorkerFactory(uploadDao.get(), apiClient.get(), authManager.get(), uploadCompleteLiveData.get(), pendingUntranscribeDao.get(), s3UploadService.get(), pendingUntranscribeCompleteLiveData.get(), gson.get(),
        appConfig.get(), analyticsTracker.get());
    // Same AnalyticsService provider that fills each fragment's analyticsDriver.
    application.analyticsDriver = appConfig.get();
  }

  /**
   * Injector for PinnedMemorialsFragment. It sets only viewModelFactory and none of the
   * userManager, fgPreferences or service fields that the other fragment injectors set.
   */
  public final class PinnedMemorialsFragmentInjector implements p.a.a {
    public PinnedMemorialsFragmentInjector(PinnedMemorialsFragment instance) {
    }

    /**
     * Works on the object passed here; the injector keeps no reference to the instance given to
     * its constructor.
     */
    @Override
    public void a(Object instance) {
      ((PinnedMemorialsFragment) instance).viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  /**
   * Casts the object to PinnedMemorialsFragment and wraps it in a new injector. Any other type
   * throws ClassCastException, so the key in inject and this cast must name the same class. Every
   * injector factory below follows this pattern.
   */
  public final class PinnedMemorialsFragmentInjectorFactory implements p.a.a.a_2 {
    public PinnedMemorialsFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      PinnedMemorialsFragment fragment = (PinnedMemorialsFragment) instance;
      return new PinnedMemorialsFragmentInjector(fragment);
    }
  }

  /**
   * SearchDashboardFragment gets the common fields plus viewModelFactory and locationManager.
   */
  public final class SearchDashboardFragmentInjector implements p.a.a {
    public SearchDashboardFragmentInjector(SearchDashboardFragment instance) {
    }

    @Override
    public void a(Object instance) {
      SearchDashboardFragment fragment = (SearchDashboardFragment) instance;
      // The common block in every fragment injector. userManager gets the UserManager (apiClient)
      // and fgPreferences the AppPreferences (authManager). supportService, memorialService and
      // photoService get the oldRetrofit services. analyticsDriver gets the AnalyticsService
      // (appConfig), and virtualCemeteryService gets the mainRetrofit service.
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      // photoService here is the http.services PhotoService from legacyPhotoService, not the
      // frontend photoService field.
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      // A new ViewModelFactory built for this fragment alone.
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      fragment.locationManager = AppComponentImpl.this.locationManager.get();
    }
  }

  public final class SearchDashboardFragmentInjectorFactory implements p.a.a.a_2 {
    public SearchDashboardFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      SearchDashboardFragment fragment = (SearchDashboardFragment) instance;
      return new SearchDashboardFragmentInjector(fragment);
    }
  }

  /**
   * ChangeEmailFragment gets no viewModelFactory. Its userService comes from the frontend
   * provider.
   */
  public final class ChangeEmailFragmentInjector implements p.a.a {
    public ChangeEmailFragmentInjector(ChangeEmailFragment instance) {
    }

    @Override
    public void a(Object instance) {
      ChangeEmailFragment fragment = (ChangeEmailFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      // This is the frontend UserService. UserProfileFragment, ForgotPasswordFragment,
      // ChangePasswordFragment, EditUserProfileFragment and FriendListFragment receive the
      // http.services one instead.
      fragment.userService = AppComponentImpl.this.frontendUserService.get();
    }
  }

  public final class ChangeEmailFragmentInjectorFactory implements p.a.a.a_2 {
    public ChangeEmailFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      ChangeEmailFragment fragment = (ChangeEmailFragment) instance;
      return new ChangeEmailFragmentInjector(fragment);
    }
  }

  /**
   * FavoriteCemeteriesFragment gets the common fields plus viewModelFactory.
   */
  public final class FavoriteCemeteriesFragmentInjector implements p.a.a {
    public FavoriteCemeteriesFragmentInjector(FavoriteCemeteriesFragment instance) {
    }

    @Override
    public void a(Object instance) {
      FavoriteCemeteriesFragment fragment = (FavoriteCemeteriesFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class FavoriteCemeteriesFragmentInjectorFactory implements p.a.a.a_2 {
    public FavoriteCemeteriesFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      FavoriteCemeteriesFragment fragment = (FavoriteCemeteriesFragment) instance;
      return new FavoriteCemeteriesFragmentInjector(fragment);
    }
  }

  /**
   * PhotoRequestListFragment gets the common fields plus viewModelFactory.
   */
  public final class PhotoRequestListFragmentInjector implements p.a.a {
    public PhotoRequestListFragmentInjector(PhotoRequestListFragment instance) {
    }

    @Override
    public void a(Object instance) {
      PhotoRequestListFragment fragment = (PhotoRequestListFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class PhotoRequestListFragmentInjectorFactory implements p.a.a.a_2 {
    public PhotoRequestListFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      PhotoRequestListFragment fragment = (PhotoRequestListFragment) instance;
      return new PhotoRequestListFragmentInjector(fragment);
    }
  }

  /**
   * TranscriptionDuplicateDisplayFragment gets the common fields plus viewModelFactory.
   */
  public final class TranscriptionDuplicateDisplayFragmentInjector implements p.a.a {
    public TranscriptionDuplicateDisplayFragmentInjector(TranscriptionDuplicateDisplayFragment instance) {
    }

    @Override
    public void a(Object instance) {
      TranscriptionDuplicateDisplayFragment fragment = (TranscriptionDuplicateDisplayFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class TranscriptionDuplicateDisplayFragmentInjectorFactory implements p.a.a.a_2 {
    public TranscriptionDuplicateDisplayFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      TranscriptionDuplicateDisplayFragment fragment = (TranscriptionDuplicateDisplayFragment) instance;
      return new TranscriptionDuplicateDisplayFragmentInjector(fragment);
    }
  }

  /**
   * TranscriptionFragment gets the common fields, viewModelFactory and the DateFormatter.
   */
  public final class TranscriptionFragmentInjector implements p.a.a {
    public TranscriptionFragmentInjector(TranscriptionFragment instance) {
    }

    @Override
    public void a(Object instance) {
      TranscriptionFragment fragment = (TranscriptionFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      // dateFormatter comes from the dateUtil provider, built by ConfigProvider.
      fragment.dateFormatter = AppComponentImpl.this.dateUtil.get();
    }
  }

  public final class TranscriptionFragmentInjectorFactory implements p.a.a.a_2 {
    public TranscriptionFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      TranscriptionFragment fragment = (TranscriptionFragment) instance;
      return new TranscriptionFragmentInjector(fragment);
    }
  }

  /**
   * TranscriptionsListFragment gets the common fields plus viewModelFactory.
   */
  public final class TranscriptionsListFragmentInjector implements p.a.a {
    public TranscriptionsListFragmentInjector(TranscriptionsListFragment instance) {
    }

    @Override
    public void a(Object instance) {
      TranscriptionsListFragment fragment = (TranscriptionsListFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class TranscriptionsListFragmentInjectorFactory implements p.a.a.a_2 {
    public TranscriptionsListFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      TranscriptionsListFragment fragment = (TranscriptionsListFragment) instance;
      return new TranscriptionsListFragmentInjector(fragment);
    }
  }

  /**
   * CemeteryDiscoveryResultsFragment gets the common fields, viewModelFactory and locationManager.
   */
  public final class CemeteryDiscoveryResultsFragmentInjector implements p.a.a {
    public CemeteryDiscoveryResultsFragmentInjector(CemeteryDiscoveryResultsFragment instance) {
    }

    @Override
    public void a(Object instance) {
      CemeteryDiscoveryResultsFragment fragment = (CemeteryDiscoveryResultsFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      fragment.locationManager = AppComponentImpl.this.locationManager.get();
    }
  }

  public final class CemeteryDiscoveryResultsFragmentInjectorFactory implements p.a.a.a_2 {
    public CemeteryDiscoveryResultsFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      CemeteryDiscoveryResultsFragment fragment = (CemeteryDiscoveryResultsFragment) instance;
      return new CemeteryDiscoveryResultsFragmentInjector(fragment);
    }
  }

  /**
   * CemeteryDiscoveryFragment gets the same set as the results fragment, with locationManager
   * assigned before viewModelFactory.
   */
  public final class CemeteryDiscoveryFragmentInjector implements p.a.a {
    public CemeteryDiscoveryFragmentInjector(CemeteryDiscoveryFragment instance) {
    }

    @Override
    public void a(Object instance) {
      CemeteryDiscoveryFragment fragment = (CemeteryDiscoveryFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.locationManager = AppComponentImpl.this.locationManager.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class CemeteryDiscoveryFragmentInjectorFactory implements p.a.a.a_2 {
    public CemeteryDiscoveryFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      CemeteryDiscoveryFragment fragment = (CemeteryDiscoveryFragment) instance;
      return new CemeteryDiscoveryFragmentInjector(fragment);
    }
  }

  public final class UpdateRequiredFragmentInjector implements p.a.a {
    public UpdateRequiredFragmentInjector(UpdateRequiredFragment instance) {
    }

    @Override
    public void a(Object instance) {
      // The local is typed as BaseFragment, so only the common fields are reachable. To inject a
      // field declared on UpdateRequiredFragment itself, the local must use the concrete type.
      BaseFragment fragment = (UpdateRequiredFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
    }
  }

  public final class UpdateRequiredFragmentInjectorFactory implements p.a.a.a_2 {
    public UpdateRequiredFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      UpdateRequiredFragment fragment = (UpdateRequiredFragment) instance;
      return new UpdateRequiredFragmentInjector(fragment);
    }
  }

  public final class UploadsPagerFragmentInjector implements p.a.a {
    public UploadsPagerFragmentInjector(UploadsPagerFragment instance) {
    }

    @Override
    public void a(Object instance) {
      // Typed as BaseFragment, so UploadsPagerFragment receives only the common fields.
      BaseFragment fragment = (UploadsPagerFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
    }
  }

  public final class UploadsPagerFragmentInjectorFactory implements p.a.a.a_2 {
    public UploadsPagerFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      UploadsPagerFragment fragment = (UploadsPagerFragment) instance;
      return new UploadsPagerFragmentInjector(fragment);
    }
  }

  /**
   * TranscribeQueueUploadFragment gets the common fields, the WatchlistStore and locationManager,
   * but no viewModelFactory.
   */
  public final class TranscribeQueueUploadFragmentInjector implements p.a.a {
    public TranscribeQueueUploadFragmentInjector(TranscribeQueueUploadFragment instance) {
    }

    @Override
    public void a(Object instance) {
      TranscribeQueueUploadFragment fragment = (TranscribeQueueUploadFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      // uploadRepository receives the WatchlistStore from uploadManager.
      fragment.uploadRepository = AppComponentImpl.this.uploadManager.get();
      fragment.locationManager = AppComponentImpl.this.locationManager.get();
    }
  }

  public final class TranscribeQueueUploadFragmentInjectorFactory implements p.a.a.a_2 {
    public TranscribeQueueUploadFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      TranscribeQueueUploadFragment fragment = (TranscribeQueueUploadFragment) instance;
      return new TranscribeQueueUploadFragmentInjector(fragment);
    }
  }

  /**
   * VirtualCemeteriesFragment gets the common fields plus viewModelFactory.
   */
  public final class VirtualCemeteriesFragmentInjector implements p.a.a {
    public VirtualCemeteriesFragmentInjector(VirtualCemeteriesFragment instance) {
    }

    @Override
    public void a(Object instance) {
      VirtualCemeteriesFragment fragment = (VirtualCemeteriesFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class VirtualCemeteriesFragmentInjectorFactory implements p.a.a.a_2 {
    public VirtualCemeteriesFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      VirtualCemeteriesFragment fragment = (VirtualCemeteriesFragment) instance;
      return new VirtualCemeteriesFragmentInjector(fragment);
    }
  }

  public final class ViewClaimsFragmentInjector implements p.a.a {
    public ViewClaimsFragmentInjector(ViewClaimsFragment instance) {
    }

    @Override
    public void a(Object instance) {
      // Typed as BaseFragment, so ViewClaimsFragment receives only the common fields.
      BaseFragment fragment = (ViewClaimsFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
    }
  }

  public final class ViewClaimsFragmentInjectorFactory implements p.a.a.a_2 {
    public ViewClaimsFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      ViewClaimsFragment fragment = (ViewClaimsFragment) instance;
      return new ViewClaimsFragmentInjector(fragment);
    }
  }

  /**
   * UserProfileFragment gets the common fields, the http.services UserService, viewModelFactory
   * and the DateFormatter.
   */
  public final class UserProfileFragmentInjector implements p.a.a {
    public UserProfileFragmentInjector(UserProfileFragment instance) {
    }

    @Override
    public void a(Object instance) {
      UserProfileFragment fragment = (UserProfileFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      // userService here is the http.services UserService on oldRetrofit, not the frontend one.
      fragment.userService = AppComponentImpl.this.userService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      fragment.dateFormatter = AppComponentImpl.this.dateUtil.get();
    }
  }

  public final class UserProfileFragmentInjectorFactory implements p.a.a.a_2 {
    public UserProfileFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      UserProfileFragment fragment = (UserProfileFragment) instance;
      return new UserProfileFragmentInjector(fragment);
    }
  }

  /**
   * UploadQueueFragment gets the common fields, viewModelFactory and the WatchlistStore.
   */
  public final class UploadQueueFragmentInjector implements p.a.a {
    public UploadQueueFragmentInjector(UploadQueueFragment instance) {
    }

    @Override
    public void a(Object instance) {
      UploadQueueFragment fragment = (UploadQueueFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      fragment.uploadRepository = AppComponentImpl.this.uploadManager.get();
    }
  }

  public final class UploadQueueFragmentInjectorFactory implements p.a.a.a_2 {
    public UploadQueueFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      UploadQueueFragment fragment = (UploadQueueFragment) instance;
      return new UploadQueueFragmentInjector(fragment);
    }
  }

  /**
   * UploadPhotoFragment gets the common fields, the WatchlistStore and locationManager, but no
   * viewModelFactory.
   */
  public final class UploadPhotoFragmentInjector implements p.a.a {
    public UploadPhotoFragmentInjector(UploadPhotoFragment instance) {
    }

    @Override
    public void a(Object instance) {
      UploadPhotoFragment fragment = (UploadPhotoFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.uploadRepository = AppComponentImpl.this.uploadManager.get();
      fragment.locationManager = AppComponentImpl.this.locationManager.get();
    }
  }

  public final class UploadPhotoFragmentInjectorFactory implements p.a.a.a_2 {
    public UploadPhotoFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      UploadPhotoFragment fragment = (UploadPhotoFragment) instance;
      return new UploadPhotoFragmentInjector(fragment);
    }
  }

  /**
   * SignInFragment gets the common fields, the frontend UserService and viewModelFactory.
   */
  public final class SignInFragmentInjector implements p.a.a {
    public SignInFragmentInjector(SignInFragment instance) {
    }

    @Override
    public void a(Object instance) {
      SignInFragment fragment = (SignInFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.userService = AppComponentImpl.this.frontendUserService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class SignInFragmentInjectorFactory implements p.a.a.a_2 {
    public SignInFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      SignInFragment fragment = (SignInFragment) instance;
      return new SignInFragmentInjector(fragment);
    }
  }

  public final class PhotoRequestProblemsFragmentInjector implements p.a.a {
    public PhotoRequestProblemsFragmentInjector(PhotoRequestProblemsFragment instance) {
    }

    @Override
    public void a(Object instance) {
      // Typed as BaseFragment, so PhotoRequestProblemsFragment receives only the common fields.
      BaseFragment fragment = (PhotoRequestProblemsFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
    }
  }

  public final class PhotoRequestProblemsFragmentInjectorFactory implements p.a.a.a_2 {
    public PhotoRequestProblemsFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      PhotoRequestProblemsFragment fragment = (PhotoRequestProblemsFragment) instance;
      return new PhotoRequestProblemsFragmentInjector(fragment);
    }
  }

  /**
   * PendingUntranscribeQueueFragment gets the common fields, viewModelFactory and the
   * WatchlistStore.
   */
  public final class PendingUntranscribeQueueFragmentInjector implements p.a.a {
    public PendingUntranscribeQueueFragmentInjector(PendingUntranscribeQueueFragment instance) {
    }

    @Override
    public void a(Object instance) {
      PendingUntranscribeQueueFragment fragment = (PendingUntranscribeQueueFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      fragment.uploadRepository = AppComponentImpl.this.uploadManager.get();
    }
  }

  public final class PendingUntranscribeQueueFragmentInjectorFactory implements p.a.a.a_2 {
    public PendingUntranscribeQueueFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      PendingUntranscribeQueueFragment fragment = (PendingUntranscribeQueueFragment) instance;
      return new PendingUntranscribeQueueFragmentInjector(fragment);
    }
  }

  /**
   * MemorialsInCemeteryFragment gets the common fields plus viewModelFactory.
   */
  public final class MemorialsInCemeteryFragmentInjector implements p.a.a {
    public MemorialsInCemeteryFragmentInjector(MemorialsInCemeteryFragment instance) {
    }

    @Override
    public void a(Object instance) {
      MemorialsInCemeteryFragment fragment = (MemorialsInCemeteryFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class MemorialsInCemeteryFragmentInjectorFactory implements p.a.a.a_2 {
    public MemorialsInCemeteryFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      MemorialsInCemeteryFragment fragment = (MemorialsInCemeteryFragment) instance;
      return new MemorialsInCemeteryFragmentInjector(fragment);
    }
  }

  /**
   * MemorialSearchResultsFragment gets the common fields plus viewModelFactory.
   */
  public final class MemorialSearchResultsFragmentInjector implements p.a.a {
    public MemorialSearchResultsFragmentInjector(MemorialSearchResultsFragment instance) {
    }

    @Override
    public void a(Object instance) {
      MemorialSearchResultsFragment fragment = (MemorialSearchResultsFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class MemorialSearchResultsFragmentInjectorFactory implements p.a.a.a_2 {
    public MemorialSearchResultsFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      MemorialSearchResultsFragment fragment = (MemorialSearchResultsFragment) instance;
      return new MemorialSearchResultsFragmentInjector(fragment);
    }
  }

  public final class MemorialSearchFragmentInjector implements p.a.a {
    public MemorialSearchFragmentInjector(MemorialSearchFragment instance) {
    }

    @Override
    public void a(Object instance) {
      // Typed as BaseFragment, so MemorialSearchFragment receives only the common fields and no
      // viewModelFactory.
      BaseFragment fragment = (MemorialSearchFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
    }
  }

  public final class MemorialSearchFragmentInjectorFactory implements p.a.a.a_2 {
    public MemorialSearchFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      MemorialSearchFragment fragment = (MemorialSearchFragment) instance;
      return new MemorialSearchFragmentInjector(fragment);
    }
  }

  /**
   * MemorialListFragment gets the common fields plus viewModelFactory.
   */
  public final class MemorialListFragmentInjector implements p.a.a {
    public MemorialListFragmentInjector(MemorialListFragment instance) {
    }

    @Override
    public void a(Object instance) {
      MemorialListFragment fragment = (MemorialListFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class MemorialListFragmentInjectorFactory implements p.a.a.a_2 {
    public MemorialListFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      MemorialListFragment fragment = (MemorialListFragment) instance;
      return new MemorialListFragmentInjector(fragment);
    }
  }

  /**
   * MemorialDetailsFragment receives the widest set: the common fields plus executor,
   * PictureStorage, viewModelFactory, the upload event source, locationManager and the frontend
   * MemorialService.
   */
  public final class MemorialDetailsFragmentInjector implements p.a.a {
    public MemorialDetailsFragmentInjector(MemorialDetailsFragment instance) {
    }

    @Override
    public void a(Object instance) {
      MemorialDetailsFragment fragment = (MemorialDetailsFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.executor = AppComponentImpl.this.executor.get();
      fragment.pictureStorage = AppComponentImpl.this.analyticsTracker.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      // Comes from the same provider as the upload worker factory's upload event argument.
      fragment.uploadJobCompleteLiveData = AppComponentImpl.this.uploadCompleteLiveData.get();
      fragment.locationManager = AppComponentImpl.this.locationManager.get();
      // frontendMemorialService sits beside the inherited memorialService, and the two have
      // different types.
      fragment.frontendMemorialService = AppComponentImpl.this.frontendMemorialService.get();
    }
  }

  public final class MemorialDetailsFragmentInjectorFactory implements p.a.a.a_2 {
    public MemorialDetailsFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      MemorialDetailsFragment fragment = (MemorialDetailsFragment) instance;
      return new MemorialDetailsFragmentInjector(fragment);
    }
  }

  public final class ImageViewerFragmentInjector implements p.a.a {
    public ImageViewerFragmentInjector(ImageViewerFragment instance) {
    }

    @Override
    public void a(Object instance) {
      // Typed as BaseFragment, so ImageViewerFragment receives only the common fields.
      BaseFragment fragment = (ImageViewerFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
    }
  }

  public final class ImageViewerFragmentInjectorFactory implements p.a.a.a_2 {
    public ImageViewerFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      ImageViewerFragment fragment = (ImageViewerFragment) instance;
      return new ImageViewerFragmentInjector(fragment);
    }
  }

  /**
   * LinkRelativeMemorialsFragment gets the common fields plus the pinned DAO, and no
   * viewModelFactory.
   */
  public final class LinkRelativeMemorialsFragmentInjector implements p.a.a {
    public LinkRelativeMemorialsFragmentInjector(LinkRelativeMemorialsFragment instance) {
    }

    @Override
    public void a(Object instance) {
      LinkRelativeMemorialsFragment fragment = (LinkRelativeMemorialsFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.pinnedDao = AppComponentImpl.this.pinnedDao.get();
    }
  }

  public final class LinkRelativeMemorialsFragmentInjectorFactory implements p.a.a.a_2 {
    public LinkRelativeMemorialsFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      LinkRelativeMemorialsFragment fragment = (LinkRelativeMemorialsFragment) instance;
      return new LinkRelativeMemorialsFragmentInjector(fragment);
    }
  }

  /**
   * FulfillClaimedPhotoRequestFragment gets the common fields, executor and PictureStorage.
   */
  public final class FulfillClaimedPhotoRequestFragmentInjector implements p.a.a {
    public FulfillClaimedPhotoRequestFragmentInjector(FulfillClaimedPhotoRequestFragment instance) {
    }

    @Override
    public void a(Object instance) {
      FulfillClaimedPhotoRequestFragment fragment = (FulfillClaimedPhotoRequestFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.executor = AppComponentImpl.this.executor.get();
      fragment.pictureStorage = AppComponentImpl.this.analyticsTracker.get();
    }
  }

  public final class FulfillClaimedPhotoRequestFragmentInjectorFactory implements p.a.a.a_2 {
    public FulfillClaimedPhotoRequestFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      FulfillClaimedPhotoRequestFragment fragment = (FulfillClaimedPhotoRequestFragment) instance;
      return new FulfillClaimedPhotoRequestFragmentInjector(fragment);
    }
  }

  /**
   * FriendListFragment gets the common fields, the http.services UserService, executor and
   * friendService.
   */
  public final class FriendListFragmentInjector implements p.a.a {
    public FriendListFragmentInjector(FriendListFragment instance) {
    }

    @Override
    public void a(Object instance) {
      FriendListFragment fragment = (FriendListFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.userService = AppComponentImpl.this.userService.get();
      fragment.executor = AppComponentImpl.this.executor.get();
      // friendService is on retrofit while userService is on oldRetrofit, so this fragment talks
      // through two different clients.
      fragment.friendService = AppComponentImpl.this.friendService.get();
    }
  }

  public final class FriendListFragmentInjectorFactory implements p.a.a.a_2 {
    public FriendListFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      FriendListFragment fragment = (FriendListFragment) instance;
      return new FriendListFragmentInjector(fragment);
    }
  }

  /**
   * ForgotPasswordFragment gets the common fields plus the http.services UserService.
   */
  public final class ForgotPasswordFragmentInjector implements p.a.a {
    public ForgotPasswordFragmentInjector(ForgotPasswordFragment instance) {
    }

    @Override
    public void a(Object instance) {
      ForgotPasswordFragment fragment = (ForgotPasswordFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.userService = AppComponentImpl.this.userService.get();
    }
  }

  public final class ForgotPasswordFragmentInjectorFactory implements p.a.a.a_2 {
    public ForgotPasswordFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      ForgotPasswordFragment fragment = (ForgotPasswordFragment) instance;
      return new ForgotPasswordFragmentInjector(fragment);
    }
  }

  /**
   * EditVirtualCemeteryFragment gets the common fields plus executor.
   */
  public final class EditVirtualCemeteryFragmentInjector implements p.a.a {
    public EditVirtualCemeteryFragmentInjector(EditVirtualCemeteryFragment instance) {
    }

    @Override
    public void a(Object instance) {
      EditVirtualCemeteryFragment fragment = (EditVirtualCemeteryFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.executor = AppComponentImpl.this.executor.get();
    }
  }

  public final class EditVirtualCemeteryFragmentInjectorFactory implements p.a.a.a_2 {
    public EditVirtualCemeteryFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      EditVirtualCemeteryFragment fragment = (EditVirtualCemeteryFragment) instance;
      return new EditVirtualCemeteryFragmentInjector(fragment);
    }
  }

  /**
   * EditUserProfileFragment gets the common fields and eight more, including uploadService, which
   * no other injector sets.
   */
  public final class EditUserProfileFragmentInjector implements p.a.a {
    public EditUserProfileFragmentInjector(EditUserProfileFragment instance) {
    }

    @Override
    public void a(Object instance) {
      EditUserProfileFragment fragment = (EditUserProfileFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.executor = AppComponentImpl.this.executor.get();
      fragment.pictureStorage = AppComponentImpl.this.analyticsTracker.get();
      fragment.uploadRepository = AppComponentImpl.this.uploadManager.get();
      // preferences and fgPreferences both come from authManager, and currentUserManager and
      // userManager both from apiClient.
      fragment.preferences = AppComponentImpl.this.authManager.get();
      fragment.uploadService = AppComponentImpl.this.uploadService.get();
      fragment.locationManager = AppComponentImpl.this.locationManager.get();
      fragment.currentUserManager = AppComponentImpl.this.apiClient.get();
      fragment.userService = AppComponentImpl.this.userService.get();
    }
  }

  public final class EditUserProfileFragmentInjectorFactory implements p.a.a.a_2 {
    public EditUserProfileFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      EditUserProfileFragment fragment = (EditUserProfileFragment) instance;
      return new EditUserProfileFragmentInjector(fragment);
    }
  }

  /**
   * DuplicateDisplayFragment gets the common fields plus the frontend MemorialService.
   */
  public final class DuplicateDisplayFragmentInjector implements p.a.a {
    public DuplicateDisplayFragmentInjector(DuplicateDisplayFragment instance) {
    }

    @Override
    public void a(Object instance) {
      DuplicateDisplayFragment fragment = (DuplicateDisplayFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.frontendMemorialService = AppComponentImpl.this.frontendMemorialService.get();
    }
  }

  public final class DuplicateDisplayFragmentInjectorFactory implements p.a.a.a_2 {
    public DuplicateDisplayFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      DuplicateDisplayFragment fragment = (DuplicateDisplayFragment) instance;
      return new DuplicateDisplayFragmentInjector(fragment);
    }
  }

  /**
   * CreateAccountFragment gets the common fields, the frontend UserService and the RegionChecker.
   */
  public final class CreateAccountFragmentInjector implements p.a.a {
    public CreateAccountFragmentInjector(CreateAccountFragment instance) {
    }

    @Override
    public void a(Object instance) {
      CreateAccountFragment fragment = (CreateAccountFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.userService = AppComponentImpl.this.frontendUserService.get();
      // The only injector that sets the RegionChecker from gdprManager.
      fragment.gdprManager = AppComponentImpl.this.gdprManager.get();
    }
  }

  public final class CreateAccountFragmentInjectorFactory implements p.a.a.a_2 {
    public CreateAccountFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      CreateAccountFragment fragment = (CreateAccountFragment) instance;
      return new CreateAccountFragmentInjector(fragment);
    }
  }

  /**
   * ContributorsMemorialsListFragment gets the common fields plus viewModelFactory.
   */
  public final class ContributorsMemorialsListFragmentInjector implements p.a.a {
    public ContributorsMemorialsListFragmentInjector(ContributorsMemorialsListFragment instance) {
    }

    @Override
    public void a(Object instance) {
      ContributorsMemorialsListFragment fragment = (ContributorsMemorialsListFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class ContributorsMemorialsListFragmentInjectorFactory implements p.a.a.a_2 {
    public ContributorsMemorialsListFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      ContributorsMemorialsListFragment fragment = (ContributorsMemorialsListFragment) instance;
      return new ContributorsMemorialsListFragmentInjector(fragment);
    }
  }

  /**
   * ClaimPhotoRequestFragment gets the common fields, executor and PictureStorage.
   */
  public final class ClaimPhotoRequestFragmentInjector implements p.a.a {
    public ClaimPhotoRequestFragmentInjector(ClaimPhotoRequestFragment instance) {
    }

    @Override
    public void a(Object instance) {
      ClaimPhotoRequestFragment fragment = (ClaimPhotoRequestFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.executor = AppComponentImpl.this.executor.get();
      fragment.pictureStorage = AppComponentImpl.this.analyticsTracker.get();
    }
  }

  public final class ClaimPhotoRequestFragmentInjectorFactory implements p.a.a.a_2 {
    public ClaimPhotoRequestFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      ClaimPhotoRequestFragment fragment = (ClaimPhotoRequestFragment) instance;
      return new ClaimPhotoRequestFragmentInjector(fragment);
    }
  }

  /**
   * ChangePasswordFragment gets the common fields plus the http.services UserService.
   */
  public final class ChangePasswordFragmentInjector implements p.a.a {
    public ChangePasswordFragmentInjector(ChangePasswordFragment instance) {
    }

    @Override
    public void a(Object instance) {
      ChangePasswordFragment fragment = (ChangePasswordFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.userService = AppComponentImpl.this.userService.get();
    }
  }

  public final class ChangePasswordFragmentInjectorFactory implements p.a.a.a_2 {
    public ChangePasswordFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      ChangePasswordFragment fragment = (ChangePasswordFragment) instance;
      return new ChangePasswordFragmentInjector(fragment);
    }
  }

  /**
   * CemeteryDetailsFragment gets the common fields, executor, PictureStorage, viewModelFactory,
   * the pending-untranscribe event source and the frontend CemeteryService.
   */
  public final class CemeteryDetailsFragmentInjector implements p.a.a {
    public CemeteryDetailsFragmentInjector(CemeteryDetailsFragment instance) {
    }

    @Override
    public void a(Object instance) {
      CemeteryDetailsFragment fragment = (CemeteryDetailsFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.executor = AppComponentImpl.this.executor.get();
      fragment.pictureStorage = AppComponentImpl.this.analyticsTracker.get();
      WatchlistStore uploadStore = AppComponentImpl.this.uploadManager.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      // Comes from the same provider as the upload worker factory's pending-untranscribe event
      // argument.
      fragment.pendingUntranscribeCompleteLiveData = AppComponentImpl.this.pendingUntranscribeCompleteLiveData.get();
      // This fragment's cemeteryService field receives the frontend CemeteryService, not the
      // http.services type.
      fragment.cemeteryService = AppComponentImpl.this.frontendCemeteryService.get();
    }
  }

  public final class CemeteryDetailsFragmentInjectorFactory implements p.a.a.a_2 {
    public CemeteryDetailsFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      CemeteryDetailsFragment fragment = (CemeteryDetailsFragment) instance;
      return new CemeteryDetailsFragmentInjector(fragment);
    }
  }

  public final class AddVirtualCemeteryFragmentInjector implements p.a.a {
    public AddVirtualCemeteryFragmentInjector(AddVirtualCemeteryFragment instance) {
    }

    @Override
    public void a(Object instance) {
      // Typed as BaseFragment, so AddVirtualCemeteryFragment receives only the common fields.
      BaseFragment fragment = (AddVirtualCemeteryFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
    }
  }

  public final class AddVirtualCemeteryFragmentInjectorFactory implements p.a.a.a_2 {
    public AddVirtualCemeteryFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      AddVirtualCemeteryFragment fragment = (AddVirtualCemeteryFragment) instance;
      return new AddVirtualCemeteryFragmentInjector(fragment);
    }
  }

  /**
   * AddToVirtualCemeteryFragment gets the common fields plus viewModelFactory.
   */
  public final class AddToVirtualCemeteryFragmentInjector implements p.a.a {
    public AddToVirtualCemeteryFragmentInjector(AddToVirtualCemeteryFragment instance) {
    }

    @Override
    public void a(Object instance) {
      AddToVirtualCemeteryFragment fragment = (AddToVirtualCemeteryFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class AddToVirtualCemeteryFragmentInjectorFactory implements p.a.a.a_2 {
    public AddToVirtualCemeteryFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      AddToVirtualCemeteryFragment fragment = (AddToVirtualCemeteryFragment) instance;
      return new AddToVirtualCemeteryFragmentInjector(fragment);
    }
  }

  /**
   * AddPhotoRequestProblemFragment gets the common fields plus gson.
   */
  public final class AddPhotoRequestProblemFragmentInjector implements p.a.a {
    public AddPhotoRequestProblemFragmentInjector(AddPhotoRequestProblemFragment instance) {
    }

    @Override
    public void a(Object instance) {
      AddPhotoRequestProblemFragment fragment = (AddPhotoRequestProblemFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      // gson comes from the same provider as the preference store's and the upload worker
      // factory's.
      fragment.gson = AppComponentImpl.this.gson.get();
    }
  }

  public final class AddPhotoRequestProblemFragmentInjectorFactory implements p.a.a.a_2 {
    public AddPhotoRequestProblemFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      AddPhotoRequestProblemFragment fragment = (AddPhotoRequestProblemFragment) instance;
      return new AddPhotoRequestProblemFragmentInjector(fragment);
    }
  }

  public final class AddPhotoRequestFragmentInjector implements p.a.a {
    public AddPhotoRequestFragmentInjector(AddPhotoRequestFragment instance) {
    }

    @Override
    public void a(Object instance) {
      // Typed as BaseFragment, so AddPhotoRequestFragment receives only the common fields.
      BaseFragment fragment = (AddPhotoRequestFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
    }
  }

  public final class AddPhotoRequestFragmentInjectorFactory implements p.a.a.a_2 {
    public AddPhotoRequestFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      AddPhotoRequestFragment fragment = (AddPhotoRequestFragment) instance;
      return new AddPhotoRequestFragmentInjector(fragment);
    }
  }

  /**
   * AddEditMemorialFragment gets the common fields, viewModelFactory and the DateFormatter.
   */
  public final class AddEditMemorialFragmentInjector implements p.a.a {
    public AddEditMemorialFragmentInjector(AddEditMemorialFragment instance) {
    }

    @Override
    public void a(Object instance) {
      AddEditMemorialFragment fragment = (AddEditMemorialFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      fragment.dateFormatter = AppComponentImpl.this.dateUtil.get();
    }
  }

  public final class AddEditMemorialFragmentInjectorFactory implements p.a.a.a_2 {
    public AddEditMemorialFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      AddEditMemorialFragment fragment = (AddEditMemorialFragment) instance;
      return new AddEditMemorialFragmentInjector(fragment);
    }
  }

  /**
   * The activity injector sets userManager and fgPreferences but none of the fragments' service
   * fields. It adds the version manager, both update event sources, viewModelFactory and the
   * frontend UserService.
   */
  public final class NavigationHostActivityInjector implements p.a.a {
    public NavigationHostActivityInjector(NavigationHostActivity instance) {
    }

    @Override
    public void a(Object instance) {
      NavigationHostActivity activity = (NavigationHostActivity) instance;
      activity.versionManager = AppComponentImpl.this.versionManager.get();
      activity.updateRequiredLiveData = AppComponentImpl.this.updateRequiredLiveData.get();
      activity.updateAvailableLiveData = AppComponentImpl.this.updateAvailableLiveData.get();
      activity.userManager = AppComponentImpl.this.apiClient.get();
      activity.fgPreferences = AppComponentImpl.this.authManager.get();
      activity.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      activity.userService = AppComponentImpl.this.frontendUserService.get();
    }
  }

  /**
   * Casts to NavigationHostActivity; any other object throws ClassCastException.
   */
  public final class NavigationHostActivityInjectorFactory implements p.a.a.a_2 {
    public NavigationHostActivityInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public p.a.a a(Object instance) {
      NavigationHostActivity activity = (NavigationHostActivity) instance;
      return new NavigationHostActivityInjector(activity);
    }
  }

  /**
   * Collects the eight modules before build(). All module fields are public and start as null.
   * build() fills every one except applicationModule.
   */
  public static final class Builder {

    public ApplicationModule applicationModule;

    public DatabaseModule databaseModule;

    public NetworkModule networkModule;

    public ApplicationModule2 applicationModule2;

    public LiveDataModule liveDataModule;

    public RepositoryModule repositoryModule;

    public AnalyticsModule analyticsModule;

    public AppModule appModule;

    public Builder(NavigationHostActivityInjectorProvider marker) {
    }

    /**
     * Stores the ApplicationModule in applicationModule. The appModule field holds a different
     * type, AppModule, and this setter leaves it alone, so build() defaults it. Other modules can
     * only be supplied by assigning the public fields directly.
     */
    public Builder setAppModule(ApplicationModule module) {
      this.applicationModule = module;
      return this;
    }

    /**
     * ApplicationModule is the only module that must be supplied, because the application, gson,
     * executor and DateFormatter providers are built from it. Every other module that is still
     * null here is replaced by a fresh no-arg instance.
     */
    public AppComponent build() {
      if (applicationModule == null) {
        // The message carries the canonical class name, so it reads
        // "app.di.providers2.ApplicationModule must be set".
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (this.databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (this.networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (this.applicationModule2 == null) {
        this.applicationModule2 = new ApplicationModule2();
      }
      if (this.liveDataModule == null) {
        this.liveDataModule = new LiveDataModule();
      }
      if (this.repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (this.analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (this.appModule == null) {
        this.appModule = new AppModule();
      }
      // Argument order must match the constructor's parameters: ApplicationModule, DatabaseModule,
      // NetworkModule, ApplicationModule2, LiveDataModule, RepositoryModule, AnalyticsModule, then
      // AppModule.
      return new AppComponentImpl(applicationModule, databaseModule, networkModule, applicationModule2, liveDataModule, repositoryModule, analyticsModule, appModule, null);
    }
  }
}
