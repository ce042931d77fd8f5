/*
 * Checks that letter keys navigate the main menu and Settings as the arrow and fire keys do, and
 * that other codes change neither the focus nor the state.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeyMapTest
{
	@Test
	public void letterKeysNavigateAndOtherKeysDoNothing() throws Exception
	{
		Phone phone = Phone.atMenu();
		phone.key('b', 'b', 't');
		assertEquals(Byte.valueOf((byte) 1), phone.field("menuIndex"));
		// A letter without a mapping, a digit and two other codes must change nothing.
		phone.key('x', '2', -8, 10);
		assertEquals(Byte.valueOf((byte) 1), phone.field("menuIndex"));
		assertEquals(Phone.MENU, phone.state());
		phone.key('g');
		phone.waitState(Phone.SETTINGS, 1000);
		phone.key('h');
		// In Settings, 'h' steps the language row to the next language.
		assertEquals(Integer.valueOf(1), phone.field("GameCanvas.langIndex"));
		phone.key('b', 'h', 'f');
		assertEquals(Integer.valueOf(0), phone.field("valueIndex"));
		assertEquals(Integer.valueOf(1), phone.field("GameCanvas.langIndex"));
	}
}
