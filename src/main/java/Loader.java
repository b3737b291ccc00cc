import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads text of the form: face count, then per face three vertices as x y z, then a colour. Every
 * number is followed by one space.
 */
public class Loader {

	Mesh m; // возвращаемы результат - модель

	String data = ""; // открываемый файл(строка)

	int scale; // масштаб

	int pos = 0; // текущая позиция в строке


	public Mesh load(String file, int s) {
		// открываем файл
		return load(this.getClass().getResourceAsStream(file), s);
	}


	/**
	 * Never returns null from here. Any parse error is swallowed and the mesh holds the faces read
	 * so far.
	 */
	public Mesh load(InputStream stream, int s) {
		// масштаб
		scale = s;
		// обнуляем строку
		data = "";
		// позиция в строке
		pos = 0;
		// создаем модель
		m = new Mesh();
		try {
			// Переводим поток в массив байтов
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte buf[] = new byte[512];
			// Заносим в массив байтов данные из потока
			for (int n; (n = stream.read(buf)) != -1;) {
				bytes.write(buf, 0, n);
			}
			buf = bytes.toByteArray();
			// Закрываем поток
			stream.close();
			// переводим массив в строку
			data = new String(buf);
			// формат файла:
			// <кол-во граней><грань><грань>....
			// грань: три вершины и цвет
			// <x> <y> <z>..- координаты вершины

			// кол-во граней
			int count = ri();
			int i = 0;
			while (i < count) {
				Vertex v1 = nv(); // считываем первую вершину
				Vertex v2 = nv(); // считываем вторую вершину
				Vertex v3 = nv(); // считываем третью вершину
				int c = ri();
				Face f = new Face(v1, v2, v3, c);
				// добавляем грань
				m.addFace(f);
				i++;
			}
		} catch (Exception ex) {
		}
		return m;
	}


	/**
	 * Java evaluates arguments left to right, so the values bind as x, y, z. "3 -1 2" with scale
	 * 10 gives (30, -10, 20).
	 */
	public Vertex nv() {
		return new Vertex(ri() * scale, ri() * scale, ri() * scale);
	}


	/**
	 * Each number, the last included, needs a trailing space. Otherwise indexOf gives -1 and
	 * substring throws. Two spaces in a row give an empty string and parseInt throws. Either way
	 * the load stops.
	 */
	public int ri() {
		// ищем следующий пробел
		int next = data.indexOf(" ", pos);
		// обрезаем строку по найденное значению
		String cur = data.substring(pos, next);
		// перемещаем позицию на пробел
		pos = next + 1;
		// переводим строку в инт
		return Integer.parseInt(cur);
	}

}
