/*
 * Builds the three screens once in startApp and publishes itself in the static main, which other
 * classes use to reach it. It routes between the screens with setCurrent. Soft-key codes stay -6
 * and -7 until setupStart records the keys actually pressed. Settings are loaded at start and
 * saved in destroyApp.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: holds the editor, the menu and the colour screen, and switches between them.
 */
public class Main extends MIDlet implements CommandListener {

	public static Main main;

	public Display display;

	public Editor editor;

	public Menu menu;

	public Color color;

	public int LEFT_SOFTKEY = -6, RIGHT_SOFTKEY = -7;

	//true, пока софты не настроены
	public boolean isFirst = true;

	Settings settings = new Settings();


	public void startApp() {
		// Set first, so anything built below can already reach the MIDlet through Main.main.
		main = this;
		display = Display.getDisplay(this);
		// Menu's constructor reads the editor, so the editor comes first.
		editor = new Editor();
		menu = new Menu();
		color = new Color();
		settings.open();
		// Loaded settings may clear isFirst, and then the soft-key prompt is skipped and the
		// editor shows at once.
		if (isFirst) {
			setupStart();
		} else {
			setCurrent(0);
		}
	}


	public void pauseApp() {
	}


	public void destroyApp(boolean unconditional) {
		settings.save();
		notifyDestroyed();
	}


	/**
	 * 0 the editor, 1 the colour screen, 2 the menu.
	 */
	public void setCurrent(int screen) {
		// Any other number leaves the current screen as it is.
		switch (screen) {
			case 0 :
				display.setCurrent(editor);
			break;
			case 1 :
				display.setCurrent(color);
			break;
			case 2 :
				display.setCurrent(menu);
			break;
		}
	}


	public void setColor(int c) {
		editor.color = c;
	}


	public Mesh getMesh() {
		// Hands out the editor's own Mesh, so changes made through it show in the editor.
		return editor.m;
	}


	public void setMesh(Mesh m) {
		editor.m = m;
	}


	public void readtext(String text) {
		Form f = new Form("S3D Editor");
		f.append(new StringItem(null, text));
		f.addCommand(new Command("Назад", Command.BACK, 1));
		f.setCommandListener(this);
		display.setCurrent(f);
	}


	public void commandAction(Command c, Displayable d) {
		// Every command, from whichever screen, returns to the menu. The text form's Назад is the
		// only command this class adds.
		setCurrent(2);
	}


	/**
	 * Asks for the left soft key, then the right one, and keeps their codes.
	 */
	public void setupStart() {
		display.setCurrent(new Canvas() {
			boolean left = true;
			{
				setFullScreenMode(true);
			}

			protected void paint(Graphics g) {
				g.setColor(0);
				g.fillRect(0, 0, getWidth(), getHeight());
				g.setColor(0xffffff);
				g.drawString(left ? "Нажмите левый софт" : "Нажмите правый софт", 0, 0, Graphics.LEFT | Graphics.TOP);
			}

			// Any key counts, digits included. The first press becomes the left soft key and the
			// second becomes the right, then the editor opens.
			protected void keyPressed(int key) {
				if (left) {
					LEFT_SOFTKEY = key;
					left = false;
					repaint();
				} else {
					RIGHT_SOFTKEY = key;
					isFirst = false;
					setCurrent(0);
				}
			}
		});
	}

}
