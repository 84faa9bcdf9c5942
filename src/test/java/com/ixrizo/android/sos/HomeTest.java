/*
 * Drives the home screen Acceuill, the SMS and mail alert screens and the Preference screen.
 * Results are read from Robolectric's shadows: the next started intent, the latest toast, the
 * latest dialog and the last SMS sent. Stored rows come from Feed.store, and each test serves the
 * feed or makes it unreachable. Static fields in Preference and Hopital carry the alert mode and
 * the position between screens.
 */
package com.ixrizo.android.sos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** The home screen's update, calls and position alert, and the preferences. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// At each start neither alert mode is on and the position is 36.8, 10.18. The SMS and mail
		// bodies below are built from this position.
		Preference.btnsms = false;
		Preference.btnmail = false;
		Hopital.laltutude1 = 36.8;
		Hopital.longetude1 = 10.18;
	}

	/**
	 * getAListOfHopitals is static, but the read is done between open and close of an instance.
	 */
	private List<InfoHopital> storedRows() {
		LivresBDD livresBdd = new LivresBDD(app);
		livresBdd.open();
		List<InfoHopital> rows = LivresBDD.getAListOfHopitals();
		livresBdd.close();
		return rows;
	}

	/**
	 * Compares hospitals by id, because InfoHopital has no equals of its own and lists of separate
	 * objects would never compare equal.
	 */
	private static List<Integer> ids(List<InfoHopital> hopitals) {
		return hopitals.stream().map(InfoHopital::getId).collect(Collectors.toList());
	}

	@Test
	public void updateReplacesTheRowsWithTheFeeds() throws Exception {
		Feed.store(app);
		LivresBDD livresBdd = new LivresBDD(app);
		livresBdd.open();
		// With row 1 gone the table holds 17 rows, so 18 after the click shows that the update
		// replaced the rows from the feed.
		livresBdd.removeLivreWithID(1);
		livresBdd.close();
		Acceuill home = Robolectric.buildActivity(Acceuill.class).setup().get();
		HttpServer server = Feed.serve();
		try {
			// The server stops right after the click, so the assertions below rely on the update
			// having finished within performClick.
			home.findViewById(R.id.miseajour).performClick();
		} finally {
			server.stop(0);
		}
		List<InfoHopital> rows = storedRows();
		assertEquals(18, rows.size());
		// The in-memory list must match the table after the update, id for id and in the same
		// order.
		assertEquals(ids(rows), ids(Beguin.list_base1));
		assertEquals("Mise \u00e0 jour Termine\u00e9", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateWithoutTheFeedShowsTheErrorAndKeepsTheRows() throws Exception {
		Feed.store(app);
		Acceuill home = Robolectric.buildActivity(Acceuill.class).setup().get();
		// The port is made unreachable only after the home screen is built, so only the update's
		// own fetch fails.
		Feed.unreachable();
		home.findViewById(R.id.miseajour).performClick();

		assertEquals("Erreur de connexion", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// A failed fetch must leave the 18 stored rows in place.
		assertEquals(18, storedRows().size());
	}

	@Test
	public void emergencyCallAsksFirstThenCalls() {
		Acceuill home = Robolectric.buildActivity(Acceuill.class).setup().get();
		home.findViewById(R.id.btnsamu).performClick();
		assertEquals("Appel SAMU..", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Cancelling must start nothing; only the positive button places the call.
		Feed.press(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(home).getNextStartedActivity());

		home.findViewById(R.id.btnsamu).performClick();
		Feed.press(AlertDialog.BUTTON_POSITIVE);
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:190", call.getDataString());
	}

	@Test
	public void emergencyCallWithoutSimShowsNoService() {
		// The SIM state is set before the screen is built. The positive answer then gives a toast
		// instead of a call.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		Acceuill home = Robolectric.buildActivity(Acceuill.class).setup().get();
		home.findViewById(R.id.btnpolice).performClick();
		Feed.press(AlertDialog.BUTTON_POSITIVE);

		assertEquals("pas de service", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void positionAlertFollowsTheChosenMode() {
		Acceuill home = Robolectric.buildActivity(Acceuill.class).setup().get();
		home.findViewById(R.id.btnmelocaliser).performClick();
		// With neither mode chosen no screen opens, and a toast asks for a mode.
		assertNull(shadowOf(home).getNextStartedActivity());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("s\u00e9l\u00e9ctionnez un mode"));

		Preference.btnmail = true;
		home.findViewById(R.id.btnmelocaliser).performClick();
		assertEquals(SendMail.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// With both modes on, the SMS screen opens rather than the mail one.
		Preference.btnsms = true;
		home.findViewById(R.id.btnmelocaliser).performClick();
		assertEquals(AlertCousin.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void smsAlertSendsThePositionOnceAndReturnsHome() {
		Preference.numtel = "22111222";
		AlertCousin alert = Robolectric.buildActivity(AlertCousin.class).setup().get();
		EditText number = alert.findViewById(R.id.txtPhoneNo);
		assertEquals("22111222", number.getText().toString());
		((EditText) alert.findViewById(R.id.txMessage)).setText("Au secours");

		// An empty number must give a toast and send no SMS.
		number.setText("");
		alert.findViewById(R.id.send).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("SVP enter le nombre"));
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

		number.setText("22111222");
		alert.findViewById(R.id.send).performClick();
		assertEquals("22111222", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		// The body is the message, then the latitude and the longitude from setUp, each followed
		// by a space and a line break: Au secours, 36.8, 10.18.
		assertEquals("Au secours \n36.8 \n10.18", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		Intent home = shadowOf(alert).getNextStartedActivity();
		assertEquals(Acceuill.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// The sent and delivered results arrive as ordered broadcasts whose result code picks the
		// toast. Idling the main looper delivers them.
		app.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SMS Envoy\u00e9", ShadowToast.getTextOfLatestToast());
		app.sendOrderedBroadcast(new Intent("SMS_DELIVERED"), null, null, null, Activity.RESULT_CANCELED, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SMS not delivered", ShadowToast.getTextOfLatestToast());

		// A further send followed by a generic failure result must give the failure toast.
		alert.findViewById(R.id.send).performClick();
		app.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("\u00c9chec de l'envoi du SMS", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mailAlertOpensAChooserWithThePosition() {
		Preference.nummail = "proche@exemple.tn";
		SendMail mail = Robolectric.buildActivity(SendMail.class).setup().get();
		((EditText) mail.findViewById(R.id.editTxtSubject)).setText("Alerte");
		mail.findViewById(R.id.mailSend).performClick();

		Intent chooser = shadowOf(mail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("message/rfc822", send.getType());
		assertArrayEquals(new String[] {"proche@exemple.tn"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Alerte", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = send.getStringExtra(Intent.EXTRA_TEXT);
		// Only the subject is filled and the message is left empty, so the body starts with a
		// space and a line break before the coordinates.
		assertTrue(body, body.startsWith(" \n36.8 \n10.18 \n"));
		// The maps link must carry the position both as q and as sll.
		assertTrue(body, body.contains("maps?f=q&source=s_q&hl=en&geocode=&q=36.8,10.18&sll=36.8,10.18"));
	}

	@Test
	public void preferencesFollowTheCheckboxesAndSave() {
		Preference preference = Robolectric.buildActivity(Preference.class).setup().get();
		((CheckBoxPreference) preference.findPreference("smspref")).setChecked(true);
		shadowOf(preference).clickMenuItem(R.id.itemSauver);

		assertTrue(Preference.btnsms);
		assertEquals(false, Preference.btnmail);
		assertEquals(Activity.RESULT_OK, shadowOf(preference).getResultCode());
		assertTrue(preference.isFinishing());
	}
}
