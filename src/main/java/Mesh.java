/*
 * Holds a model's faces and draws them in perspective or in one of three flat views. paint
 * recomputes every face through the given matrix, which it also changes for the flat views, and
 * reports whether the cursor point lands on a vertex.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Mesh {

	public Vector faces;

	Sort sort = new Sort();

	public int scale = 1;


	public boolean paint(Graphics g, Matrix3D m, int curX, int curY, int curZ, int sub, boolean toSort) {
		if (faces.isEmpty()) {
			return false;
		}
		// Sub 1 to 3 overwrite the caller's matrix: unit() is called, then, for 2 and 3, a 90
		// degree xrot or yrot.
		if (sub == 1) {
			m.unit();
		} else if (sub == 2) {
			m.unit();
			m.xrot(90);
		} else if (sub == 3) {
			m.unit();
			m.yrot(90);
		}
		if (toSort) {
			sort.quickSort(faces, 0, faces.size() - 1);
		}
		Vertex cur = new Vertex(curX, curY, curZ);
		cur.setMatrix(m);
		boolean selected = false;
		// A face that throws is skipped so the rest are still drawn.
		for (int i = 0; i < faces.size(); i++) {
			try {
				Face f = (Face) faces.elementAt(i);
				f.setMatrix(m);
				switch (sub) {
					case 0 :
						f.paint(g);
					break;
					case 1 :
						f.paintXY(g, scale);
					break;
					case 2 :
						f.paintXZ(g, scale);
					break;
					case 3 :
						f.paintYZ(g, scale);
					break;
				}
				if (checkCoor(f.v1, cur) || checkCoor(f.v2, cur) || checkCoor(f.v3, cur)) {
					selected = true;
				}
			} catch (Exception ex) {
			}
		}
		return selected;
	}


	public void addFace(Face f) {
		faces.addElement(f);
	}


	public boolean checkCoor(Vertex v, Vertex cur) {
		if (cur.xc == v.xc && cur.yc == v.yc && cur.zc == v.zc) {
			return true;
		}
		return false;
	}


	public void move(int dx, int dy, int dz) {
		for (int i = 0; i < faces.size(); i++) {
			Face f = (Face) faces.elementAt(i);
			f.move(dx, dy, dz);
		}
	}


	/**
	 * Makes the matrix transform permanent by copying each vertex's transformed coordinates into
	 * its model ones.
	 */
	public void soequal(Matrix3D m) {
		for (int i = 0; i < faces.size(); i++) {
			Face f = (Face) faces.elementAt(i);
			f.setMatrix(m);
			f.soequal();
		}
	}


	public Mesh() {
		faces = new Vector();
	}


	public Mesh(Vector faces) {
		this.faces = faces;
	}

}
