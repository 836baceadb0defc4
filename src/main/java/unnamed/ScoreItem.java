package unnamed;

/**
 * One slice of a PieTable: a label and its value.
 */
public class ScoreItem {
	public final String label;
	public final float value;

	public ScoreItem(String label, float value) {
		this.label = label;
		this.value = value;
	}
}
