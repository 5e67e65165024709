/*
 * Holds one category's id, name, image reference and colour, set once by the constructor.
 */
package app.io.com.nickoftime.dataModel;

public class CategoryData {
    public String mId;
    public String mCategoryName;
    public int mColor;
    public String mImage;

    /**
     * The image argument comes before color, unlike the field order.
     */
    public CategoryData(String id, String categoryName, String image, int color) {
        mId = id;
        mCategoryName = categoryName;
        mColor = color;
        mImage = image;
    }
}
