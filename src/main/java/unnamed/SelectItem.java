/*
 * Plain holder for one selectable entry: a position, a title and a selected flag. Before the
 * setters run they default to 0, null and false.
 */
package unnamed;

public class SelectItem {
	private int position;
	private String title;
	private boolean selected;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
