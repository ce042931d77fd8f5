/*
 * Picks the fifth menu item, Exit, and waits for the MIDlet to end.
 */
import org.junit.Test;

public class ExitTest
{
	@Test
	public void exitEndsTheLoopAndTheMidlet() throws Exception
	{
		Phone phone = Phone.atMenu();
		phone.key(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		phone.waitDestroyed();
	}
}
