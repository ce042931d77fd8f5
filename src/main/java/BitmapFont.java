import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 *	A line based font loaded from /font<N>.index resources.
 *  Draws an arbitrary string at (x,y) with the specified anchor.
 *  Ability to wrap and (de)highlight text.
 */
public class BitmapFont {
	
	// font index, or the native font's height in native mode
	private int fontHeight = 0;
	
	public static boolean nativeFontMode = false;
	public static int 	   orientation;
	
	/**
	 * Holds start/end pairs of bold spans, so 200 entries allow at most 100 spans per text.
	 */
	private int []boldRanges = new int[200];
	private int boldRangeIndex = 0;
	private int boldRangeCount = 0;
	
	private boolean dataInlined = false;
	
	private Image fontImage = null;
	public static Font defaultFont = null;
	public static Graphics g;
	
	// contents of font file
	// each entry in glyphData[] belongs to the character at the same index in charset:
	// glyphData[x][0][0] = width (in pixels)
	// glyphData[x][1]    = lines, 3 bytes each (x offset, y offset, length)
	public byte [][][] glyphData;
	public String charset = null;
	public int lineHeight = 0;
	
	private static int screenWidth;
	private static int screenHeight;

	public static void setScreenSize(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}
	
	// create a font object
	public BitmapFont(int fontIndex) {
		
		if (!nativeFontMode) {
			
			fontHeight = fontIndex;
			try {
				// Reads "/font<N>.index": the charset as UTF, an inline flag, a line-height byte,
				// then for each char a width byte, a line-count byte and 3 bytes per line. For
				// example, fontIndex 2 reads "/font2.index".
				InputStream in = "".getClass().getResourceAsStream("/font" + fontIndex + ".index");
				DataInputStream dis = new DataInputStream(in);
				
					// get character set and in-line status of data
					charset = dis.readUTF();
					dataInlined = dis.readBoolean();
					
					int charCount = charset.length();
					glyphData = new byte[charCount][][];
					
					// get line height
					lineHeight = dis.readByte() + 4;			// this lineheight belongs to the font, need to add to it for rendering
					
					// only if inData can be non-inlined
					if (!dataInlined) {
						
						// get the contents of the font file
						for (int i = 0; i < charCount; i++) {
							
							// get character width
							byte charWidth = dis.readByte();
							glyphData[i] = new byte[2][];
							byte [] tmp = new byte[1];
							tmp[0] = charWidth;
							glyphData[i][0] = tmp;
							
							// get line count
							int lineCount = dis.readByte();
							// The count is unsigned, so a byte read as -1 means 255 lines.
							if (lineCount < 0) { lineCount += 256; }
							byte [] lines = new byte[3 * lineCount];
							dis.read(lines);
							glyphData[i][1] = lines;
							
						}
					}
					
					dis.close();
					in.close();
					in = null;
					dis = null;
					System.gc();
				
				
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			
		} else { 
			
			defaultFont = Font.getDefaultFont();
			fontHeight = defaultFont.getHeight();
			// In native mode no padding is added, so lineHeight equals the font height.
			lineHeight = fontHeight;
			
		}
	} // BitmapFont
	
	// highlighting vars
	private boolean highlighting = false;
	private int highlightPos = 0;
	private int highlightColor = 0;
	private int normalColor = 0;
	private String highlightText = null;
	private static boolean extraSpacingEnabled = false;
	private static int extraSpacing = 1;

	public void startHighlight(int highlightColor) {
		highlighting = true;
		highlightPos = 0;
		boldRangeIndex = 0;
		this.highlightColor = highlightColor;
		// The graphics context must be set with setGraphics before this, because the normal colour
		// is taken from it.
		normalColor = g.getColor();
	}
	
	public void stopHighlight() {
		highlighting = false;
		highlightPos = 0;
		boldRangeIndex = 0;
	}
	
	// string drawing methods
	public static void setGraphics(Graphics g1) {
		g = g1;
	} // setGraphics
	
	public void drawString(String str, int x, int y, int anchor) {
		if (str == null) { return; }
		int width = stringWidth(str);
		
		if (highlighting) {
			if (highlightText == null) 
				highlighting = false;
			else {
				// Finds where this string sits in the wrapped text, so highlightPos follows the
				// drawn characters. If it isn't found, highlighting turns off.
				int pos = highlightText.indexOf(str, highlightPos);
				if (pos == -1) {
					highlighting = false;
				} // if
				else {
					highlightPos = pos;
				} // else
			} // else
		} // if
				
		switch (anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) {
			case Graphics.RIGHT:
				x = x - width;
				break;
			case Graphics.HCENTER:
				// Alignment uses the whole string width. A width of 40 centred at x=100 starts at
				// 80.
				x = x - width / 2;
				break;
			default:
				// no modulation
				break;
		}
		
		switch (anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.BASELINE | Graphics.VCENTER)) {
			case Graphics.VCENTER:
				y = y - lineHeight / 2;
				break;
			case Graphics.BOTTOM:
				y = y - lineHeight;
				break;
			case Graphics.BASELINE:
				y = y - lineHeight + 2;
				break;
			default:
				// no modulation
				break;
		}
		
		// turn off anchor mods since we've done it here
		anchor = 0;
		
		char ch;
		int chWidth;
		for (int i = 0; i < str.length(); i++) {
			ch = str.charAt(i);
			
			// Characters missing from the charset are skipped and do not advance x.
			if (nativeFontMode || charset.indexOf(ch + "") != -1) {
				chWidth = charWidth(ch);
				
				// draw the character
				drawChar(ch, x, y, anchor);
				x = x + chWidth;    
			} // if
		} // for
	} // drawString
	
	public void drawChar(char ch, int x, int y, int anchor) {
		// In native mode the index is always 0, so the -1 check never returns early.
		int index = nativeFontMode ? 0 : charset.indexOf("" + ch);
		
		if (index == -1) { return; }

		if (highlighting) {
			if (isHighlighted(highlightPos)) {
				g.setColor(highlightColor);
			} else {
				g.setColor(normalColor);
			}
			// Advances once per drawn char so the position stays matched to highlightText.
			highlightPos++;
		}

		int width = charWidth(ch);
				
		switch (anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) {
			case Graphics.RIGHT:
				x = x - width;
				break;
			case Graphics.HCENTER:
				x = x - width / 2;
				break;
			default:
				// no modulation
				break;
		}
		
		switch (anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.BASELINE | Graphics.VCENTER)) {
			case Graphics.VCENTER:
				y = y - lineHeight / 2;
				break;
			case Graphics.BOTTOM:
				y = y - lineHeight;
				break;
			case Graphics.BASELINE:
				y = y - lineHeight + 2;
				break;
			default:
				// no modulation
				break;
		}
		
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		
		if (nativeFontMode) {
			g.drawChar(ch, x, y, anchor);
			return;
		}
		
		// get glyph data
		byte[][] gd = glyphData[index];
		
		int dx, dy;
		
		int length;
		
		// Each line is 3 signed bytes: x offset, y offset and length. It draws horizontally when
		// unrotated.
		for (int i = 0; i < gd[1].length / 3; i++) {
			int nx = 0;
			int ny = 0;
			
			int offsetX = gd[1][i * 3];
			int offsetY = gd[1][i * 3 + 1];
			length = gd[1][i * 3 + 2];
			if (extraSpacingEnabled) {
				// Each segment grows by extraSpacing pixels, matching the wider advance in
				// charWidth.
				length += extraSpacing;
			}
			dx = 0;
			dy = 0;	
			
			// 1 and 3 draw the glyph rotated, with vertical lines
			switch (orientation) {
				case 1:
					nx = y + lineHeight - offsetY;
					ny = x + offsetX;
					dy = length;
					break;
				case 3:
					// This is mirrored against the screen size, so setScreenSize must be called
					// first. With screenWidth 240, y 10, lineHeight 14 and offsetY 3, nx is 219.
					nx = screenWidth - y - lineHeight + offsetY;
					ny = screenHeight - x - offsetX - length;
					dy = length;
					break;
				default:
					nx = x + offsetX;
					ny = y + offsetY;
					dx = length;
					break;
			}
			
			// Segments whose bounding box lies fully outside the clip rect are not drawn.
			if (clipX <= nx + dx && clipY <= ny + dy &&
				clipX + clipW >= nx && clipY + clipH >= ny) {
				
				// draw the line
				g.drawLine(nx, ny, nx + dx, ny + dy);
				
			}			
			
		}

		// restore clip rect
		g.setClip(clipX, clipY, clipW, clipH);
		
	} // drawChar

	private boolean isHighlighted(int pos) {
		for (int i = 0; i < (boldRangeCount >> 1); i++) {
			// Even entries are inclusive starts and odd entries are exclusive ends. The pair [2,5]
			// highlights positions 2, 3 and 4.
			if (boldRanges[i << 1] <= pos && boldRanges[(i << 1) + 1] > pos)
				return true;
		} // for
		return false;
	} // isHighlighted
	
	// return the length of a string
	public int stringWidth(String str) {
		int length = 0;
		// Any exception stops the sum, and the width measured so far is returned.
		try {
			for (int i = 0; i < str.length(); i++) {
				length = length + charWidth(str.charAt(i));
			} // for
		} catch (Exception e) { System.out.println(e.getMessage()); }
		return length;
	} // stringWidth
	
	// return width of char
	public int charWidth(char ch) {
		if (nativeFontMode) {
			return defaultFont.charWidth(ch);
		} else {
			int index = charset.indexOf(ch);
			if (index == -1) {
				System.out.println(ch + ":" + (int)ch);
			} // if
			if (extraSpacingEnabled) 
				return extraSpacing + glyphData[index][0][0];
			else 
				return glyphData[index][0][0];
		}
	} // charWidth

	// return the height of the font
	public int getHeight() {
		
		return lineHeight;
		
	} // getHeight
	
	public String[] wrapText(String txt, int maxWidth) {
		// Parsing resets the bold ranges and turns highlighting on when tags are found. The parsed
		// text is then stored and highlighting waits for startHighlight.
		String parsedStr = parseBoldTags(txt);
		if (highlighting) {
			highlightText = parsedStr;
			highlighting = false;
		}
		
		Vector lines = new Vector();
		
		int start = 0, end = 0;
		while (end < parsedStr.length()) {
			start = end;

			// skip over meaningless spaces
			int firstChar = start;
			// Leading spaces are dropped. A '^' right after a space is dropped too.
			while (parsedStr.charAt(firstChar) == ' ') {
				firstChar++;
				if (firstChar >= parsedStr.length()) {
					break;
				} else if (parsedStr.charAt(firstChar) == '^') {
					// paragraph, still need this
					firstChar++;
				}
			}
			
			end = findWrapPoint(parsedStr, firstChar, maxWidth);
			
			String addLine = null;
			// No space fits and the line is not at a '^'. At least one char is taken so the loop
			// always moves on, then as many as still fit with a trailing "-".
			if (end == firstChar && end < parsedStr.length() &&
				parsedStr.charAt(end) != '^') {
				
				// can't find a good wrap point, break the word with a hyphen
				String hyphenLine = null;
				int prevEnd = ++end;
				addLine = parsedStr.substring(firstChar, end);
				while (end < parsedStr.length()) {
					hyphenLine = parsedStr.substring(firstChar, end) + "-";
					if (stringWidth(hyphenLine) > maxWidth) {
						break;
					} else {
						prevEnd = end;
						end++;
						addLine = hyphenLine;
					} // else
				}
				end = prevEnd;
			} else {
				addLine = parsedStr.substring(firstChar, end);
			}
			
			lines.addElement(addLine);
			
			if (end < parsedStr.length() && parsedStr.charAt(end) == '^') {
				// The '^' is consumed so the next line starts after it.
				end++;		// 'eat' fake space
			}
		}

		String[] strings = new String[lines.size()];
		lines.copyInto(strings);
		return strings;
	} // wrapText

	// strips HTML-esque <b>...<b/> tags and records their ranges for highlighting
	private String parseBoldTags(String txt) {
		String newTxt = txt;
		boldRangeCount = 0;
		int start, end;
		// Each "<b>" must be followed by a "<b/>". Positions refer to the stripped text, so
		// "a<b>bc<b/>d" becomes "abcd" with the range [1,3).
		while ((start = newTxt.indexOf("<b>")) != -1) {
			newTxt = newTxt.substring(0, start) + newTxt.substring(start + 3);
			boldRanges[boldRangeCount] = start;
			highlighting = true;
			boldRangeCount++;
			
			end = newTxt.indexOf("<b/>");
			newTxt = newTxt.substring(0, end) + newTxt.substring(end + 4);
			boldRanges[boldRangeCount] = end;
			boldRangeCount++;
		}
		return newTxt;
	} // parseBoldTags

	// returns the last char that can fit on the line
	private int findWrapPoint(String txt, int start, int maxWidth) {
		int nextSpace = start, nextWall = start, endPosition = start;
		
		// position of the next caret and the next space
		nextWall = txt.indexOf('^', start);
		nextSpace = txt.indexOf(' ', start);
		
		// A '^' before any space ends the line there, whatever its width.
		if (nextWall == -1 || (nextSpace < nextWall && nextSpace != -1)) {
			// get position of closest space
			nextSpace = txt.indexOf(' ', start);

			// any breaks?
			if (nextSpace == -1) {
				endPosition = txt.length();
				if (stringWidth(txt.substring(start, endPosition)) > maxWidth) {
					endPosition = start;
				} // if
			} // if
			else {
				// test each boundary
				while (stringWidth(txt.substring(start, nextSpace)) < maxWidth) {
					// room for this space
					endPosition = nextSpace;

					if (nextSpace == nextWall || nextSpace == txt.length()) {
						// newline or end
						break;
					} // if
					else {
						// next space, or the caret if it comes first
						nextSpace = txt.indexOf(' ', nextSpace + 1);
						if (nextWall != -1 && (nextWall < nextSpace || nextSpace == -1)) {
							nextSpace = nextWall;
						} // if
						if (nextSpace == -1) {
							nextSpace = txt.length();
						}
					} // else
				} // while
			} // else
		} // if
		else {
			// carat before space
			endPosition = nextWall;
		} // else
		
		return endPosition;
	} // findWrapPoint

	public void advanceHighlight(int amt) {
		// Skips amt chars plus one, so an amt of 5 moves the position forward by 6.
		highlightPos += amt + 1;
	} // advanceHighlight

	public static void setExtraSpacing(boolean extraSpacingEnabled) {
		BitmapFont.extraSpacingEnabled = extraSpacingEnabled;
	} // setExtraSpacing
	
} // BitmapFont
