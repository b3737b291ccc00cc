/*
 * Paints the rows from y downward in steps of sh, so row i starts at y+i*sh, optionally over a
 * black w×h panel first. It keeps the selected index, which up and down move with wrap-around.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A list of rows with the selected one drawn on a bar: type 0 left-aligned at x, type 1 centred
 * across w.
 */
public class MenuMaker {
	public String[] elems;
	public int w, h;
	//высота строки: шрифт и небольшой зазор
	public int sh;
	public int curColor=0x8888ff;
	public int textColor=0xffffff;
	public boolean paintBack=true;
	int sel=0;
	Font font=Font.getDefaultFont();

	public void paint(Graphics g, int x, int y, int type) {
		if (paintBack) {
			g.setColor(0);
			g.fillRect(x, y, w, h);
		}
		g.setFont(font);
		for (int i=0; i<elems.length; i++) {
			if (i==sel) {
				g.setColor(curColor);
				g.fillRect(x, y+i*sh, w, sh);
			}
			g.setColor(textColor);
			if (type==0) g.drawString(elems[i], x, y+i*sh, Graphics.LEFT|Graphics.TOP);
			else g.drawString(elems[i], x+w/2, y+i*sh, Graphics.HCENTER|Graphics.TOP);
		}
	}

	public void up() {
		sel--;
		// Wraps from the first row to the last: with 8 rows, up from 0 gives 7.
		if (sel<0) sel=elems.length-1;
	}

	public void down() {
		sel++;
		if (sel>=elems.length) sel=0;
	}

	public int getSelectedIndex() {
		return sel;
	}

	public void setElems(String[] elems) {
		this.elems=elems;
		// Reset because the old index may lie past the end of the new list.
		sel=0;
	}

	public void setElem(int i, String s) {
		elems[i]=s;
	}

	public MenuMaker(String[] elems, int w, int h) {
		this.elems=elems;
		this.w=w;
		this.h=h;
		sh=font.getHeight()+2;
	}
}
