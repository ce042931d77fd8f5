/*
 * Runs a full-screen MIDP game. One thread calls run(), which loops update() then repaint() about
 * every 80 ms until the state becomes STATE_EXIT. The key callbacks only record a mapped key in
 * pendingKey and heldKey. update() passes that key to the handler for the current state, and the
 * handler may call setState, which frees and loads the images, menu text and soft-key labels each
 * state needs. paint() switches on the same state to draw it. The playback mode and language index
 * are saved as two UTF strings in the record store "MD".
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * The Runnable side has to be started on its own thread. Until run() moves to STATE_LOGO, the
 * canvas sits in state 0, which paint() does not draw and update() treats as STATE_CLEANUP.
 */
public class GameCanvas extends Canvas implements Runnable
{

	private MIDlet midlet;

	/**
	 * Set to a fixed 320x240 in initScreen instead of being read from the canvas, so all layout
	 * arithmetic below assumes that size.
	 */
	private int screenWidth, screenHeight;
	private int centerX;
	/**
	 * Filled from the X-GetMoreURL application property while the first splash shows; when it is
	 * non-null, the main menu gets an extra entry that leads to STATE_MORE_GAMES.
	 */
	public static String moreUrl = null;

	/**
	 * state holds one of the STATE_ constants, and only setState assigns it; prevState keeps the
	 * value it replaced.
	 */
	private int state = 0, prevState = 0;

        /**
         * Scratch font shared by the paint methods, each of which reassigns it before drawing.
         */
        private BitmapFont currentFont = null;

	// And audio
	public AudioPlayer audio = null;
	
        int colorWhite 		= 0xffffff;
	int colorBlack		= 0x000000;	
	int colorGreen	   	= 0x39B54A;
	int colorCyan	   	= 0x00AEEF;
	int colorDarkGreen 	= 0x144864;

	int colorYellow			= 0xFFF200;
	int colorRed			= 0xE71414;
	int colorBlue			= 0x0C93D6;	
	int colorGray			= 0x4B4B4B;
	int colorDarkGray = 	0x202020;

	/**
	 * measureMaxWidth sizes the menu bars with fontLarge, the size used for the selected row, so
	 * the bars fit the selected text.
	 */
	BitmapFont fontSmall 	= new BitmapFont(12);
	BitmapFont fontNormal 	= new BitmapFont(16);
	BitmapFont fontLarge 	= new BitmapFont(20);
	BitmapFont fontHuge 	= new BitmapFont(24);

	/**
	 * Height in pixels clipped off the bottom of the screen in paint(); setSoftLabels sets it to
	 * 20 while any soft label shows, and paint() forces 0 in the logo and playing states.
	 */
	private int bottomMargin = 0;

	private String[] items;

	/** Language index, -1 for none */
	 public static int langIndex = -1;

	 /**
	  * [0] is the left arrow and [1] the right. Loaded when the settings entry is chosen from the
	  * main menu, and set to null when settings are left with the right soft key.
	  */
	 private Image[] arrowImages = null;

	 /**
	  * Same lifetime as arrowImages; paintSettings indexes it with langIndex.
	  */
	 private Image[] flagImages = null;

	 /**
	  * itemFocus is the focused settings row: 0 for the language, 1 for the playback mode;
	  * handleSettingsInput clamps it to that range.
	  */
	 private int pendingIndex = 0, itemFocus = 0;

	 /**
	  * Playback mode: 0 is interactive, while 1 and 2 replay automatically for valueIndex * 30
	  * seconds. It is saved as the first record in "MD".
	  */
	 private int valueIndex = 0;

	 /**
	  * headerHeight is the fontLarge height plus 4, set when the logo state is left, and serves as
	  * both menu bar height and row pitch (plus 12). textBlockWidth is the width of the tiled
	  * bars.
	  */
	 private int headerHeight = 0, textBlockWidth = 0;

	 private int listAreaHeight = 0;

	 private Image splashImage = null;

	 private Image splash2Image = null;

	 /**
	  * Stays zero until a splash image is first painted; both splash timeouts measure from this
	  * one value.
	  */
	 private long splashStartTime = 0;

	 /**
	  * A byte, so setState can reset it cheaply. In the language menu it doubles as the chosen
	  * language index.
	  */
	 private byte menuIndex = 0;

	 private Image backgroundImage = null;

	 /**
	  * Loaded on entering STATE_PLAYING and set to null again in resetGame.
	  */
	 private Image gameBgImage = null,gameOverlayImage = null;

	 /**
	  * [0] tiles unselected menu bars and [1] the selected one; both are loaded when STATE_LOGO is
	  * left.
	  */
	 private Image[] buttonImages = new Image[2];
         
 

	 /**
	  * Only prepares the screen size and the audio player; nothing is shown until a thread runs
	  * run().
	  */
	 public GameCanvas(MIDlet midlet)
	 {
		this.midlet = midlet;
		initScreen();
                audio = new AudioPlayer(midlet);

	 }

	 private void initScreen()
	 {
		// Hides the system command area so the canvas owns the whole display, including the
		// soft-key band.
		setFullScreenMode(true);
                screenWidth = 320; screenHeight = 240;
                
		// centerX is 160 with the fixed width, and every centred element is anchored on it.
		centerX = screenWidth >> 1;
		// BitmapFont keeps its own copy of the screen size, so this has to stay in step with the
		// fields above.
		BitmapFont.setScreenSize(screenWidth, screenHeight);
	 }


	 /**
	  * Paint the screen, this is called when the screen is
	  * drawn, repainted or brought to the foreground.
	  */
	 protected void paint(final Graphics g)
	 {
		// The splash and the game use the whole screen, so no band is reserved even if a soft
		// label was left set.
		if (state == STATE_LOGO || state == STATE_PLAYING)
			bottomMargin = 0;
		g.setColor(colorBlack);
		g.fillRect(0, 0, screenWidth, screenHeight);

		// Set the clip region to exclude command area
		// and status box
		g.setClip(0, 0, screenWidth, screenHeight - bottomMargin);
		// BitmapFont draws through a Graphics it holds statically, so it has to be handed this
		// paint's Graphics before any drawString below.
		BitmapFont.setGraphics(g);
		switch (state)
		{
			case STATE_LOGO:
				paintSplash(g);
				break;
			case STATE_MAIN_MENU:
			case STATE_LANGUAGE_MENU:
				paintMenu(g);
				break;
			case STATE_PAUSE_MENU:
				paintPauseScreen(g);
				break;
			case STATE_PLAYING:
				paintGame(g);
				break;
			case STATE_SETTINGS:
				paintSettings(g);
				break;
			case STATE_INSTRUCTIONS:
			case STATE_ABOUT:
				// The instructions and about screens share one renderer; setState has already
				// wrapped their text into textLines.
				drawTextScroll(g, titleText);
				break;
			case STATE_SPLASH2:
				paintSplash2(g);
				break;
			default:
				break;
		}
		// Soft labels are drawn last, and paintSoftKeys widens the clip to the full screen, so
		// they appear inside the bottomMargin band that the state content was clipped away from.
		paintSoftKeys(g);
                // Draw command area
		g.setColor(colorBlack);
		// Blanks a 50-pixel band starting at screenHeight, then restores a clip of exactly the
		// fixed screen area.
		g.setClip(0, 0, screenWidth, screenHeight + 50);
		g.fillRect(0, screenHeight, screenWidth, 50);
		g.setClip(0, 0, screenWidth, screenHeight);
	 }

        /*
         * Paint the pause screen
         */ 
        public void paintPauseScreen(Graphics g)
        {
            // Covers everything, so none of the paused screen's content shows behind the message.
            g.setColor(colorBlack);
            g.fillRect(0,0,screenWidth,screenHeight);
            
              // draw the paused text in white
            g.setColor(colorWhite);
            currentFont = fontLarge;
			// Extra letter spacing is switched on only for the large title and off again right
			// after, because the setting is static and would affect later text.
			BitmapFont.setExtraSpacing(true);
			// The pause can arrive before any language is chosen (langIndex -1), so index 0 is the
			// fallback here and below.
			if(langIndex<0)
                currentFont.drawString(LocalizedStrings.gamePaused[0],centerX,(screenHeight)>>1,Graphics.HCENTER|Graphics.TOP);
            else
                currentFont.drawString(LocalizedStrings.gamePaused[langIndex],centerX,(screenHeight)>>1,Graphics.HCENTER|Graphics.TOP);
            		 
			BitmapFont.setExtraSpacing(false);
           
        	currentFont = fontSmall;
            g.setColor(colorWhite);
            // The right soft key label matches what resumeGame does with it: paused from play it
            // ends the game and returns to the main menu ("menu"); otherwise it returns to
            // resumeState ("back").
            if(resumeState == STATE_PLAYING){
	        	if(langIndex<0)
	        		currentFont.drawString(LocalizedStrings.menu[0],screenWidth-2,screenHeight,Graphics.BOTTOM|Graphics.RIGHT);
	        	else
	        		currentFont.drawString(LocalizedStrings.menu[langIndex],screenWidth-2,screenHeight,Graphics.BOTTOM|Graphics.RIGHT);
            }else{
	        	if(langIndex<0)
	        		currentFont.drawString(LocalizedStrings.back[0],screenWidth-2,screenHeight,Graphics.BOTTOM|Graphics.RIGHT);
	        	else
	        		currentFont.drawString(LocalizedStrings.back[langIndex],screenWidth-2,screenHeight,Graphics.BOTTOM|Graphics.RIGHT);
            
            }
           
        }
	 
	 

	 /**
	  * Paint the settings screen, with the language flag and
	  * the playback mode.
	  */
	 private void paintSettings(Graphics g)
	 {
		if (backgroundImage != null)
			g.drawImage(backgroundImage, screenWidth >> 1, 0, Graphics.HCENTER | Graphics.TOP);
		// Layout runs top to bottom from y = 50: the language name, the flag, a gap of three text
		// lines, the mode heading and then the mode value.
		int y = 50, x = screenWidth >> 1;
		final int margin = 0;

		currentFont = fontSmall;
	       
		// The focused row's heading is red and the other one blue, following itemFocus.
		if (itemFocus == 0)
			g.setColor(colorRed);
		else
			g.setColor(colorBlue);

		currentFont.drawString(LocalizedStrings.languageName[langIndex], x, y, Graphics.HCENTER | Graphics.TOP);
		y += currentFont.getHeight() + 4 + margin;

		g.setColor(colorWhite);
		g.drawImage(flagImages[langIndex], centerX, y, Graphics.HCENTER | Graphics.TOP);

		// An arrow is shown only toward a direction where the language can still change: none on
		// the left at index 0, none on the right at the last language.
		if (langIndex != 0)
			g.drawImage(arrowImages[0], centerX - 40 - margin, y + 5, Graphics.HCENTER | Graphics.TOP);

		if (langIndex != LocalizedStrings.languageNames.length - 1)
		  g.drawImage(arrowImages[1], centerX + 40 + margin, y + 5, Graphics.HCENTER | Graphics.TOP);

		// Leaves three font lines below the flag's top edge, which the flag and its arrows occupy.
		y += currentFont.getHeight() * 3 + margin;

		if (itemFocus == 1)
		  g.setColor(colorRed);
		else
		  g.setColor(colorBlue);

		currentFont.drawString(LocalizedStrings.settingsOptions[1][langIndex],
				x, y, Graphics.HCENTER | Graphics.TOP);
		y += currentFont.getHeight();
		g.setColor(colorWhite);
		// Rebuilt on every paint so that the mode names switch at once when the language changes
		// on this screen.
		items = new String[] {
			LocalizedStrings.interactiveMode[langIndex],
			LocalizedStrings.playback30Seconds[langIndex],
			LocalizedStrings.playback1Minute[langIndex]
		};

		currentFont.drawString(items[valueIndex], centerX,
				y + margin, Graphics.HCENTER | Graphics.TOP);

		// With the fixed 320-pixel width the arrows always sit at x = 20 and x = 300.
		if (valueIndex != 0)
			g.drawImage(arrowImages[0], (screenWidth >= 240 ? 20 : 10), y + margin, Graphics.HCENTER | Graphics.TOP);

		if (valueIndex != items.length - 1)
			g.drawImage(arrowImages[1], (screenWidth >= 240 ? (screenWidth - 20) : (screenWidth - 10)), y + margin, Graphics.HCENTER | Graphics.TOP);
	  }

	 /*
	  * paint menu
	  */
	 private void paintMenu(Graphics g)
	 {
		if (backgroundImage != null)
			g.drawImage(backgroundImage, screenWidth >> 1, 0, Graphics.HCENTER | Graphics.TOP);

		// Rows start at y = 50, moved down by headerHeight when a title is drawn and then by a
		// further 36 pixels.
		int y = 50;
		if (titleText != null)
		{
			g.setColor(colorWhite);
			currentFont.drawString(titleText, centerX, y, Graphics.HCENTER | Graphics.TOP);
			y += headerHeight;
		}
		y += 36;
		final int maxWidth = textBlockWidth;
		currentFont = fontNormal;
		final int startY = y;
		// Only rows scrollTop through scrollTop + visibleCount - 1 are drawn; handleMenu moves
		// scrollTop to keep menuIndex within that window.
		for (int i = 0; i < menuLines.length; i ++)
		{
			if (i < scrollTop)
				continue;
			if (i == scrollTop + visibleCount)
				break;
			int color = colorBlue;
			boolean selector = false;
			// The selected row switches to red, the large font and the selected button image.
			// Every other row goes back to fontNormal, because currentFont carries over between
			// iterations.
			if (i == menuIndex)
			{
				color = colorRed;
				currentFont = fontLarge;
				selector = true;
			}else
				currentFont = fontNormal;

			drawTiledBar(g, y, color, maxWidth, headerHeight, selector);
			g.setColor(colorWhite);
			for (int j = 0; j < menuLines[i].length; j ++)
			{
				currentFont.drawString(menuLines[i][j], centerX, y + 1,
						Graphics.HCENTER | Graphics.VCENTER);
			}
			// Row pitch is the bar height plus a 12-pixel gap. The same figure divides
			// listAreaHeight in setState to get visibleCount.
			y += headerHeight + 12;
		}
		// Draw two arrows
		g.setClip(0, 0, screenWidth, screenHeight);
		// The down arrow appears only while rows remain below the window and is placed just under
		// the last drawn bar. The up arrow appears only once scrolled, just above the first bar.
		if (visibleCount < menuLines.length && scrollTop != menuLines.length - visibleCount)
		{
			g.drawImage(scrollArrows[1], centerX, y - headerHeight + 4,
					Graphics.HCENTER | Graphics.TOP);
		}
		if (visibleCount < menuLines.length && scrollTop != 0)
		{
			g.drawImage(scrollArrows[0], centerX, startY - headerHeight - 4,
					Graphics.HCENTER | Graphics.TOP);
		}
		// Restore the clip that excludes the command area
		g.setClip(0, 0, screenWidth, screenHeight - bottomMargin);
	 }

	 /**
	  * Draw the 'bar' that contains items in the menu,
	  * tiled from slices of the button image.
	  */
	 private void drawTiledBar(Graphics g, int y, int color, int width, int height, boolean selected)
	 {
		// Draws a bar width wide, centred on centerX, by repeatedly clipping one button image. The
		// image's leftmost 20 columns form the left cap, its last 20 the right cap, and the
		// columns between are the repeatable middle section of width part. The body runs from left
		// + 9; a last cap is drawn at left - 11.
		final int left = centerX - width / 2;
		final int button = selected ? 1 : 0;
		final int part = buttonImages[button].getWidth() - 40;
		int count = width - 18;
		int x = left + 9;
		// The first slice uses up the remainder, so what follows is whole middle sections. Example
		// with a 100-pixel image and width 150: part = 60 and count = 132, so i = 12. That slice
		// is 12 pixels wide, drawn with the image shifted 20 left so it starts in the middle
		// section. count then becomes 120.
		int i = count - (count / part) * part;
		if (i > 0)
		{
			g.setClip(x, 0, i, screenHeight);
			g.drawImage(buttonImages[button], x - 20, y,
					Graphics.VCENTER | Graphics.LEFT);
			x += i;
			count -= i;
		}
		do
		{
			// A full middle section is drawn while more than part remains. The final slice widens
			// by 20 so that it takes in the image's right cap. Continuing the example: 60 is
			// drawn, then 80 with count at -20, ending at left + 161, which mirrors the left cap
			// at left - 11.
			final int ww = count > part ? part : count + 20;
			g.setClip(x, 0, ww, screenHeight);
			g.drawImage(buttonImages[button], x - 20, y,
					Graphics.VCENTER | Graphics.LEFT);

			count -= ww;
			x += ww;
		}while (count > 0);
		// The left cap is the image's first 20 columns, drawn unshifted at left - 11.
		g.setClip(left - 11, 0, 20, screenHeight);
		g.drawImage(buttonImages[button], left - 11, y,
				Graphics.VCENTER | Graphics.LEFT);
		g.setClip(0, 0, screenWidth, screenHeight);
	 }


	 /**
	  * Paint the softkey strings in the left and right of
	  * the command area.
	  */
	 private void paintSoftKeys(final Graphics g)
	 {
		// Clip is widened first because paint() has clipped off bottomMargin, which is where these
		// labels go.
		BitmapFont.setGraphics(g);
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(colorWhite);

		currentFont = fontNormal;
		// An index of -1 hides a side; other values index statusLabels, where 5 is OK and 6 is
		// Back.
		if (leftSoftIndex != -1)
			currentFont.drawString(statusLabels[leftSoftIndex], 2, screenHeight
					, Graphics.BOTTOM | Graphics.LEFT);
		if (rightSoftIndex != -1)
			currentFont.drawString(statusLabels[rightSoftIndex], screenWidth - 2, screenHeight
					, Graphics.BOTTOM | Graphics.RIGHT);
	 }

	 /*
	  * Paint splash screen 1
	  */
	 private void paintSplash(final Graphics g)
	 {
		g.setColor(colorBlack);
		g.fillRect(0, 0, screenWidth, screenHeight);

		if (splashImage != null)
		{
			g.drawImage(splashImage, screenWidth >> 1, screenHeight >> 1,
					Graphics.HCENTER | Graphics.VCENTER);
			// The timer starts at the first paint that actually shows the image, so slow loading
			// does not eat into display time.
			if (splashStartTime == 0)
			  splashStartTime = System.currentTimeMillis();
		}
	 }

	 /*
	  * paint splash screen 2
	  */
	 private void paintSplash2(final Graphics g)
	 {
		g.setColor(colorBlack);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if (splash2Image != null)
		{
			g.drawImage(splash2Image, screenWidth >> 1, screenHeight >> 1,
					Graphics.HCENTER | Graphics.VCENTER);
			// Usually already set by the first splash, so the second splash's four-second limit
			// counts from the first splash.
			if (splashStartTime == 0)
			  splashStartTime = System.currentTimeMillis();
		}
	 }

	 /**
	  * STATE_EXIT ends the loop in run(); STATE_MORE_GAMES is handled only inside setState, which
	  * turns it into STATE_EXIT.
	  */
	 final int STATE_EXIT = -1;
	 final int STATE_MORE_GAMES = -99;

	 final int STATE_CLEANUP = 0;
	 final int STATE_LOGO = 1;
	 final int STATE_MAIN_MENU = 2;
	 final int STATE_PAUSE_MENU = 3;

	 final int STATE_PLAYING = 10;
	 final int STATE_SETTINGS = 11;

	 final int STATE_INSTRUCTIONS = 12;
	 final int STATE_ABOUT = 20;

	 final int STATE_LANGUAGE_MENU = 23;
	 final int STATE_SPLASH2 = 26;

	 /**
	  * Arguments to startTransition: HARD goes straight to ANIM_BOUNCE_OUT, while FADE first shows
	  * ANIM_FADE_IN for 800 ms.
	  */
	 final int TRANSITION_HARD = 0;
	 final int TRANSITION_FADE = 1;

	 private int animState = 0, animCounter = 0,spriteFrame=0;
	 /**
	  * Values of animState; ANIM_FINISHED means idle, and keyPressed drops OK while any other
	  * value is set.
	  */
	 final int ANIM_FINISHED = 0;

	 final int ANIM_FADE_IN = 1;
	 final int ANIM_BOUNCE_OUT = 2;

	 private Image needleImage = null;
	 private Sprite needleSprite = null;

	 /**
	  * wipeOffset is the top of the clip that reveals the overlay. It moves in 20-pixel steps
	  * between 0 and wipeLimit, and resetGame puts both back to 160.
	  */
	 private static int wipeOffset = 160, wipeLimit = 160;

	 private long lastTickTime = 0;

	 private boolean showFrame = false;

	 private Image animImage2 = null, animImage1 = null;

	 private boolean wipeDone = false;

         private long animStartTime = 0, transitionTime = 0;

	 /**
	  * True while the needle sprite is still cycling. advanceSprite clears it, and the wipe cannot
	  * finish until it is false.
	  */
	 private static boolean transitionActive = false;
	 private static boolean wipeDirection = false;

	 private long lastGameTime = 0;

	 private static boolean gameStarted = false;
	 private static boolean spriteForward = true;
	 private static int spriteIndex = 0;
	 private static boolean spriteBounce = false;

	 private long unusedTime = 0;
	 /**
	  * Makes hideNotify act only once per hide; showNotify clears it.
	  */
	 public static boolean hidden = false;
	 
	 /**
	  * State to return to from the pause screen; hideNotify keeps the earlier value when the
	  * canvas is hidden while already paused.
	  */
	 public int resumeState;

	 private int unusedIndex = 0;

	 private byte[] settings = new byte[2];

	 /*
	  * Draw the actual animation,either the 'hard' mode or
	  * the 'fade in' mode switching.
	  */
	 private void paintGame(Graphics g)
	 {
			// The background is drawn first and the needle sprite last, after the switch, so the
			// sprite sits on top of every animation phase.
			g.drawImage(gameBgImage, 0, 0, 0);
			switch (animState)
			{
				// While idle, the counter and the sprite frame are held at zero.
				case ANIM_FINISHED:
					animCounter = 0;
					needleSprite.setFrame(0);
					break;
				case ANIM_FADE_IN:
					// For 800 ms only a 30x30 square at the bottom centre of animImage2 is shown.
					// After that the same fields as in a hard transition are set, which moves to
					// ANIM_BOUNCE_OUT and starts the music.
					g.setClip(centerX - 15, screenHeight - 30, 30, 30);
					g.drawImage(animImage2, 0, 0, 0);
					g.setClip(0, 0, screenWidth, screenHeight);
					final long time = System.currentTimeMillis();
					if (time - animStartTime > 800)
					{
						transitionTime = System.currentTimeMillis();
						spriteIndex = 0;
						transitionActive = true;
						animState = ANIM_BOUNCE_OUT;
						spriteForward = true;
						audio.playMusic(0);
					}
					break;
				case ANIM_BOUNCE_OUT:
					if (showFrame)
						g.drawImage(animImage2, 0, 0, 0);
					g.setClip(0, wipeOffset, screenWidth, wipeLimit);
					// Two 20-pixel steps per frame. The wipe first drops from 160 to 0. It then
					// rises, but while wipeDirection is true it turns back at 120 and drops to 0
					// again; on the next arrival at 0 the flag flips back and the wipe rises the
					// full way to 160.
					for(int f = 0;f<2;f++)
					{
						if (wipeOffset > 0 && !wipeDone)
							wipeOffset-=20;
						if (wipeOffset == 120 && wipeDone && wipeDirection)
							wipeDone = false;
						if (wipeOffset < wipeLimit && wipeDone)
							wipeOffset += 20;
					}
					// The needle advances two frames per painted frame, matching the two wipe
					// steps.
					for (int f = 0; f < 2; f++)
						advanceSprite();

					// Reaching the top marks the wipe as done, which reverses it on the next
					// steps, and flips wipeDirection so the 120 turning point applies on alternate
					// passes.
					if (wipeOffset == 0)
					{
						wipeDone = true;
						wipeDirection = !wipeDirection;
						g.setClip(0, 0, screenWidth, screenHeight);
					}
					// The cycle ends only when the wipe is fully back at wipeLimit and the sprite
					// has finished; if the sprite is still running, the wipe holds at 160.
					if (wipeOffset == wipeLimit && wipeDone && !transitionActive)
					{
						lastGameTime = System.currentTimeMillis();
						gameStarted = true;
						animState = ANIM_FINISHED;
						wipeDone = false;
					}
					// Drawn while the wipe clip is still active, so only the band from wipeOffset
					// downward of the overlay appears.
					g.drawImage(gameOverlayImage, 0, 0, 0);
					g.setClip(0, 0, screenWidth, screenHeight);
					break;
				default:
					break;
			}
			needleSprite.paint(g);
	 }

	 /*
	  * Advance the sprite animation
	  */
	 private void advanceSprite()
	 {
		// The frame is shown before the index moves. Forward runs 0 to 8, and reaching 9 turns the
		// direction back at 8 and flips spriteBounce. On the first return the flag is set, so the
		// sprite turns forward again at 1; on the second return it runs down to -1, clears
		// transitionActive and then keeps showing frame 0.
		needleSprite.setFrame(spriteIndex);
		if (spriteForward)
		  spriteIndex ++;
		else
		{
			spriteIndex --;
			if (spriteIndex == 1 && spriteBounce)
				spriteForward = true;
			if (spriteIndex == -1)
			{
				transitionActive = false;
				spriteIndex = 0;
			}
		}
		if (spriteIndex == 9)
		{
			spriteForward = false;
			spriteBounce = !spriteBounce;
			spriteIndex = 8;
		}
	 }

	 /**
	  * Return the current state.
	  */
	 public final int getState()
	 {
		return state;
	 }

	 /**
	  * Called when the canvas is hidden; pauses and stops the audio.
	  */
	 protected void hideNotify()
	 {
		if (!hidden)
		{
			hidden = true;
			// A second hide while already paused must not overwrite resumeState with
			// STATE_PAUSE_MENU, or resuming would go nowhere.
			resumeState = (getState() == STATE_PAUSE_MENU ? resumeState : getState());
			setState(STATE_PAUSE_MENU);
                        if(audio!=null)
                        {
                            // audio can still be null when the canvas is hidden during
                            // construction, before the player is created.
                            audio.stopMusic();
                            audio.stopSound();
                        }
		}
	 }

	 /**
	  * Called when the canvas is shown again.
	  */
	 protected void showNotify()
	 {
		if (hidden)
			hidden = false;
                
	 }

        /**
         * Runs the game loop at about 80 ms per frame. Each pass handles one tick of input and
         * state, then repaints synchronously with serviceRepaints so that the next update sees the
         * painted frame.
         */
        public void run() {
            setState(STATE_LOGO);
            while (state != STATE_EXIT) {
                final long curTime = System.currentTimeMillis();
                update();
                repaint();
                serviceRepaints();


                final long elapsed = System.currentTimeMillis() - curTime;
                try {
                    // Sleeps out the rest of the 80 ms budget: a 30 ms frame sleeps 50 ms. A frame
                    // that runs over still sleeps 5 ms, so other threads get time.
                    if (elapsed >= 80) {
                        Thread.sleep(5);
                    } else {
                        final long delay = 80 - elapsed;
                        Thread.sleep(delay);
                    }
                } catch (final InterruptedException ee) {
                    ee.printStackTrace();
                }
            }

            // Once the loop has ended, the static isEndInstanceRunning flag lets the closing
            // sequence run only once per process. It stores the MIDlet statically, fills
            // configHashTable with string options and hands both to a newly built manager whose
            // showAtEnd() is then called.
            vservMidlet = midlet;

            if (isEndInstanceRunning){
                return;
            }

            isEndInstanceRunning = true;

            configHashTable = new Hashtable();

            configHashTable.put("staticAdOnlyOnFailure", "false");
            configHashTable.put("zoneId", "YOUR_ZONE_ID");
            configHashTable.put("viewMandatory", "true");

            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
            configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");

            configHashTable.put("staticAdPosition", "0");
            configHashTable.put("staticAdTemplate", "staticAd_end.txt");
            configHashTable.put("showAds", "true");
            VservManager vservAdViewAdBanner = new VservManager(vservMidlet, configHashTable);
            vservAdViewAdBanner.showAtEnd();
        }

	 /**
	  * Update the current state.
	  */
	 protected void update()
	 {
		// Passes the key pressed since the last tick to the handler for the current state. The key
		// is then cleared, so each press is seen by exactly one tick.
		switch(state)
		{
			case STATE_CLEANUP:
				handleCancel();
				break;
			case STATE_LOGO:
				updateLoadingScreen();
				break;
			case STATE_MAIN_MENU:
			case STATE_LANGUAGE_MENU:
				handleMenu();
				break;
			case STATE_PAUSE_MENU:
				resumeGame();
				break;
			case STATE_PLAYING:
				// Check if the auto-advance time has passed
				updateAutoAdvance();
				break;
			case STATE_SETTINGS:
				handleSettingsInput();
				break;
			case STATE_INSTRUCTIONS:
			case STATE_ABOUT:
				updateScroll();
				break;
			case STATE_SPLASH2:
				updateSplashTimer();
				break;
			default:
				break;
		}
		// Consume the pending key
		pendingKey = -1;
	 }

	 public void resumeGame()
	 {
		switch (pendingKey)
		{
			// The right soft key is the only input handled on the pause screen. A game paused
			// during play is abandoned through resetGame and does not resume.
			case KEY_SOFT_RIGHT:
			System.out.println("resume state :"+resumeState);
			  if (resumeState == STATE_PLAYING)
			  {
					// Allow game loop to cleanup once
				  	resetGame();
					setState(STATE_MAIN_MENU);
					return;
				}
				// Re-entering the saved state through setState reruns its setup, such as image
				// loading and text wrapping.
				setState(resumeState);
				break;
			default:
				break;
		}
	 }

	 /**
	  * Handle input for the settings screen: language and playback mode.
	  */
	 private void handleSettingsInput()
	 {
		final byte pend = settings[1];
		switch (pendingKey)
		{
			// Leaving settings saves the mode and language and then releases the arrow and flag
			// images that were loaded for this screen.
			case KEY_SOFT_RIGHT:
				saveSettings();
				arrowImages = null;
				flagImages = null;
				setState(STATE_MAIN_MENU);
				break;
			case KEY_UP: 		    
				if (itemFocus > 0)
					itemFocus --;
				break;
			case KEY_DOWN:
				if (itemFocus < 1)
					itemFocus ++;
				break;
			case KEY_LEFT:
				// Left and right change the value of the focused row. Each move is clamped at the
				// ends of its range, and nothing is saved until the right soft key is pressed.
				switch (itemFocus)
				{
					case 0:
						if (langIndex > 0)
						  langIndex --;
			        // Rebuilt so the OK and Back soft labels switch to the newly selected
			        // language.
			        statusLabels = new String[] {
								"-", "-", "-", "-", "-",
								LocalizedStrings.ok[langIndex],LocalizedStrings.back[langIndex]
						};
						break;
					case 1:
						if (valueIndex > 0)
						  valueIndex --;

						break;
					default:
						break;
				}
				break;
			case KEY_RIGHT:
				switch (itemFocus)
				{
					case 0:
						if (langIndex < LocalizedStrings.languageNames.length - 1)
						  langIndex ++;
						statusLabels = new String[] {
								"-", "-", "-", "-", "-",
								LocalizedStrings.ok[langIndex],LocalizedStrings.back[langIndex]
						};
						break;
					case 1:
						// items is the list that paintSettings rebuilds, so this upper bound
						// follows the number of modes shown.
						if (valueIndex < items.length - 1)
						  valueIndex ++;
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
		if (pend != settings[1])
			savedIndex = settings[1];
	 }

	 /**
	  * Handles STATE_CLEANUP, where only the right soft key does anything: it returns to the main
	  * menu.
	  */
	 private void handleCancel()
	 {
		switch(pendingKey)
		{
			case KEY_SOFT_RIGHT:
				setState(STATE_MAIN_MENU);
				break;
			default:
				break;
		}
	 }

	 /**
	  * Internal key codes stored in pendingKey, heldKey and releasedKey; KEY_UP and KEY_DOWN (3
	  * and 4) are declared further down, and -1 means no key.
	  */
	 final int KEY_SOFT_LEFT = 1;
	 final int KEY_SOFT_RIGHT = 2;
	 final int KEY_LEFT = 5;
	 final int KEY_RIGHT = 6;

	 final int KEY_OK = 7;

    private long autoTimerStart = 0, lastHintTime = 0;

	/**
	 * Check if the auto-advance time has elapsed, and
	 * proceed accordingly.
	 */
	private void updateAutoAdvance()
	{
		// In the automatic modes, a faded replay starts every 5 seconds, and play ends after
		// valueIndex * 30 s: 30 s for mode 1 and 60 s for mode 2.
		if (valueIndex != 0)
		{
			if (System.currentTimeMillis() - lastHintTime > 5000)
			{
				startTransition(TRANSITION_FADE);
			  lastHintTime = System.currentTimeMillis();
			}

			// resetGame goes back to the main menu and nulls the sprite, so the method must return
			// rather than continue to the key handling.
			if (System.currentTimeMillis() - autoTimerStart > valueIndex * 30000)
			{
			 resetGame();
			 return;
			}
		}
		// Either soft key leaves the game; OK triggers the animation only in interactive mode,
		// because the timers drive it otherwise.
		switch (pendingKey)
		{
			case KEY_SOFT_LEFT:
			case KEY_SOFT_RIGHT:
				resetGame();
				break;
			case KEY_OK:
				if (valueIndex == 0)
					startTransition(TRANSITION_HARD);
				break;
			default:
				break;
		}
	}

	private void startTransition(final int type)
	{
		// Resets the sprite to frame 0 and shows animImage2. A hard start sets up the needle cycle
		// and the music at once, while a fade defers that setup to paintGame after 800 ms.
		animStartTime = System.currentTimeMillis();
		timerActive = true;
		lastTickTime = 0;
		spriteFrame = 0;
		needleSprite.setFrame(spriteFrame);
		showFrame = true;
		if (type == TRANSITION_HARD)
		{
			transitionTime = System.currentTimeMillis();
			spriteIndex = 0;
			transitionActive = true;
			spriteForward = true;
			audio.playMusic(0);
			animState = ANIM_BOUNCE_OUT;
		} else
		{
			animState = ANIM_FADE_IN;
		}
	}

	/**
	 * Reset the game to the initial state.
	 */
	private void resetGame()
	{
		// Stops the animation and audio, returns to the main menu and releases every image and the
		// sprite loaded for play. The wipe values go back to 160 so that the next run starts from
		// the bottom.
		spriteFrame = 0;
		needleSprite.setFrame(spriteFrame);
		animState = ANIM_FINISHED;
		timerActive = false;
		showFrame = false;
		// setState is called before the images are set to null, but nothing is painted in between
		// because update and paint run on the same loop.
		setState(STATE_MAIN_MENU);
		audio.stopMusic();
		audio.stopSound();
		spriteForward = true;
		gameBgImage = null;
		gameOverlayImage = null;
		needleImage = null;
		needleSprite = null;
		lastTickTime = 0;
		animImage2 = null; animImage1 = null;
		wipeDone = false;
		wipeOffset = 160;
		wipeLimit = 160;
	}

	private boolean timerActive = false;

	/**
	 * Save settings to record management store
	 */
   private void saveSettings()
   {
       RecordStore rs = null;
       
       // Both values are stored as decimal strings: the mode first, then the language, matching
       // the order loadSettings parses them in.
       recordValues[0] = ""+valueIndex;
       recordValues[1] = ""+langIndex;
       try
       {
           // The store is deleted and recreated so it holds exactly these two records, with IDs 1
           // and 2. A missing store throws here, and that exception is ignored.
           RecordStore.deleteRecordStore("MD");
           Thread.sleep(50);
           Thread.yield();
       } catch (Exception e)
       {
 
       }
       try
       {
           // Open up a record store with a specified name, and create it if it doesn't exist.
           rs = RecordStore.openRecordStore("MD", true);

           // Each value becomes one record written with writeUTF, which loadSettings reads back
           // with readUTF. Any failure is swallowed, so a failed save leaves no error behind.
           for(int i = 0; i < recordValues.length; i ++)
           {
               ByteArrayOutputStream bos = new ByteArrayOutputStream();
               DataOutputStream dos = new DataOutputStream(bos);

               // Write each record as string
               dos.writeUTF(recordValues[i]);
               dos.flush();

               byte[] b = bos.toByteArray();
               rs.addRecord(b, 0, b.length);
               dos.close();
               bos.close();
           }

       }
       catch (Exception e)
       {
           // Ignore
       }
       finally
       {
           try
           {
               rs.closeRecordStore();
           }
           catch (Exception e){/*ignore */}
       }
   }

   /**
    * Static buffer shared by save and load; index 0 holds the mode and index 1 the language.
    */
   private static String[] recordValues = new String[2];

	/**
	 * Retrieve a configuration from the record store, if
	 * it exists.
	 * @return false if no record store exists, else true
	 */
	private boolean loadSettings()
	{
		RecordStore rs = null;
		try
		{
			// Open up a record store with a specified name
			rs = RecordStore.openRecordStore("MD", false);

			// Record IDs start at 1, so record i fills slot i - 1.
			for (int i = 1; i <= rs.getNumRecords(); i ++)
			{
				ByteArrayInputStream bis = new ByteArrayInputStream(rs.getRecord(i));
				DataInputStream dis = new DataInputStream(bis);
				recordValues[i - 1] = dis.readUTF();
				dis.close();
				bis.close();
			}
		}
		catch (RecordStoreNotFoundException e)
		{
			// Ignore, and return false
			return false;
		}
		catch (Exception e)
		{
			// Ignore
		}
		finally
		{
			try
			{
				rs.closeRecordStore();
			}
			catch (Exception e){/*ignore */}
		}

		// Try to parse the retrieve data
		try
		{
			// A parse failure, for example when no records were read, leaves the current
			// valueIndex and langIndex as they are. The method still returns true unless the store
			// itself was missing.
			valueIndex = Integer.parseInt(recordValues[0]);
			langIndex = Integer.parseInt(recordValues[1]);
	   	    // Only a non-negative saved language counts as a saved setup, and that is what lets
	   	    // the splash skip the language menu.
	   	    if(langIndex>=0)
        		hasSaved = true;
		} catch (Exception e)
		{
			/* Use defaults */
		}
		return true;
	}

	/**
	 * Set by loadSettings; updateSplashTimer reads it to choose between the main menu and the
	 * language menu.
	 */
	public static boolean hasSaved = false;
    
	
	/**
	 * Handle input for the main menu and for the first
	 * language menu.
	 */
	private void handleMenu()
	{
		// OK and the left soft key both select. In the language menu this commits menuIndex as the
		// language and saves it at once; in the main menu it loads what the chosen screen needs
		// and then switches to the state in menuCodes.
		switch (pendingKey)
		{
			case KEY_SOFT_LEFT:
			case KEY_OK:
				if (state == STATE_LANGUAGE_MENU)
				{
					savedIndex = menuIndex;
					settings[1] = savedIndex;
					langIndex = menuIndex;
					statusLabels = new String[] {
							"-", "-", "-", "-", "-",
							LocalizedStrings.ok[langIndex],LocalizedStrings.back[langIndex]
					};
					saveSettings();
					setState(STATE_MAIN_MENU);
					return;
				}
				// Entry 0 is the game. The needle sprite is cut into 70x62 frames and placed at a
				// fixed spot over the game background, which setState loads when entering
				// STATE_PLAYING.
				if (menuIndex == 0)
				{
					// Load the animation resources
					animImage1 = loadImage("/animation1.png");
					animImage2 = loadImage("/animation2.png");
					lastTickTime = System.currentTimeMillis();
			     	needleImage = loadImage("/needle.png");
        			spriteFrame = 0;
        			needleSprite = new Sprite(needleImage, 70, 62);
        			needleSprite.setPosition(127, 151);
        			needleSprite.setFrame(spriteFrame);
	        		
				}else if (menuIndex == 1)
				{
					// Entry 1 is settings, which needs the arrow and flag images.
					// handleSettingsInput releases them again on exit.
					arrowImages = new Image[2];
					arrowImages[0] = loadImage("/left.png");
					arrowImages[1] = loadImage("/right.png");
					flagImages = new Image[8];
					flagImages[0] = loadImage("/en.png");
					flagImages[1] = loadImage("/fr.png");
					flagImages[2] = loadImage("/de.png");
					flagImages[3] = loadImage("/it.png");					
					flagImages[4] = loadImage("/pt.png");					
					flagImages[5] = loadImage("/es.png");					
				}
				setState(menuCodes[menuIndex]);
				break;
			// menuIndex is clamped at 0, and the window scrolls up so the selection stays at its
			// top.
			case KEY_UP:
				menuIndex --;
				if (menuIndex < 0)
				    menuIndex = 0;
				if (menuIndex < scrollTop)
					scrollTop = menuIndex;
				break;
			case KEY_DOWN:
				menuIndex ++;
				if (menuIndex > menuItems.length - 1)
					menuIndex = (byte) (menuItems.length - 1);
				// The window scrolls down once the selection reaches its last visible row.
				// Example: with visibleCount 4, moving to index 4 sets scrollTop to 4 - 4 + 1 = 1.
				if (menuIndex >= scrollTop + visibleCount - 1)
					scrollTop = menuIndex - visibleCount + 1;
		
				break;
			default:
				break;
		}
		// The language menu's title shows the highlighted language's name, so it tracks the cursor
		// before anything is confirmed.
		if (state == STATE_LANGUAGE_MENU)
		titleText = LocalizedStrings.languageName[menuIndex];

	}

	/**
	 * Check for auto-timer exit to menu
	 */
	private void updateSplashTimer()
	{
		// The second splash leaves 4 s after the first splash appeared, which is about 2 s after
		// it was entered. It goes to the main menu when a language was saved, otherwise to the
		// language menu.
		if (splashStartTime != 0 && System.currentTimeMillis() - splashStartTime > 4000)
		{
			if (hasSaved)
				setState(STATE_MAIN_MENU);
			else setState(STATE_LANGUAGE_MENU);
		}
	}

	/**
	 * Indices into statusLabels for the two soft labels, with -1 meaning hidden; they are written
	 * only through setSoftLabels.
	 */
	private int leftSoftIndex = -1, rightSoftIndex = -1;

	/**
	 * While the first splash is shown, load the saved settings
	 * and the more games URL, then move on to the second splash.
	 */
	private void updateLoadingScreen()
	{
		// Nothing happens until the first splash has been painted. After 2 s the second splash
		// takes over, and in between the one-time loading runs.
		if (splashStartTime != 0)
		{
			if (System.currentTimeMillis() - splashStartTime > 2000)
			{
				setState(STATE_SPLASH2);
			}else
			{
				// statusLabels being null marks loading as not yet done, so it runs once. It also
				// enables setSoftLabels, which ignores calls until this array exists.
				if (statusLabels == null)
				{
					// Load the saved settings
					loadSettings();
					// Label slots 0 to 4 are placeholders, 5 is OK and 6 is Back; index 0 is used
					// while no language has been chosen.
					statusLabels = new String[] {
								"-", "-", "-", "-", "-",
								LocalizedStrings.ok[langIndex != -1 ? langIndex : 0],LocalizedStrings.back[langIndex != -1 ? langIndex : 0]
						};
                                        try
					{
                                            // The URL is accepted only when the property is
                                            // present and is not the value "GMGL".
                                            String url = midlet.getAppProperty("X-GetMoreURL");
						if (url != null && !url.equals("GMGL"))
						{
                                                    moreUrl = url;
                                                    System.out.println("URL:"+moreUrl);
						}
 						Thread.sleep(100);
					} catch (Exception e) {e.printStackTrace();}
				}
			}
		}
	}

        /**
         * Static fields used only by the closing sequence in run().
         */
        static Hashtable configHashTable;
        static MIDlet vservMidlet;
        static boolean isEndInstanceRunning = false;

	/**
	 * Set the game state, and do various housekeeping
	 * required to set the state.
	 * @param newState
	 */
	protected void setState(final int newState)
	{

		System.out.println("select lang index : "+langIndex);
		int f;

		// Handles leaving the old state. Leaving the logo releases the splash and loads the
		// resources that every later screen shares: the background, the scroll arrows, both button
		// images and headerHeight.
		switch (state)
		{
			case STATE_LOGO:

				splashImage = null;
				backgroundImage = loadImage("/background.png");
				currentFont = fontLarge;
				headerHeight = currentFont.getHeight() + 4;
				for(f = 0;f<scrollArrows.length;f++)
					scrollArrows[f] = loadImage("/arrow"+f+".png");
				for(f = 0;f<buttonImages.length;f++)
					buttonImages[f] = loadImage("/but_"+(f+1)+".png");


				break;
			default:
				break;
		}
		// The call to System.gc() that follows gives the freed images a chance to be collected
		// before the new state loads its own.
		prevState = state;
		// Invoke GC
		System.gc();

		// Every state starts with the cursor and scroll at the top, no title, no auto-scroll and
		// no soft labels.
		menuIndex = 0;
		scrollTop = 0;
		titleText = null;
		scrollingText = false;
	    setSoftLabels(-1, -1);

	 	// state is assigned before the entry switch below, so the recursive call for
	 	// STATE_MORE_GAMES leaves the canvas in STATE_EXIT.
	 	state = newState;

		switch(newState)
		{
			// Hands the URL to the platform and then exits; any failure of the request is only
			// printed, and the exit still happens.
			case STATE_MORE_GAMES:
				try {
                                         midlet.platformRequest(moreUrl);
					} catch (Exception e) {e.printStackTrace();}
                                        setState(STATE_EXIT);
				break;
			case STATE_LOGO:
				splashImage = loadImage("/splash.png");
				break;
			case STATE_MAIN_MENU:
				splashImage = null;
				splash2Image = null;
				if (backgroundImage == null)
					backgroundImage = loadImage("/background.png");
				titleText = null;
				  // The two menus differ only in the extra more-games entry. menuItems and
				  // menuCodes have to stay the same length and order, because handleMenu indexes
				  // both with menuIndex.
				  if (moreUrl == null)
				  {
					menuItems = new String[] {
						LocalizedStrings.activate[langIndex],LocalizedStrings.settings[langIndex],LocalizedStrings.instructions[langIndex],
						LocalizedStrings.about[langIndex], LocalizedStrings.exit[langIndex]
					};
					menuCodes = new int[] {
						STATE_PLAYING, STATE_SETTINGS, STATE_INSTRUCTIONS,
						STATE_ABOUT, STATE_EXIT
					};
				  }else
				  {
					menuItems = new String[] {
						LocalizedStrings.activate[langIndex],LocalizedStrings.settings[langIndex],LocalizedStrings.instructions[langIndex],
						LocalizedStrings.about[langIndex],LocalizedStrings.moreGames[langIndex],
						LocalizedStrings.exit[langIndex]
					};
					menuCodes = new int[] {
						STATE_PLAYING, STATE_SETTINGS, STATE_INSTRUCTIONS,
						STATE_ABOUT, STATE_MORE_GAMES, STATE_EXIT
					};
				  }
			        setSoftLabels(-1, -1);
				break;
			// The main menu background is released to make room for the game images. The sound
			// starts, and the automatic-mode timers start only when valueIndex is not 0.
			case STATE_PLAYING:
				backgroundImage = null;
				gameBgImage = loadImage("/bg.png");
				gameOverlayImage = loadImage("/md.png");
				audio.playSound(0, -1);
				if (valueIndex != 0)
				{
					autoTimerStart = System.currentTimeMillis();
					lastHintTime = autoTimerStart;
				}
				break;
			case STATE_SETTINGS:

				items = new String[] {
					LocalizedStrings.interactiveMode[langIndex],LocalizedStrings.playback30Seconds[langIndex],
					LocalizedStrings.playback1Minute[langIndex]
				};

				unusedIndex = 0;

				setSoftLabels(-1, 6);
				break;
			case STATE_INSTRUCTIONS:
			case STATE_ABOUT:
				titleText = "";
				// Both text screens keep their whole text in the single item menuItems[0], which
				// is then wrapped to 20 pixels narrower than the screen.
				menuItems = new String[1];
				switch(newState)
				{
					case STATE_INSTRUCTIONS:
						menuItems[0] = "<b>" + LocalizedStrings.modes[langIndex] + "<b/>" + "^^" + LocalizedStrings.modesDescription[langIndex]  ;
						break;
					case STATE_ABOUT:
						scrollingText = true;
		   				menuItems[0] = "<b>" + LocalizedStrings.disclaimer[langIndex] + "<b/>" + "^^" + LocalizedStrings.developedBy[langIndex] + "^^" + LocalizedStrings.copyright[langIndex] + "^^"
							+ LocalizedStrings.allRightsReserved[langIndex] + "^^" + LocalizedStrings.copyingProhibited[langIndex] + "^^" + LocalizedStrings.noveltyNotice[langIndex] + "^^"
							+ LocalizedStrings.warrantyDisclaimer[langIndex] + "^^<b>" + LocalizedStrings.companyName[langIndex] + "<b/>^^" + LocalizedStrings.website[langIndex] + "^^"
							+ LocalizedStrings.companyDescription[langIndex] + "^^" + "v1.0.0";
					break;
					default:
						break;
				}
				textLines = fontSmall.wrapText(menuItems[0], screenWidth - 20);
				// The text area is 240 - 35 - 50 = 155 pixels high; visibleLines is how many
				// fontSmall lines fit in it.
				textAreaHeight = screenHeight - 35 - 50;
				visibleLines = textAreaHeight / fontSmall.getHeight();
				textScrollLine = 0;
				if (scrollingText)
				{
					// The about text starts one area height below the top, so it scrolls up into
					// view from the bottom edge. scrollStep is the total text height divided by
					// 160; with 44 lines of 14 pixels that is 616 / 160 = 3 pixels per 100 ms
					// tick.
					scrollPixels = -textAreaHeight;
					scrollStep = textLines.length * fontSmall.getHeight() / 160;
				}
				setSoftLabels(-1, 6);
				break;
			case STATE_LANGUAGE_MENU:
				titleText = LocalizedStrings.languageName[0];
				menuItems = LocalizedStrings.languageNames;
				setSoftLabels(-1, -1);
				break;
			case STATE_SPLASH2:
				splash2Image = loadImage("/splash2.png");
				break;
			default:
				break;
		}

		// menuItems is static and not cleared above, so this also runs for states that only
		// inherited a list from an earlier state.
		if (menuItems != null)
		{
			currentFont = fontNormal;
			menuLines = new String[menuItems.length][];
			// Bar width is the widest item in fontLarge plus 12 pixels of padding.
			textBlockWidth = measureMaxWidth(menuItems, fontLarge, false) + 12;
			for (int i = 0; i < menuItems.length; i ++)
				menuLines[i] = currentFont.wrapText(menuItems[i], screenWidth - 20);

			if (titleText != null)
				listAreaHeight = screenHeight - headerHeight - 50 - 20;
			else listAreaHeight = screenHeight - 50 - 20;
			// Example with headerHeight 28 and no title: (240 - 70) / (28 + 12) = 4 visible rows.
			visibleCount = listAreaHeight / (headerHeight + 12);
		}
	}

	/**
	 * Measures with the given static spacing setting and then switches it off again, so the
	 * spacing does not affect later drawing.
	 */
	private int measureMaxWidth(final String[] items, final BitmapFont fnt, final boolean bold)
	{
		int maxWidth = 0;
		BitmapFont.setExtraSpacing(bold);
		for(int i = 0; i < items.length; i ++)
		{
			// Get max widths for display formats
			final int width = fnt.stringWidth(items[i]);
			if (width > maxWidth)
				maxWidth = width;
		}
		BitmapFont.setExtraSpacing(false);
		return maxWidth;
	}

        /**
         * Static menu model: the labels, their wrapped lines, the target state of each entry, and
         * the scroll window that handleMenu and paintMenu share.
         */
        public static String[] menuItems = null;
        public static String[][] menuLines = null;
        public static int[] menuCodes = null;
        public static Image[] scrollArrows = new Image[2];
        public static int scrollTop = 0, visibleCount = 0;
        private byte savedIndex = 0;

        public static String titleText = null;
        private boolean scrollingText;
        /**
         * textLines holds the wrapped text for the two text screens; textScrollLine is the first
         * line shown.
         */
        private String[] textLines = null, fallbackLines = null;
        private int textScrollLine = 0, textAreaHeight = 0, visibleLines = 0;

    /*
     * Draw the textual content. The about page scrolls by
     * itself, the instructions page shows a scroll bar.
     */
        private void drawTextScroll(final Graphics g, String title)
        {
            if (backgroundImage != null)
                    g.drawImage(backgroundImage, screenWidth >> 1, 0, Graphics.HCENTER | Graphics.TOP);
            currentFont = fontSmall;
            int x = 0, y = 50, width = screenWidth, ph = textAreaHeight + 10;
            int sbWidth = 4;
            // The scroll bar is shown only for hand-scrolled text longer than the area. Example:
            // height2 = 150, with 11 of 44 lines visible, gives a 37-pixel thumb. At the last line
            // position, 33, it reaches pos = 33 * 113 / 33 = 113, so its end lands exactly at 150.
            if (visibleLines < textLines.length && !scrollingText)
            {
                    // Draw the scroller
                    g.setColor(colorWhite);
                    int startX = x + width - sbWidth - 2;
                    int startY = y + sbWidth + 1;
                    final int height = ph - sbWidth * 2 - 3;
                    g.drawRect(startX, startY, sbWidth, height);
                    final int height2 = height - sbWidth;
                    startX += 2; startY += 2;
                    int scrollHeight = height2 * visibleLines
                                    / textLines.length;
                    // The thumb is kept at least 5 pixels long so that very long text still shows
                    // a visible handle.
                    if (scrollHeight < 5)
                            scrollHeight = 5;
                    int pos = textScrollLine * (height2 - scrollHeight)
                                    / (textLines.length - visibleLines);
                    g.drawLine(startX, startY + pos, startX,
                                    startY + pos + scrollHeight);
            }
            g.setColor(colorWhite);

            currentFont = fontSmall;
            x = 8;
            y = 56;
            // Set the clip area appropriately
            g.setClip(x, y, screenWidth - 2 - 6 - 1, textAreaHeight);
            // Begin highlight
            currentFont.startHighlight(colorRed);
            int sx = 0;
            int offy = 0;
            int horzMode = Graphics.TOP | Graphics.LEFT;
            int additional = 0;
            // Auto-scroll turns the pixel offset into a whole line plus a remainder. With a
            // 14-pixel font and scrollPixels -155, the line is -11 (Java truncates toward zero)
            // and offy is -1, so the loop starts 11 empty rows above and the first real line lands
            // at 56 + 154 + 1 = 211, the bottom of the clip.
            if (scrollingText)
            {
                    textScrollLine = scrollPixels / currentFont.getHeight();
                    offy = scrollPixels % currentFont.getHeight();
                    additional = 2;
                    horzMode = Graphics.HCENTER | Graphics.TOP;
                    x = screenWidth >> 1;
                    if (textScrollLine < 0)
                            sx = textScrollLine;
            }
            // additional lets two extra lines be drawn while auto-scrolling, so that partly
            // visible lines at the edges are not cut off.
            for (int i = sx; i < textLines.length
                            && i < textScrollLine + visibleLines + additional; i++)
            {
                    if (i >= 0)
                    {
                            // Lines above the window are not drawn, but their characters are still
                            // counted into the highlight state so that highlighting lower down
                            // stays aligned; lines ending in "-" count two characters fewer.
                            if (i < textScrollLine)
                            {
                                    // Advance the highlights as far as the offset,
                                    // lines above the offset take no room
                                    if (textLines[i].endsWith("-"))
                                            currentFont.advanceHighlight(textLines[i].length() - 2);
                                    else currentFont.advanceHighlight(textLines[i].length());
                                    continue;
                            }
                            currentFont.drawString(textLines[i], x,
                                    y - offy, horzMode);
                    }
                    // Negative indices still advance y, which is how text that has not yet
                    // scrolled in starts lower on the screen.
                    y += currentFont.getHeight();
            }
            // Clear highlighting
            currentFont.stopHighlight();
        }

    private long scrollTimer = 0;
    private int scrollPixels = 0, scrollStep = 0;

    /*
     * Update scrolling text state.
     */
    private void updateScroll()
    {
            if (scrollingText)
            {
                    switch (pendingKey)
                    {
                            case KEY_SOFT_RIGHT:
                                    setState(STATE_MAIN_MENU);
                                    break;
                            default:
                                    break;
                    }
                    // Text moves scrollStep pixels every 100 ms until it has scrolled past its
                    // full height, then wraps back below the area and loops until the right soft
                    // key is pressed.
                    if (scrollPixels < textLines.length * fontSmall.getHeight())
                    {
                            // The first tick only starts the timer, so the first step comes a full
                            // interval later.
                            if (scrollTimer == 0)
                            {
                                    scrollTimer = System.currentTimeMillis();
                                    return;
                            }
                            final long t = System.currentTimeMillis();
                            if (t - scrollTimer > 100)
                            {
                                    scrollPixels += scrollStep;
                                    // This works out to scrollTimer + 100, keeping a steady
                                    // cadence: with scrollTimer 1000 and t 1130 the timer becomes
                                    // 1100, not 1130.
                                    scrollTimer = t - (t - scrollTimer - 100);
                            }
                    }else scrollPixels = -textAreaHeight;
            }else
            {
                    // A fresh press acts at once. A key that is still held repeats every third
                    // frame through frameTick, about every 240 ms at the loop's rate.
                    int key = pendingKey;
                    if (key != -1)
                    {
                            switch (key)
                            {
                                    case KEY_SOFT_RIGHT:
                                            setState(STATE_MAIN_MENU);
                                            break;
                                    case KEY_UP:
                                            textScrollLine --;
                                            break;
                                    case KEY_DOWN:
                                            textScrollLine ++;
                                            break;
                                    default:
                                            break;
                            }
                    }else if (frameTick == 0)
                    {
                            key = heldKey;
                            switch (key)
                            {
                                    case KEY_SOFT_RIGHT:
                                            setState(STATE_MAIN_MENU);
                                            break;
                                    case KEY_UP:
                                            textScrollLine --;
                                            break;
                                    case KEY_DOWN:
                                            textScrollLine ++;
                                            break;
                                    default:
                                            break;
                            }
                    }
                    if (textLines.length < visibleLines)
                    {
                            textScrollLine = 0;
                    }
                    if (textScrollLine >= textLines.length - visibleLines)
                            textScrollLine = textLines.length - visibleLines;
                    if (textScrollLine < 0)
                            textScrollLine = 0;
                    frameTick++;
                    frameTick %= 3;
            }
    }

	/**
	 * Returns null instead of throwing when the image cannot be loaded. A leading slash is added,
	 * because createImage resolves names from the root of the application's resources.
	 */
	private Image loadImage(String name)
	{
		if (name == null)
			return null;
		if (!name.startsWith("/"))
			name = "/" + name;
		try
		{
			return Image.createImage(name);
		} catch (final Exception e)
		{
			System.out.println("load image " + name + " failure!");
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Set the indices of the soft key labels; -1 hides a label.
	 */
	public final void setSoftLabels(final int left, final int right)
	{
		// Ignored until updateLoadingScreen has created statusLabels, so early setState calls
		// leave both labels hidden.
		if (statusLabels == null)
			return;
		this.leftSoftIndex = left;
		this.rightSoftIndex = right;
		// Reserves a 20-pixel band at the bottom, which paint() clips away from state content,
		// while either label is shown.
		if (this.leftSoftIndex == -1 && this.rightSoftIndex == -1)
			bottomMargin = 0;
		else
			bottomMargin = 20;
	}

	/**
	 * Raw device codes for the soft keys and the clear key as compared in mapKey, which also
	 * accepts the positive 6 and 7.
	 */
	final static int CODE_SOFT_LEFT = -6;
	final static int CODE_SOFT_RIGHT = -7;
	final static int CODE_CLEAR = -8;

	/**
	 * Counts 0, 1, 2 in updateScroll to pace held-key repeats.
	 */
	private int frameTick = 0;

    /**
     * Soft-key label table; see setSoftLabels and updateLoadingScreen for its layout.
     */
    public static String[] statusLabels = null;
	public static int[] unusedCodes = null;

	// Mapped keys
	final int KEY_UP = 3;
	final int KEY_DOWN = 4;

	/**
	 * pendingKey is a press waiting for the next update() and is cleared after it. heldKey is the
	 * last pressed key, until its release. releasedKey is the last released key.
	 */
	public int pendingKey, releasedKey, heldKey;

	/**
	 * Map the letter keys t, f, g, h and b directly to navigation.
	 * Any other key clears the pending key and returns false.
	 */
	private boolean mapLetterKey(final int key)
	{
		// Letter codes go straight to internal keys without mapKey, so they work even on devices
		// that report no game action for them.
		switch(key)
		{
			case 98:
				pendingKey = KEY_DOWN;
				return true;
			case 102:
				pendingKey = KEY_LEFT;
				return true;
			case 103:
				pendingKey = KEY_OK;
				return true;
			case 104:
				pendingKey = KEY_RIGHT;
				return true;
			case 116:
				pendingKey = KEY_UP;
				return true;
			default:
				pendingKey = -1;
		}
		return  false;
	}

	protected final void keyPressed(final int keyCode)
	{
		// While the animation runs, OK presses are dropped, whether mapped from a device key or
		// sent as letter code 103, so a replay cannot restart mid-animation.
		if (state == STATE_PLAYING)
		if (animState != ANIM_FINISHED)
		if (mapKey(keyCode) == KEY_OK)
		return;

		if (state == STATE_PLAYING)
		if (animState != ANIM_FINISHED)
		if (keyCode == 103)
			return;

		// Any code that is not one of the five letters first clears pendingKey inside
		// mapLetterKey; then only codes from -7 to -1 go on to mapKey, and every other code
		// returns with no key pending.
		if (!mapLetterKey(keyCode))
		{
			// Only the key codes -7..-1 are handled here
			if (keyCode < -7 || keyCode > -1)
				return;
			try
			{
			    lastKeyCode = keyCode;
				// getGameAction throws IllegalArgumentException for a code that is not a valid
				// key, so the RuntimeException catch keeps a stray code from reaching the event
				// thread.
				final int key = mapKey(keyCode);
				if (pendingKey == -1 || key != 0)
				{
					pendingKey = key;
					heldKey = key;
				}
			} catch (final RuntimeException e)
			{
				e.printStackTrace();
			}
		}
	}

	protected final void keyRepeated(final int keyCode)
	{
		// Repeats are treated as fresh presses, so holding a key keeps setting pendingKey.
		keyPressed(keyCode);
	}

	protected final void keyReleased(final int keyCode)
	{
		try
		{
		    lastKeyCode = keyCode;
			final int key = mapKey(keyCode);
			// heldKey is cleared only when the released key matches it, so releasing a different
			// key leaves a held direction active.
			if (releasedKey == -1 || key != 0)
			{
				releasedKey = key;
				if (heldKey == key)
					heldKey = -1;
			}
		} catch (final RuntimeException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Key codes of the letter keys r, t, y, f, g, h, v, b, n and m.
	 */
	private int[] keyCodeMap = new int[] {
		114, 116, 121, 102, 103, 104, 118, 98, 110, 109
	};

	/**
	 * Map key to internal name
	 */
	private int mapKey(int keyCode)
	{
		// Soft and clear keys are matched by raw code before getGameAction, because their codes
		// need not map to any game action.
		if (keyCode == CODE_SOFT_LEFT || keyCode == -CODE_SOFT_LEFT)
			return KEY_SOFT_LEFT;
		if (keyCode == CODE_CLEAR)
			return KEY_CLEAR;
		if (keyCode == CODE_SOFT_RIGHT || -keyCode == CODE_SOFT_RIGHT)
			return KEY_SOFT_RIGHT;
		int key;
		// Device game actions take priority. Digits are mapped directly only when no action
		// applies.
		switch (getGameAction(keyCode))
		{
			case Canvas.UP:
				key = KEY_UP;
				break;
			case Canvas.LEFT:
				key = KEY_LEFT;
				break;
			case Canvas.RIGHT:
				key = KEY_RIGHT;
				break;
			case Canvas.DOWN:
				key = KEY_DOWN;
				break;
			case Canvas.FIRE:
				key = KEY_OK;
				break;
			default:
				key = 0;
				break;
		}
		if (key == 0)
		{
			// Try mapping the keycode directly to the standard
			// digits 0-9, or * and #
			if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
			{
				// Digits become 10 to 19, and then 2, 4, 5, 6 and 8 become up, left, OK, right and
				// down. For example KEY_NUM2 gives 12 and then KEY_UP.
				key = 10 + (keyCode - KEY_NUM0);
				switch (key)
				{
					// Digits 2, 4, 5, 6 and 8 navigate
					// as on a standard key map
					case 12:
						key = KEY_UP;
						break;
					case 14:
						key = KEY_LEFT;
						break;
					case 15:
						key = KEY_OK;
						break;
					case 16:
						key = KEY_RIGHT;
						break;
					case 18:
						key = KEY_DOWN;
						break;
					default:
						break;
				}
			} else if (keyCode == KEY_STAR)
			{
				key = KEY_CHAR_MULTIPLY;
			} else if (keyCode == KEY_POUND)
			{
				key = KEY_CHAR_HASH;
			}
		}

		// Plain mapping, where digits, * and # keep their own codes
		int standardKey = key;
		// The plain mapping ignores game actions for digits, star and pound, so with useAltKeyMap
		// off KEY_NUM2 yields 12 even if the device reports it as UP.
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
		{
			standardKey = 10 + (keyCode - KEY_NUM0);
		} else if (keyCode == KEY_STAR)
		{
			standardKey = KEY_CHAR_MULTIPLY;
		} else if (keyCode == KEY_POUND)
		{
			standardKey = KEY_CHAR_HASH;
		}
		if (useAltKeyMap)
		  return key;
		return standardKey;
	}

	public int lastKeyCode;
	/**
	 * Chooses which mapping mapKey returns; while it is true, digits and game actions navigate.
	 */
	protected boolean useAltKeyMap = true;

    /**
     * Codes for star, pound and clear; no handler in this class reacts to them.
     */
    final int KEY_CHAR_MULTIPLY = 8, KEY_CHAR_HASH = 9;
    final int KEY_CLEAR = 20;
}
