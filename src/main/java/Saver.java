import java.io.OutputStream;
import java.util.Vector;

public class Saver {

	// масштаб
	int scale;


	/**
	 * Writes the format Loader reads, with a space after every number, coordinates times s and the
	 * colour as a decimal int. The stream is closed either way.
	 */
	public void save(Mesh m, OutputStream os, int s) {
		scale = s;
		String data = "";
		try {
			// получаем грани
			Vector faces = m.faces;
			// записываем кол-во граней
			data += Integer.toString(faces.size()) + " ";
			for (int i = 0; i < faces.size(); i++) {
				Face f = (Face) faces.elementAt(i);
				data += addCoor(f.v1);
				data += addCoor(f.v2);
				data += addCoor(f.v3);
				data += Integer.toString(f.color) + " ";
			}
			os.write(data.getBytes());
			os.close();
		} catch (Exception ex) {
			Main.main.readtext(ex.getMessage());
			try {
				os.close();
			} catch (Exception e) {
			}
		}
	}


	public String addCoor(Vertex v) {
		String data = "";
		data += Integer.toString(v.x * scale) + " ";
		data += Integer.toString(v.y * scale) + " ";
		data += Integer.toString(v.z * scale) + " ";
		return data;
	}

}
