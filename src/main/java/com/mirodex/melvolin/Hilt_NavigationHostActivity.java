/*
 * Base activity that sets up its dependency component on first request and supplies the default
 * ViewModel factory from an entry point. The constructor registers a listener built around this
 * activity. f() creates the activity component manager at most once, even when several threads
 * call it.
 */
package com.mirodex.melvolin;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import injection.NavigationHostActivityContextListener;

import u3.b_2;

public abstract class Hilt_NavigationHostActivity extends AppCompatActivity implements b_2 {

  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;
  public final Object componentManagerLock = new Object();

  public Hilt_NavigationHostActivity() {
    j(new NavigationHostActivityContextListener(this));
  }

  @Override  
  public final Object f() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the second check inside the lock stops two threads from each creating one.
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return activityComponentManager.f();
  }

  public boolean injected = false;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();

    s3.a_2.c_2 entryPoint =
            com.google.android.material.internal.b_2.m(this, s3.a_2.a_3.class).a();
    // Extras are null when the activity has no intent, and the framework's default factory is
    // handed on to the entry point.
    return entryPoint.a(this, getIntent() != null ? getIntent().getExtras() : null, defaultFactory);
  }
}
