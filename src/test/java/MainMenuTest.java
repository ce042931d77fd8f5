/*
 * Walks the five-item main menu, which shows four rows at once, checking that the focus stops at
 * both ends and that the list scrolls by one row only when the focus leaves the visible rows.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainMenuTest
{
	/**
	 * menuIndex is a byte field, so the expected item is boxed as a Byte.
	 */
	private void assertFocus(Phone phone, int item, int top) throws Exception
	{
		assertEquals(Byte.valueOf((byte) item), phone.field("menuIndex"));
		assertEquals(Integer.valueOf(top), phone.field("GameCanvas.scrollTop"));
	}

	@Test
	public void focusMovesAndScrollsWithinTheListAndFireOpensTheItem() throws Exception
	{
		Phone phone = Phone.atMenu();
		assertArrayEquals(new String[] {"Activate", "Settings", "Instructions", "About", "Exit"},
			(String[]) phone.field("GameCanvas.menuItems"));
		assertEquals(Integer.valueOf(4), phone.field("GameCanvas.visibleCount"));
		phone.key(Phone.UP);
		assertFocus(phone, 0, 0);
		phone.key(Phone.DOWN, Phone.DOWN, Phone.DOWN);
		assertFocus(phone, 3, 0);
		phone.key(Phone.DOWN, Phone.DOWN);
		// The fourth Down reaches the fifth item and scrolls the top to 1; the fifth Down changes
		// nothing.
		assertFocus(phone, 4, 1);
		phone.key(Phone.UP, Phone.UP, Phone.UP);
		// Up within the visible rows moves the focus without scrolling.
		assertFocus(phone, 1, 1);
		phone.key(Phone.UP);
		assertFocus(phone, 0, 0);
		phone.key(Phone.DOWN, Phone.FIRE);
		phone.waitState(Phone.SETTINGS, 1000);
	}
}
