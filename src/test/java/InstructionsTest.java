import static org.junit.Assert.assertEquals;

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
}
