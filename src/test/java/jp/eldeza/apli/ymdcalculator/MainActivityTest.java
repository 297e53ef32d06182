/*
 * Drives the main activity under Robolectric by clicking its views as a user would, then reads
 * back what the upper table shows. The row, field, text and answer helpers walk fixed child
 * positions below the content view, so they depend on that layout's order. The button helper
 * instead searches the whole view tree for a label. Each tap idles the main looper so posted work
 * finishes before the next assertion, and each test starts from a fresh activity built in setUp.
 */
package jp.eldeza.apli.ymdcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Rebuilt before every test by setUp, so taps in one test never carry over into another.
	 */
	private MainActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	// The rows of the upper table: 0 is the base date, 2 the range, 4 the answer.
	private TableRow row(int index) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The table is taken as the first child of the first child of the content view, so any
		// change in the layout's nesting breaks every helper above.
		TableLayout mdl = (TableLayout) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		return (TableRow) mdl.getChildAt(index);
	}

	// Fields 0 to 2 are the base year, month and day; 3 to 5 the range's.
	private TextView field(int index) {
		// Labels and fields alternate within a row, so field k sits at child 1 + 2k; index 4, for
		// example, maps to row 2, child 3.
		return (TextView) row(index < 3 ? 0 : 2).getChildAt(1 + 2 * (index % 3));
	}

	private String text(int index) {
		return field(index).getText().toString();
	}

	private String answer() {
		return ((TextView) row(4).getChildAt(1)).getText().toString();
	}

	private Button button(View view, String text) {
		// Matches with contains, so a fragment of a label is enough; the search is depth-first and
		// returns the first match in child order, or null.
		if (view instanceof Button && ((Button) view).getText().toString().contains(text)) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				Button found = button(group.getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	private void tap(String text) {
		button(activity.findViewById(android.R.id.content), text).performClick();
		// Runs the work posted to the main thread so the views reflect the click before anything
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Selects a field and types the digits with the full-width digit buttons.
	private void type(int index, String digits) {
		field(index).performClick();
		for (char c : digits.toCharArray()) {
			// Offsets the ASCII digit into the full-width range: '3' gives '０' plus 3, the
			// full-width three.
			tap(String.valueOf((char) ('０' + (c - '0'))));
		}
	}

	private void enter(String y1, String m1, String d1, String y2, String m2, String d2) {
		type(0, y1); type(1, m1); type(2, d1); type(3, y2); type(4, m2); type(5, d2);
	}

	private void assertToday() {
		Calendar today = Calendar.getInstance();
		assertEquals("" + today.get(Calendar.YEAR), text(0));
		// Calendar months start at zero, hence the plus one.
		assertEquals("" + (today.get(Calendar.MONTH) + 1), text(1));
		assertEquals("" + today.get(Calendar.DATE), text(2));
	}

	private void assertRangeZero() {
		assertEquals("0", text(3));
		assertEquals("0", text(4));
		assertEquals("0", text(5));
	}

	@Test
	public void startsOnTodayWithAnEmptyRangeAndAnswer() {
		assertToday();
		assertRangeZero();
		assertEquals("", answer());
	}

	@Test
	public void selectingAFieldZeroesItAndDigitsAppendUpToTheCap() {
		tap("後(+)");
		// The answer is checked to be non-empty first, so the later empty check proves that
		// selecting a field clears it.
		assertTrue(answer().length() > 0);
		field(0).performClick();
		assertEquals("0", text(0));
		assertEquals("", answer());
		// Digits past the cap are dropped: five year digits keep four, and three month or day
		// digits keep two.
		type(0, "12345");
		assertEquals("1234", text(0));
		type(1, "567");
		assertEquals("56", text(1));
		type(5, "809");
		assertEquals("80", text(5));
	}

	@Test
	public void addsYearsMonthsAndDays() {
		enter("2024", "1", "31", "0", "1", "0");
		tap("後(+)");
		assertEquals("2024年2月29日(木)", answer());
	}

	@Test
	public void subtractsYearsMonthsAndDays() {
		enter("2024", "3", "1", "0", "0", "1");
		tap("前(-)");
		assertEquals("2024年2月29日(木)", answer());
	}

	@Test
	public void countsTheDaysBetweenTwoDates() {
		enter("2024", "1", "1", "2024", "12", "31");
		tap("日間");
		assertEquals("365日間", answer());
		// A range that loses an hour to daylight saving still counts its whole days.
		TimeZone zone = TimeZone.getDefault();
		// The default zone is shared by the whole JVM, so the finally block restores it even when
		// the assertion fails.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			enter("2024", "3", "9", "2024", "3", "11");
			tap("日間");
			assertEquals("2日間", answer());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void badInputShowsTheErrorToastAndNoAnswer() {
		type(1, "13");
		String[] buttons = {"前(-)", "後(+)", "日間"};
		for (int i = 0; i < buttons.length; i++) {
			tap(buttons[i]);
			// The toast count grows by one per button, so each of the three actions reports the
			// bad month on its own.
			assertEquals(i + 1, ShadowToast.shownToastCount());
			assertEquals("", answer());
		}
		// A valid base with a second date whose year is zero still counts as an error for the day
		// count.
		enter("2024", "1", "1", "0", "12", "31");
		tap("日間");
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals("入力値にエラーがあります", ShadowToast.getTextOfLatestToast());
		assertEquals("", answer());
	}

	@Test
	public void clearsResetTheBaseTheRangeOrBoth() {
		enter("2000", "2", "3", "4", "5", "6");
		tap("下部");
		assertEquals("2000", text(0));
		assertRangeZero();
		enter("2000", "2", "3", "4", "5", "6");
		tap("上部");
		assertToday();
		assertEquals("4", text(3));
		assertEquals("5", text(4));
		assertEquals("6", text(5));
		tap("後(+)");
		tap("オール");
		assertToday();
		assertRangeZero();
		assertEquals("", answer());
	}

	@Test
	public void menuItemsOpenTheirPagesInTheWebView() {
		shadowOf(activity).clickMenuItem(1);
		WebView webView = activity.findViewById(R.id.webview);
		assertEquals("https://apps.example/android_appli/ex/privacy_policy.html",
				shadowOf(webView).getLastLoadedUrl());
		// A second activity is built so the second menu item is checked against a fresh WebView.
		MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(other).clickMenuItem(2);
		webView = other.findViewById(R.id.webview);
		assertEquals("https://apps.example/home/", shadowOf(webView).getLastLoadedUrl());
		// The page opened by the second item must run with JavaScript enabled.
		assertTrue(webView.getSettings().getJavaScriptEnabled());
	}
}
