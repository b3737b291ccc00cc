/*
 * Same open, save and list steps as the JSR-75 version, but through the Siemens file classes;
 * FileWork picks this one only when the standard class is absent.
 */
import com.siemens.mp.io.file.FileConnection;
import com.siemens.mp.io.file.FileSystemRegistry;

import java.util.Enumeration;

import javax.microedition.io.Connector;

public class FileSie {

	FileConnection fc;

	Loader loader = new Loader();

	Saver saver = new Saver();


	public void openfile(String p, int s) {
		Mesh m = null;
		try {
			fc = (FileConnection) Connector.open("file:///" + p);
			if (!fc.exists()) {
				Main.main.readtext("File does not exists!");
			}
			m = loader.load(fc.openInputStream(), s);
			fc.close();
			if (m == null) {
				Main.main.readtext("Ошибка!!!Модель не загружена!");
			}
		} catch (Exception e) {
			Main.main.readtext(e.getMessage());
			try {
				fc.close();
			} catch (Exception ex) {
			}
		}
		// The mesh is installed only when the loader returned one; after an exception m stays null
		// and the current model is kept.
		if (m != null) {
			Main.main.setMesh(m);
			Main.main.editor.unit();
			Main.main.setCurrent(0);
		}
	}


	public void savefile(String p, int s) {
		try {
			fc = (FileConnection) Connector.open("file:///" + p);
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
