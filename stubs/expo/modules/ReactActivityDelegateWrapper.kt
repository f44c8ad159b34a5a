// Stand-in for Expo's ReactActivityDelegateWrapper (expo-modules-core), which is served only as Gradle
// sources with a native part and cannot be had here. It hands each call that ReactActivity makes of its
// delegate on to the wrapped React Native delegate, so that React Native itself does the work; Expo's
// own lifecycle listeners are not part of it.
package expo.modules

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactDelegate
import com.facebook.react.ReactHost
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.modules.core.PermissionListener
import java.lang.reflect.InvocationTargetException

class ReactActivityDelegateWrapper(
    activity: ReactActivity,
    isNewArchitectureEnabled: Boolean,
    private val delegate: ReactActivityDelegate
) : ReactActivityDelegate(activity, null) {

  /** Calls a protected method of [delegate]: Kotlin in another package cannot call it directly. */
  @Suppress("UNCHECKED_CAST")
  private fun <T> forward(name: String, types: Array<Class<*>> = arrayOf(), vararg args: Any?): T =
      try {
        ReactActivityDelegate::class
            .java
            .getDeclaredMethod(name, *types)
            .apply { isAccessible = true }
            .invoke(delegate, *args) as T
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }

  override fun getMainComponentName(): String? = delegate.mainComponentName

  override fun getReactNativeHost(): ReactNativeHost = forward("getReactNativeHost")

  override fun getReactHost(): ReactHost? = delegate.reactHost

  override fun getReactDelegate(): ReactDelegate? = forward("getReactDelegate")

  override fun getReactInstanceManager(): ReactInstanceManager = delegate.reactInstanceManager

  override fun onCreate(savedInstanceState: Bundle?) =
      forward<Unit>("onCreate", arrayOf(Bundle::class.java), savedInstanceState)

  override fun loadApp(appKey: String?) =
      forward<Unit>("loadApp", arrayOf(String::class.java), appKey)

  override fun onResume() = forward<Unit>("onResume")

  override fun onPause() = forward<Unit>("onPause")

  override fun onDestroy() = forward<Unit>("onDestroy")

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
      delegate.onActivityResult(requestCode, resultCode, data)

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = delegate.onKeyDown(keyCode, event)

  override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean = delegate.onKeyUp(keyCode, event)

  override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean =
      delegate.onKeyLongPress(keyCode, event)

  override fun onBackPressed(): Boolean = delegate.onBackPressed()

  override fun onNewIntent(intent: Intent?): Boolean = delegate.onNewIntent(intent)

  override fun onWindowFocusChanged(hasFocus: Boolean) = delegate.onWindowFocusChanged(hasFocus)

  override fun onConfigurationChanged(newConfig: Configuration?) =
      delegate.onConfigurationChanged(newConfig)

  override fun requestPermissions(
      permissions: Array<String>?,
      requestCode: Int,
      listener: PermissionListener?
  ) = delegate.requestPermissions(permissions, requestCode, listener)

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String>?,
      grantResults: IntArray?
  ) = delegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
}
