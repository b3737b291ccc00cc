/*
 * Sorts the Vector in place between lo and hi inclusive. The middle element's getS() is the pivot,
 * and two scans meet in the middle.
 */
import java.util.Vector;

/**
 * Orders faces by getS(), the deepest first, so nearer faces are drawn over farther ones.
 */
public class Sort {

	public void quickSort(Vector faces, int lo, int hi) {
		if (lo>=hi) return;
		int p=((Face)faces.elementAt((lo+hi)/2)).getS();
		int i=lo, j=hi;
		while (i<=j) {
			while (((Face)faces.elementAt(i)).getS()>p) i++;
			while (((Face)faces.elementAt(j)).getS()<p) j--;
			if (i<=j) {
				Object t=faces.elementAt(i);
				faces.setElementAt(faces.elementAt(j), i);
				faces.setElementAt(t, j);
				i++; j--;
			}
		}
		// j has crossed below i, so the ranges lo..j and i..hi never overlap.
		quickSort(faces, lo, j);
		quickSort(faces, i, hi);
	}
}
