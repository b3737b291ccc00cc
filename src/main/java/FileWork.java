/*
 * Runs the path form used both for opening and for saving a model. The constructor detects which
 * file API the phone has and creates only the matching helper. The Ok command then sends the path
 * and the scale field to that helper according to act, which open and save set before showing the
 * form. The browse command hands off to a FileMan, which comes back through surveyOk or
 * surveyCancel.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class FileWork implements CommandListener {

	/**
	 * fs is 0 for JSR-75, 1 for Siemens and 2 for neither; act is 0 to open and 1 to save.
	 */
	public int fs, act;

	Form fileform = new Form("S3D Editor");

	public TextField tf = new TextField("Input path", "E:/", 100, TextField.ANY);

	public TextField tf1 = new TextField("Масштаб", "1", 5, TextField.NUMERIC);

	public Command ok, back, survey;

	public FileSie fileSie;

	public FileJsr fileJsr;

	FileMan fman;

	String path = "/";


	public void open() {
		setCurr(0);
	}


	public void save() {
		setCurr(1);
	}


	public void setCurr(int type) {
		act = type;
		Main.main.display.setCurrent(fileform);
	}


	/**
	 * Class.forName throws when a class is missing, so the Siemens class is tried only after the
	 * standard one fails.
	 */
	public void checkFs() {
		int fsType = 0;
		try {
			Class.forName("javax.microedition.io.file.FileConnection");
		} catch (Exception e) {
			fsType = 1;
		}
		if (fsType == 1) {
			try {
				Class.forName("com.siemens.mp.io.file.FileConnection");
			} catch (Exception e) {
				fsType = 2;
			}
		}
		fs = fsType;
	}


	public void commandAction(Command c, Displayable d) {
		if (c == ok) {
			try {
				switch (act) {
					case 0 :
						openfile(tf.getString());
					break;
					case 1 :
						savefile(tf.getString());
					break;
				}
			} catch (NumberFormatException e) {
				// Reached when the scale field does not parse in openfile or savefile; other
				// failures are reported inside the helpers.
				Main.main.readtext(e.getMessage());
			}
		} else if (c == back) {
			Main.main.setCurrent(0);
		} else if (c == survey) {
			fman = new FileMan(path);
			Main.main.display.setCurrent(fman);
		}
	}


	/**
	 * The scale comes from a NUMERIC field, but an empty field still makes parseInt throw out of
	 * this method to commandAction, which shows the message. The handler shows the editor once the
	 * model is opened or saved.
	 */
	public void openfile(String p) {
		if (fs == 0) {
			fileJsr.openfile(p, Integer.parseInt(tf1.getString()));
		} else if (fs == 1) {
			fileSie.openfile(p, Integer.parseInt(tf1.getString()));
		} else {
			Main.main.readtext("Твоя файловая система мне не известна. Извиняюсь");
		}
	}


	public void savefile(String p) {
		if (fs == 0) {
			fileJsr.savefile(p, Integer.parseInt(tf1.getString()));
		} else if (fs == 1) {
			fileSie.savefile(p, Integer.parseInt(tf1.getString()));
		} else {
			Main.main.readtext("Увы, мне не известна твоя файл. система, так что прости");
			return;
		}
	}


	public void surveyOk(String new_path) {
		// For "/E:/models/a.s3d" the field gets "E:/models/a.s3d" and path becomes "/E:/models/",
		// so the next browse starts in that folder.
		tf.setString(new_path.substring(1));
		if (!new_path.endsWith("/")) {
			path = new_path.substring(0, new_path.lastIndexOf('/') + 1);
		} else {
			path = new_path;
		}
		fman = null;
		Main.main.display.setCurrent(fileform);
	}


	public void surveyCancel() {
		fman = null;
		Main.main.display.setCurrent(fileform);
	}


	public FileWork() {
		checkFs();
		// With fs 2 neither helper exists; openfile and savefile check fs before using one.
		if (fs == 0) {
			fileJsr = new FileJsr();
		}else if (fs == 1) {
			fileSie = new FileSie();
		}
		fileform.setCommandListener(this);
		fileform.append(tf);
		fileform.append(tf1);
		ok = new Command("Ok", Command.SCREEN, 1);
		back = new Command("Отмена", Command.BACK, 2);
		survey = new Command("Обзор", Command.SCREEN, 3);
		fileform.addCommand(ok);
		fileform.addCommand(back);
		fileform.addCommand(survey);
	}

}
