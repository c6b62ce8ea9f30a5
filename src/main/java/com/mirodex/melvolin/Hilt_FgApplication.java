/*
 * Sets up the application's singleton dependency component and injects the application's own
 * fields from it during onCreate. The supplier wraps this application in a context holder, builds
 * eight numbered holders of two kinds with arguments 1 to 4, and passes all nine to the component
 * constructor. The component manager calls the supplier when the component is first requested, and
 * f() returns whatever the manager holds.
 */
package com.mirodex.melvolin;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import injection.DaggerFg_HiltComponents_SingletonC;
import injection.FgApplicationInjector;

import t3.a_2;

import u3.b_2;

import v2.f_2;

public abstract class Hilt_FgApplication extends Application
    implements b_2 {

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          a_2 contextModule = new a_2(Hilt_FgApplication.this);
          u.e_2 firstModule = new u.e_2(1);
          f_2 secondModule = new f_2(1);
          com.google.android.material.internal.b_2.c(contextModule, a_2.class);
          u.e_2 thirdModule = new u.e_2(2);
          f_2 fourthModule = new f_2(2);
          u.e_2 fifthModule = new u.e_2(3);
          f_2 sixthModule = new f_2(3);
          u.e_2 seventhModule = new u.e_2(4);
          f_2 eighthModule = new f_2(4);
          // The argument order must follow the component constructor's parameter order, and the
          // trailing null fills its last parameter.
          return new DaggerFg_HiltComponents_SingletonC(firstModule, secondModule, contextModule,
              thirdModule, fourthModule, fifthModule, sixthModule, seventhModule, eighthModule, null);
        }
      });

  @Override  
  public final Object f() {
    return componentManager.f();
  }

  @Override
  public void onCreate() {
    // Injects the application's fields before super.onCreate().
    ((FgApplicationInjector) f()).injectFgApplication((FgApplication) this);
    super.onCreate();
  }
}
