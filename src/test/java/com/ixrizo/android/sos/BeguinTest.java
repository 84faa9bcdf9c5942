/*
 * Runs the Beguin start screen against a feed served on loopback, or against a port where nothing
 * listens. Feed.nextStarted waits for the home screen that Beguin opens. The checks cover the
 * preferences Beguin loads and the position it passes to Hopital and MenuHaupital. They also cover
 * what ends up in Beguin.list_base1: the whole feed, nothing, or the rows already stored.
 */
package com.ixrizo.android.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BeguinTest {

	@Test
	public void startStoresEveryFeedHospitalAndOpensHome() throws Exception {
		// The preferences are written before setup so that the start reads them into
		// Preference.btnsms and Preference.numtel.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("smspref", true).putString("tel", "22111222").commit();
		HttpServer server = Feed.serve();
		try {
			ActivityController<Beguin> beguin = Robolectric.buildActivity(Beguin.class).setup();
			assertTrue(Preference.btnsms);
			assertEquals("22111222", Preference.numtel);
			// One fix must reach both the Hopital and the MenuHaupital coordinates.
			Feed.fix(35.83, 10.59);
			assertEquals(35.83, Hopital.laltutude1, 0);
			assertEquals(10.59, Hopital.longetude1, 0);
			assertEquals(35.83, MenuHaupital.laltutude1, 0);
			assertEquals(10.59, MenuHaupital.longetude1, 0);

			Intent home = Feed.nextStarted(beguin.get());
			assertEquals(Acceuill.class.getName(), home.getComponent().getClassName());
			beguin.pause().stop();
			assertEquals(18, Beguin.list_base1.size());
			assertEquals("Hôpital Charles Nicolle", Beguin.list_base1.get(0).getnom());
			assertEquals("Tunis", Beguin.list_base1.get(0).getregion());
			assertTrue(beguin.get().isFinishing());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void unreachableFeedStoresNothingAndStillOpensHome() throws Exception {
		Feed.unreachable();
		ActivityController<Beguin> beguin = Robolectric.buildActivity(Beguin.class).setup();

		Intent home = Feed.nextStarted(beguin.get());
		assertEquals(Acceuill.class.getName(), home.getComponent().getClassName());
		beguin.pause().stop();
		assertEquals(0, Beguin.list_base1.size());
	}

	@Test
	public void storedHospitalsAreKeptWithoutFetching() throws Exception {
		Feed.store(RuntimeEnvironment.getApplication());
		LivresBDD livresBdd = new LivresBDD(RuntimeEnvironment.getApplication());
		livresBdd.open();
		// Deleting the row with id 1 leaves 17 of the 18 rows. A start that fetched the feed again
		// would bring back 18, so 17 shows that the stored rows are kept.
		livresBdd.removeLivreWithID(1);
		livresBdd.close();
		HttpServer server = Feed.serve();
		try {
			ActivityController<Beguin> beguin = Robolectric.buildActivity(Beguin.class).setup();
			Feed.nextStarted(beguin.get());
			beguin.pause().stop();
			assertEquals(17, Beguin.list_base1.size());
		} finally {
			server.stop(0);
		}
	}
}
