/**
 * Rows xx xy xz, yx yy yz, zx zy zz and the offset xo yo zo, as Vertex.setMatrix reads them. Each
 * turn and move applies after what the matrix already does.
 */
public class Matrix3D {
	/**
	 * Holds an affine transform as three rows of a 3×3 part plus an offset column. Each rotation
	 * mixes two whole rows, offsets included, which puts the new turn on the left. So turns take
	 * effect in the order they are called, and transform resets with unit first.
	 */
	public float xx, xy, xz, xo;
	public float yx, yy, yz, yo;
	public float zx, zy, zz, zo;

	public void unit() {
		xx=1; xy=0; xz=0; xo=0;
		yx=0; yy=1; yz=0; yo=0;
		zx=0; zy=0; zz=1; zo=0;
	}

	public void xrot(int deg) {
		double t=Math.toRadians(deg);
		float c=(float)Math.cos(t), s=(float)Math.sin(t), n;
		n=yx*c-zx*s; zx=yx*s+zx*c; yx=n;
		n=yy*c-zy*s; zy=yy*s+zy*c; yy=n;
		n=yz*c-zz*s; zz=yz*s+zz*c; yz=n;
		n=yo*c-zo*s; zo=yo*s+zo*c; yo=n;
	}

	public void yrot(int deg) {
		double t=Math.toRadians(deg);
		float c=(float)Math.cos(t), s=(float)Math.sin(t), n;
		n=xx*c+zx*s; zx=zx*c-xx*s; xx=n;
		n=xy*c+zy*s; zy=zy*c-xy*s; xy=n;
		n=xz*c+zz*s; zz=zz*c-xz*s; xz=n;
		n=xo*c+zo*s; zo=zo*c-xo*s; xo=n;
	}

	/**
	 * Starting from unit, zrot(90) leaves xy=-1 and yx=1, so (0,10,0) goes to (-10,0,0).
	 */
	public void zrot(int deg) {
		double t=Math.toRadians(deg);
		float c=(float)Math.cos(t), s=(float)Math.sin(t), n;
		n=xx*c-yx*s; yx=xx*s+yx*c; xx=n;
		n=xy*c-yy*s; yy=xy*s+yy*c; xy=n;
		n=xz*c-yz*s; yz=xz*s+yz*c; xz=n;
		n=xo*c-yo*s; yo=xo*s+yo*c; xo=n;
	}

	public void translate(int dx, int dy, int dz) {
		xo+=dx; yo+=dy; zo+=dz;
	}

	/**
	 * The editor's view, in the same order and with the same offset as Editor.drawMovingModel.
	 */
	public void transform(int yz, int xz, int xy) {
		unit();
		xrot(yz);
		yrot(xz);
		zrot(xy);
		// Camera.z is -300 by default, so the model is pushed 300 units along the view axis.
		translate(0, 0, -Camera.z);
	}
}
