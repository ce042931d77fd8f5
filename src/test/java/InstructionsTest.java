/*
 * Checks that Up and Down move textScrollLine only while the text is longer than visibleLines and
 * never past the last full screen, and that fontSmall's class wraps a too-wide word and draws with
 * a font built in nativeFontMode.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class InstructionsTest
{
	@Test
	public void upAndDownScrollOnlyATextLongerThanTheScreen() throws Exception
	{
		Phone phone = Phone.atMenu();
		phone.key(Phone.DOWN, Phone.DOWN, Phone.FIRE);
		phone.waitState(Phone.INSTRUCTIONS, 1000);
		String[] lines = (String[]) phone.field("textLines");
		assertEquals("Modes", lines[0]);
		phone.key(Phone.DOWN);
		// At the screen's own height, Down leaves the text unscrolled.
		assertEquals(Integer.valueOf(0), phone.field("textScrollLine"));
		// as on a screen that shows four lines of it
		Phone.set(phone.canvas, "visibleLines", Integer.valueOf(4));
		phone.key(Phone.DOWN, Phone.DOWN, Phone.UP);
		assertEquals(Integer.valueOf(1), phone.field("textScrollLine"));
		phone.key(Phone.UP, Phone.UP);
		assertEquals(Integer.valueOf(0), phone.field("textScrollLine"));
		for (int i = 0; i < lines.length; i++)
			phone.key(Phone.DOWN);
		assertEquals(Integer.valueOf(lines.length - 4), phone.field("textScrollLine"));
		phone.key(Phone.SOFT_RIGHT);
		phone.waitState(Phone.MENU, 1000);
	}

	@Test(timeout = 10000)
	public void aWordWiderThanTheLineBreaksAndTheNativeFontDraws() throws Exception
	{
		Phone phone = new Phone();
		Object font = phone.field("fontSmall");
		Class bitmapFont = font.getClass();
		// With a width of 1 each letter is wider than the line, so "MD" breaks into one letter per
		// line.
		assertArrayEquals(new String[] {"M", "D"},
			(String[]) bitmapFont.getMethod("wrapText", String.class, int.class).invoke(font, "MD", 1));
		// on the splash screens, which draw no text
		bitmapFont.getField("nativeFontMode").setBoolean(null, true);
		// Drawing "MD" with this font must return without error within the test's timeout.
		Object nativeFont = bitmapFont.getConstructor(int.class).newInstance(Integer.valueOf(12));
		// the canvas sets the graphics at its first paint, which may not have come yet
		bitmapFont.getField("g").set(null, Image.createImage(40, 20).getGraphics());
		bitmapFont.getMethod("drawString", String.class, int.class, int.class, int.class)
			.invoke(nativeFont, "MD", Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
	}
}
