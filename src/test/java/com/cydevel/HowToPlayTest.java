/*
 * Walks five help pages, one per row of pages. Each row holds the home button, the section header
 * and the help button to click, then the first line expected in the help list. After each check,
 * two back presses return to home so the next row can start there.
 */
package com.cydevel;

import static com.cydevel.StartChallengeTest.click;
import static com.cydevel.StartChallengeTest.home;
import static com.cydevel.StartChallengeTest.lines;
import static com.cydevel.StartChallengeTest.top;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToPlayTest {

	@Test
	public void eachHelpButtonShowsItsChallengesLines() throws Exception {
		// home() and the click, lines and top helpers come from StartChallengeTest.
		MainActivity main = home();
		// home button, section header, help button, first help line
		Object[][] pages = {
				{R.id.btn_3, R.id.ll1, R.id.btn2, "Start the challenge with the ten questions about you, or edit them first."},
				{R.id.btn_3, R.id.ll9, R.id.btn10, "Start the challenge with the ten statements about you, or edit them first."},
				{R.id.btn_1, R.id.ll3, R.id.btn4, "You need 20 points to play."},
				{R.id.btn_1, R.id.ll5, R.id.btn6, "You need 30 points to play."},
				{R.id.btn_2, R.id.ll7, R.id.btn8, "You need 40 points and two friends to play."}};
		for (Object[] page : pages) {
			click(main, (Integer) page[0]);
			click(main, (Integer) page[1]);
			click(main, (Integer) page[2]);
			java.util.List<String> shown = lines((ListView) top(main).getView().findViewById(R.id.list_lorem_ipsum));
			assertEquals(page[3], shown.get(0));
			// Besides the first line, each help page must list at least three more lines.
			assertEquals(true, shown.size() >= 4);
			main.onBackPressed();
			main.onBackPressed();
		}
	}
}
