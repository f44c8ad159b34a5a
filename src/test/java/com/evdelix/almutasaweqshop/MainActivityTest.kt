/*
 * Robolectric tests that start MainActivity the way the launcher would. They check the screen it
 * shows and how activity lifecycle calls change the state of its ReactInstanceManager. SoLoader is
 * put in test mode before every launch, because each test starts React Native afresh.
 */
package com.evdelix.almutasaweqshop

import android.content.Intent
import android.view.ViewGroup
import com.facebook.react.ReactRootView
import com.facebook.react.common.LifecycleState
import com.facebook.soloader.SoLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

@RunWith(org.robolectric.RobolectricTestRunner::class)
class MainActivityTest {
  @Before
  fun nativeLoadsAreNoOps() {
    // React Native's native libraries are Android builds that cannot load on the JVM
    SoLoader.setInTestMode()
  }

  /** Starts the app as Android's launcher does: through the launcher intent of its package. */
  private fun launch(): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    // The !! fails the test when the manifest declares no launcher activity, and the next check
    // makes sure that activity is MainActivity.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(MainActivity::class.java.name, intent.component!!.className)
    // setup() takes the activity through create, start, resume and becoming visible, so React is
    // already running when a test receives it.
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
  }

  @Test
  fun startShowsTheReactRootViewOfTheMainComponent() {
    val activity = launch().get()

    // The view the activity set as its content is the first child of the content frame.
    val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    assertTrue(content is ReactRootView)
    assertEquals("almutasaweq", (content as ReactRootView).jsModuleName)
    assertEquals(activity.getString(R.string.app_name), activity.title)
  }

  @Test
  fun lifePassesThroughTheWrapperToReactAndBackEndsTheActivity() {
    val controller = launch()
    val reactInstanceManager = controller.get().reactDelegate!!.reactInstanceManager
    assertEquals(LifecycleState.RESUMED, reactInstanceManager.lifecycleState)

    controller.pause()
    assertEquals(LifecycleState.BEFORE_RESUME, reactInstanceManager.lifecycleState)
    // A new intent delivered while the activity is resumed leaves the state at RESUMED.
    controller.resume().newIntent(Intent(Intent.ACTION_VIEW))
    assertEquals(LifecycleState.RESUMED, reactInstanceManager.lifecycleState)

    // no React screen takes the back press, so React hands it back and the activity ends
    controller.get().onBackPressed()
    assertTrue(controller.get().isFinishing)

    controller.pause().stop().destroy()
    // Destroying the activity returns the manager to the state it had before creation.
    assertEquals(LifecycleState.BEFORE_CREATE, reactInstanceManager.lifecycleState)
  }
}
