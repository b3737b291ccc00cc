/*
 * Loads and saves a Mesh through the JSR-75 file API and reports any failure with
 * Main.main.readtext. A loaded model replaces the current one, editor.unit() is called, and screen
 * 0 is shown.
 */
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

public class FileJsr {

	FileConnection fc;

	Loader loader = new Loader();

	Saver saver = new Saver();


	public void openfile(String p, int s) {
		Mesh m = null;
		try {
			// The path is expected without a leading slash, since three are added here; list adds
			// only two.
			fc = (FileConnection) Connector.open("file:///" + p);
			if (!fc.exists()) {
				Main.main.readtext("File does not exists!");
			}
			m = loader.load(fc.openInputStream(), s);
			fc.close();
			if (m == null) {
				Main.main.readtext("Модель не загружена. Ошибка!!!");
			}
		} catch (Exception e) {
			Main.main.readtext(e.getMessage());
			try {
				fc.close();
			} catch (Exception ex) {
			}
		}
		if (m != null) {
			Main.main.setMesh(m);
			Main.main.editor.unit();
			Main.main.setCurrent(0);
		}
	}


	public void savefile(String p, int s) {
		try {
			fc = (FileConnection) Connector.open("file:///" + p);
			// An existing file is deleted and created again, so saving replaces its contents.
			if (fc.exists()) {
				fc.delete();
			}
			fc.create();
			saver.save(Main.main.getMesh(), fc.openOutputStream(), s);
			fc.close();
			Main.main.setCurrent(0);
		} catch (Exception e) {
			Main.main.readtext(e.getMessage());
			try {
				fc.close();
			} catch (Exception ex) {
			}
		}
	}


	/**
	 * Returns the roots for "/", the entries of an existing directory otherwise, and null when the
	 * directory is missing or opening fails.
	 */
	public static Enumeration list(String path) {
		Enumeration list = null;
		try {
			if (path.equals("/")) {
				list = FileSystemRegistry.listRoots();
			} else {
				FileConnection fc = (FileConnection) Connector.open("file://" + path);
				if (fc.exists()) {
					list = fc.list();
				}
				fc.close();
			}
		} catch (Exception ex) {
			list = null;
		}
		return list;
	}

}
