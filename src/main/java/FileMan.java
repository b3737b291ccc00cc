/*
 * Shows one directory as an implicit list and walks the tree on selection. A name ending in "/"
 * opens that directory, ".." opens the parent, and any other name or the Эта папка command hands a
 * path to the FileWork of Main.main.menu, while Назад cancels. The listing comes from FileJsr when
 * that FileWork's fs is 0 and from FileSie when it is 1.
 */
import java.util.Enumeration;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * File browser for the path form. "/" lists the roots and directories end with "/"; a file, or the
 * shown directory itself, goes back to FileWork.surveyOk.
 */
public class FileMan extends List implements CommandListener {

	String path;

	Command dir = new Command("Эта папка", Command.SCREEN, 1);

	Command back = new Command("Назад", Command.BACK, 2);


	public void show(String p) {
		path = p;
		setTitle(p);
		deleteAll();
		if (!p.equals("/")) {
			append("..", null);
		}
		Enumeration list = null;
		// Any other fs leaves list null, so only ".." (or nothing at the root) is shown.
		if (Main.main.menu.fw.fs == 0) {
			list = FileJsr.list(p);
		} else if (Main.main.menu.fw.fs == 1) {
			list = FileSie.list(p);
		}
		while (list != null && list.hasMoreElements()) {
			append((String) list.nextElement(), null);
		}
	}


	public void commandAction(Command c, Displayable d) {
		if (c == back) {
			Main.main.menu.fw.surveyCancel();
		} else if (c == dir) {
			Main.main.menu.fw.surveyOk(path);
		} else {
			String name = getString(getSelectedIndex());
			if (name.equals("..")) {
				// Cuts after the slash before the trailing one: "/E:/d/" becomes "/E:/" and "/E:/"
				// becomes "/".
				show(path.substring(0, path.lastIndexOf('/', path.length() - 2) + 1));
			} else if (name.endsWith("/")) {
				show(path + name);
			} else {
				Main.main.menu.fw.surveyOk(path + name);
			}
		}
	}


	public FileMan(String path) {
		super(path, List.IMPLICIT);
		addCommand(dir);
		addCommand(back);
		setCommandListener(this);
		show(path);
	}

}
