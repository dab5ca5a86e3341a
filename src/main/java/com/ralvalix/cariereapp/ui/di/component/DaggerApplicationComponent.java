/*
 * Builds the app's dependency graph from a StonesApplication and injects every screen. An
 * AppDatabase is made from the application, then a UserDao from it, then a UserRepository from
 * that. The repositories feed five ViewModel providers, which sit in a class-keyed map behind one
 * shared ViewModelFactory. Each activity gets its own subcomponent, found through a class-keyed
 * DispatchingAndroidInjector, which sets the screen's Android injector and its ViewModelFactory.
 * MainActivity's subcomponent adds entries for three fragments to that map. The graph must be
 * created through builder(), with application() called before build().
 */
package com.ralvalix.cariereapp.ui.di.component;

import androidx.lifecycle.ViewModel;

import com.ralvalix.cariereapp.core.data.AppDatabase;
import com.ralvalix.cariereapp.core.data.UserDao;
import com.ralvalix.cariereapp.core.repositories.AppRepository;
import com.ralvalix.cariereapp.core.repositories.AppRepository_Factory;
import com.ralvalix.cariereapp.core.repositories.UserRepository;
import com.ralvalix.cariereapp.core.repositories.UserRepository_Factory;
import com.ralvalix.cariereapp.ui.StonesApplication;
import com.ralvalix.cariereapp.ui.account.AccountViewModel;
import com.ralvalix.cariereapp.ui.account.AccountViewModel_Factory;
import com.ralvalix.cariereapp.ui.account.ProfileFragment;
import com.ralvalix.cariereapp.ui.account.ProfileFragment_MembersInjector;
import com.ralvalix.cariereapp.ui.account.RegisterActivity;
import com.ralvalix.cariereapp.ui.account.RegisterActivity_MembersInjector;
import com.ralvalix.cariereapp.ui.di.ViewModelFactory;
import com.ralvalix.cariereapp.ui.di.ViewModelFactory_Factory;
import com.ralvalix.cariereapp.ui.di.modules.ActivityBindingModule_BindAlertActivity.AlertActivitySubcomponent;
import com.ralvalix.cariereapp.ui.di.modules.ActivityBindingModule_BindMainActivity.MainActivitySubcomponent;
import com.ralvalix.cariereapp.ui.di.modules.ActivityBindingModule_BindQuizActivity.QuizActivitySubcomponent;
import com.ralvalix.cariereapp.ui.di.modules.ActivityBindingModule_BindRegisterActivity.RegisterActivitySubcomponent;
import com.ralvalix.cariereapp.ui.di.modules.ActivityBindingModule_BindSplashScreenActivity.SplashScreenSubcomponent;
import com.ralvalix.cariereapp.ui.di.modules.DatabaseModule;
import com.ralvalix.cariereapp.ui.di.modules.DatabaseModule_ProvidesAppDatabaseFactory;
import com.ralvalix.cariereapp.ui.di.modules.DatabaseModule_ProvidesUserDaoFactory;
import com.ralvalix.cariereapp.ui.di.modules.FragmentBindingModule_LeaderboardFragment.LeaderboardFragmentSubcomponent;
import com.ralvalix.cariereapp.ui.di.modules.FragmentBindingModule_LogsFragment.LogFragmentSubcomponent;
import com.ralvalix.cariereapp.ui.di.modules.FragmentBindingModule_ProfileFragment.ProfileFragmentSubcomponent;
import com.ralvalix.cariereapp.ui.leaderboard.LeaderboardFragment;
import com.ralvalix.cariereapp.ui.leaderboard.LeaderboardFragment_MembersInjector;
import com.ralvalix.cariereapp.ui.leaderboard.LeaderboardViewModel;
import com.ralvalix.cariereapp.ui.leaderboard.LeaderboardViewModel_Factory;
import com.ralvalix.cariereapp.ui.log.LogFragment;
import com.ralvalix.cariereapp.ui.log.LogFragment_MembersInjector;
import com.ralvalix.cariereapp.ui.log.LogsViewModel;
import com.ralvalix.cariereapp.ui.log.LogsViewModel_Factory;
import com.ralvalix.cariereapp.ui.main.MainActivity;
import com.ralvalix.cariereapp.ui.main.MainActivity_MembersInjector;
import com.ralvalix.cariereapp.ui.quiz.AlertActivity;
import com.ralvalix.cariereapp.ui.quiz.AlertActivity_MembersInjector;
import com.ralvalix.cariereapp.ui.quiz.QuizActivity;
import com.ralvalix.cariereapp.ui.quiz.QuizActivity_MembersInjector;
import com.ralvalix.cariereapp.ui.quiz.QuizViewModel;
import com.ralvalix.cariereapp.ui.quiz.QuizViewModel_Factory;
import com.ralvalix.cariereapp.ui.splashscreen.SplashScreen;
import com.ralvalix.cariereapp.ui.splashscreen.SplashScreenViewModel;
import com.ralvalix.cariereapp.ui.splashscreen.SplashScreenViewModel_Factory;
import com.ralvalix.cariereapp.ui.splashscreen.SplashScreen_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * One instance exists per builder().build() call, and every singleton-like provider below is
 * scoped to that instance. A second component built for the same application would open its own
 * database and repositories.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * These factory providers are not cached, so each get() returns a fresh factory. The factories
   * hold no state of their own and read this component's fields.
   */
  private Provider<SplashScreenSubcomponent.Factory> splashScreenSubcomponentFactoryProvider;

  private Provider<RegisterActivitySubcomponent.Factory> registerActivitySubcomponentFactoryProvider;

  private Provider<MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<QuizActivitySubcomponent.Factory> quizActivitySubcomponentFactoryProvider;

  private Provider<AlertActivitySubcomponent.Factory> alertActivitySubcomponentFactoryProvider;

  /**
   * Wrapped in DoubleCheck, so the database is created on the first get() and reused after that
   * for the life of this component.
   */
  private Provider<AppDatabase> providesAppDatabaseProvider;

  private Provider<UserDao> providesUserDaoProvider;

  /**
   * Also scoped with DoubleCheck, so every ViewModel that asks for a UserRepository gets the same
   * instance, backed by the same UserDao.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * The ViewModel providers are not scoped, so each get() constructs a new ViewModel with the
   * shared repositories.
   */
  private Provider<SplashScreenViewModel> splashScreenViewModelProvider;

  private Provider<AccountViewModel> accountViewModelProvider;

  private Provider<AppRepository> appRepositoryProvider;

  private Provider<LogsViewModel> logsViewModelProvider;

  private Provider<LeaderboardViewModel> leaderboardViewModelProvider;

  private Provider<QuizViewModel> quizViewModelProvider;

  /**
   * Maps each ViewModel class to its provider and has five entries, one per ViewModel provider
   * above. ViewModelFactory receives this map as its only input here.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviderMap;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Returns the exact StonesApplication instance passed to the builder. It is the root that the
   * database and all ViewModels are built from.
   */
  private Provider<StonesApplication> applicationProvider;

  /**
   * Private, so construction goes through Builder, which checks the application and supplies a new
   * DatabaseModule.
   */
  private DaggerApplicationComponent(DatabaseModule databaseModuleParam,
      StonesApplication applicationParam) {

    initialize(databaseModuleParam, applicationParam);

  }

  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new map on every call from the five activity factory providers, sized for exactly
   * five entries. The raw Provider casts let typed factory providers go into a map of wildcard
   * factories. No fragment is keyed here, so only MainActivity's subcomponent can resolve
   * LogFragment, LeaderboardFragment or ProfileFragment.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getInjectorFactoryMap() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(5).put(SplashScreen.class, (Provider) splashScreenSubcomponentFactoryProvider).put(RegisterActivity.class, (Provider) registerActivitySubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(QuizActivity.class, (Provider) quizActivitySubcomponentFactoryProvider).put(AlertActivity.class, (Provider) alertActivitySubcomponentFactoryProvider).build();
  }

  /**
   * Creates a new dispatcher on each call, using the class-keyed map and an empty string-keyed
   * map, so only injection by class is used. Every injection made through the application-level
   * injector therefore gets its own dispatcher over fresh factories.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(getInjectorFactoryMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * The order of assignments matters. Each create() call receives the current value of an earlier
   * field, so moving a line above its dependency would pass null in. The chain is
   * applicationProvider, then database, then DAO, then repository, then ViewModels, then map, then
   * factory.
   */
  private void initialize(final DatabaseModule databaseModuleParam,
      final StonesApplication applicationParam) {
    // Anonymous inner providers are used so that each returned factory is an inner class of this
    // component. That gives it access to viewModelFactoryProvider and the injector map.
    this.splashScreenSubcomponentFactoryProvider = new Provider<SplashScreenSubcomponent.Factory>() {
      @Override
      public SplashScreenSubcomponent.Factory get() {
        return new SplashScreenSubcomponentFactory();
      }
    };
    this.registerActivitySubcomponentFactoryProvider = new Provider<RegisterActivitySubcomponent.Factory>() {
      @Override
      public RegisterActivitySubcomponent.Factory get() {
        return new RegisterActivitySubcomponentFactory();
      }
    };
    this.mainActivitySubcomponentFactoryProvider = new Provider<MainActivitySubcomponent.Factory>() {
      @Override
      public MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.quizActivitySubcomponentFactoryProvider = new Provider<QuizActivitySubcomponent.Factory>() {
      @Override
      public QuizActivitySubcomponent.Factory get() {
        return new QuizActivitySubcomponentFactory();
      }
    };
    this.alertActivitySubcomponentFactoryProvider = new Provider<AlertActivitySubcomponent.Factory>() {
      @Override
      public AlertActivitySubcomponent.Factory get() {
        return new AlertActivitySubcomponentFactory();
      }
    };
    // Wraps the given instance so the application can be passed wherever a Provider is expected.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // The database factory takes the module and the application provider. DoubleCheck defers
    // creation until the first UserDao or repository request, then keeps that one database.
    this.providesAppDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvidesAppDatabaseFactory.create(databaseModuleParam, (Provider) applicationProvider));
    // The DAO is taken from the scoped database provider and is scoped as well, so repeated
    // requests never reopen the database.
    this.providesUserDaoProvider = DoubleCheck.provider(DatabaseModule_ProvidesUserDaoFactory.create(databaseModuleParam, providesAppDatabaseProvider));
    this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create(providesUserDaoProvider));
    // SplashScreenViewModel and AccountViewModel depend only on the application and
    // UserRepository. The raw cast passes the application provider where the factory's parameter
    // type differs.
    this.splashScreenViewModelProvider = SplashScreenViewModel_Factory.create((Provider) applicationProvider, userRepositoryProvider);
    this.accountViewModelProvider = AccountViewModel_Factory.create((Provider) applicationProvider, userRepositoryProvider);
    // AppRepository has no dependencies in this graph and is scoped to the component, like
    // UserRepository.
    this.appRepositoryProvider = DoubleCheck.provider(AppRepository_Factory.create());
    // The logs, leaderboard and quiz ViewModels each take the application and both repositories.
    // Because the repositories are scoped, all three share the same data objects.
    this.logsViewModelProvider = LogsViewModel_Factory.create((Provider) applicationProvider, userRepositoryProvider, appRepositoryProvider);
    this.leaderboardViewModelProvider = LeaderboardViewModel_Factory.create((Provider) applicationProvider, userRepositoryProvider, appRepositoryProvider);
    this.quizViewModelProvider = QuizViewModel_Factory.create((Provider) applicationProvider, userRepositoryProvider, appRepositoryProvider);
    // Five ViewModel classes are registered, sized to match. A ViewModel class added to the app
    // must also be added here to be reachable through this map.
    this.viewModelProviderMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(5).put(SplashScreenViewModel.class, (Provider) splashScreenViewModelProvider).put(AccountViewModel.class, (Provider) accountViewModelProvider).put(LogsViewModel.class, (Provider) logsViewModelProvider).put(LeaderboardViewModel.class, (Provider) leaderboardViewModelProvider).put(QuizViewModel.class, (Provider) quizViewModelProvider).build();
    // The factory is scoped, so every injected screen receives the same ViewModelFactory instance.
    // The ViewModels it hands out still come from the unscoped providers above.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelProviderMap));
  }

  /**
   * Must run before any activity injects itself. Activities rely on the application's Android
   * injector to find their subcomponent factory.
   */
  @Override
  public void inject(StonesApplication app) {
    injectStonesApplication(app);
  }

  /**
   * Sets only the application's Android injector, built over the five activity factories. The
   * returned instance is not used by inject().
   */
  private StonesApplication injectStonesApplication(StonesApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
    return instance;
  }

  /**
   * Each factory rejects a null screen through checkNotNull, throwing NullPointerException before
   * a subcomponent is built.
   */
  private final class SplashScreenSubcomponentFactory implements SplashScreenSubcomponent.Factory {
    @Override
    public SplashScreenSubcomponent create(SplashScreen splashScreen) {
      Preconditions.checkNotNull(splashScreen);
      // The subcomponent keeps no reference to the screen; injection acts on whatever instance is
      // later passed to inject().
      return new SplashScreenSubcomponentImpl(splashScreen);
    }
  }

  private final class RegisterActivitySubcomponentFactory implements RegisterActivitySubcomponent.Factory {
    @Override
    public RegisterActivitySubcomponent create(RegisterActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RegisterActivitySubcomponentImpl(activity);
    }
  }

  private final class MainActivitySubcomponentFactory implements MainActivitySubcomponent.Factory {
    @Override
    public MainActivitySubcomponent create(MainActivity mainActivity) {
      Preconditions.checkNotNull(mainActivity);
      return new MainActivitySubcomponentImpl(mainActivity);
    }
  }

  private final class QuizActivitySubcomponentFactory implements QuizActivitySubcomponent.Factory {
    @Override
    public QuizActivitySubcomponent create(QuizActivity activity) {
      Preconditions.checkNotNull(activity);
      return new QuizActivitySubcomponentImpl(activity);
    }
  }

  private final class AlertActivitySubcomponentFactory implements AlertActivitySubcomponent.Factory {
    @Override
    public AlertActivitySubcomponent create(AlertActivity alertActivity) {
      Preconditions.checkNotNull(alertActivity);
      return new AlertActivitySubcomponentImpl(alertActivity);
    }
  }

  /**
   * The constructor argument is ignored because injection needs only the outer component's shared
   * providers.
   */
  private final class SplashScreenSubcomponentImpl implements SplashScreenSubcomponent {
    private SplashScreenSubcomponentImpl(SplashScreen screen) {
    }

    @Override
    public void inject(SplashScreen splashScreen) {
      injectSplashScreen(splashScreen);
    }

    /**
     * Sets the activity's Android injector from the five-entry application map, then sets the
     * shared ViewModelFactory. The two steps do not depend on each other.
     */
    private SplashScreen injectSplashScreen(SplashScreen instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
      SplashScreen_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Works like the splash subcomponent: no state of its own, and injection draws on the outer
   * component's providers.
   */
  private final class RegisterActivitySubcomponentImpl implements RegisterActivitySubcomponent {
    private RegisterActivitySubcomponentImpl(RegisterActivity activity) {
    }

    @Override
    public void inject(RegisterActivity registerActivity) {
      injectRegisterActivity(registerActivity);
    }

    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
      RegisterActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Extends the graph for MainActivity with factories for its three fragments. Its own
   * getInjectorFactoryMap and getDispatchingAndroidInjector shadow the outer methods of the same
   * names for all code nested here.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private Provider<LogFragmentSubcomponent.Factory> logFragmentSubcomponentFactoryProvider;

    private Provider<LeaderboardFragmentSubcomponent.Factory> leaderboardFragmentSubcomponentFactoryProvider;

    private Provider<ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;

    private MainActivitySubcomponentImpl(MainActivity activity) {
      initialize(activity);

    }

    /**
     * The fragment factory providers are unscoped and return a new factory on each get(), like the
     * activity providers in the outer component.
     */
    private void initialize(final MainActivity activity) {
      this.logFragmentSubcomponentFactoryProvider = new Provider<LogFragmentSubcomponent.Factory>() {
        @Override
        public LogFragmentSubcomponent.Factory get() {
          return new LogFragmentSubcomponentFactory();
        }
      };
      this.leaderboardFragmentSubcomponentFactoryProvider = new Provider<LeaderboardFragmentSubcomponent.Factory>() {
        @Override
        public LeaderboardFragmentSubcomponent.Factory get() {
          return new LeaderboardFragmentSubcomponentFactory();
        }
      };
      this.profileFragmentSubcomponentFactoryProvider = new Provider<ProfileFragmentSubcomponent.Factory>() {
        @Override
        public ProfileFragmentSubcomponent.Factory get() {
          return new ProfileFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Calls the shadowing getDispatchingAndroidInjector, so MainActivity receives an eight-entry
     * injector and can inject the three fragments it hosts.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
      MainActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Copies the five outer activity entries and adds LogFragment, LeaderboardFragment and
     * ProfileFragment, giving eight entries. It is rebuilt on each call.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getInjectorFactoryMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(8).put(SplashScreen.class, (Provider) splashScreenSubcomponentFactoryProvider).put(RegisterActivity.class, (Provider) registerActivitySubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(QuizActivity.class, (Provider) quizActivitySubcomponentFactoryProvider).put(AlertActivity.class, (Provider) alertActivitySubcomponentFactoryProvider).put(LogFragment.class, (Provider) logFragmentSubcomponentFactoryProvider).put(LeaderboardFragment.class, (Provider) leaderboardFragmentSubcomponentFactoryProvider).put(ProfileFragment.class, (Provider) profileFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(getInjectorFactoryMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Inner classes of MainActivitySubcomponentImpl, so fragment injection reaches both this map
     * and the outer viewModelFactoryProvider.
     */
    private final class LogFragmentSubcomponentFactory implements LogFragmentSubcomponent.Factory {
      @Override
      public LogFragmentSubcomponent create(LogFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new LogFragmentSubcomponentImpl(fragment);
      }
    }

    private final class LeaderboardFragmentSubcomponentFactory implements LeaderboardFragmentSubcomponent.Factory {
      @Override
      public LeaderboardFragmentSubcomponent create(LeaderboardFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new LeaderboardFragmentSubcomponentImpl(fragment);
      }
    }

    private final class ProfileFragmentSubcomponentFactory implements ProfileFragmentSubcomponent.Factory {
      @Override
      public ProfileFragmentSubcomponent create(ProfileFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ProfileFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Holds no state; the fragment argument is dropped and the inject() target is used instead.
     */
    private final class LogFragmentSubcomponentImpl implements LogFragmentSubcomponent {
      private LogFragmentSubcomponentImpl(LogFragment fragment) {
      }

      @Override
      public void inject(LogFragment logFragment) {
        injectLogFragment(logFragment);
      }

      /**
       * Fragments get the same eight-entry injector as MainActivity, plus the shared
       * ViewModelFactory. A LogFragment therefore uses the same ViewModelFactory instance as its
       * activity.
       */
      private LogFragment injectLogFragment(LogFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
        LogFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Built the same way as the log fragment subcomponent.
     */
    private final class LeaderboardFragmentSubcomponentImpl implements LeaderboardFragmentSubcomponent {
      private LeaderboardFragmentSubcomponentImpl(LeaderboardFragment fragment) {
      }

      @Override
      public void inject(LeaderboardFragment leaderboardFragment) {
        injectLeaderboardFragment(leaderboardFragment);
      }

      /**
       * Sets the injector first, then the ViewModelFactory. Neither step reads what the other
       * writes.
       */
      private LeaderboardFragment injectLeaderboardFragment(LeaderboardFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
        LeaderboardFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class ProfileFragmentSubcomponentImpl implements ProfileFragmentSubcomponent {
      private ProfileFragmentSubcomponentImpl(ProfileFragment fragment) {
      }

      @Override
      public void inject(ProfileFragment profileFragment) {
        injectProfileFragment(profileFragment);
      }

      /**
       * ProfileFragment gets the same ViewModelFactory as the other screens, so its
       * AccountViewModel comes from the same map.
       */
      private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
        ProfileFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Not nested under MainActivity, so QuizActivity's injector is the five-entry application map
   * with no fragment entries.
   */
  private final class QuizActivitySubcomponentImpl implements QuizActivitySubcomponent {
    private QuizActivitySubcomponentImpl(QuizActivity activity) {
    }

    @Override
    public void inject(QuizActivity quizActivity) {
      injectQuizActivity(quizActivity);
    }

    private QuizActivity injectQuizActivity(QuizActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
      QuizActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Built the same way as the quiz subcomponent: no state of its own, and shared providers from
   * the outer component.
   */
  private final class AlertActivitySubcomponentImpl implements AlertActivitySubcomponent {
    private AlertActivitySubcomponentImpl(AlertActivity activity) {
    }

    @Override
    public void inject(AlertActivity alertActivity) {
      injectAlertActivity(alertActivity);
    }

    private AlertActivity injectAlertActivity(AlertActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjector());
      AlertActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Collects the single required input, the application. Each build() gets a new DatabaseModule,
   * so separate components never share module state.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private StonesApplication application;

    @Override
    public Builder application(StonesApplication application) {
      // A null application is rejected here with NullPointerException rather than later at
      // build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException naming StonesApplication if application() was never called.
      Preconditions.checkBuilderRequirement(application, StonesApplication.class);
      return new DaggerApplicationComponent(new DatabaseModule(), application);
    }
  }
}
