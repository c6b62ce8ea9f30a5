/*
 * Builds and holds the app's object graph and hands its objects to the application, the navigation
 * host activity and the fragments. Builder.build fills in any module left unset and calls the
 * constructor, which wraps each factory in a provider in dependency order; nothing is created
 * until something calls get(). inject(FgApplication) installs a class-keyed injection dispatcher,
 * builds the background worker factory from ten shared bindings and sets the application's
 * analytics driver. The nested Injector classes copy shared bindings into the fields of one screen
 * type when their inject method runs. viewModelFactory assembles a fresh class-to-provider map on
 * each call, and most screen injectors call it.
 */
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
import androidx.lifecycle.MutableLiveData;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hand-wired object graph for the app. Each Provider field holds a provider built in the constructor
 * from the module objects and from providers assigned before it. Activities and fragments get
 * their dependencies through the injector classes below, keyed by class in inject. Field names are
 * not a guide to contents (apiClient holds the UserManager, authManager the AppPreferences), so
 * wire by the type parameter.
 */
@SuppressWarnings("unchecked")
public final class AppComponentImpl implements AppComponent {

  /**
   * Root of the graph: the database, preference store, local store, analytics tracker,
   * repositories, region checker and location binding all receive this provider. It is the first
   * field the constructor assigns, so every later factory is handed a non-null reference.
   */
  public Provider<Application> application;

  /**
   * Single FgDatabase binding behind the upload, pending-untranscribe, place-key and pinned DAO
   * bindings. Each DAO factory is handed this one memoised provider, so any database it fetches is
   * the same instance.
   */
  public Provider<FgDatabase> database;

  /**
   * Shared by the upload repository binding and the worker factory built in inject(FgApplication);
   * because it is memoised, both end up with the same DAO object.
   */
  public Provider<UploadDao> uploadDao;

  /**
   * One Gson for the preference store binding, the worker factory and
   * AddPhotoRequestProblemFragment. It comes from ApplicationModule, and none of the Retrofit
   * converter factories is given this provider.
   */
  public Provider<Gson> gson;

  /**
   * Written into the fgPreferences field by every fragment injector that sets the base fields, and
   * into NavigationHostActivity.mFgPreferences. appConfig, apiClient and uploadManager are built
   * from it, so it must be assigned before those three.
   */
  public Provider<AppPreferences> authManager;

  /**
   * Built from the application and the preference store. FgApplication.analyticsDriver, the worker
   * factory, each base fragment's analyticsDriver, analyticsTracker and four view-model factories
   * all get this one memoised object.
   */
  public Provider<AnalyticsService> appConfig;

  /**
   * Built from preferences and the analytics service, then handed to all three client bindings
   * (userAuthClient, tokenClient, sessionClient). Screens that receive userManager therefore hold
   * the same object the HTTP clients were built from.
   */
  public Provider<UserManager> apiClient;

  /**
   * Event channel shared by the worker factory and
   * MemorialDetailsFragment.mUploadCompleteLiveData. Both get this one memoised MutableLiveData,
   * so whatever one side posts, the other can observe.
   */
  public Provider<MutableLiveData<Event<UploadJobComplete>>> uploadCompleteLiveData;

  /**
   * Read by the upload repository binding and by the worker factory, and always served from the
   * same memoised instance.
   */
  public Provider<PendingUntranscribeDao> pendingUntranscribeDao;

  /**
   * Read only by httpClientFactory. It is not wrapped in DoubleCheck, so each get() goes straight
   * to LoggingInterceptorFactory instead of to a cached value.
   */
  public Provider<HttpLoggingInterceptor> loggingInterceptorFactory;

  /**
   * Supplies OkHttpClient.Builder values to userAuthClient, tokenClient, sessionClient and
   * imagesRetrofit. It is not memoised, so whatever each of those four fetches comes from
   * HttpClientFactory itself and not from a shared cache.
   */
  public Provider<OkHttpClient.Builder> httpClientFactory;

  /**
   * Client behind both retrofit and mainRetrofit. Those two Retrofit bindings share it but pair it
   * with different converter factories.
   */
  public Provider<OkHttpClient> userAuthClient;

  /**
   * Converter used by retrofit, imagesRetrofit and oldRetrofit; apiRetrofit and mainRetrofit take
   * plainGsonConverterFactory instead.
   */
  public Provider<GsonConverterFactory> jsonConverterFactory;

  /**
   * Backs seven service bindings: S3 upload, frontend memorials, frontend cemeteries, frontend
   * users, photos, photo requests and friends. A change to its client or converter reaches all
   * seven.
   */
  public Provider<Retrofit> retrofit;

  /**
   * Its only consumer in this class is the worker factory created in inject(FgApplication).
   */
  public Provider<S3UploadService> s3UploadService;

  /**
   * Handed to the worker factory and to CemeteryDetailsFragment, and both receive this single
   * memoised instance.
   */
  public Provider<MutableLiveData<Event<PendingUntranscribeJobComplete>>> pendingUntranscribeCompleteLiveData;

  /**
   * Built from the application and appConfig. Five fragments receive it as mDiskUtils (memorial
   * details, fulfil claimed request, edit profile, claim request, cemetery details), and the
   * worker factory takes it as its last argument.
   */
  public Provider<PictureStorage> analyticsTracker;

  /**
   * The only Retrofit binding built directly on the raw builder provider instead of one of the
   * UserManager-backed clients. Its sole consumer here is versionService.
   */
  public Provider<Retrofit> imagesRetrofit;

  /**
   * Read only by versionManager.
   */
  public Provider<VersionService> versionService;

  /**
   * Passed into versionManager and also written into NavigationHostActivity.mUpdateRequired.
   * Because it is memoised, the activity gets the same object that this provider supplies to the
   * version manager.
   */
  public Provider<MutableLiveData<Event<UpdateRequired>>> updateRequiredLiveData;

  /**
   * Shared the same way as updateRequiredLiveData: versionManager takes the provider, and
   * NavigationHostActivity.mUpdateAvailable gets its memoised value.
   */
  public Provider<MutableLiveData<Event<UpdateAvailable>>> updateAvailableLiveData;

  /**
   * Injected only into NavigationHostActivity.
   */
  public Provider<VersionManager> versionManager;

  /**
   * Shared executor for the upload repository, twelve of the view-model factories and the
   * fragments that have an executor field (memorial details, fulfil claimed request, friend list,
   * edit virtual cemetery, edit profile, claim request, cemetery details).
   */
  public Provider<Executor> executor;

  /**
   * Built from preferences, the upload and pending-untranscribe DAOs and the executor. The same
   * instance backs the media-upload and upload-request view models and goes into fragment fields
   * named mUploadManager, uploadManager or userPreferences.
   */
  public Provider<WatchlistStore> uploadManager;

  public Provider<MediaUploadViewModel> mediaUploadViewModelFactory;

  /**
   * Second UserManager-backed client; it backs only oldRetrofit.
   */
  public Provider<OkHttpClient> tokenClient;

  /**
   * Backs the six services from com.mirodex.melvolin.http.services: memorials, support,
   * cemeteries, photos, users and uploads. Services from the frontend package go through retrofit,
   * apiRetrofit or mainRetrofit instead.
   */
  public Provider<Retrofit> oldRetrofit;

  /**
   * This older MemorialService is the one written into the base memorialService field by the
   * fragment injectors. The frontend variant below only reaches the memorial repository, three
   * view-model factories and the two fragments that have mFrontendMemorialService.
   */
  public Provider<MemorialService> memorialService;

  public Provider<com.mirodex.melvolin.http.services.frontend.MemorialService> frontendMemorialService;

  /**
   * Combines the older and the frontend memorial services; in this class, only the
   * memorial-details view-model factory reads it.
   */
  public Provider<MemorialManager> memorialRepository;

  public Provider<MemorialDetailsViewModel> memorialDetailsViewModelFactory;

  public Provider<CemeteryService> frontendCemeteryService;

  /**
   * Its only consumer is the cemetery-manager view-model factory.
   */
  public Provider<CemeteryManager> cemeteryRepository;

  public Provider<CemeteryManagerViewModel> cemeteryManagerViewModelFactory;

  /**
   * Used by the contributor view-model factories and by SignIn, ChangeEmail, CreateAccount and
   * NavigationHostActivity. The older userService binding goes instead to the profile, edit
   * profile, password, forgot-password and friend screens.
   */
  public Provider<UserService> frontendUserService;

  public Provider<ContributorViewModel> contributorViewModelFactory;

  public Provider<UploadRequestViewModel> uploadRequestViewModelFactory;

  public Provider<MemorialSearchViewModel> memorialSearchViewModelFactory;

  public Provider<ContributorsMemorialsViewModel> contributorsMemorialsViewModelFactory;

  public Provider<MemorialViewModel> memorialViewModelFactory;

  public Provider<SupportService> supportService;

  public Provider<PlaceKeyDao> placeKeyDao;

  /**
   * Provider registered under RecentSearchViewModel. It is built by SupportFactory from the
   * support service, the place-key DAO and the executor.
   */
  public Provider<RecentSearchViewModel> supportFactory;

  /**
   * Older cemetery service on oldRetrofit; it feeds the cemetery-discovery and cemeteries
   * view-model factories. CemeteryDetailsFragment.cemeteryService receives the frontend service,
   * not this one.
   */
  public Provider<com.mirodex.melvolin.http.services.CemeteryService> cemeteryService;

  public Provider<CemeteryDiscoveryResultsViewModel> cemeteryDiscoveryViewModelFactory;

  /**
   * Third UserManager-backed client. It backs only apiRetrofit, and through that only the
   * transcription service.
   */
  public Provider<OkHttpClient> sessionClient;

  /**
   * Second converter factory, used by apiRetrofit and mainRetrofit. The other three Retrofit
   * bindings use jsonConverterFactory.
   */
  public Provider<GsonConverterFactory> plainGsonConverterFactory;

  /**
   * Pairs sessionClient with plainGsonConverterFactory, and transcriptionService is its only
   * consumer.
   */
  public Provider<Retrofit> apiRetrofit;

  public Provider<TranscriptionService> transcriptionService;

  public Provider<TranscriptionViewModel> transcriptionViewModelFactory;

  /**
   * Frontend photo service on retrofit. In this class only TranscriptionViewModel2's factory reads
   * it, while the base photoService field of the fragments receives legacyPhotoService.
   */
  public Provider<PhotoService> photoService;

  public Provider<TranscriptionViewModel2> transcriptionViewModelFactory2;

  public Provider<PhotoRequestsService> photoRequestsService;

  public Provider<PhotoRequestsViewModel> photoRequestsFactory;

  public Provider<CemeteryDetailViewModel> cemeteryDetailViewModelFactory;

  public Provider<CemeteriesViewModel> cemeteriesViewModelFactory;

  /**
   * Pairs userAuthClient with plainGsonConverterFactory. Its only consumer is
   * virtualCemeteryService, which every base fragment receives.
   */
  public Provider<Retrofit> mainRetrofit;

  public Provider<VirtualCemeteryService> virtualCemeteryService;

  public Provider<VirtualCemeteryPagingViewModel> virtualCemeteryPagingViewModelFactory;

  public Provider<VirtualCemeteryListViewModel> virtualCemeteryListViewModelFactory;

  /**
   * Read by the pinned view-model factory and passed to LinkRelativeMemorialsFragment through
   * setPinnedDao instead of a field write.
   */
  public Provider<PinnedDao> pinnedDao;

  public Provider<PinnedViewModel> pinnedViewModelFactory;

  /**
   * Older photo service on oldRetrofit. The fragment injectors write this into their base
   * photoService field.
   */
  public Provider<com.mirodex.melvolin.http.services.PhotoService> legacyPhotoService;

  /**
   * Comes from ConfigProvider on ApplicationModule. It is written into
   * TranscriptionFragment.dateFormatter and into the mDateUtil field of UserProfileFragment and
   * AddEditMemorialFragment.
   */
  public Provider<DateFormatter> dateUtil;

  public Provider<com.mirodex.melvolin.http.services.UserService> userService;

  /**
   * Read only by CreateAccountFragment, as mGdprManager.
   */
  public Provider<RegionChecker> gdprManager;

  /**
   * Read only by EditUserProfileFragment.
   */
  public Provider<UploadService> uploadService;

  /**
   * Built by LocalDatabaseFactory from the application and written into seven screens, under
   * locationManager in six of them and under locationProvider in CemeteryDiscoveryResultsFragment.
   */
  public Provider<LocationProvider> locationManager;

  /**
   * Read only by FriendListFragment, as mFriendService.
   */
  public Provider<FriendService> friendService;

  /**
   * Field initialisers like this one run before the constructor body, so when each of these 45
   * providers is created, every binding field above is still null. Anything they need from the
   * component has to be read when get() is called, not when they are constructed.
   */
  public Provider<Object> navigationHostFactoryProvider = new NavigationHostActivityInjectorProvider(this);

  public Provider<Object> addEditMemorialFragmentProvider = new AddEditMemorialFragmentInjectorProvider(this);

  public Provider<Object> addPhotoRequestFragmentProvider = new AddPhotoRequestFragmentInjectorProvider(this);

  public Provider<Object> addPhotoRequestProblemFragmentProvider = new AddPhotoRequestProblemFragmentInjectorProvider(this);

  public Provider<Object> addToVirtualCemeteryFragmentProvider = new AddToVirtualCemeteryFragmentInjectorProvider(this);

  public Provider<Object> addVirtualCemeteryFragmentProvider = new AddVirtualCemeteryFragmentInjectorProvider(this);

  public Provider<Object> cemeteryDetailsFragmentProvider = new CemeteryDetailsFragmentInjectorProvider(this);

  public Provider<Object> changePasswordFragmentProvider = new ChangePasswordFragmentInjectorProvider(this);

  public Provider<Object> claimPhotoRequestFragmentProvider = new ClaimPhotoRequestFragmentInjectorProvider(this);

  public Provider<Object> contributorsMemorialsListFragmentProvider = new ContributorsMemorialsListFragmentInjectorProvider(this);

  public Provider<Object> createAccountFragmentProvider = new CreateAccountFragmentInjectorProvider(this);

  public Provider<Object> duplicateDisplayFragmentProvider = new DuplicateDisplayFragmentInjectorProvider(this);

  public Provider<Object> editUserProfileFragmentProvider = new EditUserProfileFragmentInjectorProvider(this);

  public Provider<Object> editVirtualCemeteryFragmentProvider = new EditVirtualCemeteryFragmentInjectorProvider(this);

  public Provider<Object> forgotPasswordFragmentProvider = new ForgotPasswordFragmentInjectorProvider(this);

  public Provider<Object> friendListFragmentProvider = new FriendListFragmentInjectorProvider(this);

  public Provider<Object> fulfillClaimedPhotoRequestFragmentProvider = new FulfillClaimedPhotoRequestFragmentInjectorProvider(this);

  public Provider<Object> linkRelativeMemorialsFragmentProvider = new LinkRelativeMemorialsFragmentInjectorProvider(this);

  public Provider<Object> imageViewerFragmentProvider = new ImageViewerFragmentInjectorProvider(this);

  public Provider<Object> memorialDetailsFragmentProvider = new MemorialDetailsFragmentInjectorProvider(this);

  public Provider<Object> memorialListFragmentProvider = new MemorialListFragmentInjectorProvider(this);

  public Provider<Object> memorialSearchFragmentProvider = new MemorialSearchFragmentInjectorProvider(this);

  public Provider<Object> memorialSearchResultsFragmentProvider = new MemorialSearchResultsFragmentInjectorProvider(this);

  public Provider<Object> memorialsInCemeteryFragmentProvider = new MemorialsInCemeteryFragmentInjectorProvider(this);

  public Provider<Object> pendingUntranscribeQueueFragmentProvider = new PendingUntranscribeQueueFragmentInjectorProvider(this);

  public Provider<Object> photoRequestProblemsFragmentProvider = new PhotoRequestProblemsFragmentInjectorProvider(this);

  public Provider<Object> signInFragmentProvider = new SignInFragmentInjectorProvider(this);

  public Provider<Object> uploadPhotoFragmentProvider = new UploadPhotoFragmentInjectorProvider(this);

  public Provider<Object> uploadQueueFragmentProvider = new UploadQueueFragmentInjectorProvider(this);

  public Provider<Object> userProfileFragmentProvider = new UserProfileFragmentInjectorProvider(this);

  public Provider<Object> viewClaimsFragmentProvider = new ViewClaimsFragmentInjectorProvider(this);

  public Provider<Object> virtualCemeteriesFragmentProvider = new VirtualCemeteriesFragmentInjectorProvider(this);

  public Provider<Object> transcribeQueueUploadFragmentProvider = new TranscribeQueueUploadFragmentInjectorProvider(this);

  public Provider<Object> uploadsPagerFragmentProvider = new UploadsPagerFragmentInjectorProvider(this);

  public Provider<Object> updateRequiredFragmentProvider = new UpdateRequiredFragmentInjectorProvider(this);

  public Provider<Object> cemeteryDiscoveryFragmentProvider = new CemeteryDiscoveryFragmentInjectorProvider(this);

  public Provider<Object> cemeteryDiscoveryResultsFragmentProvider = new CemeteryDiscoveryResultsFragmentInjectorProvider(this);

  public Provider<Object> transcriptionsListFragmentProvider = new TranscriptionsListFragmentInjectorProvider(this);

  public Provider<Object> transcriptionFragmentProvider = new TranscriptionFragmentInjectorProvider(this);

  public Provider<Object> transcriptionDuplicateDisplayFragmentProvider = new TranscriptionDuplicateDisplayFragmentInjectorProvider(this);

  public Provider<Object> photoRequestListFragmentProvider = new PhotoRequestListFragmentInjectorProvider(this);

  public Provider<Object> favoriteCemeteriesFragmentProvider = new FavoriteCemeteriesFragmentInjectorProvider(this);

  public Provider<Object> changeEmailFragmentProvider = new ChangeEmailFragmentInjectorProvider(this);

  public Provider<Object> searchDashboardFragmentProvider = new SearchDashboardFragmentInjectorProvider(this);

  /**
   * Last of the 45 injector-provider fields, each put into the dispatch map by
   * inject(FgApplication). A new screen needs a field here, a put there and a matching change to
   * that method's expected size.
   */
  public Provider<Object> pinnedMemorialsFragmentProvider = new PinnedMemorialsFragmentInjectorProvider(this);

  /**
   * Assigns every binding in dependency order. Java reads each field at the moment it is passed as
   * an argument, so a provider must be assigned on an earlier line than any use; if database were
   * assigned after uploadDao, UploadDaoProvider would receive null. DoubleCheck.provider only
   * wraps its argument and calls no get, so the first get() on a wrapped binding builds it and
   * every later call, from any thread, returns that same object.
   */
  public AppComponentImpl(ApplicationModule appModuleParam, DatabaseModule databaseModuleParam, NetworkModule networkModuleParam, ApplicationModule2 appModule2Param, LiveDataModule liveDataModuleParam, RepositoryModule repositoryModuleParam, AnalyticsModule analyticsModuleParam, AppModule appModuleParam2, NavigationHostActivityInjectorProvider marker) {
    // ApplicationModule is the only module the Builder will not default, so this module is never
    // null here.
    application = DoubleCheck.provider(new ApplicationProvider(appModuleParam));
    database = DoubleCheck.provider(new FgDatabaseProvider(databaseModuleParam, application));
    uploadDao = DoubleCheck.provider(new UploadDaoProvider(databaseModuleParam, database));
    gson = DoubleCheck.provider(new GsonProvider(appModuleParam));
    authManager = DoubleCheck.provider(new PreferenceStoreProvider(repositoryModuleParam, application, gson));
    appConfig = DoubleCheck.provider(new LocalStoreProvider(appModuleParam2, application, authManager));
    // Needs authManager and appConfig from the two lines above. It comes before the network
    // section because all three client bindings take it.
    apiClient = DoubleCheck.provider(new PreferencesRepositoryFactory(appModule2Param, authManager, appConfig));
    // UserLiveDataFactory is used again for updateRequiredLiveData further down. Those are two
    // separate DoubleCheck wrappers, each caching whatever its own factory instance returns.
    uploadCompleteLiveData = DoubleCheck.provider(new UserLiveDataFactory(liveDataModuleParam));
    pendingUntranscribeDao = DoubleCheck.provider(new PendingUntranscribeDaoProvider(databaseModuleParam, database));
    // These two network factories are stored without the DoubleCheck.provider wrap that most bindings here get.
    // The interceptor factory must be assigned first, because the client factory takes it.
    loggingInterceptorFactory = new LoggingInterceptorFactory(networkModuleParam);
    httpClientFactory = new HttpClientFactory(networkModuleParam, loggingInterceptorFactory);
    // Requires apiClient and httpClientFactory to be assigned already. The client is built on its
    // first get(), typically when retrofit is first needed.
    userAuthClient = DoubleCheck.provider(new UserAuthClientFactory(networkModuleParam, apiClient, httpClientFactory));
    jsonConverterFactory = DoubleCheck.provider(new JsonConverterFactory(networkModuleParam));
    // retrofit is assigned here, before s3UploadService and the frontend service bindings below,
    // because all of them take it as an argument.
    retrofit = DoubleCheck.provider(new RetrofitProvider(networkModuleParam, userAuthClient, jsonConverterFactory));
    s3UploadService = DoubleCheck.provider(new S3UploadServiceProvider(networkModuleParam, retrofit));
    // The worker factory and CemeteryDetailsFragment both read this wrapper.
    pendingUntranscribeCompleteLiveData = DoubleCheck.provider(new UpdateRequiredLiveDataFactory(liveDataModuleParam));
    analyticsTracker = DoubleCheck.provider(new AnalyticsTrackerFactory(analyticsModuleParam, application, appConfig));
    // Uses httpClientFactory directly instead of a UserManager-backed client; its converter is the
    // same jsonConverterFactory as retrofit and oldRetrofit.
    imagesRetrofit = DoubleCheck.provider(new ImagesRetrofitProvider(networkModuleParam, httpClientFactory, jsonConverterFactory));
    versionService = DoubleCheck.provider(new VersionServiceFactory(networkModuleParam, imagesRetrofit));
    updateRequiredLiveData = DoubleCheck.provider(new UserLiveDataFactory(liveDataModuleParam));
    updateAvailableLiveData = DoubleCheck.provider(new UpdateAvailableLiveDataFactory(liveDataModuleParam));
    // versionService and both update LiveData bindings must be assigned above this line. The
    // activity later reads those LiveData providers, so it holds the same memoised objects this
    // binding was handed.
    versionManager = DoubleCheck.provider(new UpdateCheckerFactory(appModule2Param, versionService, updateRequiredLiveData, updateAvailableLiveData));
    executor = DoubleCheck.provider(new ExecutorProvider(appModuleParam));
    // Takes six providers; uploadDao, pendingUntranscribeDao and executor all have to be assigned
    // before this line.
    uploadManager = DoubleCheck.provider(new UploadRepositoryFactory(appModule2Param, application, authManager, uploadDao, pendingUntranscribeDao, executor));
    // View-model factories are stored without the DoubleCheck.provider wrap. In this class they are read only
    // by viewModelFactory, which cannot run until the constructor returns.
    mediaUploadViewModelFactory = new MediaUploadViewModelFactory(uploadManager);
    // Built from the same apiClient and httpClientFactory as userAuthClient but through
    // TokenClientFactory, and it is cached in its own wrapper.
    tokenClient = DoubleCheck.provider(new TokenClientFactory(networkModuleParam, apiClient, httpClientFactory));
    // Sits on tokenClient, so that client must be assigned on the line just above.
    oldRetrofit = DoubleCheck.provider(new OldRetrofitProvider(networkModuleParam, tokenClient, jsonConverterFactory));
    memorialService = DoubleCheck.provider(new MemorialServiceFactory2(networkModuleParam, oldRetrofit));
    frontendMemorialService = DoubleCheck.provider(new MemorialServiceFactory(networkModuleParam, retrofit));
    // Takes both memorial services, so both must be assigned on the two lines above.
    memorialRepository = DoubleCheck.provider(new MemorialRepositoryFactory(appModule2Param, application, memorialService, frontendMemorialService));
    // First view-model factory that takes the executor. It stays unwrapped like the others;
    // whatever caching it does is up to MemorialDetailsViewModelFactory.
    memorialDetailsViewModelFactory = new MemorialDetailsViewModelFactory(memorialRepository, executor);
    frontendCemeteryService = DoubleCheck.provider(new FrontendCemeteryServiceFactory(networkModuleParam, retrofit));
    cemeteryRepository = DoubleCheck.provider(new CemeteryRepositoryFactory(appModule2Param, application, frontendCemeteryService));
    cemeteryManagerViewModelFactory = new CemeteryManagerViewModelFactory(cemeteryRepository);
    frontendUserService = DoubleCheck.provider(new FrontendUserServiceFactory(networkModuleParam, retrofit));
    contributorViewModelFactory = new ContributorViewModelFactory(frontendUserService);
    uploadRequestViewModelFactory = new UploadRequestViewModelFactory(uploadManager);
    // This line and memorialViewModelFactory below take identical arguments (frontend memorial
    // service, executor, analytics service) but use different factory classes and are registered
    // under different view-model keys.
    memorialSearchViewModelFactory = new MemorialSearchViewModelFactory(frontendMemorialService, executor, appConfig);
    contributorsMemorialsViewModelFactory = new ContributorsMemorialsViewModelFactory(frontendUserService, executor);
    memorialViewModelFactory = new MemorialSearchViewModelProvider(frontendMemorialService, executor, appConfig);
    supportService = DoubleCheck.provider(new SupportServiceProvider(networkModuleParam, oldRetrofit));
    placeKeyDao = DoubleCheck.provider(new PlaceKeyDaoProvider(databaseModuleParam, database));
    // placeKeyDao is assigned on the line just above because this factory needs it.
    supportFactory = new SupportFactory(supportService, placeKeyDao, executor);
    cemeteryService = DoubleCheck.provider(new CemeteryServiceFactory(networkModuleParam, oldRetrofit));
    cemeteryDiscoveryViewModelFactory = new CemeteryDiscoveryViewModelFactory(cemeteryService, executor, appConfig);
    // Third client built from apiClient and httpClientFactory, via SessionClientFactory; only
    // apiRetrofit uses it.
    sessionClient = DoubleCheck.provider(new SessionClientFactory(networkModuleParam, apiClient, httpClientFactory));
    plainGsonConverterFactory = DoubleCheck.provider(new PlainGsonConverterFactory(networkModuleParam));
    apiRetrofit = DoubleCheck.provider(new ApiRetrofitProvider(networkModuleParam, sessionClient, plainGsonConverterFactory));
    // Must follow apiRetrofit, which must in turn follow sessionClient and
    // plainGsonConverterFactory.
    transcriptionService = DoubleCheck.provider(new TranscriptionServiceFactory(networkModuleParam, apiRetrofit));
    transcriptionViewModelFactory = new TranscriptionViewModelFactory(transcriptionService, executor);
    // photoService is assigned here because the next line takes it.
    photoService = DoubleCheck.provider(new PhotoServiceFactory(networkModuleParam, retrofit));
    // The view-model factory with the widest set of inputs: the transcription service, the
    // frontend memorial service, the UserManager, the frontend photo service and the analytics
    // service.
    transcriptionViewModelFactory2 = new TranscriptionViewModelFactory2(transcriptionService, frontendMemorialService, apiClient, photoService, appConfig);
    photoRequestsService = DoubleCheck.provider(new PhotoRequestsServiceProvider(networkModuleParam, retrofit));
    photoRequestsFactory = new PhotoRequestsFactory(photoRequestsService, executor);
    cemeteryDetailViewModelFactory = new CemeteryDetailViewModelFactory(frontendCemeteryService, executor);
    cemeteriesViewModelFactory = new CemeteriesViewModelFactory(cemeteryService);
    // Shares userAuthClient with retrofit, but with plainGsonConverterFactory instead of
    // jsonConverterFactory.
    mainRetrofit = DoubleCheck.provider(new MainRetrofitProvider(networkModuleParam, userAuthClient, plainGsonConverterFactory));
    virtualCemeteryService = DoubleCheck.provider(new VirtualCemeteryServiceFactory(networkModuleParam, mainRetrofit));
    virtualCemeteryPagingViewModelFactory = new VirtualCemeteryPagingViewModelFactory(virtualCemeteryService, executor);
    virtualCemeteryListViewModelFactory = new VirtualCemeteryListViewModelFactory(virtualCemeteryService, executor);
    pinnedDao = DoubleCheck.provider(new PinnedDaoProvider(databaseModuleParam, database));
    // pinnedDao from the line above is also the one LinkRelativeMemorialsFragment receives through
    // setPinnedDao.
    pinnedViewModelFactory = new PinnedViewModelFactory(pinnedDao, executor);
    legacyPhotoService = DoubleCheck.provider(new PhotoServiceProvider(networkModuleParam, oldRetrofit));
    // Built from ApplicationModule, not from the ApplicationModule2 used by the repository-style
    // bindings around it.
    dateUtil = DoubleCheck.provider(new ConfigProvider(appModuleParam));
    userService = DoubleCheck.provider(new UserServiceFactory(networkModuleParam, oldRetrofit));
    // Built from ApplicationModule2 and the application only; it depends on no network or database
    // binding.
    gdprManager = DoubleCheck.provider(new LocalStoreFactory(appModule2Param, application));
    uploadService = DoubleCheck.provider(new UploadServiceFactory(networkModuleParam, oldRetrofit));
    // Same inputs as gdprManager but a different factory, and its result is memoised separately.
    locationManager = DoubleCheck.provider(new LocalDatabaseFactory(appModule2Param, application));
    // Last binding; nothing else in the constructor takes it, so it could move anywhere after
    // retrofit without breaking anything.
    friendService = DoubleCheck.provider(new FriendServiceFactory(networkModuleParam, retrofit));
  }

  /**
   * Builds a new ViewModelFactory on each call from a map of view-model class to the matching
   * provider field of the given component. It reads component fields, so it only works once the
   * constructor has returned, which is why the injectors call it inside inject. Each injected
   * screen gets its own ViewModelFactory object, but all of them share the same provider fields.
   */
  public static ViewModelFactory viewModelFactory(AppComponentImpl component) {
    // 19 is the number of put calls below. Keep it equal to the entry count when a view model is
    // added or removed.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(19);
    // Guava's builder keeps insertion order, and build() throws IllegalArgumentException on a
    // duplicate key, so registering one view-model class twice fails when this method runs.
    builder.put(MediaUploadViewModel.class, component.mediaUploadViewModelFactory);
    builder.put(MemorialDetailsViewModel.class, component.memorialDetailsViewModelFactory);
    builder.put(CemeteryManagerViewModel.class, component.cemeteryManagerViewModelFactory);
    builder.put(ContributorViewModel.class, component.contributorViewModelFactory);
    builder.put(UploadRequestViewModel.class, component.uploadRequestViewModelFactory);
    builder.put(MemorialSearchViewModel.class, component.memorialSearchViewModelFactory);
    builder.put(ContributorsMemorialsViewModel.class, component.contributorsMemorialsViewModelFactory);
    // MemorialViewModel is served by memorialViewModelFactory, which holds a
    // MemorialSearchViewModelProvider.
    builder.put(MemorialViewModel.class, component.memorialViewModelFactory);
    // RecentSearchViewModel is served by the field named supportFactory.
    builder.put(RecentSearchViewModel.class, component.supportFactory);
    builder.put(CemeteryDiscoveryResultsViewModel.class, component.cemeteryDiscoveryViewModelFactory);
    builder.put(TranscriptionViewModel.class, component.transcriptionViewModelFactory);
    builder.put(TranscriptionViewModel2.class, component.transcriptionViewModelFactory2);
    builder.put(PhotoRequestsViewModel.class, component.photoRequestsFactory);
    builder.put(CemeteryDetailViewModel.class, component.cemeteryDetailViewModelFactory);
    builder.put(CemeteriesViewModel.class, component.cemeteriesViewModelFactory);
    // The one entry not taken from the component: a static instance held by
    // StatusViewModelFactory.InstanceHolder, so the same object is used for every call and
    // component.
    builder.put(StatusViewModel.class, StatusViewModelFactory.InstanceHolder.instance);
    builder.put(VirtualCemeteryPagingViewModel.class, component.virtualCemeteryPagingViewModelFactory);
    builder.put(VirtualCemeteryListViewModel.class, component.virtualCemeteryListViewModelFactory);
    builder.put(PinnedViewModel.class, component.pinnedViewModelFactory);
    ImmutableMap viewModelProviders = builder.build();
    // The map is passed as a raw ImmutableMap; the class-level unchecked suppression covers this.
    return new ViewModelFactory(viewModelProviders);
  }

  /**
   * Returns a Builder with no modules set. Only ApplicationModule has a setter; the other modules
   * are public fields that build() fills in when they are left null. The null argument fills the
   * marker parameter.
   */
  public static Builder builder() {
    return new Builder(null);
  }

  /**
   * Sets three fields on the application: the dispatcher that routes later activity and fragment
   * injection by class, the worker factory and analyticsDriver. Unlike the screen injectors, it
   * calls get() on ten bindings at once, so the database, preferences, UserManager, the client and
   * Retrofit behind the S3 service and the analytics objects are all built during this call. Any
   * exception thrown while building one of them leaves inject.
   */
  @Override
  public void inject(FgApplication application) {
    // 45 is the number of put calls that follow: one activity plus 44 fragments. Keep this literal
    // in step with that count.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(45);
    // Each value is one of the Provider<Object> provider fields initialised at declaration. A class
    // not listed here has no injector in this map.
    builder.put(NavigationHostActivity.class, navigationHostFactoryProvider);
    // Each value is the provider field of the same name, so a mismatched pair would route a
    // fragment to another screen's injector.
    builder.put(AddEditMemorialFragment.class, addEditMemorialFragmentProvider);
    builder.put(AddPhotoRequestFragment.class, addPhotoRequestFragmentProvider);
    builder.put(AddPhotoRequestProblemFragment.class, addPhotoRequestProblemFragmentProvider);
    builder.put(AddToVirtualCemeteryFragment.class, addToVirtualCemeteryFragmentProvider);
    builder.put(AddVirtualCemeteryFragment.class, addVirtualCemeteryFragmentProvider);
    builder.put(CemeteryDetailsFragment.class, cemeteryDetailsFragmentProvider);
    builder.put(ChangePasswordFragment.class, changePasswordFragmentProvider);
    builder.put(ClaimPhotoRequestFragment.class, claimPhotoRequestFragmentProvider);
    builder.put(ContributorsMemorialsListFragment.class, contributorsMemorialsListFragmentProvider);
    builder.put(CreateAccountFragment.class, createAccountFragmentProvider);
    builder.put(DuplicateDisplayFragment.class, duplicateDisplayFragmentProvider);
    builder.put(EditUserProfileFragment.class, editUserProfileFragmentProvider);
    builder.put(EditVirtualCemeteryFragment.class, editVirtualCemeteryFragmentProvider);
    builder.put(ForgotPasswordFragment.class, forgotPasswordFragmentProvider);
    builder.put(FriendListFragment.class, friendListFragmentProvider);
    builder.put(FulfillClaimedPhotoRequestFragment.class, fulfillClaimedPhotoRequestFragmentProvider);
    builder.put(LinkRelativeMemorialsFragment.class, linkRelativeMemorialsFragmentProvider);
    builder.put(ImageViewerFragment.class, imageViewerFragmentProvider);
    builder.put(MemorialDetailsFragment.class, memorialDetailsFragmentProvider);
    builder.put(MemorialListFragment.class, memorialListFragmentProvider);
    builder.put(MemorialSearchFragment.class, memorialSearchFragmentProvider);
    builder.put(MemorialSearchResultsFragment.class, memorialSearchResultsFragmentProvider);
    builder.put(MemorialsInCemeteryFragment.class, memorialsInCemeteryFragmentProvider);
    builder.put(PendingUntranscribeQueueFragment.class, pendingUntranscribeQueueFragmentProvider);
    builder.put(PhotoRequestProblemsFragment.class, photoRequestProblemsFragmentProvider);
    builder.put(SignInFragment.class, signInFragmentProvider);
    builder.put(UploadPhotoFragment.class, uploadPhotoFragmentProvider);
    builder.put(UploadQueueFragment.class, uploadQueueFragmentProvider);
    builder.put(UserProfileFragment.class, userProfileFragmentProvider);
    builder.put(ViewClaimsFragment.class, viewClaimsFragmentProvider);
    builder.put(VirtualCemeteriesFragment.class, virtualCemeteriesFragmentProvider);
    builder.put(TranscribeQueueUploadFragment.class, transcribeQueueUploadFragmentProvider);
    builder.put(UploadsPagerFragment.class, uploadsPagerFragmentProvider);
    builder.put(UpdateRequiredFragment.class, updateRequiredFragmentProvider);
    builder.put(CemeteryDiscoveryFragment.class, cemeteryDiscoveryFragmentProvider);
    builder.put(CemeteryDiscoveryResultsFragment.class, cemeteryDiscoveryResultsFragmentProvider);
    builder.put(TranscriptionsListFragment.class, transcriptionsListFragmentProvider);
    builder.put(TranscriptionFragment.class, transcriptionFragmentProvider);
    builder.put(TranscriptionDuplicateDisplayFragment.class, transcriptionDuplicateDisplayFragmentProvider);
    builder.put(PhotoRequestListFragment.class, photoRequestListFragmentProvider);
    builder.put(FavoriteCemeteriesFragment.class, favoriteCemeteriesFragmentProvider);
    builder.put(ChangeEmailFragment.class, changeEmailFragmentProvider);
    builder.put(SearchDashboardFragment.class, searchDashboardFragmentProvider);
    builder.put(PinnedMemorialsFragment.class, pinnedMemorialsFragmentProvider);
    // Lookup is by exact class: the dispatcher uses the instance's own getClass(), so a subclass
    // of a listed fragment finds no entry here.
    ImmutableMap injectorFactories = builder.build();
    // This is the second, string-keyed map that dagger.android accepts. It is left empty, so only
    // the class-keyed entries above route injection.
    ImmutableMap emptyMap = ImmutableMap.of();
    // If an activity or fragment whose class is in neither map is injected,
    // DispatchingAndroidInjector.inject throws IllegalArgumentException.
    application.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap);
    // All ten arguments come from memoised bindings, so the workers share the DAOs, the
    // UserManager, the preferences, both event LiveData objects and the analytics objects with the
    // screens that are injected later.
    application.mFgWorkerFactory = new UploadWorkerFactory(uploadDao.get(), apiClient.get(), authManager.get(), uploadCompleteLiveData.get(), pendingUntranscribeDao.get(), s3UploadService.get(), pendingUntranscribeCompleteLiveData.get(), gson.get(),
        appConfig.get(), analyticsTracker.get());
    // Reads the same memoised AnalyticsService already passed to the worker factory, so the
    // application and the workers hold one object.
    application.analyticsDriver = appConfig.get();
  }

  /**
   * Unlike every other fragment injector in this class, it writes only the view-model factory; the
   * base fields the others set are left untouched.
   */
  public final class PinnedMemorialsFragmentInjector implements AndroidInjector {
    /**
     * Like every injector constructor here, it keeps no reference to the fragment; inject receives
     * the instance again and casts it there.
     */
    public PinnedMemorialsFragmentInjector(PinnedMemorialsFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      ((PinnedMemorialsFragment) instance).mFgViewModelProviderFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  /**
   * The marker argument is not stored. Like the other factories, it only casts and wraps the
   * fragment.
   */
  public final class PinnedMemorialsFragmentInjectorFactory implements AndroidInjector.Factory {
    public PinnedMemorialsFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      // Casting here means a wrong object type fails with ClassCastException when the injector is
      // created, before inject can run.
      PinnedMemorialsFragment fragment = (PinnedMemorialsFragment) instance;
      return new PinnedMemorialsFragmentInjector(fragment);
    }
  }

  /**
   * Writes the base fields that every fragment injector except PinnedMemorialsFragmentInjector
   * sets: userManager from apiClient, fgPreferences from authManager, supportService,
   * memorialService (the older service), photoService (legacyPhotoService), analyticsDriver from
   * appConfig and virtualCemeteryService. After those, this screen also gets a view-model factory
   * and locationManager.
   */
  public final class SearchDashboardFragmentInjector implements AndroidInjector {
    public SearchDashboardFragmentInjector(SearchDashboardFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      SearchDashboardFragment fragment = (SearchDashboardFragment) instance;
      // Each get() on a memoised binding returns the object that every other screen received, so
      // userManager is the app-wide UserManager and not one made for this fragment.
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      // A new ViewModelFactory is built for each injection, backed by the component's shared
      // provider fields.
      fragment.mFgViewModelProviderFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      fragment.locationManager = AppComponentImpl.this.locationManager.get();
    }
  }

  public final class SearchDashboardFragmentInjectorFactory implements AndroidInjector.Factory {
    public SearchDashboardFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      SearchDashboardFragment fragment = (SearchDashboardFragment) instance;
      return new SearchDashboardFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus the frontend UserService as userService; it gets no view-model factory.
   */
  public final class ChangeEmailFragmentInjector implements AndroidInjector {
    public ChangeEmailFragmentInjector(ChangeEmailFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      ChangeEmailFragment fragment = (ChangeEmailFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      // This fragment's userService field holds the frontend service, while ChangePasswordFragment
      // and ForgotPasswordFragment get the older userService binding as mUserService.
      fragment.userService = AppComponentImpl.this.frontendUserService.get();
    }
  }

  public final class ChangeEmailFragmentInjectorFactory implements AndroidInjector.Factory {
    public ChangeEmailFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      ChangeEmailFragment fragment = (ChangeEmailFragment) instance;
      return new ChangeEmailFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus a view-model factory, written to the field named viewModelFactory.
   */
  public final class FavoriteCemeteriesFragmentInjector implements AndroidInjector {
    public FavoriteCemeteriesFragmentInjector(FavoriteCemeteriesFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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

  public final class FavoriteCemeteriesFragmentInjectorFactory implements AndroidInjector.Factory {
    public FavoriteCemeteriesFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      FavoriteCemeteriesFragment fragment = (FavoriteCemeteriesFragment) instance;
      return new FavoriteCemeteriesFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus a view-model factory, written to mFgViewModelProviderFactory; the
   * photo-request view model it can create uses the frontend photo-requests service on retrofit.
   */
  public final class PhotoRequestListFragmentInjector implements AndroidInjector {
    public PhotoRequestListFragmentInjector(PhotoRequestListFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      PhotoRequestListFragment fragment = (PhotoRequestListFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.mFgViewModelProviderFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class PhotoRequestListFragmentInjectorFactory implements AndroidInjector.Factory {
    public PhotoRequestListFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      PhotoRequestListFragment fragment = (PhotoRequestListFragment) instance;
      return new PhotoRequestListFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus a view-model factory under viewModelFactory; it gets neither the frontend
   * memorial service nor the DAO that DuplicateDisplayFragment gets.
   */
  public final class TranscriptionDuplicateDisplayFragmentInjector implements AndroidInjector {
    public TranscriptionDuplicateDisplayFragmentInjector(TranscriptionDuplicateDisplayFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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

  public final class TranscriptionDuplicateDisplayFragmentInjectorFactory implements AndroidInjector.Factory {
    public TranscriptionDuplicateDisplayFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      TranscriptionDuplicateDisplayFragment fragment = (TranscriptionDuplicateDisplayFragment) instance;
      return new TranscriptionDuplicateDisplayFragmentInjector(fragment);
    }
  }

  /**
   * Base fields, a view-model factory and the dateUtil binding as dateFormatter; it is one of
   * three screens given that binding.
   */
  public final class TranscriptionFragmentInjector implements AndroidInjector {
    public TranscriptionFragmentInjector(TranscriptionFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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
      fragment.dateFormatter = AppComponentImpl.this.dateUtil.get();
    }
  }

  public final class TranscriptionFragmentInjectorFactory implements AndroidInjector.Factory {
    public TranscriptionFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      TranscriptionFragment fragment = (TranscriptionFragment) instance;
      return new TranscriptionFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus a view-model factory under mFgViewModelProviderFactory.
   */
  public final class TranscriptionsListFragmentInjector implements AndroidInjector {
    public TranscriptionsListFragmentInjector(TranscriptionsListFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      TranscriptionsListFragment fragment = (TranscriptionsListFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.mFgViewModelProviderFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class TranscriptionsListFragmentInjectorFactory implements AndroidInjector.Factory {
    public TranscriptionsListFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      TranscriptionsListFragment fragment = (TranscriptionsListFragment) instance;
      return new TranscriptionsListFragmentInjector(fragment);
    }
  }

  /**
   * Base fields, a view-model factory and the location binding; here the location object goes into
   * locationProvider, not locationManager.
   */
  public final class CemeteryDiscoveryResultsFragmentInjector implements AndroidInjector {
    public CemeteryDiscoveryResultsFragmentInjector(CemeteryDiscoveryResultsFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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
      fragment.locationProvider = AppComponentImpl.this.locationManager.get();
    }
  }

  public final class CemeteryDiscoveryResultsFragmentInjectorFactory implements AndroidInjector.Factory {
    public CemeteryDiscoveryResultsFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      CemeteryDiscoveryResultsFragment fragment = (CemeteryDiscoveryResultsFragment) instance;
      return new CemeteryDiscoveryResultsFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus locationManager and a view-model factory. The order of these two writes does
   * not matter, since neither reads the fragment.
   */
  public final class CemeteryDiscoveryFragmentInjector implements AndroidInjector {
    public CemeteryDiscoveryFragmentInjector(CemeteryDiscoveryFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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
      fragment.mFgViewModelProviderFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class CemeteryDiscoveryFragmentInjectorFactory implements AndroidInjector.Factory {
    public CemeteryDiscoveryFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      CemeteryDiscoveryFragment fragment = (CemeteryDiscoveryFragment) instance;
      return new CemeteryDiscoveryFragmentInjector(fragment);
    }
  }

  /**
   * Writes only the base fields, with no extras.
   */
  public final class UpdateRequiredFragmentInjector implements AndroidInjector {
    public UpdateRequiredFragmentInjector(UpdateRequiredFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      // Declared as BaseFragment, so the cast still checks for UpdateRequiredFragment, but only
      // base-class fields can be written; adding a screen-specific field here means changing the
      // local's type.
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

  public final class UpdateRequiredFragmentInjectorFactory implements AndroidInjector.Factory {
    public UpdateRequiredFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      UpdateRequiredFragment fragment = (UpdateRequiredFragment) instance;
      return new UpdateRequiredFragmentInjector(fragment);
    }
  }

  /**
   * Writes only the base fields, through a BaseFragment-typed local.
   */
  public final class UploadsPagerFragmentInjector implements AndroidInjector {
    public UploadsPagerFragmentInjector(UploadsPagerFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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

  public final class UploadsPagerFragmentInjectorFactory implements AndroidInjector.Factory {
    public UploadsPagerFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      UploadsPagerFragment fragment = (UploadsPagerFragment) instance;
      return new UploadsPagerFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus the upload repository, written into userPreferences, and locationManager;
   * UploadPhotoFragmentInjector writes the same pair.
   */
  public final class TranscribeQueueUploadFragmentInjector implements AndroidInjector {
    public TranscribeQueueUploadFragmentInjector(TranscribeQueueUploadFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      TranscribeQueueUploadFragment fragment = (TranscribeQueueUploadFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      // The WatchlistStore from uploadManager is the same object the upload view models and the
      // queue fragments receive.
      fragment.userPreferences = AppComponentImpl.this.uploadManager.get();
      fragment.locationManager = AppComponentImpl.this.locationManager.get();
    }
  }

  public final class TranscribeQueueUploadFragmentInjectorFactory implements AndroidInjector.Factory {
    public TranscribeQueueUploadFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      TranscribeQueueUploadFragment fragment = (TranscribeQueueUploadFragment) instance;
      return new TranscribeQueueUploadFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus a view-model factory; the virtual-cemetery view models it can create use the
   * same virtualCemeteryService that is set here as a field.
   */
  public final class VirtualCemeteriesFragmentInjector implements AndroidInjector {
    public VirtualCemeteriesFragmentInjector(VirtualCemeteriesFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      VirtualCemeteriesFragment fragment = (VirtualCemeteriesFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.mFgViewModelProviderFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class VirtualCemeteriesFragmentInjectorFactory implements AndroidInjector.Factory {
    public VirtualCemeteriesFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      VirtualCemeteriesFragment fragment = (VirtualCemeteriesFragment) instance;
      return new VirtualCemeteriesFragmentInjector(fragment);
    }
  }

  /**
   * Writes only the base fields, through a BaseFragment-typed local.
   */
  public final class ViewClaimsFragmentInjector implements AndroidInjector {
    public ViewClaimsFragmentInjector(ViewClaimsFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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

  public final class ViewClaimsFragmentInjectorFactory implements AndroidInjector.Factory {
    public ViewClaimsFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      ViewClaimsFragment fragment = (ViewClaimsFragment) instance;
      return new ViewClaimsFragmentInjector(fragment);
    }
  }

  /**
   * Base fields, the older userService as mUserService, a view-model factory and the dateUtil
   * binding as mDateUtil.
   */
  public final class UserProfileFragmentInjector implements AndroidInjector {
    public UserProfileFragmentInjector(UserProfileFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      UserProfileFragment fragment = (UserProfileFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.mUserService = AppComponentImpl.this.userService.get();
      fragment.mFgViewModelProviderFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      fragment.mDateUtil = AppComponentImpl.this.dateUtil.get();
    }
  }

  public final class UserProfileFragmentInjectorFactory implements AndroidInjector.Factory {
    public UserProfileFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      UserProfileFragment fragment = (UserProfileFragment) instance;
      return new UserProfileFragmentInjector(fragment);
    }
  }

  /**
   * Base fields, a view-model factory and the upload repository as mUploadManager;
   * PendingUntranscribeQueueFragmentInjector writes the same set.
   */
  public final class UploadQueueFragmentInjector implements AndroidInjector {
    public UploadQueueFragmentInjector(UploadQueueFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      UploadQueueFragment fragment = (UploadQueueFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.mFgViewModelProviderFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      fragment.mUploadManager = AppComponentImpl.this.uploadManager.get();
    }
  }

  public final class UploadQueueFragmentInjectorFactory implements AndroidInjector.Factory {
    public UploadQueueFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      UploadQueueFragment fragment = (UploadQueueFragment) instance;
      return new UploadQueueFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus the upload repository, written into userPreferences, and locationManager.
   */
  public final class UploadPhotoFragmentInjector implements AndroidInjector {
    public UploadPhotoFragmentInjector(UploadPhotoFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      UploadPhotoFragment fragment = (UploadPhotoFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.userPreferences = AppComponentImpl.this.uploadManager.get();
      fragment.locationManager = AppComponentImpl.this.locationManager.get();
    }
  }

  public final class UploadPhotoFragmentInjectorFactory implements AndroidInjector.Factory {
    public UploadPhotoFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      UploadPhotoFragment fragment = (UploadPhotoFragment) instance;
      return new UploadPhotoFragmentInjector(fragment);
    }
  }

  /**
   * Base fields, the frontend UserService as userService and a view-model factory.
   */
  public final class SignInFragmentInjector implements AndroidInjector {
    public SignInFragmentInjector(SignInFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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

  public final class SignInFragmentInjectorFactory implements AndroidInjector.Factory {
    public SignInFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      SignInFragment fragment = (SignInFragment) instance;
      return new SignInFragmentInjector(fragment);
    }
  }

  /**
   * Writes only the base fields, through a BaseFragment-typed local.
   */
  public final class PhotoRequestProblemsFragmentInjector implements AndroidInjector {
    public PhotoRequestProblemsFragmentInjector(PhotoRequestProblemsFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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

  public final class PhotoRequestProblemsFragmentInjectorFactory implements AndroidInjector.Factory {
    public PhotoRequestProblemsFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      PhotoRequestProblemsFragment fragment = (PhotoRequestProblemsFragment) instance;
      return new PhotoRequestProblemsFragmentInjector(fragment);
    }
  }

  /**
   * Same extras as UploadQueueFragmentInjector: a view-model factory and mUploadManager, which
   * share one repository instance with that screen.
   */
  public final class PendingUntranscribeQueueFragmentInjector implements AndroidInjector {
    public PendingUntranscribeQueueFragmentInjector(PendingUntranscribeQueueFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      PendingUntranscribeQueueFragment fragment = (PendingUntranscribeQueueFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.mFgViewModelProviderFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      fragment.mUploadManager = AppComponentImpl.this.uploadManager.get();
    }
  }

  public final class PendingUntranscribeQueueFragmentInjectorFactory implements AndroidInjector.Factory {
    public PendingUntranscribeQueueFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      PendingUntranscribeQueueFragment fragment = (PendingUntranscribeQueueFragment) instance;
      return new PendingUntranscribeQueueFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus a view-model factory under mFgViewModelProviderFactory.
   */
  public final class MemorialsInCemeteryFragmentInjector implements AndroidInjector {
    public MemorialsInCemeteryFragmentInjector(MemorialsInCemeteryFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      MemorialsInCemeteryFragment fragment = (MemorialsInCemeteryFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.mFgViewModelProviderFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class MemorialsInCemeteryFragmentInjectorFactory implements AndroidInjector.Factory {
    public MemorialsInCemeteryFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      MemorialsInCemeteryFragment fragment = (MemorialsInCemeteryFragment) instance;
      return new MemorialsInCemeteryFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus a view-model factory under viewModelFactory.
   */
  public final class MemorialSearchResultsFragmentInjector implements AndroidInjector {
    public MemorialSearchResultsFragmentInjector(MemorialSearchResultsFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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

  public final class MemorialSearchResultsFragmentInjectorFactory implements AndroidInjector.Factory {
    public MemorialSearchResultsFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      MemorialSearchResultsFragment fragment = (MemorialSearchResultsFragment) instance;
      return new MemorialSearchResultsFragmentInjector(fragment);
    }
  }

  /**
   * Writes only the base fields, through a BaseFragment-typed local; this search screen gets no
   * view-model factory.
   */
  public final class MemorialSearchFragmentInjector implements AndroidInjector {
    public MemorialSearchFragmentInjector(MemorialSearchFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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

  public final class MemorialSearchFragmentInjectorFactory implements AndroidInjector.Factory {
    public MemorialSearchFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      MemorialSearchFragment fragment = (MemorialSearchFragment) instance;
      return new MemorialSearchFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus a view-model factory under viewModelFactory.
   */
  public final class MemorialListFragmentInjector implements AndroidInjector {
    public MemorialListFragmentInjector(MemorialListFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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

  public final class MemorialListFragmentInjectorFactory implements AndroidInjector.Factory {
    public MemorialListFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      MemorialListFragment fragment = (MemorialListFragment) instance;
      return new MemorialListFragmentInjector(fragment);
    }
  }

  /**
   * Has the most extras of any fragment injector here: executor, the analytics tracker as
   * mDiskUtils, a view-model factory, the upload-complete LiveData, locationManager and the
   * frontend memorial service alongside the older one in memorialService.
   */
  public final class MemorialDetailsFragmentInjector implements AndroidInjector {
    public MemorialDetailsFragmentInjector(MemorialDetailsFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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
      fragment.mDiskUtils = AppComponentImpl.this.analyticsTracker.get();
      fragment.mFgViewModelProviderFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      // This is the same MutableLiveData the worker factory received in inject(FgApplication), so
      // events posted through it reach this fragment.
      fragment.mUploadCompleteLiveData = AppComponentImpl.this.uploadCompleteLiveData.get();
      fragment.locationManager = AppComponentImpl.this.locationManager.get();
      fragment.mFrontendMemorialService = AppComponentImpl.this.frontendMemorialService.get();
    }
  }

  public final class MemorialDetailsFragmentInjectorFactory implements AndroidInjector.Factory {
    public MemorialDetailsFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      MemorialDetailsFragment fragment = (MemorialDetailsFragment) instance;
      return new MemorialDetailsFragmentInjector(fragment);
    }
  }

  /**
   * Writes only the base fields, through a BaseFragment-typed local.
   */
  public final class ImageViewerFragmentInjector implements AndroidInjector {
    public ImageViewerFragmentInjector(ImageViewerFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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

  public final class ImageViewerFragmentInjectorFactory implements AndroidInjector.Factory {
    public ImageViewerFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      ImageViewerFragment fragment = (ImageViewerFragment) instance;
      return new ImageViewerFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus the pinned DAO. The DAO goes through setPinnedDao instead of a field write,
   * so whatever that setter does runs during injection.
   */
  public final class LinkRelativeMemorialsFragmentInjector implements AndroidInjector {
    public LinkRelativeMemorialsFragmentInjector(LinkRelativeMemorialsFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      LinkRelativeMemorialsFragment fragment = (LinkRelativeMemorialsFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.setPinnedDao(AppComponentImpl.this.pinnedDao.get());
    }
  }

  public final class LinkRelativeMemorialsFragmentInjectorFactory implements AndroidInjector.Factory {
    public LinkRelativeMemorialsFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      LinkRelativeMemorialsFragment fragment = (LinkRelativeMemorialsFragment) instance;
      return new LinkRelativeMemorialsFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus the executor and the analytics tracker as mDiskUtils;
   * ClaimPhotoRequestFragmentInjector writes the same pair.
   */
  public final class FulfillClaimedPhotoRequestFragmentInjector implements AndroidInjector {
    public FulfillClaimedPhotoRequestFragmentInjector(FulfillClaimedPhotoRequestFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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
      fragment.mDiskUtils = AppComponentImpl.this.analyticsTracker.get();
    }
  }

  public final class FulfillClaimedPhotoRequestFragmentInjectorFactory implements AndroidInjector.Factory {
    public FulfillClaimedPhotoRequestFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      FulfillClaimedPhotoRequestFragment fragment = (FulfillClaimedPhotoRequestFragment) instance;
      return new FulfillClaimedPhotoRequestFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus the older userService as mUserService, the executor and the friend service;
   * it is the only reader of friendService.
   */
  public final class FriendListFragmentInjector implements AndroidInjector {
    public FriendListFragmentInjector(FriendListFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      FriendListFragment fragment = (FriendListFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.mUserService = AppComponentImpl.this.userService.get();
      fragment.executor = AppComponentImpl.this.executor.get();
      fragment.mFriendService = AppComponentImpl.this.friendService.get();
    }
  }

  public final class FriendListFragmentInjectorFactory implements AndroidInjector.Factory {
    public FriendListFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      FriendListFragment fragment = (FriendListFragment) instance;
      return new FriendListFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus the older userService as mUserService.
   */
  public final class ForgotPasswordFragmentInjector implements AndroidInjector {
    public ForgotPasswordFragmentInjector(ForgotPasswordFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      ForgotPasswordFragment fragment = (ForgotPasswordFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.mUserService = AppComponentImpl.this.userService.get();
    }
  }

  public final class ForgotPasswordFragmentInjectorFactory implements AndroidInjector.Factory {
    public ForgotPasswordFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      ForgotPasswordFragment fragment = (ForgotPasswordFragment) instance;
      return new ForgotPasswordFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus the executor; it gets no view-model factory.
   */
  public final class EditVirtualCemeteryFragmentInjector implements AndroidInjector {
    public EditVirtualCemeteryFragmentInjector(EditVirtualCemeteryFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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

  public final class EditVirtualCemeteryFragmentInjectorFactory implements AndroidInjector.Factory {
    public EditVirtualCemeteryFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      EditVirtualCemeteryFragment fragment = (EditVirtualCemeteryFragment) instance;
      return new EditVirtualCemeteryFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus eight extras. Since every source is memoised, fgPreferences and
   * fgPreferences2 hold the same AppPreferences object, and userManager and userManager2 hold the
   * same UserManager.
   */
  public final class EditUserProfileFragmentInjector implements AndroidInjector {
    public EditUserProfileFragmentInjector(EditUserProfileFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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
      fragment.mDiskUtils = AppComponentImpl.this.analyticsTracker.get();
      fragment.uploadManager = AppComponentImpl.this.uploadManager.get();
      fragment.fgPreferences2 = AppComponentImpl.this.authManager.get();
      // This screen is the only consumer of the older uploadService.
      fragment.uploadService = AppComponentImpl.this.uploadService.get();
      fragment.locationManager = AppComponentImpl.this.locationManager.get();
      fragment.userManager2 = AppComponentImpl.this.apiClient.get();
      fragment.userService = AppComponentImpl.this.userService.get();
    }
  }

  public final class EditUserProfileFragmentInjectorFactory implements AndroidInjector.Factory {
    public EditUserProfileFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      EditUserProfileFragment fragment = (EditUserProfileFragment) instance;
      return new EditUserProfileFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus the frontend memorial service as mFrontendMemorialService, the same object
   * MemorialDetailsFragment receives.
   */
  public final class DuplicateDisplayFragmentInjector implements AndroidInjector {
    public DuplicateDisplayFragmentInjector(DuplicateDisplayFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      DuplicateDisplayFragment fragment = (DuplicateDisplayFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.mFrontendMemorialService = AppComponentImpl.this.frontendMemorialService.get();
    }
  }

  public final class DuplicateDisplayFragmentInjectorFactory implements AndroidInjector.Factory {
    public DuplicateDisplayFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      DuplicateDisplayFragment fragment = (DuplicateDisplayFragment) instance;
      return new DuplicateDisplayFragmentInjector(fragment);
    }
  }

  /**
   * Base fields, the frontend UserService as mUserService and the region checker as mGdprManager.
   */
  public final class CreateAccountFragmentInjector implements AndroidInjector {
    public CreateAccountFragmentInjector(CreateAccountFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      CreateAccountFragment fragment = (CreateAccountFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.mUserService = AppComponentImpl.this.frontendUserService.get();
      fragment.mGdprManager = AppComponentImpl.this.gdprManager.get();
    }
  }

  public final class CreateAccountFragmentInjectorFactory implements AndroidInjector.Factory {
    public CreateAccountFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      CreateAccountFragment fragment = (CreateAccountFragment) instance;
      return new CreateAccountFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus a view-model factory under viewModelFactory.
   */
  public final class ContributorsMemorialsListFragmentInjector implements AndroidInjector {
    public ContributorsMemorialsListFragmentInjector(ContributorsMemorialsListFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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

  public final class ContributorsMemorialsListFragmentInjectorFactory implements AndroidInjector.Factory {
    public ContributorsMemorialsListFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      ContributorsMemorialsListFragment fragment = (ContributorsMemorialsListFragment) instance;
      return new ContributorsMemorialsListFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus the executor and the analytics tracker as mDiskUtils.
   */
  public final class ClaimPhotoRequestFragmentInjector implements AndroidInjector {
    public ClaimPhotoRequestFragmentInjector(ClaimPhotoRequestFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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
      fragment.mDiskUtils = AppComponentImpl.this.analyticsTracker.get();
    }
  }

  public final class ClaimPhotoRequestFragmentInjectorFactory implements AndroidInjector.Factory {
    public ClaimPhotoRequestFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      ClaimPhotoRequestFragment fragment = (ClaimPhotoRequestFragment) instance;
      return new ClaimPhotoRequestFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus the older userService as mUserService.
   */
  public final class ChangePasswordFragmentInjector implements AndroidInjector {
    public ChangePasswordFragmentInjector(ChangePasswordFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      ChangePasswordFragment fragment = (ChangePasswordFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.mUserService = AppComponentImpl.this.userService.get();
    }
  }

  public final class ChangePasswordFragmentInjectorFactory implements AndroidInjector.Factory {
    public ChangePasswordFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      ChangePasswordFragment fragment = (ChangePasswordFragment) instance;
      return new ChangePasswordFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus the executor, the analytics tracker, a view-model factory, the
   * pending-untranscribe LiveData and a cemetery service.
   */
  public final class CemeteryDetailsFragmentInjector implements AndroidInjector {
    public CemeteryDetailsFragmentInjector(CemeteryDetailsFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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
      fragment.mDiskUtils = AppComponentImpl.this.analyticsTracker.get();
      WatchlistStore uploadStore = AppComponentImpl.this.uploadManager.get();
      fragment.viewModelFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      // This is the same LiveData instance the worker factory holds, which links this screen to
      // the worker's completion events.
      fragment.pendingUntranscribeCompleteLiveData = AppComponentImpl.this.pendingUntranscribeCompleteLiveData.get();
      // The field named cemeteryService receives the frontend cemetery service, not the older
      // binding of the same simple name.
      fragment.cemeteryService = AppComponentImpl.this.frontendCemeteryService.get();
    }
  }

  public final class CemeteryDetailsFragmentInjectorFactory implements AndroidInjector.Factory {
    public CemeteryDetailsFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      CemeteryDetailsFragment fragment = (CemeteryDetailsFragment) instance;
      return new CemeteryDetailsFragmentInjector(fragment);
    }
  }

  /**
   * Writes only the base fields, through a BaseFragment-typed local.
   */
  public final class AddVirtualCemeteryFragmentInjector implements AndroidInjector {
    public AddVirtualCemeteryFragmentInjector(AddVirtualCemeteryFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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

  public final class AddVirtualCemeteryFragmentInjectorFactory implements AndroidInjector.Factory {
    public AddVirtualCemeteryFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      AddVirtualCemeteryFragment fragment = (AddVirtualCemeteryFragment) instance;
      return new AddVirtualCemeteryFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus a view-model factory under mFgViewModelProviderFactory.
   */
  public final class AddToVirtualCemeteryFragmentInjector implements AndroidInjector {
    public AddToVirtualCemeteryFragmentInjector(AddToVirtualCemeteryFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      AddToVirtualCemeteryFragment fragment = (AddToVirtualCemeteryFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.mFgViewModelProviderFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
    }
  }

  public final class AddToVirtualCemeteryFragmentInjectorFactory implements AndroidInjector.Factory {
    public AddToVirtualCemeteryFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      AddToVirtualCemeteryFragment fragment = (AddToVirtualCemeteryFragment) instance;
      return new AddToVirtualCemeteryFragmentInjector(fragment);
    }
  }

  /**
   * Base fields plus the shared Gson; it is the only fragment given Gson.
   */
  public final class AddPhotoRequestProblemFragmentInjector implements AndroidInjector {
    public AddPhotoRequestProblemFragmentInjector(AddPhotoRequestProblemFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      AddPhotoRequestProblemFragment fragment = (AddPhotoRequestProblemFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.gson = AppComponentImpl.this.gson.get();
    }
  }

  public final class AddPhotoRequestProblemFragmentInjectorFactory implements AndroidInjector.Factory {
    public AddPhotoRequestProblemFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      AddPhotoRequestProblemFragment fragment = (AddPhotoRequestProblemFragment) instance;
      return new AddPhotoRequestProblemFragmentInjector(fragment);
    }
  }

  /**
   * Writes only the base fields, through a BaseFragment-typed local.
   */
  public final class AddPhotoRequestFragmentInjector implements AndroidInjector {
    public AddPhotoRequestFragmentInjector(AddPhotoRequestFragment instance) {
    }

    @Override
    public void inject(Object instance) {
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

  public final class AddPhotoRequestFragmentInjectorFactory implements AndroidInjector.Factory {
    public AddPhotoRequestFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      AddPhotoRequestFragment fragment = (AddPhotoRequestFragment) instance;
      return new AddPhotoRequestFragmentInjector(fragment);
    }
  }

  /**
   * Base fields, a view-model factory and the dateUtil binding as mDateUtil.
   */
  public final class AddEditMemorialFragmentInjector implements AndroidInjector {
    public AddEditMemorialFragmentInjector(AddEditMemorialFragment instance) {
    }

    @Override
    public void inject(Object instance) {
      AddEditMemorialFragment fragment = (AddEditMemorialFragment) instance;
      fragment.userManager = AppComponentImpl.this.apiClient.get();
      fragment.fgPreferences = AppComponentImpl.this.authManager.get();
      fragment.supportService = AppComponentImpl.this.supportService.get();
      com.mirodex.melvolin.http.services.CemeteryService service = AppComponentImpl.this.cemeteryService.get();
      fragment.memorialService = AppComponentImpl.this.memorialService.get();
      fragment.photoService = AppComponentImpl.this.legacyPhotoService.get();
      fragment.analyticsDriver = AppComponentImpl.this.appConfig.get();
      fragment.virtualCemeteryService = AppComponentImpl.this.virtualCemeteryService.get();
      fragment.mFgViewModelProviderFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      fragment.mDateUtil = AppComponentImpl.this.dateUtil.get();
    }
  }

  public final class AddEditMemorialFragmentInjectorFactory implements AndroidInjector.Factory {
    public AddEditMemorialFragmentInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      AddEditMemorialFragment fragment = (AddEditMemorialFragment) instance;
      return new AddEditMemorialFragmentInjector(fragment);
    }
  }

  /**
   * The activity injector writes its own set of fields instead of the fragment base set: the
   * version manager and both update LiveData objects it was built with, the UserManager,
   * preferences, a view-model factory and the frontend UserService.
   */
  public final class NavigationHostActivityInjector implements AndroidInjector {
    public NavigationHostActivityInjector(NavigationHostActivity instance) {
    }

    @Override
    public void inject(Object instance) {
      NavigationHostActivity activity = (NavigationHostActivity) instance;
      // The version manager and the two LiveData fields come from the same memoised bindings, so
      // the activity observes the exact objects the version manager was built with.
      activity.versionManager = AppComponentImpl.this.versionManager.get();
      activity.mUpdateRequired = AppComponentImpl.this.updateRequiredLiveData.get();
      activity.mUpdateAvailable = AppComponentImpl.this.updateAvailableLiveData.get();
      activity.mUserManager = AppComponentImpl.this.apiClient.get();
      activity.mFgPreferences = AppComponentImpl.this.authManager.get();
      activity.mFgViewModelProviderFactory = AppComponentImpl.viewModelFactory(AppComponentImpl.this);
      activity.mUserService = AppComponentImpl.this.frontendUserService.get();
    }
  }

  /**
   * Same shape as the fragment factories: casting here fails early if the dispatcher hands over
   * anything other than NavigationHostActivity.
   */
  public final class NavigationHostActivityInjectorFactory implements AndroidInjector.Factory {
    public NavigationHostActivityInjectorFactory(NavigationHostActivityInjectorProvider marker) {
    }

    @Override
    public AndroidInjector create(Object instance) {
      NavigationHostActivity activity = (NavigationHostActivity) instance;
      return new NavigationHostActivityInjector(activity);
    }
  }

  /**
   * Collects module instances and creates the component. Every field is public, so a caller can
   * preassign a module before build(); build() replaces only those still null.
   */
  public static final class Builder {

    /**
     * Required. It is the only module with a setter and the only one build() will not create.
     */
    public ApplicationModule applicationModule;

    public DatabaseModule databaseModule;

    /**
     * If it is left null, build() creates one from applicationModule.application, so it depends on
     * applicationModule being set.
     */
    public NetworkModule networkModule;

    public ApplicationModule2 applicationModule2;

    public LiveDataModule liveDataModule;

    public RepositoryModule repositoryModule;

    public AnalyticsModule analyticsModule;

    public AppModule appModule;

    /**
     * The marker argument is not stored; builder() passes null.
     */
    public Builder(NavigationHostActivityInjectorProvider marker) {
    }

    /**
     * Returns this for chaining. A null argument is accepted here, but build() then throws.
     */
    public Builder setAppModule(ApplicationModule module) {
      this.applicationModule = module;
      return this;
    }

    /**
     * Each call creates a new AppComponentImpl with its own set of memoised providers, so building
     * twice gives two graphs whose singletons are not shared.
     */
    public AppComponent build() {
      // This check runs first because the NetworkModule default below reads
      // applicationModule.application; a null module would otherwise fail there with a
      // NullPointerException.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (this.databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (this.networkModule == null) {
        // Unlike the others, NetworkModule takes the application: it reads the backend base URL
        // (string resource backend_base_url) from it.
        this.networkModule = new NetworkModule(applicationModule.application);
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
      // The modules are passed in the constructor's parameter order, and the trailing null fills
      // its marker parameter.
      return new AppComponentImpl(applicationModule, databaseModule, networkModule, applicationModule2, liveDataModule, repositoryModule, analyticsModule, appModule, null);
    }
  }
}
