/**
 * Screen size, pan of the flat views and place of the camera, shared by the editor and every face.
 */
public class Camera {
	public static int w, h;
	public static int x0, y0, z0;
	/**
	 * Kept negative. Matrix3D.transform moves the model by -z, so the default is 300 units.
	 */
	public static int z=-300;
	public static int limit;
}
