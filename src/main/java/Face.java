/*
 * Draws one triangle from three Vertex objects and a colour. Perspective painting reads the screen
 * points that setMatrix leaves in each vertex, so setMatrix must run before paint. The XY, XZ and
 * YZ views instead project the raw model coordinates flat. getS, getX and getY give the centroid
 * of the transformed coordinates.
 */
import javax.microedition.lcdui.Graphics;

public class Face {

	public Vertex v1, v2, v3;

	public int color;


	/**
	 * Integer mean of the three transformed depths, truncated: zc values 1, 2 and 2 give 5 / 3 =
	 * 1.
	 */
	public int getS() {
		return (v1.zc + v2.zc + v3.zc) / 3;
	}


	public int getX() {
		return (v1.xc + v2.xc + v3.xc) / 3;
	}


	public int getY() {
		return (v1.yc + v2.yc + v3.yc) / 3;
	}


	public void paint(Graphics g) {
		paint(g, color);
	}


	/**
	 * A triangle is skipped only when all three vertices lie past the same bound: nearer than
	 * Camera.z, beyond Camera.limit, or off one screen edge. A triangle that is partly visible is
	 * still filled and left to the Graphics clip.
	 */
	public void paint(Graphics g, int c) {
		if (v1.zc < Camera.z && v2.zc < Camera.z && v3.zc < Camera.z) {
			return;
		}
		if (v1.zc > Camera.limit && v2.zc > Camera.limit && v3.zc > Camera.limit) {
			return;
		}
		if (v1.sx < 0 && v2.sx < 0 && v3.sx < 0) {
			return;
		}
		if (v1.sx > Camera.w && v2.sx > Camera.w && v3.sx > Camera.w) {
			return;
		}
		if (v1.sy < 0 && v2.sy < 0 && v3.sy < 0) {
			return;
		}
		if (v1.sy > Camera.h && v2.sy > Camera.h && v3.sy > Camera.h) {
			return;
		}
		g.setColor(c);
		g.fillTriangle(v1.sx, v1.sy, v2.sx, v2.sy, v3.sx, v3.sy);
	}


	public void move(int dx, int dy, int dz) {
		v1.move(dx, dy, dz);
		v2.move(dx, dy, dz);
		v3.move(dx, dy, dz);
	}


	public void setMatrix(Matrix3D m) {
		v1.setMatrix(m);
		v2.setMatrix(m);
		v3.setMatrix(m);
	}


	public void paintXY(Graphics g, int scale) {
		paintXY(g, color, scale);
	}


	public void paintXZ(Graphics g, int scale) {
		paintXZ(g, color, scale);
	}


	public void paintYZ(Graphics g, int scale) {
		paintYZ(g, color, scale);
	}


	/**
	 * Ignores the matrix: model x goes right and y goes up from the screen centre plus the
	 * Camera.x0/y0 offset. With w 240, x0 0, x 10 and scale 2, the screen x is 120 + 20 = 140.
	 */
	public void paintXY(Graphics g, int c, int scale) {
		g.setColor(c);
		g.fillTriangle((Camera.w / 2) + Camera.x0 + v1.x * scale, (Camera.h / 2) - Camera.y0 - v1.y * scale, (Camera.w / 2) + Camera.x0 + v2.x * scale, (Camera.h / 2) - Camera.y0 - v2.y * scale, (Camera.w / 2) + Camera.x0 + v3.x * scale, (Camera.h / 2) - Camera.y0 - v3.y * scale);
	}


	public void paintXZ(Graphics g, int c, int scale) {
		g.setColor(c);
		g.fillTriangle((Camera.w / 2) + Camera.x0 + v1.x * scale, (Camera.h / 2) - Camera.z0 - v1.z * scale, (Camera.w / 2) + Camera.x0 + v2.x * scale, (Camera.h / 2) - Camera.z0 - v2.z * scale, (Camera.w / 2) + Camera.x0 + v3.x * scale, (Camera.h / 2) - Camera.z0 - v3.z * scale);
	}


	public void paintYZ(Graphics g, int c, int scale) {
		g.setColor(c);
		g.fillTriangle((Camera.w / 2) + Camera.z0 + v1.z * scale, (Camera.h / 2) - Camera.y0 - v1.y * scale, (Camera.w / 2) + Camera.z0 + v2.z * scale, (Camera.h / 2) - Camera.y0 - v2.y * scale, (Camera.w / 2) + Camera.z0 + v3.z * scale, (Camera.h / 2) - Camera.y0 - v3.y * scale);
	}


	public void soequal() {
		v1.soequal();
		v2.soequal();
		v3.soequal();
	}


	public Face(Vertex v1, Vertex v2, Vertex v3, int color) {
		this.v1 = v1;
		this.v2 = v2;
		this.v3 = v3;
		this.color = color;
	}

}
