/*
 * Holds one cell of the emoji picker: its drawable id, the bracketed code text in name and the
 * drawable's resource name in code. Blank padding cells leave all three unset, and the delete cell
 * sets only the id.
 */
package unnamed;

public class FaceItem {
    // 表情图片的资源id
    private int imageResId;
    // 表情代码
    private String name;
    // 表情图片的资源名
    private String code;

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
