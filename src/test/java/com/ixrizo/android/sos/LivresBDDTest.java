/*
 * Checks LivresBDD.miseajour against the served feed. Also checks that InfoHopital.getoption
 * returns an empty list and sets test_connexion to 1 for any feed that yields no hospitals.
 */
package com.ixrizo.android.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LivresBDDTest {

	@Test
	public void miseajourInsertsTheFeedHospitals() throws Exception {
		HttpServer server = Feed.serve();
		try {
			LivresBDD livresBdd = new LivresBDD(RuntimeEnvironment.getApplication());
			livresBdd.open();
			livresBdd.miseajour();

			ArrayList<InfoHopital> stored = LivresBDD.getAListOfHopitals();
			// All 18 feed entries are stored in feed order, so index 17 is the feed's last
			// hospital.
			assertEquals(18, stored.size());
			InfoHopital last = stored.get(17);
			assertEquals("Hôpital Mohamed Ben Sassi", last.getnom());
			assertEquals("Gabès", last.getregion());
			assertEquals("75282000", last.gettelone());
			assertEquals(33.888, last.getaltutude(), 1e-9);
			livresBdd.close();
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void feedWithoutHospitalsGivesNoDataAndNoStaleList() throws Exception {
		// Storing first leaves a successful parse and a test_connexion of 0 behind, so each empty
		// result below shows that nothing carries over from it.
		Feed.store(RuntimeEnvironment.getApplication());
		assertEquals(0, InfoHopital.test_connexion);
		// The three feeds are a root with no items, text that is not XML, and an item whose
		// laltutude is not a number.
		String[] feeds = {"<hopitaux></hopitaux>", "pas du xml",
				"<hopitaux><item><name>X</name><laltutude>nord</laltutude></item></hopitaux>"};
		for (String feed : feeds) {
			HttpServer server = Feed.serve(feed.getBytes(StandardCharsets.UTF_8));
			try {
				assertTrue(feed, InfoHopital.getoption().isEmpty());
				assertEquals(feed, 1, InfoHopital.test_connexion);
			} finally {
				server.stop(0);
			}
		}
	}
}
