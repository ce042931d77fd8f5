/*
 * Opens About from the menu and checks that its text scrolls with no key pressed, wraps back to
 * its start, and that the right soft key returns to the menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AboutTest
{
	@Test
	public void textScrollsByItselfAndStartsAgainAtTheEnd() throws Exception
	{
		Phone phone = Phone.atMenu();
		phone.key(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		phone.waitState(Phone.ABOUT, 1000);
		String[] lines = (String[]) phone.field("textLines");
		assertEquals("Disclaimer:", lines[0]);
		assertEquals("v1.0.0", lines[lines.length - 1]);
		// Scrolling starts at minus the text area height, and the next step adds scrollStep to it.
		Integer top = Integer.valueOf(-((Integer) phone.field("textAreaHeight")).intValue());
		assertEquals(top, phone.field("scrollPixels"));
		phone.waitFor("scrollPixels", Integer.valueOf(top.intValue() + ((Integer) phone.field("scrollStep")).intValue()), 1000);
		// At lines.length * 12 - 1, one pixel short of the end for 12-pixel lines, the next step
		// must wrap to the start.
		Phone.set(phone.canvas, "scrollPixels", Integer.valueOf(lines.length * 12 - 1));
		phone.waitFor("scrollPixels", top, 1000);
		phone.key(Phone.SOFT_RIGHT);
		phone.waitState(Phone.MENU, 1000);
	}
}
