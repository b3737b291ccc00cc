public class Vertex {

	// 2D экранные координаты
	public int sx, sy;
	// трехмерные экранные координаты
	public int xc, yc, zc;
	// координаты
	public int x, y, z;


	/**
	 * Applies the rotation part of m to the model coordinates, then its offset, then projects.
	 * Call before reading xc, yc, zc, sx or sy.
	 */
	public void setMatrix(Matrix3D m) {
		/*
		 * умножаем координаты на матрицу
		 */
		xc = (int) (x * m.xx + y * m.xy + z * m.xz);
		yc = (int) (x * m.yx + y * m.yy + z * m.yz);
		zc = (int) (x * m.zx + y * m.zy + z * m.zz);
		/*
		 * добавляем смещение
		 */
		xc = (int) (xc + m.xo);
		yc = (int) (yc + m.yo);
		zc = (int) (zc + m.zo);
		to2d();
	}


	/**
	 * Perspective with distance 300. Multiplying before dividing keeps precision: xc=100 and
	 * zc=300 give 50 pixels right of centre. zc=-300 divides by zero and throws
	 * ArithmeticException.
	 */
	public void to2d() {
		/*
		 * переводим в 2D плоскость
		 */
		// все просто, смещаем центр и учитываем
		// камеру ((300/(300+zc)))
		sx = (Camera.w / 2) + xc * 300 / (300 + zc);
		sy = (Camera.h / 2) - yc * 300 / (300 + zc);
	}


	public void move(int dx, int dy, int dz) {
		// перемещаем вершину
		x += dx;
		y += dy;
		z += dz;
	}


	/**
	 * Makes the transformed position the new model position.
	 */
	public void soequal() {
		x = this.xc;
		y = this.yc;
		z = this.zc;
	}


	public Vertex(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

}
