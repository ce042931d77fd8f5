/*
 * On a first run the language menu lists six languages with a title in the focused one; the left
 * soft key picks it, switches the menu text to that language and saves the pick.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LanguageMenuTest
{
	@Test
	public void titleFollowsTheFocusAndThePickIsSavedAndUsed() throws Exception
	{
		Phone phone = new Phone();
		phone.waitState(Phone.LANGUAGE_MENU, 6000);
		assertArrayEquals(new String[] {"English", "Fran\u00e7ais", "Deutsch", "Italiano", "Portugu\u00eas", "Espa\u00f1ol"},
			(String[]) phone.field("GameCanvas.menuItems"));
		assertEquals("Language", phone.field("GameCanvas.titleText"));
		phone.key(Phone.DOWN);
		// Moving the focus to the second language shows the title in that language.
		assertEquals("Langue", phone.field("GameCanvas.titleText"));
		phone.key(Phone.SOFT_LEFT);
		phone.waitState(Phone.MENU, 1000);
		assertEquals(Integer.valueOf(1), phone.field("GameCanvas.langIndex"));
		assertEquals("Activer", ((String[]) phone.field("GameCanvas.menuItems"))[0]);
		assertEquals("Retour", ((String[]) phone.field("GameCanvas.statusLabels"))[6]);
		// Record 1 holds the mode index and record 2 the language index, each as a UTF string.
		assertArrayEquals(new String[] {"0", "1"}, phone.records());
	}
}
