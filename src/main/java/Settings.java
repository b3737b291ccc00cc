/*
 * Keeps the editor's and menu's options in record 1 of an RMS store. open must run first, since
 * save and reset do nothing without the store it sets. open and save read and write the same
 * sixteen values in the same order, so a field added to one must be added at the same place in the
 * other.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class Settings {

	public String rsname = "S3DEditor settings";

	RecordStore rs;


	public void open() {
		try {
			rs = RecordStore.openRecordStore(rsname, true);
		} catch (Exception e) {
			rs = null;
		}
		// A fresh store has no record 1, and after reset that record is empty. Either way the
		// first read throws and every option keeps its default.
		if (rs != null) {
			try {
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
				Main.main.isFirst = dis.readBoolean();
				Main.main.LEFT_SOFTKEY = dis.readInt();
				Main.main.RIGHT_SOFTKEY = dis.readInt();
				Main.main.editor.curColor = dis.readInt();
				Main.main.editor.textColor = dis.readInt();
				Main.main.editor.backColor = dis.readInt();
				Main.main.editor.windowColor = dis.readInt();
				Main.main.editor.axesColor = dis.readInt();
				Main.main.menu.backColor = dis.readInt();
				Main.main.menu.mm.curColor = dis.readInt();
				Main.main.menu.mm.textColor = dis.readInt();
				Main.main.menu.paintRomb = dis.readBoolean();
				Main.main.editor.paintAxes = dis.readBoolean();
				Main.main.editor.axesLength = dis.readInt();
				Main.main.editor.curStepPr = dis.readInt();
				Main.main.editor.curStepRp = dis.readInt();
				dis.close();
			} catch (Exception e) {
			}
		}
	}


	public void save() {
		if (rs != null) {
			byte[] data = null;
			try {
				ByteArrayOutputStream bas = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(bas);
				dos.writeBoolean(Main.main.isFirst);
				dos.writeInt(Main.main.LEFT_SOFTKEY);
				dos.writeInt(Main.main.RIGHT_SOFTKEY);
				dos.writeInt(Main.main.editor.curColor);
				dos.writeInt(Main.main.editor.textColor);
				dos.writeInt(Main.main.editor.backColor);
				dos.writeInt(Main.main.editor.windowColor);
				dos.writeInt(Main.main.editor.axesColor);
				dos.writeInt(Main.main.menu.backColor);
				dos.writeInt(Main.main.menu.mm.curColor);
				dos.writeInt(Main.main.menu.mm.textColor);
				dos.writeBoolean(Main.main.menu.paintRomb);
				dos.writeBoolean(Main.main.editor.paintAxes);
				dos.writeInt(Main.main.editor.axesLength);
				dos.writeInt(Main.main.editor.curStepPr);
				dos.writeInt(Main.main.editor.curStepRp);
				dos.flush();
				data = bas.toByteArray();
				dos.close();
				// On the first save record 1 does not exist yet, so setRecord throws and addRecord
				// creates it. RMS gives the first record of a store id 1, which open reads next
				// time.
				rs.setRecord(1, data, 0, data.length);
			} catch (Exception e) {
				try {
					rs.addRecord(data, 0, data.length);
				} catch (Exception ex) {
				}
			}
		}
	}


	public void reset() {
		try {
			if (rs != null) {
				// Record 1 is emptied, not deleted: RMS never gives a deleted id again, and open and
				// save use id 1.
				rs.setRecord(1, new byte[0], 0, 0);
			}
		} catch (Exception e) {
		}
	}

}
