/*
 * Drives the settings activity under Robolectric and checks what it saves to the default shared
 * preferences and what it shows. Each test may first seed the keys "red", "green", "blue", "bg",
 * "falltype" or "touchtype", then opens a fresh activity with open(). It then reads views back
 * through text() and preview(), or picks from a list dialog through choose(), which taps a row,
 * checks how many items the newest AlertDialog lists and clicks one. Seeded values are committed
 * before open() so that the activity finds them when it is created.
 */
package cn.ixnoria.wall.tale01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the settings screen does, through the activity as Robolectric runs it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	/**
	 * The same default preferences the activity reads and writes, so the tests can seed values
	 * before opening it and read back what it saved.
	 */
	private final SharedPreferences sp = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	private SettingActivity open() {
		// setup() takes the activity through create, start, resume and visible, so its views exist
		// and their listeners are set before any test touches them.
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private static String text(SettingActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int preview(SettingActivity a) {
		// Fails with a ClassCastException unless the preview's background is a plain
		// ColorDrawable; the int it returns is compared with Color.rgb values.
		return ((ColorDrawable) a.findViewById(R.id.preview_img).getBackground()).getColor();
	}

	/** Taps the row, checks the dialog lists count items, chooses one. */
	private static void choose(SettingActivity a, int row, int count, int which) {
		a.findViewById(row).performClick();
		// Only the newest dialog is checked, so the row's click must show its dialog at once.
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(count, dialog.getItems().length);
		// which is a zero-based item index, and it is also the value the tests expect to find
		// stored.
		dialog.clickOnItem(which);
	}

	@Test
	public void slidersShowStoredColourAndSaveAllThree() {
		// commit() writes synchronously, so the activity sees 10, 20 and 30 when it is created.
		sp.edit().putInt("red", 10).putInt("green", 20).putInt("blue", 30).commit();
		SettingActivity a = open();
		SeekBar red = a.findViewById(R.id.red_seekbar);
		assertEquals(10, red.getProgress());
		assertEquals(20, ((SeekBar) a.findViewById(R.id.green_seekbar)).getProgress());
		assertEquals(30, ((SeekBar) a.findViewById(R.id.blue_seekbar)).getProgress());
		assertEquals(Color.rgb(10, 20, 30), preview(a));

		// Only red moves, yet green and blue must stay stored as 20 and 30, and the preview must
		// be rebuilt from all three: rgb(200, 20, 30).
		red.setProgress(200);
		assertEquals(200, sp.getInt("red", -1));
		assertEquals(20, sp.getInt("green", -1));
		assertEquals(30, sp.getInt("blue", -1));
		assertEquals(Color.rgb(200, 20, 30), preview(a));
	}

	@Test
	public void slidersStartWhiteWhenNothingStored() {
		SettingActivity a = open();
		// With nothing stored, every slider starts at 255. The green check shows that opening the
		// screen already writes that default, so the preview is white.
		assertEquals(255, ((SeekBar) a.findViewById(R.id.red_seekbar)).getProgress());
		assertEquals(255, sp.getInt("green", -1));
		assertEquals(Color.WHITE, preview(a));
	}

	@Test
	public void backgroundChoiceIsSavedAndShown() {
		SettingActivity a = open();
		// Five backgrounds; stored index 3 is shown as "dream bg4", because labels count from one.
		choose(a, R.id.bg_select, 5, 3);
		assertEquals(3, sp.getInt("bg", -1));
		assertEquals("dream bg4", text(a, R.id.bg_cur));
	}

	@Test
	public void fallTypeChoiceIsSavedAndShown() {
		SettingActivity a = open();
		// Nine fall types; index 4 is labelled "rain".
		choose(a, R.id.fall_select, 9, 4);
		assertEquals(4, sp.getInt("falltype", -1));
		assertEquals("rain", text(a, R.id.fall));
	}

	@Test
	public void touchTypeChoiceIsSavedAndShown() {
		SettingActivity a = open();
		// Seven touch types; the last, index 6, is labelled "none".
		choose(a, R.id.touch_select, 7, 6);
		assertEquals(6, sp.getInt("touchtype", -1));
		assertEquals("none", text(a, R.id.touch));
	}

	@Test
	public void storeRowsOpenTheirPages() {
		SettingActivity a = open();
		// rows and ends pair by position. Each click must start an ACTION_VIEW intent whose URI
		// ends with the matching tail.
		int[] rows = { R.id.more_wallpaper_one, R.id.more_wallpaper_two, R.id.more_wallpaper_three,
				R.id.more_wallpaper_four, R.id.more_wallpaper_five, R.id.rate, R.id.more_wallpaper };
		String[] ends = { "moon02", "moon03", "moon01", "tale02", "tale03", "tale01", "pub:ExamplePublisher" };
		for (int i = 0; i < rows.length; i++) {
			a.findViewById(rows[i]).performClick();
			// getNextStartedActivity() removes the intent it returns, so each pass sees only the
			// intent from its own click.
			Intent started = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertTrue(started.getData().toString().endsWith(ends[i]));
		}
	}

	@Test
	public void bannerSitsInAdLayoutAndScreenWorksOn() {
		SettingActivity a = open();
		// The banner is expected to be the first child of ad_layout.
		AdView banner = (AdView) ((LinearLayout) a.findViewById(R.id.ad_layout)).getChildAt(0);
		assertEquals(a.getString(R.string.ad_unit_id), banner.getAdUnitId());
		assertSame(AdSize.BANNER, banner.getAdSize());
		// A choice made after the banner is added still works and updates its label.
		choose(a, R.id.bg_select, 5, 1);
		assertEquals("dream bg2", text(a, R.id.bg_cur));
	}

	@Test
	public void labelsFollowStoredIndicesAndOnlyTheirKeys() {
		// Indices stored before opening decide the labels: bg 4 gives "dream bg5", falltype 8 (the
		// last of nine) gives "none", and touchtype 1 gives "star".
		sp.edit().putInt("bg", 4).putInt("falltype", 8).putInt("touchtype", 1).commit();
		SettingActivity a = open();
		assertEquals("dream bg5", text(a, R.id.bg_cur));
		assertEquals("none", text(a, R.id.fall));
		assertEquals("star", text(a, R.id.touch));

		// "fall_type" and "touch_type" are different keys, so both labels must stay as they were.
		sp.edit().putInt("fall_type", 0).putInt("touch_type", 0).commit();
		assertEquals("none", text(a, R.id.fall));
		assertEquals("star", text(a, R.id.touch));
		// A change to "falltype" while the screen is open relabels it at once, without reopening.
		sp.edit().putInt("falltype", 0).commit();
		assertEquals("fireworm", text(a, R.id.fall));
	}
}
