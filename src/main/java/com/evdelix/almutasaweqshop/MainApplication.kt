/*
 * Sets up React Native for the whole app: the host it returns registers only the core package of
 * native modules and runs with developer support turned off.
 */
package com.evdelix.almutasaweqshop

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.shell.MainReactPackage

/**
 * Application that gives React Native its host: the activity's delegate reads [reactNativeHost] from
 * here to start the JavaScript bundle of module "index".
 */
class MainApplication : Application(), ReactApplication {
  override val reactNativeHost: ReactNativeHost =
      object : DefaultReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> = listOf(MainReactPackage())

        override fun getJSMainModuleName(): String = "index"

        // With this false, React Native shows no developer menu and does not use a development
        // server.
        override fun getUseDeveloperSupport(): Boolean = false
      }
}
