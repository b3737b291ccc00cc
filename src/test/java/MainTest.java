/*
 * Each test boots a fresh Main in MicroEmulator's headless runner and reaches the running MIDlet
 * through the static Main.main. Input goes through the emulator's display access. Every step waits
 * with sync until the event thread has handled it, so assertions read settled state. Files under
 * ROOT are what the emulated E: root holds. The rms argument picks in-memory or file-backed record
 * stores, which decides whether settings survive a restart. Camera's static fields are shared by
 * all tests in one run.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator without a display and drives it with key presses and commands.
 */
public class MainTest {

	/**
	 * The directory MicroEmulator's file system shows as the root E:, so a file written here opens
	 * as "E:/name".
	 */
	static final File ROOT = new File(System.getProperty("user.home"), ".microemulator/filesystem/E:");

	Main m;

	@BeforeClass
	public static void root() {
		// Created first, so E: exists for listing, opening and saving.
		ROOT.mkdirs();
	}

	static Main start(String rms) throws Exception {
		// The system class loader makes the MIDlet's Main the same class the test reads Main.main
		// from. "memory" or "file" goes through as the record-store mode.
		Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "--impl", "org.microemu.cldc.file.FileSystem",
				"Main", "--propertiesjad", "target/classes/META-INF/MANIFEST.MF"});
		// Lets the screen change queued by startApp run before the test looks.
		sync();
		return Main.main;
	}

	/** A started MIDlet past the soft-key setup, with the emulator's soft keys. */
	Main started() throws Exception {
		m = start("memory");
		// These codes answer the first-start prompt, so the soft keys end up the same as Main's
		// defaults.
		key(-6);
		key(-7);
		return m;
	}

	/** Runs r on the event thread after the events queued so far. */
	static void serially(Runnable r) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// callSerially queues r behind every event already waiting, and the latch tells the test
		// thread when it has run. A 5 second wait that runs out fails the test instead of hanging
		// it.
		Main.main.display.callSerially(() -> {
			r.run();
			done.countDown();
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	/** Waits until the events queued so far, and those they queue, have run. */
	static void sync() throws Exception {
		// Two passes: the second also catches events that the first pass's events queued, but
		// nothing queued a level deeper.
		serially(() -> {});
		serially(() -> {});
	}

	static void key(int code) throws Exception {
		// Both press and release go in, as from a keypad, and sync then lets the resulting screen
		// changes settle.
		MIDletBridge.getMIDletAccess(Main.main).getDisplayAccess().keyPressed(code);
		MIDletBridge.getMIDletAccess(Main.main).getDisplayAccess().keyReleased(code);
		sync();
	}

	static void keys(String digits) throws Exception {
		// Each character is used as its own key code, so '0' to '9' are the Canvas keys KEY_NUM0
		// to KEY_NUM9.
		for (char c : digits.toCharArray()) key(c);
	}

	/** Picks a row of the menu's current list with the arrows and Enter. */
	void menu(int row) throws Exception {
		// Stops after nine presses so a row that is never reached cannot loop forever. FIRE then
		// picks whatever row is current.
		for (int i = 0; i < 9 && m.menu.mm.getSelectedIndex() != row; i++) key(m.menu.getKeyCode(Canvas.DOWN));
		key(m.menu.getKeyCode(Canvas.FIRE));
	}

	/** Paints the screen on the event thread, as the phone does, and reads one pixel. */
	static int pixel(Canvas c, int x, int y) throws Exception {
		// A mutable image of the canvas size. paint runs on the event thread so it cannot race key
		// handling, and only Editor or Color canvases are accepted.
		Image img = Image.createImage(c.getWidth(), c.getHeight());
		serially(() -> {
			if (c instanceof Editor) ((Editor) c).paint(img.getGraphics()); else ((Color) c).paint(img.getGraphics());
		});
		int[] rgb = new int[1];
		img.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Drops the alpha byte so results compare with 0xRRGGBB colours.
		return rgb[0] & 0xffffff;
	}

	static Face face(int x, int y, int z, int color) {
		// A right triangle with 10-unit legs along X and Y, at depth z.
		return new Face(new Vertex(x, y, z), new Vertex(x + 10, y, z), new Vertex(x, y + 10, z), color);
	}

	static void assertVertex(int x, int y, int z, Vertex v) {
		assertArrayEquals(new int[] {x, y, z}, new int[] {v.x, v.y, v.z});
	}

	@Test
	public void firstStartAsksForTheSoftKeysThenShowsTheEditor() throws Exception {
		m = start("memory");
		assertTrue(m.isFirst);
		assertFalse(m.display.getCurrent() == m.editor);
		// Any codes are accepted: the first becomes the left soft key and the second the right.
		key(-21);
		key(-22);
		assertEquals(-21, m.LEFT_SOFTKEY);
		assertEquals(-22, m.RIGHT_SOFTKEY);
		assertFalse(m.isFirst);
		assertSame(m.editor, m.display.getCurrent());
		key(-22);
		assertSame(m.menu, m.display.getCurrent());
	}

	@Test
	public void paintModeAddsATriangleWithPreviews() throws Exception {
		Editor e = started().editor;
		// 5 puts the first corner at the cursor, (0,0,0), and each 6 steps X by 10, so three
		// presses reach 30.
		keys("5666");
		assertEquals(1, e.act);
		// The second corner lands at (30,0,0). Then 222 takes the cursor to Y=30, and the 66 below
		// takes X to 50.
		keys("5222");
		assertEquals(2, e.act);
		keys("66");
		// the triangle preview from (0,0,0), (30,0,0) to the cursor (50,30,0), 300 in front of the eye
		assertEquals(e.color, pixel(e, e.w / 2 + 13, e.h / 2 - 4));
		assertEquals(e.backColor, pixel(e, e.w / 2 + 20, e.h / 2 - 5));
		// A third 5 turns the preview into a stored face.
		keys("5");
		assertEquals(1, e.m.faces.size());
		Face f = (Face) e.m.faces.elementAt(0);
		assertVertex(0, 0, 0, f.v1);
		assertVertex(30, 0, 0, f.v2);
		assertVertex(50, 30, 0, f.v3);
		assertEquals(e.color, pixel(e, e.w / 2 + 13, e.h / 2 - 4));
		// Each 1 steps Z by -10.
		keys("111");
		assertEquals(-30, e.curZ);
		// 9 and 7 switch the views; the XY view pans when the cursor leaves the screen
		keys("9");
		assertEquals(1, e.typeEditing);
		for (int i = 0; i < e.w / 20; i++) key('6');
		assertEquals(-50, Camera.x0);
		keys("77");
		assertEquals(3, e.typeEditing);
	}

	@Test
	public void watchModeTurnsAndMovesTheCamera() throws Exception {
		Editor e = started().editor;
		int z = Camera.z;
		// As the asserts show, 0 enters watch mode, 2 and 8 change yz by +1 and -1, 6 and 4 change
		// xz by +1 and -1, and 3 and 1 move Camera.z by +10 and -10. So 2, 666, 3 gives yz=1, xz=3
		// and z+10.
		keys("026663");
		assertEquals(1, e.mode);
		assertEquals(1, e.yz);
		assertEquals(3, e.xz);
		assertEquals(z + 10, Camera.z);
		// 4 takes xz to 2, 88 takes yz to -1, and 1 moves the camera back.
		keys("4881");
		assertEquals(-1, e.yz);
		assertEquals(2, e.xz);
		assertEquals(z, Camera.z);
	}

	@Test
	public void editModeBakesMovesAndTurnsIntoTheModel() throws Exception {
		Editor e = started().editor;
		// The second 0 steps past watch mode into edit mode.
		keys("00");
		assertEquals(2, e.mode);
		// move face needs a face
		keys("85");
		assertEquals(0, e.act1);
		keys("2");
		Face f = face(10, 0, 0, 0xff);
		e.m.addFace(f);
		// move model: 6 6 2, baked with 5
		keys("56625");
		assertVertex(30, 10, 0, f.v1);
		// move face: 3 3 3 moves it away
		keys("8553335");
		assertVertex(30, 10, 30, f.v1);
		// rotate model: 18 times 6 turn it by 90 degrees about Y
		keys("885666666666666666666");
		assertEquals(90, e.smxz);
		keys("5");
		assertEquals(0, e.smxz);
		// Baking turns (30,10,30) by 90 degrees about Y: x takes z, 30, and z takes -x, -30. The
		// pending angle goes back to 0.
		assertVertex(30, 10, -30, f.v1);
		// delete face
		keys("255");
		assertEquals(0, e.m.faces.size());
	}

	@Test
	public void colourScreenSetsTheDrawingColour() throws Exception {
		m = started();
		// The left soft key opens the colour screen, and 0 later goes back to the editor with the
		// chosen colour.
		key(m.LEFT_SOFTKEY);
		assertSame(m.color, m.display.getCurrent());
		keys("1447773");
		pixel(m.color, 0, 0); // the colour screen shows the colour before a key sets it
		keys("0");
		assertEquals(0xfffdfc, m.editor.color);
		assertSame(m.editor, m.display.getCurrent());
		// a channel stepped past 255 wraps to 0
		key(m.LEFT_SOFTKEY);
		// 3 steps red past 0xff, so 0xfffdfc becomes 0x00fdfc and green and blue stay as they
		// were.
		keys("3");
		pixel(m.color, 0, 0); // the colour screen shows the colour before a key sets it
		keys("0");
		assertEquals(0x00fdfc, m.editor.color);
	}

	@Test
	public void mainMenuNewHelpAboutAndBack() throws Exception {
		m = started();
		m.editor.m.addFace(face(0, 0, 0, 0xff));
		key(m.RIGHT_SOFTKEY);
		assertSame(m.menu, m.display.getCurrent());
		// UP from the first row wraps to the last, so the main menu has 8 rows.
		key(m.menu.getKeyCode(Canvas.UP));
		assertEquals(7, m.menu.mm.getSelectedIndex());
		// Row 1 empties the model and goes back to the editor.
		menu(1);
		assertEquals(0, m.editor.m.faces.size());
		assertSame(m.editor, m.display.getCurrent());
		key(m.RIGHT_SOFTKEY);
		// Rows 5 and 6 open text forms, and row 0 returns to the editor.
		menu(5);
		assertTrue(text().startsWith("Вот небольшой фак"));
		back();
		assertSame(m.menu, m.display.getCurrent());
		menu(6);
		assertTrue(text().startsWith("S3D Editor v0.4."));
		back();
		menu(0);
		assertSame(m.editor, m.display.getCurrent());
	}

	/** The text screen's back command. */
	void back() throws Exception {
		// Main.commandAction never reads its arguments, so the command passed makes no difference.
		m.commandAction(null, m.display.getCurrent());
		sync();
	}

	String text() {
		// Main.readtext puts the text in the form's single StringItem.
		return ((StringItem) ((Form) m.display.getCurrent()).get(0)).getText();
	}

	@Test
	public void saveWritesTheModelWithTheScale() throws Exception {
		m = started();
		m.editor.m.addFace(face(1, 2, 3, 0xff0000));
		key(m.RIGHT_SOFTKEY);
		menu(3);
		FileWork fw = m.menu.fw;
		assertSame(fw.fileform, m.display.getCurrent());
		fw.tf.setString("E:/save.s3d");
		fw.tf1.setString("2");
		fw.commandAction(fw.ok, fw.fileform);
		sync();
		// Scale 2 doubles every coordinate: count 1, then (2,4,6), (22,4,6) and (2,24,6), then the
		// colour 0xff0000 as 16711680.
		assertEquals("1 2 4 6 22 4 6 2 24 6 16711680 ", new String(Files.readAllBytes(new File(ROOT, "save.s3d").toPath())));
		assertSame(m.editor, m.display.getCurrent());
		// a failed save shows its message, not the editor
		fw.tf.setString("Q:/save.s3d");
		fw.commandAction(fw.ok, fw.fileform);
		sync();
		assertNotNull(text());
	}

	@Test
	public void openReplacesTheModelAndAMissingFileLeavesIt() throws Exception {
		// A count, then for each face nine coordinates and a colour.
		Files.write(new File(ROOT, "open.s3d").toPath(), "2 1 2 3 4 5 6 7 8 9 255 0 0 0 1 0 0 0 1 0 65280 ".getBytes());
		m = started();
		key(m.RIGHT_SOFTKEY);
		menu(2);
		FileWork fw = m.menu.fw;
		fw.tf.setString("E:/open.s3d");
		// Scale 3 multiplies each coordinate read: (1,2,3) becomes (3,6,9), and the second face's
		// (0,1,0) becomes (0,3,0).
		fw.tf1.setString("3");
		fw.commandAction(fw.ok, fw.fileform);
		sync();
		Mesh model = m.getMesh();
		assertEquals(2, model.faces.size());
		// the editor sorts the faces as it draws them
		Face f = (Face) model.faces.elementAt(0), g = (Face) model.faces.elementAt(1);
		if (f.color != 255) {
			g = f;
			f = (Face) model.faces.elementAt(1);
		}
		assertVertex(3, 6, 9, f.v1);
		assertVertex(21, 24, 27, f.v3);
		assertEquals(255, f.color);
		assertEquals(65280, g.color);
		assertVertex(0, 3, 0, g.v3);
		assertSame(m.editor, m.display.getCurrent());
		fw.tf.setString("E:/missing.s3d");
		fw.commandAction(fw.ok, fw.fileform);
		sync();
		// The same Mesh object stays, so a failed open keeps the model.
		assertSame(model, m.getMesh());
		assertNotNull(text()); // the message, not the editor
		// an empty scale shows a message
		fw.tf.setString("E:/open.s3d");
		fw.tf1.setString("");
		fw.commandAction(fw.ok, fw.fileform);
		sync();
		assertNotNull(text());
		assertSame(model, m.getMesh());
	}

	@Test
	public void browsePicksAFileOrADirectory() throws Exception {
		Files.write(new File(ROOT, "pick.s3d").toPath(), "0 ".getBytes());
		m = started();
		FileWork fw = m.menu.fw;
		fw.open();
		fw.commandAction(fw.survey, fw.fileform);
		sync();
		FileMan fm = fw.fman;
		assertSame(fm, m.display.getCurrent());
		// From the root "/", picking E:/ opens "/E:/", and ".." cuts back to "/".
		choose(fm, "E:/");
		choose(fm, "..");
		assertEquals("/", fm.path);
		choose(fm, "E:/");
		choose(fm, "pick.s3d");
		// The path handed back drops FileMan's leading slash.
		assertEquals("E:/pick.s3d", fw.tf.getString());
		assertSame(fw.fileform, m.display.getCurrent());
		fw.commandAction(fw.survey, fw.fileform);
		sync();
		// A second browse starts in the directory of the chosen file.
		assertEquals("/E:/", fw.fman.path);
		fw.fman.commandAction(fw.fman.dir, fw.fman);
		// Эта папка hands over the shown directory, also without the leading slash.
		assertEquals("E:/", fw.tf.getString());
	}

	static void choose(FileMan fm, String name) throws Exception {
		for (int i = 0; i < fm.size(); i++) {
			// If no row has the name, the assertion below fails.
			if (fm.getString(i).equals(name)) fm.setSelectedIndex(i, true);
		}
		assertEquals(name, fm.getString(fm.getSelectedIndex()));
		// SELECT_COMMAND takes the same branch as picking a row on the phone.
		fm.commandAction(List.SELECT_COMMAND, fm);
		sync();
	}

	@Test
	public void optionsChangeTheSettings() throws Exception {
		m = started();
		key(m.RIGHT_SOFTKEY);
		menu(4);
		assertEquals(1, m.menu.type);
		menu(0);
		menu(1);
		assertFalse(m.menu.paintRomb);
		assertFalse(m.editor.paintAxes);
		assertEquals("Оси коорд.:выкл", m.menu.mm.elems[1]);
		menu(2);
		m.menu.tb.setString("50");
		// A null command with the text box as the displayable is enough for the length to be read
		// back.
		m.menu.commandAction(null, m.menu.tb);
		sync();
		assertEquals(50, m.editor.axesLength);
		assertEquals("Длина осей:50", m.menu.mm.elems[2]);
		// an empty field keeps the length
		menu(2);
		m.menu.tb.setString("");
		m.menu.commandAction(null, m.menu.tb);
		sync();
		assertEquals(50, m.editor.axesLength);
		menu(3);
		m.menu.cst.setString("5");
		m.menu.cst2.setString("7");
		m.menu.commandAction(null, m.menu.csf);
		sync();
		assertEquals(7, m.editor.curStepRp);
		// Цвета: the menu background through the colour screen
		menu(4);
		// The second row 4 is inside the colour list and opens the colour screen for the menu
		// background.
		menu(4);
		assertSame(m.color, m.display.getCurrent());
		keys("7");
		pixel(m.color, 0, 0); // the colour screen shows the colour before a key sets it
		keys("0");
		assertEquals(0x50 - 1, m.menu.backColor);
		assertSame(m.menu, m.display.getCurrent());
		// Row 8 leaves the colour list for the options, and row 6 leaves the options for the main
		// menu.
		menu(8);
		assertEquals(1, m.menu.type);
		menu(6);
		assertEquals(0, m.menu.type);
		menu(4);
		menu(5);
		// Row 5 of the options runs the soft-key prompt again, and the new codes replace the old
		// ones.
		key(-31);
		key(-32);
		assertEquals(-31, m.LEFT_SOFTKEY);
		assertEquals(-32, m.RIGHT_SOFTKEY);
		assertSame(m.editor, m.display.getCurrent());
		// The cursor step of 5 set through cst moves X by 5 rather than 10.
		keys("6");
		assertEquals(5, m.editor.curX);
	}

	@Test
	public void settingsComeBackAfterExitAndANewStart() throws Exception {
		// File-backed stores may still hold settings from an earlier run, hence the guard.
		m = start("file");
		if (m.isFirst) {
			key(-6);
			key(-7);
		}
		// A changed length and a flipped paintRomb show that saved values come back, not defaults.
		int length = m.editor.axesLength + 1;
		m.editor.axesLength = length;
		m.menu.paintRomb = !m.menu.paintRomb;
		boolean romb = m.menu.paintRomb;
		key(m.RIGHT_SOFTKEY);
		key(m.menu.getKeyCode(Canvas.UP));
		// Выход ends the MIDlet, so the key goes straight to the menu
		m.menu.keyPressed(m.menu.getKeyCode(Canvas.FIRE));
		m = start("file");
		// The second start finds stored settings, so no prompt is shown.
		assertFalse(m.isFirst);
		assertSame(m.editor, m.display.getCurrent());
		assertEquals(length, m.editor.axesLength);
		assertEquals(romb, m.menu.paintRomb);
		m.settings.reset();
		// the saved settings are gone, and record 1 stays for the next save
		assertEquals(0, m.settings.rs.getRecordSize(1));
	}

	@Test
	public void matrixTurnsAfterWhatItAlreadyDoes() {
		Matrix3D mat = new Matrix3D();
		// the editor's view: 90 degrees about X, then about Y, then in front of the camera
		mat.transform(90, 90, 0);
		Vertex v = new Vertex(0, 10, 0);
		v.setMatrix(mat);
		// xrot(90) takes (0,10,0) to (0,0,10), yrot(90) takes that to (10,0,0), and the offset
		// adds -Camera.z.
		assertArrayEquals(new int[] {10, 0, -Camera.z}, new int[] {v.xc, v.yc, v.zc});
		mat.unit();
		mat.zrot(90);
		v.setMatrix(mat);
		// zrot alone maps (x,y) to (-y,x).
		assertArrayEquals(new int[] {-10, 0, 0}, new int[] {v.xc, v.yc, v.zc});
	}

	@Test
	public void facesAreDrawnDeepestFirst() {
		Mesh mesh = new Mesh();
		int[] depths = {5, 50, -20, 20};
		// Each face's colour is its index, so the sorted colours give the order.
		for (int i = 0; i < depths.length; i++) mesh.addFace(face(0, 0, depths[i], i));
		Matrix3D mat = new Matrix3D();
		mat.unit();
		mesh.soequal(mat);
		mesh.sort.quickSort(mesh.faces, 0, 3);
		int[] colors = new int[4];
		for (int i = 0; i < 4; i++) colors[i] = ((Face) mesh.faces.elementAt(i)).color;
		// Depths 50, 20, 5 and -20 belong to faces 1, 3, 0 and 2, so the larger z counts as
		// deeper.
		assertArrayEquals(new int[] {1, 3, 0, 2}, colors);
	}

	@Test
	public void barShadeOfADarkColourStaysInItsChannel() throws Exception {
		Editor e = started().editor;
		// Each channel of 0x8888ff drops by 20 (0x88 to 0x74, 0xff to 0xeb), and a zero channel
		// stays zero instead of borrowing from its neighbour.
		assertEquals(0x7474eb, e.sobCols(e.razCols(0x8888ff, -20)));
		assertEquals(0x0000eb, e.sobCols(e.razCols(0x0000ff, -20)));
	}
}
