/*
 * An immutable pair: both fields are final and set once in the constructor.
 */
package unnamed;

/**
 * One slice of the assets pie chart: its label and its amount.
 */
public class ScoreItem {
    public final String name;
    public final float value;

    public ScoreItem(String name, float value) {
        this.name = name;
        this.value = value;
    }
}
