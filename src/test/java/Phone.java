import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.sound.sampled.Clip;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet as the phone does, in MicroEmulator's headless launcher,
 * drives it with key codes and reads its fields.
 */
public class Phone
{
	/**
	 * Key codes the emulator sends for the arrows, fire and the soft keys. Letter keys pass their
	 * character codes.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	// GameCanvas states
	static final int EXIT = -1, LOGO = 1, MENU = 2, PAUSED = 3, DETECTOR = 10, SETTINGS = 11,
		INSTRUCTIONS = 12, ABOUT = 20, LANGUAGE_MENU = 23, SPLASH2 = 26;

	final MIDlet midlet;
	final Object canvas;

	Phone(String... args) throws Exception
	{
		// Options from the test go first, and the device size and the MIDlet class name end the
		// arguments.
		String[] all = new String[args.length + 4];
		System.arraycopy(args, 0, all, 0, args.length);
		System.arraycopy(new String[] {"--resizableDevice", "320", "240", "MainMidlet"}, 0, all, args.length, 4);
		Headless.main(all);
		midlet = MIDletBridge.getCurrentMIDlet();
		canvas = get(midlet, "mainCanvas");
	}

	/** Starts the MIDlet and picks the first language in the first-run menu. */
	static Phone atMenu(String... args) throws Exception
	{
		Phone phone = new Phone(args);
		phone.waitState(LANGUAGE_MENU, 6000);
		phone.key(FIRE);
		phone.waitState(MENU, 1000);
		return phone;
	}

	static Object get(Object owner, String name) throws Exception
	{
		// A Class owner reads a static field, and any other owner an instance field.
		// getDeclaredField finds only fields declared in that very class, not inherited ones.
		Class c = owner instanceof Class ? (Class) owner : owner.getClass();
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner instanceof Class ? null : owner);
	}

	static void set(Object owner, String name, Object value) throws Exception
	{
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(owner, value);
	}

	/** A field of the canvas, or a static field of a MIDlet class named "Class.field". */
	Object field(String name) throws Exception
	{
		int dot = name.indexOf('.');
		if (dot < 0)
			return get(canvas, name);
		// The class is loaded by the MIDlet's loader so that its static fields are the ones the
		// running MIDlet uses.
		return get(midlet.getClass().getClassLoader().loadClass(name.substring(0, dot)), name.substring(dot + 1));
	}

	int state() throws Exception
	{
		return ((Integer) field("state")).intValue();
	}

	void waitState(int wanted, long millis) throws Exception
	{
		waitFor("state", Integer.valueOf(wanted), millis);
		// the game loop drops a key pressed in the frame that set the state
		Thread.sleep(100);
	}

	/** Polls a field (as field() names it) until it holds the wanted value. */
	void waitFor(String name, Object wanted, long millis) throws Exception
	{
		long end = System.currentTimeMillis() + millis;
		// This uses equals, so wanted must be boxed as the field is: Integer for an int, Byte for
		// a byte.
		while (!wanted.equals(field(name)))
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError(name + " is " + field(name) + ", wanted " + wanted);
			Thread.sleep(20);
		}
	}

	/** Whether the AudioPlayer's player of that name has opened its sound and plays it. */
	boolean playing(String player) throws Exception
	{
		long end = System.currentTimeMillis() + 1000;
		while (System.currentTimeMillis() < end)
		{
			Object p = field("AudioPlayer." + player);
			Clip clip = p == null ? null : (Clip) get(p, "clip");
			if (clip != null && clip.isRunning())
				return true;
			Thread.sleep(20);
		}
		return false;
	}

	/** Presses and releases each key, each once the game loop has taken the one before. */
	void key(int... codes) throws Exception
	{
		DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		for (int i = 0; i < codes.length; i++)
		{
			set(canvas, "lastKeyCode", Integer.valueOf(0));
			display.keyPressed(codes[i]);
			display.keyReleased(codes[i]);
			long end = System.currentTimeMillis() + 2000;
			// A key counts as taken once the canvas has recorded this code and pendingKey is back
			// to -1, with nothing queued.
			while (((Integer) field("lastKeyCode")).intValue() != codes[i] || ((Integer) field("pendingKey")).intValue() != -1)
			{
				if (System.currentTimeMillis() > end)
					throw new AssertionError("key " + codes[i] + " not taken");
				Thread.sleep(10);
			}
		}
	}

	/** Waits until the game loop has ended and the MIDlet is destroyed: the host's launcher takes over. */
	void waitDestroyed() throws Exception
	{
		waitState(EXIT, 1000);
		long end = System.currentTimeMillis() + 2000;
		while (MIDletBridge.getCurrentMIDlet() == midlet && System.currentTimeMillis() < end)
			Thread.sleep(20);
		// Once the MIDlet has ended, MicroEmulator makes its launcher the current MIDlet.
		if (!"org.microemu.app.launcher.Launcher".equals(MIDletBridge.getCurrentMIDlet().getClass().getName()))
			throw new AssertionError("the MIDlet was not destroyed");
	}

	/** The records of the store MD, as the MIDlet wrote them. */
	String[] records() throws Exception
	{
		// With false the store must already exist. Record IDs start at 1, and each record is one
		// writeUTF string.
		RecordStore rs = RecordStore.openRecordStore("MD", false);
		String[] values = new String[rs.getNumRecords()];
		for (int i = 0; i < values.length; i++)
			values[i] = new DataInputStream(new ByteArrayInputStream(rs.getRecord(i + 1))).readUTF();
		rs.closeRecordStore();
		return values;
	}
}
