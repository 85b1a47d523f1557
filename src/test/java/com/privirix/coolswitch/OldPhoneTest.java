/*
 * Runs the widget on a simulated phone below Android O, where the connection is switched by
 * renaming the preferred APN. Setup forces SDK_INT to 25 and registers CarriersProvider under the
 * telephony authority, so APNManager's queries reach it. It then inserts two carrier rows and
 * marks the first as preferred. Teardown puts the real level back so later test classes see it.
 * One test checks APNManager's row reads and writes directly; the others drive taps and
 * connectivity broadcasts through PhoneHost and watch the preferred APN value, the saved APN file
 * and the widget icon.
 */
package com.privirix.coolswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.ConnectivityManager;
import android.os.Build;

import com.privirix.coolswitch.consts.CommonConst;
import com.privirix.coolswitch.manager.APNManager;
import com.privirix.coolswitch.manager.IconManager;
import com.privirix.coolswitch.receivers.StartUpService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import telephony.CarriersProvider;

/** A phone below Android O: the connection is switched by renaming the preferred APN. */
@RunWith(RobolectricTestRunner.class)
public class OldPhoneTest extends PhoneHost {
	/**
	 * Read when the test instance is built, before setup overwrites it, so teardown can restore
	 * the real level.
	 */
	private final int sdk = Build.VERSION.SDK_INT;
	private ContentResolver resolver;
	private APNManager apns;

	@Before
	public void oldPhoneWithTwoApns() {
		// 25 is below O (26), so CSUtils.isOldOSVersion returns true and the code takes the
		// APN-renaming path.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
		Robolectric.setupContentProvider(CarriersProvider.class, "telephony");
		resolver = app.getContentResolver();
		apns = new APNManager(resolver);
		// The rows get fixed ids so the assertions can name them; id 5 becomes the preferred APN
		// below.
		addApn(5, "Internet", "internet", "default");
		addApn(6, "MMS", "mms", "mms");
		apns.setDefaultAPN(5);
	}

	private void addApn(int id, String name, String apn, String type) {
		ContentValues row = new ContentValues();
		row.put("_id", id);
		row.put("name", name);
		row.put("apn", apn);
		row.put("type", type);
		resolver.insert(APNManager.APN_TABLE_URI, row);
	}

	@After
	public void newPhoneAgain() {
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
	}

	@Test
	public void apnManagerReadsAndChangesTheCarrierRows() {
		// Each row string reads as id / name / apn / type, in that order.
		assertEquals("5 / Internet / internet / default", apns.getDafaultAPN(resolver, 0));
		assertEquals("internet", apns.getDefaultAPNValue(resolver));
		assertEquals("6 / MMS / mms / mms", apns.getAPNByName(resolver, "MMS"));
		assertEquals(5, apns.getIDDefaultAPN(resolver));

		assertTrue(apns.setDefaultAPN(6));
		assertEquals(6, apns.getIDDefaultAPN(resolver));
		assertTrue(apns.ChangeAPNValue(resolver, 6, "mms.new"));
		assertEquals("mms.new", apns.getDefaultAPNValue(resolver));
		// No row has id 42, so the update changes nothing and reports false.
		assertFalse(apns.ChangeAPNValue(resolver, 42, "none"));
		// After rows 5 and 6, the added row gets id 7, and its type stays null.
		assertEquals(7, apns.addNewAPN(resolver));
		assertEquals("7 / NewAPN / NewAPN / null", apns.getAPNByName(resolver, "NewAPN"));

		// When the preference points at a missing row, the reads fall back to an empty string and
		// id 0.
		apns.setDefaultAPN(42);
		assertEquals("", apns.getDafaultAPN(resolver, 0));
		assertEquals("", apns.getDefaultAPNValue(resolver));
		assertEquals(0, apns.getIDDefaultAPN(resolver));
	}

	@Test
	public void tapBeforeAnyApnWasSavedOnlyWarns() {
		// No APN has been saved to the config file yet, so the tap only opens WarningMessage and
		// leaves the APN value as it was.
		networks(true, false);
		tap(placeWidget());
		assertEquals(WarningMessage.class.getName(), nextStartedActivity());
		assertEquals("internet", apns.getDefaultAPNValue(resolver));
	}

	@Test
	public void switchingRenamesThePreferredApnAndBack() throws IOException {
		networks(true, false);
		style(IconManager.enumIconType.itModern);
		int id = placeWidget();
		// The service registers ConnectionReceiver; after the broadcast, the current APN value
		// appears in the config file.
		Robolectric.buildService(StartUpService.class).create();
		broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
		assertEquals("internet", savedApn());

		tap(id);
		// Running TurnOffConnection through to destroy renames the preferred APN, while the config
		// file keeps the original name for switching back.
		Robolectric.buildActivity(TurnOffConnection.class).setup().destroy();
		assertEquals("nine_internet", apns.getDefaultAPNValue(resolver));
		networks(false, false);
		broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
		assertEquals(R.drawable.btn0off, icon(id));
		assertEquals("internet", savedApn());

		tap(id);
		// With the network down, the tap starts TurnOnConnection and puts the saved name back on
		// the preferred APN.
		assertEquals(TurnOnConnection.class.getName(), nextStartedActivity());
		assertEquals("internet", apns.getDefaultAPNValue(resolver));
	}

	/**
	 * Reads the first line of the app's private APN config file, where the original APN value is
	 * kept.
	 */
	private String savedApn() throws IOException {
		try (BufferedReader file = new BufferedReader(new InputStreamReader(app.openFileInput(CommonConst.APN_CONFIG_FILE_NAME)))) {
			return file.readLine();
		}
	}
}
