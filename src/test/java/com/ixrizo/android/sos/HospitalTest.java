/*
 * Every test starts from Feed.store, which fills the table and Beguin.list_base1 from the served
 * feed in feed order, so positions in that list stay fixed within a test. Each screen is built
 * from the intent the previous screen started, and GPS fixes are pushed with Feed.fix. Static
 * coordinates in MenuHaupital and Hopital carry the position, and 0, 0 counts as no fix yet.
 */
package com.ixrizo.android.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The hospital menu, details, regions and the two maps, on the stored feed. */
@RunWith(RobolectricTestRunner.class)
public class HospitalTest {

	@Before
	public void setUp() throws Exception {
		Feed.store(RuntimeEnvironment.getApplication());
	}

	private static String text(Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Takes the next started intent, checks which activity it targets, and returns it so the next
	 * screen can be built from it.
	 */
	private static Intent next(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Overlays are read from the MapView, which keeps whatever the screen added to it.
	 */
	private static List<Overlay> overlays(Activity map) {
		return ((MapView) map.findViewById(R.id.mapView)).getOverlays();
	}

	@Test
	public void nearestHospitalOpensTheOneNearestTheFix() {
		// A position of 0, 0 counts as unknown, so the button must start nothing and show a toast
		// instead.
		MenuHaupital.laltutude1 = 0;
		MenuHaupital.longetude1 = 0;
		ActivityController<MenuHaupital> controller = Robolectric.buildActivity(MenuHaupital.class).setup();
		MenuHaupital menu = controller.get();
		menu.findViewById(R.id.haupital_plux_proche).performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Position GPS inconnue"));

		Feed.fix(35.8365, 10.5925);
		menu.findViewById(R.id.haupital_plux_proche).performClick();
		Activity hopital = Robolectric.buildActivity(Hopital.class, next(menu, Hopital.class)).setup().get();
		assertEquals("Hôpital Sahloul", text(hopital, R.id.enomhopital));

		// After destroy, a new fix must leave the static at the last fix, so the screen takes no
		// more updates once it is gone.
		controller.pause().stop().destroy();
		Feed.fix(36.8, 10.18);
		assertEquals(35.8365, MenuHaupital.laltutude1, 0);
	}

	@Test
	public void detailsShowTheHospitalAndCallOrRouteToIt() {
		Hopital.pos_hopital = 0;
		Hopital.laltutude1 = 0;
		Hopital.longetude1 = 0;
		ActivityController<Hopital> controller = Robolectric.buildActivity(Hopital.class).setup();
		Hopital hopital = controller.get();
		// Before any fix the distance field is empty.
		assertEquals("", text(hopital, R.id.edistance));
		Feed.fix(37.803, 10.162);
		assertEquals("Hôpital Charles Nicolle", text(hopital, R.id.enomhopital));
		assertEquals("Boulevard du 9 Avril 1938, Tunis", text(hopital, R.id.eadress));
		assertEquals("71578000", text(hopital, R.id.enombretel));
		// The fix lies one degree of latitude north of the hospital, whose position shows in the
		// route below as 36.803, 10.162. The distance text must read 111.1, then any further
		// digits, then Km.
		assertTrue(text(hopital, R.id.edistance), text(hopital, R.id.edistance).matches("111\\.1\\d* Km"));

		hopital.findViewById(R.id.send).performClick();
		Intent call = shadowOf(hopital).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:71578000", call.getDataString());
		hopital.findViewById(R.id.itinirere).performClick();
		Intent route = shadowOf(hopital).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		// The route runs from the fix to the hospital, as saddr and daddr.
		assertTrue(route.getDataString(), route.getDataString().contains("saddr=37.803,10.162&daddr=36.803,10.162"));

		controller.pause().stop().destroy();
		Feed.fix(36.8, 10.18);
		assertEquals(37.803, Hopital.laltutude1, 0);
	}

	@Test
	public void regionListsItsHospitalsOnceAndOpensTheOneTapped() {
		Regions regions = Robolectric.buildActivity(Regions.class).setup().get();
		ListView list = regions.findViewById(R.id.list_region);
		// The region list has 24 entries; entry 14 holds one hospital and entry 13 holds none.
		assertEquals(24, list.getAdapter().getCount());
		list.performItemClick(null, 14, 14);
		assertEquals(List.of("Hôpital Fattouma Bourguiba"), List.of(Regions.list_filter_temp));
		Intent intent = next(regions, List_haupitaux.class);
		// Only one activity may start for one tap.
		assertNull(shadowOf(regions).getNextStartedActivity());

		List_haupitaux hopitaux = Robolectric.buildActivity(List_haupitaux.class, intent).setup().get();
		ListView names = hopitaux.findViewById(R.id.listHaupitaux);
		assertEquals(1, names.getAdapter().getCount());
		names.performItemClick(null, 0, 0);
		next(hopitaux, Hopital.class);
		// The tapped name is resolved to its index in Beguin.list_base1, which Hopital then shows.
		assertEquals("Hôpital Fattouma Bourguiba", Beguin.list_base1.get(Hopital.pos_hopital).getnom());

		// Tapping an empty region must leave list_filter_temp empty.
		list.performItemClick(null, 13, 13);
		assertEquals(0, Regions.list_filter_temp.length);
	}

	@Test
	public void mapOfTheTenNearestOpensTheHospitalTapped() {
		MenuHaupital.laltutude1 = 0;
		MenuHaupital.longetude1 = 0;
		MenuHaupital menu = Robolectric.buildActivity(MenuHaupital.class).setup().get();
		menu.findViewById(R.id.localiser).performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Position GPS inconnue"));
		Feed.fix(35.8365, 10.5925);
		menu.findViewById(R.id.localiser).performClick();
		Main map = Robolectric.buildActivity(Main.class, next(menu, Main.class)).setup().get();

		List<Overlay> overlays = overlays(map);
		// Eleven overlays: the first is the user's own marker and the other ten are hospitals,
		// nearest first.
		assertEquals(11, overlays.size());
		Main.HelloItemizedOverlay vous = (Main.HelloItemizedOverlay) overlays.get(0);
		assertEquals("VOUS", vous.createItem(0).getTitle());
		vous.onTap(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The user's marker offers only a cancel button; the positive button is hidden.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		assertEquals("Annuler", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

		Main.HelloItemizedOverlay nearest = (Main.HelloItemizedOverlay) overlays.get(1);
		assertEquals("Hôpital Sahloul", nearest.createItem(0).getTitle());
		// onTap(0) is what the map would call for a tap on this marker. The positive button then
		// opens Hopital for that hospital.
		nearest.onTap(0);
		Feed.press(AlertDialog.BUTTON_POSITIVE);
		next(map, Hopital.class);
		assertEquals("Hôpital Sahloul", Beguin.list_base1.get(Hopital.pos_hopital).getnom());
	}

	@Test
	public void mapOfAllHospitalsOpensTheHospitalTapped() {
		Acceuill home = Robolectric.buildActivity(Acceuill.class).setup().get();
		home.findViewById(R.id.map).performClick();
		Main1 map = Robolectric.buildActivity(Main1.class, next(home, Main1.class)).setup().get();

		List<Overlay> overlays = overlays(map);
		// There are 19 overlays against 18 stored hospitals. Overlay 5 must carry entry 4 of
		// Beguin.list_base1, and tapping it must set pos_hopital to 4.
		assertEquals(19, overlays.size());
		Main1.HelloItemizedOverlay fifth = (Main1.HelloItemizedOverlay) overlays.get(5);
		assertEquals(Beguin.list_base1.get(4).getnom(), fifth.createItem(0).getTitle());
		fifth.onTap(0);
		Feed.press(AlertDialog.BUTTON_POSITIVE);
		next(map, Hopital.class);
		assertEquals(4, Hopital.pos_hopital);
	}
}
