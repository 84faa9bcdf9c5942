package com.ixrizo.android.sos;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start: launches the manifest's launcher activity against the feed at its default
 * address, as a launcher would, and opens the home screen it hands on to. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<? extends Activity> splash = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
		System.out.println("Started " + splash.get().getLocalClassName() + ", feed " + InfoHopital.url_feed);

		Intent home = Feed.nextStarted(splash.get());
		splash.pause().stop();
		Activity acceuill = Robolectric.buildActivity(Acceuill.class, home).setup().get();
		System.out.println(Beguin.list_base1.size() + " hospitals stored; home screen "
				+ acceuill.getLocalClassName() + " shown");
		assertEquals(Acceuill.class.getName(), home.getComponent().getClassName());
	}
}
