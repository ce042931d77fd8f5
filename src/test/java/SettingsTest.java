/*
 * In Settings, Left and Right change the focused row's value within its range, a language change
 * shows at once, and the right soft key saves both values and returns to the menu.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SettingsTest
{
	private void assertValues(Phone phone, int lang, int mode) throws Exception
	{
		assertEquals(Integer.valueOf(lang), phone.field("GameCanvas.langIndex"));
		assertEquals(Integer.valueOf(mode), phone.field("valueIndex"));
	}

	@Test
	public void rowsChangeWithinTheirValuesAndTheRightSoftKeySavesThem() throws Exception
	{
		Phone phone = Phone.atMenu();
		phone.key(Phone.DOWN, Phone.FIRE);
		phone.waitState(Phone.SETTINGS, 1000);
		// Left at the first language stays at 0.
		phone.key(Phone.LEFT);
		assertValues(phone, 0, 0);
		phone.key(Phone.RIGHT);
		assertValues(phone, 1, 0);
		assertEquals("Retour", ((String[]) phone.field("GameCanvas.statusLabels"))[6]);
		phone.key(Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT);
		// Right stops at the sixth language, index 5.
		assertValues(phone, 5, 0);
		phone.key(Phone.LEFT, Phone.LEFT, Phone.LEFT, Phone.LEFT, Phone.DOWN, Phone.DOWN, Phone.LEFT);
		// After the downs, Left changes only the mode, which stays at 0.
		assertValues(phone, 1, 0);
		phone.key(Phone.RIGHT, Phone.RIGHT, Phone.RIGHT);
		// Three rights on the mode row stop at mode 2.
		assertValues(phone, 1, 2);
		phone.key(Phone.SOFT_RIGHT);
		phone.waitState(Phone.MENU, 1000);
		assertEquals("Activer", ((String[]) phone.field("GameCanvas.menuItems"))[0]);
		// The saved records are the mode index "2" then the language index "1".
		assertArrayEquals(new String[] {"2", "1"}, phone.records());
	}
}
